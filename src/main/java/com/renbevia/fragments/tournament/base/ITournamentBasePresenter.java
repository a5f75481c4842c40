/*
 * Contract for tournament join, prize, leaderboard and top-player requests. Results arrive as
 * messages on the supplied Handler instead of return values.
 */
package com.renbevia.fragments.tournament.base;

import android.app.Activity;
import android.os.Handler;

public interface ITournamentBasePresenter {
    void joinTournament(Activity context, Handler handler, int id,int position);

    void getTournamentPrizes(Activity activity, int id, Handler handlerMessageSender);

    void getTournamentLeaderboard(Activity activity, int id, Handler handlerMessageSender);

    void getTopPlayerList(Activity activity, String gameId, Handler handlerMessageSender);
}
