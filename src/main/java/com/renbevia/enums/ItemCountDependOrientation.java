/*
 * Int item counts for games: two in portrait, five in landscape.
 */
package com.renbevia.enums;

import androidx.annotation.IntDef;

@IntDef
public @interface ItemCountDependOrientation {

    int GAME_PORT_COUNT = 2;
    int GAME_LAND_COUNT = 5;
}
