/*
 * Declares the Room database that holds the game and tournament tables and hands out one shared
 * instance, built lazily on the first request.
 */
package com.renbevia.room;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

public abstract class AppDatabase extends RoomDatabase {

    public abstract CasinoDao getGameDao();

    private static final String GAME_DB_NAME = "game_database";
    private static volatile AppDatabase INSTANCE;

    static AppDatabase getDatabase(final Context context) {
        if (INSTANCE == null) {
            synchronized (AppDatabase.class) {
                if (INSTANCE == null) {
                    // Built from the application context so no Activity is retained; queries may
                    // run on the main thread, and a version change with no migration wipes and
                    // recreates the tables.
                    INSTANCE = Room.databaseBuilder(context.getApplicationContext(),
                            AppDatabase.class, GAME_DB_NAME)
                            .allowMainThreadQueries()
                            .fallbackToDestructiveMigration()
                            .build();
                }
            }
        }
        return INSTANCE;
    }
}
