/*
 * Lists the eight result listener paths, covering casino, search, favorites, tournaments and more
 * games.
 */
package com.renbevia.enums;

public enum ResultListenerPath {

    CASINO,
    SEARCH,
    CASINO_FILTER,
    FAVORITE_GAMES,
    TOURNAMENT_BASE,
    TOURNAMENT_GAMES,
    FAVORITE_TOURNAMENTS,
    MORE_GAMES

}
