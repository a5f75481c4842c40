/*
 * Int codes telling whether a leaderboard comes from a tournament or a web view.
 */
package com.renbevia.enums;

import androidx.annotation.IntDef;

@IntDef
public @interface LeaderboardType {

    int FROM_TOURNAMENT = 1;
    int FROM_WEB_VIEW= 2;

}
