/*
 * Concrete Room database behind AppDatabase: it supplies the SQL that creates and drops
 * games_table and tournament_table, and after a migration it checks that both tables still match
 * the expected columns. It also registers the two tables for change tracking and lazily creates
 * one CasinoDao_Impl. RoomOpenHelper calls the delegate methods as the file is created, opened or
 * upgraded. onOpen stores the connection that the rest of RoomDatabase then works on.
 */
package com.renbevia.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Cached DAO, volatile so the unlocked first read in getGameDao sees a fully built instance that
   * another thread published.
   */
  private volatile CasinoDao _casinoDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 3. The two strings passed after the delegate are the identity hash, which is
    // the same value createAllTables writes, and the legacy hash. RoomOpenHelper uses them to
    // detect a schema that changed without a version bump.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // IF NOT EXISTS makes creation harmless on a file that already has the table; id is the
        // only primary-key column, so each game id has at most one row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `games_table` (`categories` TEXT, `features` TEXT, `themes` TEXT, `icons` TEXT, `backgrounds` TEXT, `id` INTEGER NOT NULL, `serverGameId` TEXT, `extearnalGameId` TEXT, `frontGameId` TEXT, `name` TEXT, `description` TEXT, `ratio` TEXT, `status` TEXT, `provider` TEXT, `showAsProvider` TEXT, `providerTitle` TEXT, `hasAgeRestriction` INTEGER NOT NULL, `icon1` TEXT, `icon2` TEXT, `icon3` TEXT, `background` TEXT, `gameSkinId` TEXT, `cats` TEXT, `feats` TEXT, `thms` TEXT, `active` TEXT, `width` TEXT, `height` TEXT, `sequence` INTEGER NOT NULL, `realMode` INTEGER, `funMode` INTEGER, `viewMode` INTEGER, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tournament_table` (`id` INTEGER NOT NULL, `registrationAmount` REAL NOT NULL, `endDate` TEXT, `name` TEXT, `startDate` TEXT, `prizeFund` REAL NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Room's bookkeeping row 42 is overwritten, not duplicated, so the stored identity hash
        // always matches this schema after creation.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '37aa2968ab50b9ca04eb8dcc80127f55')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Runs when Room wipes the schema, as under the destructive fallback set in AppDatabase;
        // room_master_table is kept and is rewritten by the next createAllTables.
        _db.execSQL("DROP TABLE IF EXISTS `games_table`");
        _db.execSQL("DROP TABLE IF EXISTS `tournament_table`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Forwards to callbacks added on the builder; the list may be null when none were
        // registered.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection is stored before the invalidation tracker initialises and before user
        // onOpen callbacks run, so both work against an open database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Drops any FTS sync triggers before migration statements run.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Rebuilds the expected schema column by column and compares it with what TableInfo.read
      // finds on disk. A difference in a column's name, type, nullability or primary-key position
      // throws, and the message carries both descriptions. For example, if a migration left
      // hasAgeRestriction nullable, the expected Column with notNull true would not equal the one
      // read, and opening fails.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Capacity 32 matches the 32 columns added below.
        final HashMap<String, TableInfo.Column> _columnsGamesTable = new HashMap<String, TableInfo.Column>(32);
        _columnsGamesTable.put("categories", new TableInfo.Column("categories", "TEXT", false, 0));
        _columnsGamesTable.put("features", new TableInfo.Column("features", "TEXT", false, 0));
        _columnsGamesTable.put("themes", new TableInfo.Column("themes", "TEXT", false, 0));
        _columnsGamesTable.put("icons", new TableInfo.Column("icons", "TEXT", false, 0));
        _columnsGamesTable.put("backgrounds", new TableInfo.Column("backgrounds", "TEXT", false, 0));
        // The last argument is the 1-based position in the primary key, and 0 means the column is
        // outside it.
        _columnsGamesTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsGamesTable.put("serverGameId", new TableInfo.Column("serverGameId", "TEXT", false, 0));
        _columnsGamesTable.put("extearnalGameId", new TableInfo.Column("extearnalGameId", "TEXT", false, 0));
        _columnsGamesTable.put("frontGameId", new TableInfo.Column("frontGameId", "TEXT", false, 0));
        _columnsGamesTable.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsGamesTable.put("description", new TableInfo.Column("description", "TEXT", false, 0));
        _columnsGamesTable.put("ratio", new TableInfo.Column("ratio", "TEXT", false, 0));
        _columnsGamesTable.put("status", new TableInfo.Column("status", "TEXT", false, 0));
        _columnsGamesTable.put("provider", new TableInfo.Column("provider", "TEXT", false, 0));
        _columnsGamesTable.put("showAsProvider", new TableInfo.Column("showAsProvider", "TEXT", false, 0));
        _columnsGamesTable.put("providerTitle", new TableInfo.Column("providerTitle", "TEXT", false, 0));
        _columnsGamesTable.put("hasAgeRestriction", new TableInfo.Column("hasAgeRestriction", "INTEGER", true, 0));
        _columnsGamesTable.put("icon1", new TableInfo.Column("icon1", "TEXT", false, 0));
        _columnsGamesTable.put("icon2", new TableInfo.Column("icon2", "TEXT", false, 0));
        _columnsGamesTable.put("icon3", new TableInfo.Column("icon3", "TEXT", false, 0));
        _columnsGamesTable.put("background", new TableInfo.Column("background", "TEXT", false, 0));
        _columnsGamesTable.put("gameSkinId", new TableInfo.Column("gameSkinId", "TEXT", false, 0));
        _columnsGamesTable.put("cats", new TableInfo.Column("cats", "TEXT", false, 0));
        _columnsGamesTable.put("feats", new TableInfo.Column("feats", "TEXT", false, 0));
        _columnsGamesTable.put("thms", new TableInfo.Column("thms", "TEXT", false, 0));
        _columnsGamesTable.put("active", new TableInfo.Column("active", "TEXT", false, 0));
        _columnsGamesTable.put("width", new TableInfo.Column("width", "TEXT", false, 0));
        _columnsGamesTable.put("height", new TableInfo.Column("height", "TEXT", false, 0));
        _columnsGamesTable.put("sequence", new TableInfo.Column("sequence", "INTEGER", true, 0));
        _columnsGamesTable.put("realMode", new TableInfo.Column("realMode", "INTEGER", false, 0));
        _columnsGamesTable.put("funMode", new TableInfo.Column("funMode", "INTEGER", false, 0));
        _columnsGamesTable.put("viewMode", new TableInfo.Column("viewMode", "INTEGER", false, 0));
        // No foreign keys or indices are expected on either table.
        final HashSet<TableInfo.ForeignKey> _foreignKeysGamesTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGamesTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGamesTable = new TableInfo("games_table", _columnsGamesTable, _foreignKeysGamesTable, _indicesGamesTable);
        final TableInfo _existingGamesTable = TableInfo.read(_db, "games_table");
        if (! _infoGamesTable.equals(_existingGamesTable)) {
          throw new IllegalStateException("Migration didn't properly handle games_table(com.renbevia.models.games.GameItem).\n"
                  + " Expected:\n" + _infoGamesTable + "\n"
                  + " Found:\n" + _existingGamesTable);
        }
        // Same check for tournament_table: registrationAmount and prizeFund are REAL NOT NULL, so
        // they are expected with notNull true.
        final HashMap<String, TableInfo.Column> _columnsTournamentTable = new HashMap<String, TableInfo.Column>(6);
        _columnsTournamentTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsTournamentTable.put("registrationAmount", new TableInfo.Column("registrationAmount", "REAL", true, 0));
        _columnsTournamentTable.put("endDate", new TableInfo.Column("endDate", "TEXT", false, 0));
        _columnsTournamentTable.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsTournamentTable.put("startDate", new TableInfo.Column("startDate", "TEXT", false, 0));
        _columnsTournamentTable.put("prizeFund", new TableInfo.Column("prizeFund", "REAL", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTournamentTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTournamentTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTournamentTable = new TableInfo("tournament_table", _columnsTournamentTable, _foreignKeysTournamentTable, _indicesTournamentTable);
        final TableInfo _existingTournamentTable = TableInfo.read(_db, "tournament_table");
        if (! _infoTournamentTable.equals(_existingTournamentTable)) {
          throw new IllegalStateException("Migration didn't properly handle tournament_table(com.renbevia.models.requests.tournament.ResultItem).\n"
                  + " Expected:\n" + _infoTournamentTable + "\n"
                  + " Found:\n" + _existingTournamentTable);
        }
      }
    }, "37aa2968ab50b9ca04eb8dcc80127f55", "cc59782bc0af6fb576339156659cf68b");
    // The factory chosen on the builder creates the actual SQLite helper; the file name is the
    // GAME_DB_NAME passed to databaseBuilder in AppDatabase.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables or views, so both maps are empty; observers are told when
    // either entity table changes.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "games_table","tournament_table");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // Both deletes share one transaction, so a failure rolls back both tables together.
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `games_table`");
      _db.execSQL("DELETE FROM `tournament_table`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs whether or not the deletes committed. A FULL checkpoint moves the write-ahead log
      // into the main file, then VACUUM reclaims the freed pages. SQLite refuses VACUUM inside a
      // transaction, which is why it is skipped when the caller already holds one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public CasinoDao getGameDao() {
    // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
    // check under the lock stops two threads from each creating a CasinoDao_Impl.
    if (_casinoDao != null) {
      return _casinoDao;
    } else {
      synchronized(this) {
        if(_casinoDao == null) {
          _casinoDao = new CasinoDao_Impl(this);
        }
        return _casinoDao;
      }
    }
  }
}
