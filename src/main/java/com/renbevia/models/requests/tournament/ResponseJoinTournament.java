/*
 * Empty type with no fields, so nothing is read into it.
 */
package com.renbevia.models.requests.tournament;

public class ResponseJoinTournament {
}
