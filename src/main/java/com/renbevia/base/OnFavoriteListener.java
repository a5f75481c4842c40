/*
 * Favorites contract for tournaments and games: add, remove, list, clear all, and look up by id.
 * The isFavorite lookups return an item rather than a boolean.
 */
package com.renbevia.base;

import com.renbevia.models.games.GameItem;
import com.renbevia.models.requests.tournament.ResultItem;

import java.util.List;

public interface OnFavoriteListener {

    void addTournamentItemToFavorite(ResultItem resultItem);

    void addGameItemToFavorite(GameItem gameItem);

    List<ResultItem> getFavoriteTournaments();

    List<GameItem> getFavoriteGames();

    ResultItem isFavoriteTournament(int id);

    GameItem isFavoriteGame(int id);

    void removeTournamentItemFromFavorite(ResultItem resultItem);

    void removeGameItemFromFavorite(GameItem gameItem);

    void deleteAllTournamentsFromFavorite();

    void deleteAllGamesFromFavorite();
}
