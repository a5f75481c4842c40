/*
 * Empty type with no fields or methods.
 */
package com.renbevia.models.requests.tournament;

public final class GameListItem {
}
