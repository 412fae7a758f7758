/*
 * Writes and reads Horoscope rows in the horoscope table through Room. insertHoroscope binds the
 * twelve sign texts, the EN field and the date into an INSERT OR REPLACE inside a transaction. The
 * EN field is a nested Horoscope that HoroscopeConverter turns into text. getHoroscopeForDate
 * returns LiveData that runs a one-row query again each time the table is invalidated, and it
 * parses EN back with the same converter instance. fromHoroscope and fromString must therefore
 * stay inverse to each other. The column order in the insert SQL must also match the bind indexes.
 */
package com.lanmevo.horoscope.data;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.lanmevo.horoscope.data.model.Horoscope;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

@SuppressWarnings("unchecked")
public final class HoroscopeDao_Impl implements HoroscopeDao {
  /**
   * This database owns the transactions used by inserts and the invalidation tracker that drives
   * the LiveData queries.
   */
  private final RoomDatabase __db;

  /**
   * The adapter is built once per DAO, and every insertHoroscope call reuses it.
   */
  private final EntityInsertionAdapter<Horoscope> __insertionAdapterOfHoroscope;

  /**
   * A single converter instance serves both the write path (fromHoroscope) and the read path
   * (fromString).
   */
  private final HoroscopeConverter __horoscopeConverter = new HoroscopeConverter();

  public HoroscopeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHoroscope = new EntityInsertionAdapter<Horoscope>(__db) {
      @Override
      public String createQuery() {
        // Date is the primary key of this table, so OR REPLACE makes a second insert for the same
        // date overwrite the earlier row instead of failing.
        return "INSERT OR REPLACE INTO `horoscope` (`ARIES`,`TAURUS`,`GEMINI`,`CANCER`,`LEO`,`VIRGO`,`LIBRA`,`SCORPIO`,`SAGITTARIUS`,`CAPRICORN`,`AQUARIUS`,`PISCES`,`EN`,`Date`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Horoscope value) {
        if (value.getARIES() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getARIES());
        }
        if (value.getTAURUS() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTAURUS());
        }
        if (value.getGEMINI() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getGEMINI());
        }
        if (value.getCANCER() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCANCER());
        }
        if (value.getLEO() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLEO());
        }
        if (value.getVIRGO() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getVIRGO());
        }
        if (value.getLIBRA() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLIBRA());
        }
        if (value.getSCORPIO() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSCORPIO());
        }
        if (value.getSAGITTARIUS() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSAGITTARIUS());
        }
        if (value.getCAPRICORN() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCAPRICORN());
        }
        if (value.getAQUARIUS() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getAQUARIUS());
        }
        if (value.getPISCES() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getPISCES());
        }
        final String _tmp;
        // The nested Horoscope is stored as text, and a null result from the converter becomes a
        // NULL column.
        _tmp = __horoscopeConverter.fromHoroscope(value.getEN());
        if (_tmp == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp);
        }
        // The Date column is NOT NULL, so a horoscope with a null date reaches bindNull here and
        // then fails the insert with a constraint error.
        if (value.getDate() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getDate());
        }
      }
    };
  }

  @Override
  public void insertHoroscope(final Horoscope horoscope) {
    __db.assertNotSuspendingTransaction();
    // setTransactionSuccessful runs only if insert returns normally, so if insert throws,
    // endTransaction in finally rolls the write back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfHoroscope.insert(horoscope);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<Horoscope> getHoroscopeForDate(final String date) {
    // The query is taken from Room's shared pool with one argument slot. It is kept for the life
    // of the LiveData, because the callable may run many times.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * from Horoscope where  (Date =?)", 1);
    int _argIndex = 1;
    // A null date binds NULL, and "Date = NULL" never matches in SQL, so the LiveData then emits
    // null.
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    // The LiveData watches the "Horoscope" table, and false means the query does not run inside a
    // transaction. The callable runs while the LiveData is observed and again after each write
    // that invalidates the table.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Horoscope"}, false, new Callable<Horoscope>() {
      @Override
      public Horoscope call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // getColumnIndexOrThrow fails at once if the table lacks a column. This can happen when
          // the stored schema differs from the entity.
          final int _cursorIndexOfARIES = CursorUtil.getColumnIndexOrThrow(_cursor, "ARIES");
          final int _cursorIndexOfTAURUS = CursorUtil.getColumnIndexOrThrow(_cursor, "TAURUS");
          final int _cursorIndexOfGEMINI = CursorUtil.getColumnIndexOrThrow(_cursor, "GEMINI");
          final int _cursorIndexOfCANCER = CursorUtil.getColumnIndexOrThrow(_cursor, "CANCER");
          final int _cursorIndexOfLEO = CursorUtil.getColumnIndexOrThrow(_cursor, "LEO");
          final int _cursorIndexOfVIRGO = CursorUtil.getColumnIndexOrThrow(_cursor, "VIRGO");
          final int _cursorIndexOfLIBRA = CursorUtil.getColumnIndexOrThrow(_cursor, "LIBRA");
          final int _cursorIndexOfSCORPIO = CursorUtil.getColumnIndexOrThrow(_cursor, "SCORPIO");
          final int _cursorIndexOfSAGITTARIUS = CursorUtil.getColumnIndexOrThrow(_cursor, "SAGITTARIUS");
          final int _cursorIndexOfCAPRICORN = CursorUtil.getColumnIndexOrThrow(_cursor, "CAPRICORN");
          final int _cursorIndexOfAQUARIUS = CursorUtil.getColumnIndexOrThrow(_cursor, "AQUARIUS");
          final int _cursorIndexOfPISCES = CursorUtil.getColumnIndexOrThrow(_cursor, "PISCES");
          final int _cursorIndexOfEN = CursorUtil.getColumnIndexOrThrow(_cursor, "EN");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "Date");
          final Horoscope _result;
          // Only the first row is read, and since Date is the primary key at most one row can
          // match. With no match the result is null.
          if (_cursor.moveToFirst()) {
            final String _tmpARIES;
            if (_cursor.isNull(_cursorIndexOfARIES)) {
              _tmpARIES = null;
            } else {
              _tmpARIES = _cursor.getString(_cursorIndexOfARIES);
            }
            final String _tmpTAURUS;
            if (_cursor.isNull(_cursorIndexOfTAURUS)) {
              _tmpTAURUS = null;
            } else {
              _tmpTAURUS = _cursor.getString(_cursorIndexOfTAURUS);
            }
            final String _tmpGEMINI;
            if (_cursor.isNull(_cursorIndexOfGEMINI)) {
              _tmpGEMINI = null;
            } else {
              _tmpGEMINI = _cursor.getString(_cursorIndexOfGEMINI);
            }
            final String _tmpCANCER;
            if (_cursor.isNull(_cursorIndexOfCANCER)) {
              _tmpCANCER = null;
            } else {
              _tmpCANCER = _cursor.getString(_cursorIndexOfCANCER);
            }
            final String _tmpLEO;
            if (_cursor.isNull(_cursorIndexOfLEO)) {
              _tmpLEO = null;
            } else {
              _tmpLEO = _cursor.getString(_cursorIndexOfLEO);
            }
            final String _tmpVIRGO;
            if (_cursor.isNull(_cursorIndexOfVIRGO)) {
              _tmpVIRGO = null;
            } else {
              _tmpVIRGO = _cursor.getString(_cursorIndexOfVIRGO);
            }
            final String _tmpLIBRA;
            if (_cursor.isNull(_cursorIndexOfLIBRA)) {
              _tmpLIBRA = null;
            } else {
              _tmpLIBRA = _cursor.getString(_cursorIndexOfLIBRA);
            }
            final String _tmpSCORPIO;
            if (_cursor.isNull(_cursorIndexOfSCORPIO)) {
              _tmpSCORPIO = null;
            } else {
              _tmpSCORPIO = _cursor.getString(_cursorIndexOfSCORPIO);
            }
            final String _tmpSAGITTARIUS;
            if (_cursor.isNull(_cursorIndexOfSAGITTARIUS)) {
              _tmpSAGITTARIUS = null;
            } else {
              _tmpSAGITTARIUS = _cursor.getString(_cursorIndexOfSAGITTARIUS);
            }
            final String _tmpCAPRICORN;
            if (_cursor.isNull(_cursorIndexOfCAPRICORN)) {
              _tmpCAPRICORN = null;
            } else {
              _tmpCAPRICORN = _cursor.getString(_cursorIndexOfCAPRICORN);
            }
            final String _tmpAQUARIUS;
            if (_cursor.isNull(_cursorIndexOfAQUARIUS)) {
              _tmpAQUARIUS = null;
            } else {
              _tmpAQUARIUS = _cursor.getString(_cursorIndexOfAQUARIUS);
            }
            final String _tmpPISCES;
            if (_cursor.isNull(_cursorIndexOfPISCES)) {
              _tmpPISCES = null;
            } else {
              _tmpPISCES = _cursor.getString(_cursorIndexOfPISCES);
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfEN)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfEN);
            }
            final Horoscope _tmpEN;
            // The EN text may be null here, and the converter is given it as is.
            _tmpEN = __horoscopeConverter.fromString(_tmp);
            final String _tmpDate;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmpDate = null;
            } else {
              _tmpDate = _cursor.getString(_cursorIndexOfDate);
            }
            // The argument order must match the Horoscope constructor: twelve signs, then EN, then
            // date.
            _result = new Horoscope(_tmpARIES,_tmpTAURUS,_tmpGEMINI,_tmpCANCER,_tmpLEO,_tmpVIRGO,_tmpLIBRA,_tmpSCORPIO,_tmpSAGITTARIUS,_tmpCAPRICORN,_tmpAQUARIUS,_tmpPISCES,_tmpEN,_tmpDate);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed after each run, but the statement stays alive so it can run
          // again.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled statement is returned only when the callable is finalized by the garbage
        // collector.
        _statement.release();
      }
    });
  }

  /**
   * The list is empty, so Room requires no converter instances to be supplied when the database is
   * built. HoroscopeConverter is created directly in this DAO.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
