/*
 * Builds and opens the Room database that holds the single horoscope table. createOpenHelper gives
 * Room a delegate for schema version 1. The delegate creates the tables, checks an existing table
 * column by column against the expected layout, passes lifecycle events to registered callbacks,
 * and starts the invalidation tracker on open. The tracker watches the horoscope table, which lets
 * LiveData queries from HoroscopeDao_Impl run again after writes. horoscopeDao creates one DAO per
 * database instance on first use, and clearAllTables empties the table and then compacts the file.
 */
package com.lanmevo.horoscope.data;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

@SuppressWarnings("unchecked")
public final class HorscopeDatabase_Impl extends HorscopeDatabase {
  /**
   * The field is volatile so that the double-checked creation in horoscopeDao publishes a fully
   * built DAO to other threads.
   */
  private volatile HoroscopeDao _horoscopeDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) is the schema version. The two hash strings let RoomOpenHelper compare the hash
    // stored in the file with the expected one to detect a schema change.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Date is a NOT NULL primary key, so the table holds at most one row per date, and every
        // other column is nullable text.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `horoscope` (`ARIES` TEXT, `TAURUS` TEXT, `GEMINI` TEXT, `CANCER` TEXT, `LEO` TEXT, `VIRGO` TEXT, `LIBRA` TEXT, `SCORPIO` TEXT, `SAGITTARIUS` TEXT, `CAPRICORN` TEXT, `AQUARIUS` TEXT, `PISCES` TEXT, `EN` TEXT, `Date` TEXT NOT NULL, PRIMARY KEY(`Date`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This stores the identity hash in the file, and RoomOpenHelper reads it on later opens.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3d8c5de0ebcad605d0103f4fbbbbc0ea')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // The table is dropped first, and only then is each callback told of the destructive
        // migration, on the same database handle.
        _db.execSQL("DROP TABLE IF EXISTS `horoscope`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is assigned before the tracker starts and before callbacks run.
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
        // This removes Room's FTS sync triggers before migrating, and with only the horoscope
        // table there are none to drop.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // This is the expected schema of 14 TEXT columns. Only Date has notNull set to true and
        // primary-key position 1, while 0 marks a column that is not part of the key.
        final HashMap<String, TableInfo.Column> _columnsHoroscope = new HashMap<String, TableInfo.Column>(14);
        _columnsHoroscope.put("ARIES", new TableInfo.Column("ARIES", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHoroscope.put("TAURUS", new TableInfo.Column("TAURUS", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHoroscope.put("GEMINI", new TableInfo.Column("GEMINI", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHoroscope.put("CANCER", new TableInfo.Column("CANCER", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHoroscope.put("LEO", new TableInfo.Column("LEO", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHoroscope.put("VIRGO", new TableInfo.Column("VIRGO", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHoroscope.put("LIBRA", new TableInfo.Column("LIBRA", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHoroscope.put("SCORPIO", new TableInfo.Column("SCORPIO", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHoroscope.put("SAGITTARIUS", new TableInfo.Column("SAGITTARIUS", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHoroscope.put("CAPRICORN", new TableInfo.Column("CAPRICORN", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHoroscope.put("AQUARIUS", new TableInfo.Column("AQUARIUS", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHoroscope.put("PISCES", new TableInfo.Column("PISCES", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHoroscope.put("EN", new TableInfo.Column("EN", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHoroscope.put("Date", new TableInfo.Column("Date", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHoroscope = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHoroscope = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHoroscope = new TableInfo("horoscope", _columnsHoroscope, _foreignKeysHoroscope, _indicesHoroscope);
        final TableInfo _existingHoroscope = TableInfo.read(_db, "horoscope");
        // Any difference in a column's type, nullability or key position, or an extra or missing
        // column, fails validation. The message then shows the expected and found layouts, and the
        // open fails.
        if (! _infoHoroscope.equals(_existingHoroscope)) {
          return new RoomOpenHelper.ValidationResult(false, "horoscope(com.lanmevo.horoscope.data.model.Horoscope).\n"
                  + " Expected:\n" + _infoHoroscope + "\n"
                  + " Found:\n" + _existingHoroscope);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "3d8c5de0ebcad605d0103f4fbbbbc0ea", "5ff92fafb3f1278ef30ff91454bf37a6");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // The maps are empty because there are no FTS shadow tables or views, so only "horoscope" is
    // tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "horoscope");
  }

  @Override
  public void clearAllTables() {
    // Deleting every row is blocking work, so calling this on the main thread throws.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `horoscope`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction runs in finally so the transaction always ends, even if the delete throws.
      // A full WAL checkpoint then writes the changes back to the main file before it is
      // compacted.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction is
      // still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // This registers the DAO together with the converters it requires, and that list is empty.
    _typeConvertersMap.put(HoroscopeDao.class, HoroscopeDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // There are no automatic migrations between schema versions.
    List<Migration> _autoMigrations = Arrays.asList(new Migration[0]);
    return _autoMigrations;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public HoroscopeDao horoscopeDao() {
    // The fast path skips locking once the DAO exists. The second null check inside the lock stops
    // two threads from each creating a DAO.
    if (_horoscopeDao != null) {
      return _horoscopeDao;
    } else {
      synchronized(this) {
        if(_horoscopeDao == null) {
          _horoscopeDao = new HoroscopeDao_Impl(this);
        }
        return _horoscopeDao;
      }
    }
  }
}
