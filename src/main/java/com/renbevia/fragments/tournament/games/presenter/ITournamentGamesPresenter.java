/*
 * Declares the entry point a games view calls to search a list of games by text.
 */
package com.renbevia.fragments.tournament.games.presenter;

import com.renbevia.models.games.GameItem;

import java.util.List;

public interface ITournamentGamesPresenter {

    void searchGame(List<GameItem> gameItems, String searchValue);
}
