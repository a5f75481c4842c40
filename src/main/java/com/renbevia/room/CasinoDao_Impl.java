/*
 * Maps GameItem and ResultItem objects to rows of games_table and tournament_table in a Room
 * database, and maps those rows back into objects. The constructor builds, for each table, an
 * insert adapter, a delete-by-id adapter and a delete-everything statement, all tied to the same
 * RoomDatabase. Each write method wraps its adapter or statement in its own transaction. Each read
 * method runs a SELECT, looks up column positions by name and copies every row into a fresh
 * object. List-like GameItem fields pass through one shared GameItemConverter as strings in both
 * directions, while a GameItem's Types is flattened into the realMode, funMode and viewMode
 * columns.
 */
package com.renbevia.room;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.renbevia.models.games.Cat;
import com.renbevia.models.games.GameItem;
import com.renbevia.models.games.Types;
import com.renbevia.models.requests.tournament.ResultItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements CasinoDao with no per-call state beyond the final adapters and statements created in
 * the constructor. The database passed in must already define both tables with the columns named
 * in the SQL below, because the reads resolve every column by name and throw when one is missing.
 */
@SuppressWarnings("unchecked")
public final class CasinoDao_Impl implements CasinoDao {
    /**
     * Database that every adapter, shared statement and query here runs against; it also owns the
     * transactions opened by the write methods.
     */
    private final RoomDatabase __db;

    /**
     * Insert adapter for games; its SQL column list and its bind positions must stay in step, and
     * the read methods must use the same column names.
     */
    private final EntityInsertionAdapter<GameItem> __insertionAdapterOfGameItem;

    /**
     * Insert adapter for tournaments, built the same way with six columns.
     */
    private final EntityInsertionAdapter<ResultItem> __insertionAdapterOfResultItem;

    /**
     * Delete adapter for games that matches on id alone; every other field of the passed GameItem
     * is ignored.
     */
    private final EntityDeletionOrUpdateAdapter<GameItem> __deletionAdapterOfGameItem;

    /**
     * Delete adapter for tournaments, also matching on id alone.
     */
    private final EntityDeletionOrUpdateAdapter<ResultItem> __deletionAdapterOfResultItem;

    /**
     * Reusable statement that empties games_table; it is acquired before use and released
     * afterwards, as deleteAllGames does.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllGames;

    /**
     * Reusable statement that empties tournament_table, used by deleteAllTournaments.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllTournaments;

    /**
     * One converter instance serves the insert adapter and both game reads, so each forward method
     * must stay paired with its reverse method: fromList with toList, fromObject with toObject,
     * fromCat with toCat. A mismatched pair would store a string that the read side cannot
     * rebuild.
     */
    private final GameItemConverter __gameItemConverter = new GameItemConverter();

    /**
     * Only creates the adapters and statements, each with the SQL its createQuery returns; no SQL
     * is executed here.
     */
    public CasinoDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfGameItem = new EntityInsertionAdapter<GameItem>(__db) {
            @Override
            public String createQuery() {
                // With INSERT OR REPLACE, a new row that conflicts on a unique or primary key of
                // games_table makes SQLite delete the old row and insert this one, so re-inserting
                // a game keeps a single row holding the latest values. The 32 placeholders are
                // filled by 1-based position in exactly this column order: categories is 1, id is
                // 6, sequence is 29 and viewMode is 32.
                return "INSERT OR REPLACE INTO `games_table`(`categories`,`features`,`themes`,`icons`,`backgrounds`,`id`,`serverGameId`,`extearnalGameId`,`frontGameId`,`name`,`description`,`ratio`,`status`,`provider`,`showAsProvider`,`providerTitle`,`hasAgeRestriction`,`icon1`,`icon2`,`icon3`,`background`,`gameSkinId`,`cats`,`feats`,`thms`,`active`,`width`,`height`,`sequence`,`realMode`,`funMode`,`viewMode`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
 
            @Override
            public void  bind(SupportSQLiteStatement stmt, GameItem value) {
                final String _tmp;
                // Position 1: categories is serialized with fromList, the counterpart of toList on
                // the read side. Positions 2 to 5 use fromObject for features, themes, icons and
                // backgrounds.
                _tmp = __gameItemConverter.fromList(value.getCategories());
                if (_tmp == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, _tmp);
                }
                final String _tmp_1;
                _tmp_1 = __gameItemConverter.fromObject(value.getFeatures());
                if (_tmp_1 == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, _tmp_1);
                }
                final String _tmp_2;
                _tmp_2 = __gameItemConverter.fromObject(value.getThemes());
                if (_tmp_2 == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, _tmp_2);
                }
                final String _tmp_3;
                _tmp_3 = __gameItemConverter.fromObject(value.getIcons());
                if (_tmp_3 == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, _tmp_3);
                }
                final String _tmp_4;
                _tmp_4 = __gameItemConverter.fromObject(value.getBackgrounds());
                if (_tmp_4 == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, _tmp_4);
                }
                // Position 6: id is the value the delete adapter and isFavouriteGame match on, so
                // an item's id decides which row it replaces or removes.
                stmt.bindLong(6, value.getId());
                // Positions 7 to 16 are plain strings copied unchanged, each following the same
                // rule of null to NULL.
                if (value.getServerGameId() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getServerGameId());
                }
                if (value.getExtearnalGameId() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getExtearnalGameId());
                }
                if (value.getFrontGameId() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getFrontGameId());
                }
                if (value.getName() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getName());
                }
                if (value.getDescription() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getDescription());
                }
                if (value.getRatio() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getRatio());
                }
                if (value.getStatus() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getStatus());
                }
                if (value.getProvider() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getProvider());
                }
                if (value.getShowAsProvider() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getShowAsProvider());
                }
                if (value.getProviderTitle() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getProviderTitle());
                }
                // Position 17: hasAgeRestriction is stored as an integer and read back later with
                // getInt.
                stmt.bindLong(17, value.getHasAgeRestriction());
                if (value.getIcon1() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.getIcon1());
                }
                if (value.getIcon2() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.getIcon2());
                }
                if (value.getIcon3() == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, value.getIcon3());
                }
                if (value.getBackground() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, value.getBackground());
                }
                // Position 22 ends the run of plain strings; positions 23 to 25 go through the
                // converter again.
                if (value.getGameSkinId() == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, value.getGameSkinId());
                }
                final String _tmp_5;
                // cats is the only field serialized with fromCat; it must be read back with toCat.
                _tmp_5 = __gameItemConverter.fromCat(value.getCats());
                if (_tmp_5 == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindString(23, _tmp_5);
                }
                final String _tmp_6;
                // feats and thms use fromObject, the same as features and themes, so they are
                // rebuilt with toObject.
                _tmp_6 = __gameItemConverter.fromObject(value.getFeats());
                if (_tmp_6 == null) {
                    stmt.bindNull(24);
                } else {
                    stmt.bindString(24, _tmp_6);
                }
                final String _tmp_7;
                _tmp_7 = __gameItemConverter.fromObject(value.getThms());
                if (_tmp_7 == null) {
                    stmt.bindNull(25);
                } else {
                    stmt.bindString(25, _tmp_7);
                }
                // active, width and height are stored as text, matching the string getters used
                // here.
                if (value.getActive() == null) {
                    stmt.bindNull(26);
                } else {
                    stmt.bindString(26, value.getActive());
                }
                if (value.getWidth() == null) {
                    stmt.bindNull(27);
                } else {
                    stmt.bindString(27, value.getWidth());
                }
                if (value.getHeight() == null) {
                    stmt.bindNull(28);
                } else {
                    stmt.bindString(28, value.getHeight());
                }
                // Position 29: sequence is the column getAllGames sorts by, so it sets the order
                // of the full list.
                stmt.bindLong(29, value.getSequence());
                // Types is spread over positions 30 to 32. A null Types writes NULL into all three
                // columns, which is exactly the case the reads turn back into a null Types. A
                // non-null Types writes all three values, even when they are zero.
                final Types _tmpTypes = value.getTypes();
                if (_tmpTypes != null) {
                    stmt.bindLong(30, _tmpTypes.getRealMode());
                    stmt.bindLong(31, _tmpTypes.getFunMode());
                    stmt.bindLong(32, _tmpTypes.getViewMode());
                } else {
                    stmt.bindNull(30);
                    stmt.bindNull(31);
                    stmt.bindNull(32);
                }
            }
        };
        this.__insertionAdapterOfResultItem = new EntityInsertionAdapter<ResultItem>(__db) {
            @Override
            public String createQuery() {
                // Uses the same replace-on-conflict rule as games, with six placeholders filled by
                // position below.
                return "INSERT OR REPLACE INTO `tournament_table`(`id`,`registrationAmount`,`endDate`,`name`,`startDate`,`prizeFund`) VALUES (?,?,?,?,?,?)";
            }
 
            @Override
            public void  bind(SupportSQLiteStatement stmt, ResultItem value) {
                // id and both amounts are bound without null checks, and the amounts go in as
                // doubles. For example, a tournament with id 7 and a null name fills position 1
                // with 7 and position 4 with NULL; the other positions are filled from its
                // getters.
                stmt.bindLong(1, value.getId());
                stmt.bindDouble(2, value.getRegistrationAmount());
                if (value.getEndDate() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getEndDate());
                }
                if (value.getName() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getName());
                }
                if (value.getStartDate() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getStartDate());
                }
                stmt.bindDouble(6, value.getPrizeFund());
            }
        };
        this.__deletionAdapterOfGameItem = new EntityDeletionOrUpdateAdapter<GameItem>(__db) {
            @Override
            public String createQuery() {
                // Only the id is bound. A GameItem whose id matches no row deletes nothing and
                // raises no error.
                return "DELETE FROM `games_table` WHERE `id` = ?";
            }
 
            @Override
            public void  bind(SupportSQLiteStatement stmt, GameItem value) {
                stmt.bindLong(1, value.getId());
            }
        };
        this.__deletionAdapterOfResultItem = new EntityDeletionOrUpdateAdapter<ResultItem>(__db) {
            @Override
            public String createQuery() {
                // Same id-only match for tournaments; a missing id removes zero rows.
                return "DELETE FROM `tournament_table` WHERE `id` = ?";
            }
 
            @Override
            public void  bind(SupportSQLiteStatement stmt, ResultItem value) {
                stmt.bindLong(1, value.getId());
            }
        };
        this.__preparedStmtOfDeleteAllGames = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Has no WHERE clause, so it removes every row of games_table and leaves
                // tournament_table untouched.
                final String _query = "DELETE FROM games_table";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAllTournaments = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Removes every row of tournament_table only.
                final String _query = "DELETE FROM tournament_table";
                return _query;
            }
        };
    }

    /**
     * Writes one game inside its own transaction. If the insert throws, setTransactionSuccessful
     * is skipped, endTransaction rolls the write back, and the exception reaches the caller.
     */
    @Override
    public void insertGame(final GameItem gameItem) {
        // Checks that this blocking call is not made while a suspending transaction is open. It
        // runs before beginTransaction, so a failed check leaves no transaction started.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfGameItem.insert(gameItem);
            // Marks the transaction for commit; without this line, endTransaction would roll back
            // even a successful insert.
            __db.setTransactionSuccessful();
        } finally {
            // Runs on every path, so the transaction opened above is always closed, whether it
            // commits or rolls back.
            __db.endTransaction();
        }
    }

    /**
     * Same transaction pattern as insertGame, applied to one tournament row.
     */
    @Override
    public void insertTournament(final ResultItem resultItem) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfResultItem.insert(resultItem);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Deletes the row whose id equals gameItem's id, inside a transaction. The affected-row count
     * that handle returns is discarded, so callers cannot tell whether a row existed.
     */
    @Override
    public void deleteGame(final GameItem gameItem) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Only this item is handled, so a failure rolls back just this one delete.
            __deletionAdapterOfGameItem.handle(gameItem);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Same id-only delete and discarded row count, applied to tournament_table.
     */
    @Override
    public void deleteTournament(final ResultItem resultItem) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfResultItem.handle(resultItem);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Borrows the shared DELETE statement before starting the transaction and returns it in
     * finally after the transaction ends, so it goes back even when the delete throws.
     */
    @Override
    public void deleteAllGames() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllGames.acquire();
        __db.beginTransaction();
        try {
            // Runs the DELETE and discards its row count; on an empty table it deletes zero rows
            // and still commits.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Every acquire needs this release so the shared statement can be reused by the next
            // call; it comes after endTransaction.
            __preparedStmtOfDeleteAllGames.release(_stmt);
        }
    }

    /**
     * Same acquire, transaction and release order as deleteAllGames, applied to tournament_table.
     */
    @Override
    public void deleteAllTournaments() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllTournaments.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAllTournaments.release(_stmt);
        }
    }

    /**
     * Looks up the game with the given id and returns it as a new GameItem, or null when no row
     * has that id. Only the first matching row is read.
     */
    @Override
    public GameItem isFavouriteGame(final int gameID) {
        final String _sql = "SELECT * FROM games_table WHERE id = ?";
        // Gets a pooled query object with room for one argument; release in finally returns it to
        // the pool.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // Binds gameID to the single placeholder, at index 1 because SQL arguments are 1-based.
        _statement.bindLong(_argIndex, gameID);
        __db.assertNotSuspendingTransaction();
        // Passing false uses the cursor as returned, without copying it. The cursor is closed in
        // finally before the query is released.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            // Column positions are looked up once by name instead of relying on the column order
            // of SELECT *. getColumnIndexOrThrow throws if any listed column is missing, so a
            // table without one fails before any row is read.
            final int _cursorIndexOfCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "categories");
            final int _cursorIndexOfFeatures = CursorUtil.getColumnIndexOrThrow(_cursor, "features");
            final int _cursorIndexOfThemes = CursorUtil.getColumnIndexOrThrow(_cursor, "themes");
            final int _cursorIndexOfIcons = CursorUtil.getColumnIndexOrThrow(_cursor, "icons");
            final int _cursorIndexOfBackgrounds = CursorUtil.getColumnIndexOrThrow(_cursor, "backgrounds");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfServerGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverGameId");
            final int _cursorIndexOfExtearnalGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "extearnalGameId");
            final int _cursorIndexOfFrontGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "frontGameId");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfRatio = CursorUtil.getColumnIndexOrThrow(_cursor, "ratio");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "provider");
            final int _cursorIndexOfShowAsProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "showAsProvider");
            final int _cursorIndexOfProviderTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "providerTitle");
            final int _cursorIndexOfHasAgeRestriction = CursorUtil.getColumnIndexOrThrow(_cursor, "hasAgeRestriction");
            final int _cursorIndexOfIcon1 = CursorUtil.getColumnIndexOrThrow(_cursor, "icon1");
            final int _cursorIndexOfIcon2 = CursorUtil.getColumnIndexOrThrow(_cursor, "icon2");
            final int _cursorIndexOfIcon3 = CursorUtil.getColumnIndexOrThrow(_cursor, "icon3");
            final int _cursorIndexOfBackground = CursorUtil.getColumnIndexOrThrow(_cursor, "background");
            final int _cursorIndexOfGameSkinId = CursorUtil.getColumnIndexOrThrow(_cursor, "gameSkinId");
            final int _cursorIndexOfCats = CursorUtil.getColumnIndexOrThrow(_cursor, "cats");
            final int _cursorIndexOfFeats = CursorUtil.getColumnIndexOrThrow(_cursor, "feats");
            final int _cursorIndexOfThms = CursorUtil.getColumnIndexOrThrow(_cursor, "thms");
            final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
            final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
            final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
            final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
            final int _cursorIndexOfRealMode = CursorUtil.getColumnIndexOrThrow(_cursor, "realMode");
            final int _cursorIndexOfFunMode = CursorUtil.getColumnIndexOrThrow(_cursor, "funMode");
            final int _cursorIndexOfViewMode = CursorUtil.getColumnIndexOrThrow(_cursor, "viewMode");
            final GameItem _result;
            // moveToFirst is false when no row matches, and that case produces the null return.
            if(_cursor.moveToFirst()) {
                final Types _tmpTypes;
                // Types is rebuilt unless all three mode columns are NULL. If even one of them
                // holds a value, a Types is created from all three; for example, a row with
                // realMode 1 and the other two NULL still yields a Types, with the NULL columns
                // read through getInt.
                if (!(_cursor.isNull(_cursorIndexOfRealMode) && _cursor.isNull(_cursorIndexOfFunMode) && _cursor.isNull(_cursorIndexOfViewMode))) {
                    _tmpTypes = new Types();
                    _tmpTypes.setRealMode(_cursor.getInt(_cursorIndexOfRealMode));
                    _tmpTypes.setFunMode(_cursor.getInt(_cursorIndexOfFunMode));
                    _tmpTypes.setViewMode(_cursor.getInt(_cursorIndexOfViewMode));
                }  else  {
                    _tmpTypes = null;
                }
                // Each column is copied through its setter. For the list fields, the stored
                // string, which is null for a NULL column, goes to the converter's reverse
                // methods.
                _result = new GameItem();
                final List<String> _tmpCategories;
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfCategories);
                _tmpCategories = __gameItemConverter.toList(_tmp);
                _result.setCategories(_tmpCategories);
                final List<Object> _tmpFeatures;
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfFeatures);
                _tmpFeatures = __gameItemConverter.toObject(_tmp_1);
                _result.setFeatures(_tmpFeatures);
                final List<Object> _tmpThemes;
                final String _tmp_2;
                _tmp_2 = _cursor.getString(_cursorIndexOfThemes);
                _tmpThemes = __gameItemConverter.toObject(_tmp_2);
                _result.setThemes(_tmpThemes);
                final List<Object> _tmpIcons;
                final String _tmp_3;
                _tmp_3 = _cursor.getString(_cursorIndexOfIcons);
                _tmpIcons = __gameItemConverter.toObject(_tmp_3);
                _result.setIcons(_tmpIcons);
                final List<Object> _tmpBackgrounds;
                final String _tmp_4;
                _tmp_4 = _cursor.getString(_cursorIndexOfBackgrounds);
                _tmpBackgrounds = __gameItemConverter.toObject(_tmp_4);
                _result.setBackgrounds(_tmpBackgrounds);
                // id comes back through getInt; it is the value this lookup and deleteGame match
                // on.
                _result.setId(_cursor.getInt(_cursorIndexOfId));
                final String _tmpServerGameId;
                _tmpServerGameId = _cursor.getString(_cursorIndexOfServerGameId);
                _result.setServerGameId(_tmpServerGameId);
                final String _tmpExtearnalGameId;
                _tmpExtearnalGameId = _cursor.getString(_cursorIndexOfExtearnalGameId);
                _result.setExtearnalGameId(_tmpExtearnalGameId);
                final String _tmpFrontGameId;
                _tmpFrontGameId = _cursor.getString(_cursorIndexOfFrontGameId);
                _result.setFrontGameId(_tmpFrontGameId);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _result.setName(_tmpName);
                final String _tmpDescription;
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                _result.setDescription(_tmpDescription);
                final String _tmpRatio;
                _tmpRatio = _cursor.getString(_cursorIndexOfRatio);
                _result.setRatio(_tmpRatio);
                final String _tmpStatus;
                _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                _result.setStatus(_tmpStatus);
                final String _tmpProvider;
                _tmpProvider = _cursor.getString(_cursorIndexOfProvider);
                _result.setProvider(_tmpProvider);
                final String _tmpShowAsProvider;
                _tmpShowAsProvider = _cursor.getString(_cursorIndexOfShowAsProvider);
                _result.setShowAsProvider(_tmpShowAsProvider);
                final String _tmpProviderTitle;
                _tmpProviderTitle = _cursor.getString(_cursorIndexOfProviderTitle);
                _result.setProviderTitle(_tmpProviderTitle);
                final int _tmpHasAgeRestriction;
                // Read with getInt, matching the integer bind of hasAgeRestriction in the insert
                // adapter.
                _tmpHasAgeRestriction = _cursor.getInt(_cursorIndexOfHasAgeRestriction);
                _result.setHasAgeRestriction(_tmpHasAgeRestriction);
                final String _tmpIcon1;
                _tmpIcon1 = _cursor.getString(_cursorIndexOfIcon1);
                _result.setIcon1(_tmpIcon1);
                final String _tmpIcon2;
                _tmpIcon2 = _cursor.getString(_cursorIndexOfIcon2);
                _result.setIcon2(_tmpIcon2);
                final String _tmpIcon3;
                _tmpIcon3 = _cursor.getString(_cursorIndexOfIcon3);
                _result.setIcon3(_tmpIcon3);
                final String _tmpBackground;
                _tmpBackground = _cursor.getString(_cursorIndexOfBackground);
                _result.setBackground(_tmpBackground);
                final String _tmpGameSkinId;
                _tmpGameSkinId = _cursor.getString(_cursorIndexOfGameSkinId);
                _result.setGameSkinId(_tmpGameSkinId);
                final List<Cat> _tmpCats;
                final String _tmp_5;
                _tmp_5 = _cursor.getString(_cursorIndexOfCats);
                // cats is rebuilt with toCat, the pair of fromCat in the insert adapter.
                _tmpCats = __gameItemConverter.toCat(_tmp_5);
                _result.setCats(_tmpCats);
                final List<Object> _tmpFeats;
                final String _tmp_6;
                _tmp_6 = _cursor.getString(_cursorIndexOfFeats);
                _tmpFeats = __gameItemConverter.toObject(_tmp_6);
                _result.setFeats(_tmpFeats);
                final List<Object> _tmpThms;
                final String _tmp_7;
                _tmp_7 = _cursor.getString(_cursorIndexOfThms);
                _tmpThms = __gameItemConverter.toObject(_tmp_7);
                _result.setThms(_tmpThms);
                final String _tmpActive;
                _tmpActive = _cursor.getString(_cursorIndexOfActive);
                _result.setActive(_tmpActive);
                final String _tmpWidth;
                _tmpWidth = _cursor.getString(_cursorIndexOfWidth);
                _result.setWidth(_tmpWidth);
                final String _tmpHeight;
                _tmpHeight = _cursor.getString(_cursorIndexOfHeight);
                _result.setHeight(_tmpHeight);
                final long _tmpSequence;
                // sequence is read with getLong, the counterpart of its bindLong on insert.
                _tmpSequence = _cursor.getLong(_cursorIndexOfSequence);
                _result.setSequence(_tmpSequence);
                // Types is attached last, using the value decided before the GameItem was created;
                // it is null when all three mode columns were NULL.
                _result.setTypes(_tmpTypes);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the pooled query happen even if a column lookup or
            // converter call throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns every game in a new list sorted ascending by sequence, one GameItem per row, mapped
     * the same way as in isFavouriteGame. An empty table gives an empty list, never null, and the
     * SQL fixes no order among rows with equal sequence.
     */
    @Override
    public List<GameItem> getAllGames() {
        final String _sql = "SELECT * from games_table order by sequence";
        // The count is zero because this SQL has no placeholders to bind.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final int _cursorIndexOfCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "categories");
            final int _cursorIndexOfFeatures = CursorUtil.getColumnIndexOrThrow(_cursor, "features");
            final int _cursorIndexOfThemes = CursorUtil.getColumnIndexOrThrow(_cursor, "themes");
            final int _cursorIndexOfIcons = CursorUtil.getColumnIndexOrThrow(_cursor, "icons");
            final int _cursorIndexOfBackgrounds = CursorUtil.getColumnIndexOrThrow(_cursor, "backgrounds");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfServerGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverGameId");
            final int _cursorIndexOfExtearnalGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "extearnalGameId");
            final int _cursorIndexOfFrontGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "frontGameId");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfRatio = CursorUtil.getColumnIndexOrThrow(_cursor, "ratio");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "provider");
            final int _cursorIndexOfShowAsProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "showAsProvider");
            final int _cursorIndexOfProviderTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "providerTitle");
            final int _cursorIndexOfHasAgeRestriction = CursorUtil.getColumnIndexOrThrow(_cursor, "hasAgeRestriction");
            final int _cursorIndexOfIcon1 = CursorUtil.getColumnIndexOrThrow(_cursor, "icon1");
            final int _cursorIndexOfIcon2 = CursorUtil.getColumnIndexOrThrow(_cursor, "icon2");
            final int _cursorIndexOfIcon3 = CursorUtil.getColumnIndexOrThrow(_cursor, "icon3");
            final int _cursorIndexOfBackground = CursorUtil.getColumnIndexOrThrow(_cursor, "background");
            final int _cursorIndexOfGameSkinId = CursorUtil.getColumnIndexOrThrow(_cursor, "gameSkinId");
            final int _cursorIndexOfCats = CursorUtil.getColumnIndexOrThrow(_cursor, "cats");
            final int _cursorIndexOfFeats = CursorUtil.getColumnIndexOrThrow(_cursor, "feats");
            final int _cursorIndexOfThms = CursorUtil.getColumnIndexOrThrow(_cursor, "thms");
            final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
            final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
            final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
            final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
            final int _cursorIndexOfRealMode = CursorUtil.getColumnIndexOrThrow(_cursor, "realMode");
            final int _cursorIndexOfFunMode = CursorUtil.getColumnIndexOrThrow(_cursor, "funMode");
            final int _cursorIndexOfViewMode = CursorUtil.getColumnIndexOrThrow(_cursor, "viewMode");
            // Capacity is set to the row count, so the list does not grow while it fills.
            final List<GameItem> _result = new ArrayList<GameItem>(_cursor.getCount());
            // The cursor starts before the first row, so moveToNext visits each row once and the
            // loop body never runs on an empty result.
            while(_cursor.moveToNext()) {
                final GameItem _item;
                final Types _tmpTypes;
                // Applies the same all-NULL rule as the single-game read: a Types is created
                // unless realMode, funMode and viewMode are all NULL.
                if (!(_cursor.isNull(_cursorIndexOfRealMode) && _cursor.isNull(_cursorIndexOfFunMode) && _cursor.isNull(_cursorIndexOfViewMode))) {
                    _tmpTypes = new Types();
                    _tmpTypes.setRealMode(_cursor.getInt(_cursorIndexOfRealMode));
                    _tmpTypes.setFunMode(_cursor.getInt(_cursorIndexOfFunMode));
                    _tmpTypes.setViewMode(_cursor.getInt(_cursorIndexOfViewMode));
                }  else  {
                    _tmpTypes = null;
                }
                _item = new GameItem();
                final List<String> _tmpCategories;
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfCategories);
                // Each list column is rebuilt with the reverse of the converter method that wrote
                // it.
                _tmpCategories = __gameItemConverter.toList(_tmp);
                _item.setCategories(_tmpCategories);
                final List<Object> _tmpFeatures;
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfFeatures);
                _tmpFeatures = __gameItemConverter.toObject(_tmp_1);
                _item.setFeatures(_tmpFeatures);
                final List<Object> _tmpThemes;
                final String _tmp_2;
                _tmp_2 = _cursor.getString(_cursorIndexOfThemes);
                _tmpThemes = __gameItemConverter.toObject(_tmp_2);
                _item.setThemes(_tmpThemes);
                final List<Object> _tmpIcons;
                final String _tmp_3;
                _tmp_3 = _cursor.getString(_cursorIndexOfIcons);
                _tmpIcons = __gameItemConverter.toObject(_tmp_3);
                _item.setIcons(_tmpIcons);
                final List<Object> _tmpBackgrounds;
                final String _tmp_4;
                _tmp_4 = _cursor.getString(_cursorIndexOfBackgrounds);
                _tmpBackgrounds = __gameItemConverter.toObject(_tmp_4);
                _item.setBackgrounds(_tmpBackgrounds);
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                final String _tmpServerGameId;
                _tmpServerGameId = _cursor.getString(_cursorIndexOfServerGameId);
                _item.setServerGameId(_tmpServerGameId);
                final String _tmpExtearnalGameId;
                _tmpExtearnalGameId = _cursor.getString(_cursorIndexOfExtearnalGameId);
                _item.setExtearnalGameId(_tmpExtearnalGameId);
                final String _tmpFrontGameId;
                _tmpFrontGameId = _cursor.getString(_cursorIndexOfFrontGameId);
                _item.setFrontGameId(_tmpFrontGameId);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _item.setName(_tmpName);
                final String _tmpDescription;
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                _item.setDescription(_tmpDescription);
                final String _tmpRatio;
                _tmpRatio = _cursor.getString(_cursorIndexOfRatio);
                _item.setRatio(_tmpRatio);
                final String _tmpStatus;
                _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                _item.setStatus(_tmpStatus);
                final String _tmpProvider;
                _tmpProvider = _cursor.getString(_cursorIndexOfProvider);
                _item.setProvider(_tmpProvider);
                final String _tmpShowAsProvider;
                _tmpShowAsProvider = _cursor.getString(_cursorIndexOfShowAsProvider);
                _item.setShowAsProvider(_tmpShowAsProvider);
                final String _tmpProviderTitle;
                _tmpProviderTitle = _cursor.getString(_cursorIndexOfProviderTitle);
                _item.setProviderTitle(_tmpProviderTitle);
                final int _tmpHasAgeRestriction;
                _tmpHasAgeRestriction = _cursor.getInt(_cursorIndexOfHasAgeRestriction);
                _item.setHasAgeRestriction(_tmpHasAgeRestriction);
                final String _tmpIcon1;
                _tmpIcon1 = _cursor.getString(_cursorIndexOfIcon1);
                _item.setIcon1(_tmpIcon1);
                final String _tmpIcon2;
                _tmpIcon2 = _cursor.getString(_cursorIndexOfIcon2);
                _item.setIcon2(_tmpIcon2);
                final String _tmpIcon3;
                _tmpIcon3 = _cursor.getString(_cursorIndexOfIcon3);
                _item.setIcon3(_tmpIcon3);
                final String _tmpBackground;
                _tmpBackground = _cursor.getString(_cursorIndexOfBackground);
                _item.setBackground(_tmpBackground);
                final String _tmpGameSkinId;
                _tmpGameSkinId = _cursor.getString(_cursorIndexOfGameSkinId);
                _item.setGameSkinId(_tmpGameSkinId);
                final List<Cat> _tmpCats;
                final String _tmp_5;
                _tmp_5 = _cursor.getString(_cursorIndexOfCats);
                _tmpCats = __gameItemConverter.toCat(_tmp_5);
                _item.setCats(_tmpCats);
                final List<Object> _tmpFeats;
                final String _tmp_6;
                _tmp_6 = _cursor.getString(_cursorIndexOfFeats);
                _tmpFeats = __gameItemConverter.toObject(_tmp_6);
                _item.setFeats(_tmpFeats);
                final List<Object> _tmpThms;
                final String _tmp_7;
                _tmp_7 = _cursor.getString(_cursorIndexOfThms);
                _tmpThms = __gameItemConverter.toObject(_tmp_7);
                _item.setThms(_tmpThms);
                final String _tmpActive;
                _tmpActive = _cursor.getString(_cursorIndexOfActive);
                _item.setActive(_tmpActive);
                final String _tmpWidth;
                _tmpWidth = _cursor.getString(_cursorIndexOfWidth);
                _item.setWidth(_tmpWidth);
                final String _tmpHeight;
                _tmpHeight = _cursor.getString(_cursorIndexOfHeight);
                _item.setHeight(_tmpHeight);
                final long _tmpSequence;
                _tmpSequence = _cursor.getLong(_cursorIndexOfSequence);
                _item.setSequence(_tmpSequence);
                _item.setTypes(_tmpTypes);
                // Items are appended in cursor order, so the list keeps the ordering by sequence.
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor and the pooled query are released on every path, including when mapping a
            // row throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Performs the same single-row lookup as isFavouriteGame on tournament_table: returns a new
     * ResultItem for the first row with this id, or null when none matches.
     */
    @Override
    public ResultItem isFavouriteTournament(final int tournamentID) {
        final String _sql = "SELECT * FROM tournament_table WHERE id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // tournamentID fills the only placeholder, at index 1.
        _statement.bindLong(_argIndex, tournamentID);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            // All six columns must exist, or the lookup throws before any row is read.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfRegistrationAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "registrationAmount");
            final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
            final int _cursorIndexOfPrizeFund = CursorUtil.getColumnIndexOrThrow(_cursor, "prizeFund");
            final ResultItem _result;
            // An empty result skips the mapping and returns null.
            if(_cursor.moveToFirst()) {
                _result = new ResultItem();
                _result.setId(_cursor.getInt(_cursorIndexOfId));
                // Both amounts come back with getDouble, matching bindDouble in the insert
                // adapter.
                _result.setRegistrationAmount(_cursor.getDouble(_cursorIndexOfRegistrationAmount));
                final String _tmpEndDate;
                _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
                _result.setEndDate(_tmpEndDate);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _result.setName(_tmpName);
                final String _tmpStartDate;
                _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
                _result.setStartDate(_tmpStartDate);
                _result.setPrizeFund(_cursor.getDouble(_cursorIndexOfPrizeFund));
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed and the pooled query released whether the method returns a row,
            // returns null or throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns all tournaments in a new list, which is empty when the table is empty. The SQL has
     * no ORDER BY, so the order of the rows is not fixed by this query.
     */
    @Override
    public List<ResultItem> getAllTournaments() {
        final String _sql = "SELECT * from tournament_table";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfRegistrationAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "registrationAmount");
            final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
            final int _cursorIndexOfPrizeFund = CursorUtil.getColumnIndexOrThrow(_cursor, "prizeFund");
            // Capacity is set to the row count before the loop fills the list.
            final List<ResultItem> _result = new ArrayList<ResultItem>(_cursor.getCount());
            // Visits each row once; no iterations happen on an empty result.
            while(_cursor.moveToNext()) {
                final ResultItem _item;
                _item = new ResultItem();
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                _item.setRegistrationAmount(_cursor.getDouble(_cursorIndexOfRegistrationAmount));
                final String _tmpEndDate;
                _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
                _item.setEndDate(_tmpEndDate);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _item.setName(_tmpName);
                final String _tmpStartDate;
                _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
                _item.setStartDate(_tmpStartDate);
                _item.setPrizeFund(_cursor.getDouble(_cursorIndexOfPrizeFund));
                // Each row becomes its own ResultItem appended in cursor order.
                _result.add(_item);
            }
            return _result;
        } finally {
            // Resources are freed on every path, in the same order as the other reads.
            _cursor.close();
            _statement.release();
        }
    }
}
