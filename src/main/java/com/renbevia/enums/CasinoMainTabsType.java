/*
 * Assigns the int codes zero to four to the five casino main tabs.
 */
package com.renbevia.enums;

import androidx.annotation.IntDef;

@IntDef
public @interface CasinoMainTabsType {


    int CASINO = 0;
    int TOURNAMENT = 1;
    int WINNERS = 2;
    int CASHIER = 3;
    int FAVORITES = 4;
}
