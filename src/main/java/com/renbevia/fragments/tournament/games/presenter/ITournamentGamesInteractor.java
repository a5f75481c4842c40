/*
 * Declares the step that takes a list of games and a search text and returns the resulting game
 * list.
 */
package com.renbevia.fragments.tournament.games.presenter;

import com.renbevia.models.games.GameItem;

import java.util.List;

public interface ITournamentGamesInteractor {

    List<GameItem> searchForItems(List<GameItem> gameItems, String searchValue);
}
