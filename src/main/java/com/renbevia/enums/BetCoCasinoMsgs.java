/*
 * String annotation holding one message constant about null leaderboard inputs.
 */
package com.renbevia.enums;

import androidx.annotation.StringDef;

@StringDef
public @interface BetCoCasinoMsgs {


    String WEB_VIEW_LEADERBOARD = "gameExternalId/topPlayerList can not be null";

}
