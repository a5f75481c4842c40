/*
 * Tab indexes for the tournament screen. Each value equals the position of its fragment in the
 * list TournamentMoreInteractor builds, from details at 0 to rules at 4.
 */
package com.renbevia.fragments.tournament.tournament_more.enums;

import androidx.annotation.IntDef;

@IntDef({
        TournamentTab.DETAILS,
        TournamentTab.GAMES,
        TournamentTab.PRIZES,
        TournamentTab.LEADERBOARD,
        TournamentTab.RULES
})
public @interface TournamentTab {
    int DETAILS = 0;
    int GAMES = 1;
    int PRIZES = 2;
    int LEADERBOARD = 3;
    int RULES = 4;
}
