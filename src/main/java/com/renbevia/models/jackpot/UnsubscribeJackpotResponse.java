/*
 * Empty type with no fields, so nothing is read into it.
 */
package com.renbevia.models.jackpot;

public class UnsubscribeJackpotResponse {
}
