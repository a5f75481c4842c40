/*
 * Declares the callback through which a presenter hands a game list back to the view for display.
 */
package com.renbevia.fragments.tournament.games.presenter;

import com.renbevia.models.games.GameItem;

import java.util.List;

public interface ITournamentGamesView {

    void updateTournamentGameItems(List<GameItem> gameItems);
}
