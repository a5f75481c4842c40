/*
 * Static helpers for saving, removing, looking up, listing and clearing favourite games and
 * tournaments. Each call fetches the shared AppDatabase for the context and forwards to its DAO on
 * the calling thread, which the database allows even on the main thread. A null game or tournament
 * passed to add or remove returns before reaching the DAO.
 */
package com.renbevia.room;

import android.content.Context;

import com.renbevia.models.games.GameItem;
import com.renbevia.models.requests.tournament.ResultItem;

import java.util.List;

public final class FavoriteManager {
    public static void addGame(Context context, GameItem casinoGameItem) {
        if (isNull(casinoGameItem)) {
            return;
        }
        // The first call in the process builds the database, so it may open the file or recreate
        // the tables before the insert runs.
        AppDatabase.getDatabase(context).getGameDao()
                .insertGame(casinoGameItem);
    }

    public static void removeGame(Context context, GameItem casinoGameItem) {
        if (isNull(casinoGameItem)) {
            return;
        }
        AppDatabase.getDatabase(context).getGameDao()
                .deleteGame(casinoGameItem);
    }

    public static GameItem isFavoriteGame(Context context, int gameId) {
        if (isNull(gameId)) {
            return null;
        }
        return AppDatabase.getDatabase(context).getGameDao()
                .isFavouriteGame(gameId);
    }

    /**
     * Empties only the games table; saved tournaments are untouched.
     */
    public static void clearGames(Context context) {
        AppDatabase.getDatabase(context).getGameDao()
                .deleteAllGames();
    }

    public static List<GameItem> getGames(Context context) {
        return AppDatabase.getDatabase(context).getGameDao()
                .getAllGames();
    }

    public static void addTournament(Context context, ResultItem item) {
        if (isNull(item)) {
            return;
        }
        AppDatabase.getDatabase(context).getGameDao()
                .insertTournament(item);
    }

    public static void removeTournament(Context context, ResultItem item) {
        if (isNull(item)) {
            return;
        }
        AppDatabase.getDatabase(context).getGameDao()
                .deleteTournament(item);
    }

    /**
     * The id is looked up among tournaments through isFavouriteTournament.
     */
    public static ResultItem isFavoriteTournament(Context context, int gameId) {
        if (isNull(gameId)) {
            return null;
        }
        return AppDatabase.getDatabase(context).getGameDao()
                .isFavouriteTournament(gameId);
    }

    /**
     * Empties only the tournament table; saved games are untouched.
     */
    public static void clearTournaments(Context context) {
        AppDatabase.getDatabase(context).getGameDao()
                .deleteAllTournaments();
    }

    public static List<ResultItem> getTournaments(Context context) {
        return AppDatabase.getDatabase(context).getGameDao()
                .getAllTournaments();
    }


    /**
     * Generic so a single null check serves games, tournaments and the ids.
     */
    private static <T> boolean isNull(T object) {
        return object == null;
    }
}
