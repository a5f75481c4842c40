/*
 * Int codes for the search scope: casino, favorite games or favorite tournaments.
 */
package com.renbevia.enums;

import androidx.annotation.IntDef;

@IntDef
public @interface SearchType {

    int CASINO = 1;
    int FAVORITE_GAMES = 2;
    int FAVORITE_TOURNAMENTS = 3;

}
