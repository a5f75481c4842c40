/*
 * Declares the operations on saved games and tournaments: for each type, an insert, a delete, a
 * lookup by id, a full read and a clear.
 */
package com.renbevia.room;

import com.renbevia.models.games.GameItem;
import com.renbevia.models.requests.tournament.ResultItem;

import java.util.List;

public interface CasinoDao {

    void insertGame(GameItem game);

    void deleteGame(GameItem game);

    GameItem isFavouriteGame(int gameId);

    void deleteAllGames();

    List<GameItem> getAllGames();

    void insertTournament(ResultItem tournament);

    void deleteTournament(ResultItem tournament);

    ResultItem isFavouriteTournament(int tournamentId);

    void deleteAllTournaments();

    List<ResultItem> getAllTournaments();

}
