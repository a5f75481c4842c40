/*
 * Handles game searches for a view. searchGame passes the list and search text to a
 * TournamentGamesInteractor the presenter builds itself. Whatever list comes back goes straight to
 * the view, and no state is kept between calls.
 */
package com.renbevia.fragments.tournament.games.presenter;

import com.renbevia.base.BasePresenter;
import com.renbevia.models.games.GameItem;

import java.util.List;

public final class TournamentGamesPresenter extends BasePresenter implements ITournamentGamesPresenter {

    private ITournamentGamesView iView;
    private ITournamentGamesInteractor interactor;

    public TournamentGamesPresenter(ITournamentGamesView view) {
        this.iView = view;
        // Created here rather than passed in, so every search goes through
        // TournamentGamesInteractor.
        this.interactor = new TournamentGamesInteractor();
    }

    @Override
    public void searchGame(List<GameItem> gameItems, String searchValue) {
        List<GameItem> newGameItems = interactor.searchForItems(gameItems, searchValue);
        iView.updateTournamentGameItems(newGameItems);
    }
}
