/*
 * Contract for loading the tournament list and then each tournament's games, reporting results
 * through the given Android Handler with the item's list position.
 */
package com.renbevia.fragments.tournament.tournament_main.presenter;

import android.content.Context;
import android.os.Handler;

import com.renbevia.models.requests.tournament.ResultItem;

import java.util.List;

public interface ITournamentMainPresenter {

    void getTournamentList(Context context);

    void getTournamentGames(Context context, Handler handler, ResultItem resultItem, int position);

    void addTournamentGames(Context context, Handler handler, List<ResultItem> resultLists);
}
