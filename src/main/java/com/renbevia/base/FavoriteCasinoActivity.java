/*
 * Implements the favorites listener by forwarding each game and tournament add, remove, clear,
 * lookup and list call to the matching static FavoriteManager method, with this activity as the
 * context. No state is kept here, so every result comes from FavoriteManager.
 */
package com.renbevia.base;

import com.renbevia.models.games.GameItem;
import com.renbevia.models.requests.tournament.ResultItem;
import com.renbevia.room.FavoriteManager;

import java.util.List;

public abstract class FavoriteCasinoActivity extends BaseCasinoAppActivity implements OnFavoriteListener {

    @Override
    public void addGameItemToFavorite(GameItem gameItem) {
        FavoriteManager.addGame(this, gameItem);
    }

    @Override
    public void removeGameItemFromFavorite(GameItem gameItem) {
        FavoriteManager.removeGame(this, gameItem);
    }

    @Override
    public void deleteAllGamesFromFavorite() {
        FavoriteManager.clearGames(this);
    }

    /**
     * The lookup returns a GameItem for the id rather than a boolean; for an id that is not
     * stored, the result is whatever FavoriteManager returns.
     */
    @Override
    public GameItem isFavoriteGame(int gameId) {
        return FavoriteManager.isFavoriteGame(this, gameId);
    }

    @Override
    public List<GameItem> getFavoriteGames() {
        return FavoriteManager.getGames(this);
    }

    @Override
    public void addTournamentItemToFavorite(ResultItem resultItem) {
        FavoriteManager.addTournament(this, resultItem);
    }

    @Override
    public void removeTournamentItemFromFavorite(ResultItem resultItem) {
        FavoriteManager.removeTournament(this, resultItem);
    }

    @Override
    public void deleteAllTournamentsFromFavorite() {
        FavoriteManager.clearTournaments(this);
    }

    /**
     * Same lookup pattern for tournaments, keyed by result id.
     */
    @Override
    public ResultItem isFavoriteTournament(int resultId) {
        return FavoriteManager.isFavoriteTournament(this, resultId);
    }

    @Override
    public List<ResultItem> getFavoriteTournaments() {
        return FavoriteManager.getTournaments(this);
    }

}
