/*
 * Filters a game list by a case-insensitive substring match on game names and keeps the input
 * order. A null list gives an empty result, and games without a name are skipped. The search value
 * itself must not be null.
 */
package com.renbevia.fragments.tournament.games.presenter;

import com.renbevia.models.games.GameItem;

import java.util.ArrayList;
import java.util.List;

public final class TournamentGamesInteractor implements ITournamentGamesInteractor {

    @Override
    public List<GameItem> searchForItems(List<GameItem> gameItems, String searchValue) {
        List<GameItem> result = new ArrayList<>();
        if (gameItems == null) {
            return result;
        }
        for (GameItem gameItem : gameItems) {
            if (gameItem.getName() != null
                    && gameItem.getName().toLowerCase().contains(searchValue.toLowerCase())) {
                result.add(gameItem);
            }
        }
        return result;
    }
}
