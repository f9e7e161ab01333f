/*
 * Stores ProbeCalibrationData rows keyed by masterlink_serial_number. The list of calibration
 * strings is kept in one text column, written with TypeConverters.serializeListString and read
 * back with deserializeListString. Writes run synchronously, each inside a transaction that
 * commits only if the statement completes. The two reads are suspend functions run through
 * CoroutinesRoom.execute with a cancellation signal. They take a Continuation and return either
 * the result or the coroutine suspension marker.
 */
package dk.solribex.metricorr.domain.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import dk.solribex.metricorr.data.model.measurement.ProbeCalibrationData;
import dk.solribex.metricorr.utils.TypeConverters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ProbeCalibrationDataDao_Impl extends ProbeCalibrationDataDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ProbeCalibrationData> __insertionAdapterOfProbeCalibrationData;

  private final EntityDeletionOrUpdateAdapter<ProbeCalibrationData> __deletionAdapterOfProbeCalibrationData;

  private final EntityDeletionOrUpdateAdapter<ProbeCalibrationData> __updateAdapterOfProbeCalibrationData;

  public ProbeCalibrationDataDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProbeCalibrationData = new EntityInsertionAdapter<ProbeCalibrationData>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE keeps an existing row whose key is already present, so insert never replaces
        // stored calibration data.
        return "INSERT OR IGNORE INTO `ProbeCalibrationData` (`masterlink_serial_number`,`calibration_data`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProbeCalibrationData value) {
        if (value.getMasterLinkSerial() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMasterLinkSerial());
        }
        // The whole list becomes a single string; whatever TypeConverters returns is bound as is,
        // and a null result binds NULL.
        final String _tmp = TypeConverters.serializeListString(value.getCalibrationData());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
      }
    };
    this.__deletionAdapterOfProbeCalibrationData = new EntityDeletionOrUpdateAdapter<ProbeCalibrationData>(__db) {
      @Override
      public String createQuery() {
        // Deletes by serial number only; the calibration list of the passed value has no effect on
        // what is deleted.
        return "DELETE FROM `ProbeCalibrationData` WHERE `masterlink_serial_number` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProbeCalibrationData value) {
        if (value.getMasterLinkSerial() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMasterLinkSerial());
        }
      }
    };
    this.__updateAdapterOfProbeCalibrationData = new EntityDeletionOrUpdateAdapter<ProbeCalibrationData>(__db) {
      @Override
      public String createQuery() {
        // The key is set to the same value it is matched on, so in practice only calibration_data
        // changes.
        return "UPDATE OR IGNORE `ProbeCalibrationData` SET `masterlink_serial_number` = ?,`calibration_data` = ? WHERE `masterlink_serial_number` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProbeCalibrationData value) {
        if (value.getMasterLinkSerial() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMasterLinkSerial());
        }
        final String _tmp = TypeConverters.serializeListString(value.getCalibrationData());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        if (value.getMasterLinkSerial() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMasterLinkSerial());
        }
      }
    };
  }

  @Override
  public List<Long> insert(final ProbeCalibrationData... data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns one row id per argument, in order, with -1 for a row skipped by OR IGNORE.
      List<Long> _result = __insertionAdapterOfProbeCalibrationData.insertAndReturnIdsList(data);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ProbeCalibrationData... data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfProbeCalibrationData.handleMultiple(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final ProbeCalibrationData... data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // Counts rows actually changed; data whose serial has no stored row adds 0.
      _total += __updateAdapterOfProbeCalibrationData.handleMultiple(data);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // The superclass upsert runs inside one transaction, so its steps commit or roll back together.
  @Override
  public void upsert(final ProbeCalibrationData... data) {
    __db.beginTransaction();
    try {
      super.upsert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object getProbeCalibrationData(final String masterLinkSerialNumber,
      final Continuation<? super ProbeCalibrationData> continuation) {
    // Returns at most one row; the callable yields null when no row has the given serial.
    final String _sql = "SELECT * FROM ProbeCalibrationData WHERE masterlink_serial_number == ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (masterLinkSerialNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, masterLinkSerialNumber);
    }
    // The signal lets the running query be cancelled when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means the query runs outside a transaction; the result reaches the caller through the
    // continuation.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ProbeCalibrationData>() {
      @Override
      public ProbeCalibrationData call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfMasterlinkSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "masterlink_serial_number");
          final int _cursorIndexOfCalibrationData = CursorUtil.getColumnIndexOrThrow(_cursor, "calibration_data");
          final ProbeCalibrationData _result;
          if(_cursor.moveToFirst()) {
            final String _tmpMasterlinkSerialNumber;
            if (_cursor.isNull(_cursorIndexOfMasterlinkSerialNumber)) {
              _tmpMasterlinkSerialNumber = null;
            } else {
              _tmpMasterlinkSerialNumber = _cursor.getString(_cursorIndexOfMasterlinkSerialNumber);
            }
            final List<String> _tmpCalibrationData;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCalibrationData)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCalibrationData);
            }
            // Called even when the column is NULL, so the stored list for that case is whatever
            // deserializeListString returns for null.
            _tmpCalibrationData = TypeConverters.deserializeListString(_tmp);
            _result = new ProbeCalibrationData(_tmpMasterlinkSerialNumber,_tmpCalibrationData);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // The statement is released after this single run, so this suspend call cannot be
          // repeated with the same statement.
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object getAllProbeCalibrationData(
      final Continuation<? super List<ProbeCalibrationData>> continuation) {
    // The two columns are named explicitly, so the reader below uses fixed indexes 0 and 1 instead
    // of looking them up by name; reordering this SELECT list would swap them.
    final String _sql = "SELECT `ProbeCalibrationData`.`masterlink_serial_number` AS `masterlink_serial_number`, `ProbeCalibrationData`.`calibration_data` AS `calibration_data` FROM ProbeCalibrationData";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ProbeCalibrationData>>() {
      @Override
      public List<ProbeCalibrationData> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // An empty table yields an empty list rather than null.
          final List<ProbeCalibrationData> _result = new ArrayList<ProbeCalibrationData>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ProbeCalibrationData _item;
            final String _tmpMasterlink_serial_number;
            if (_cursor.isNull(0)) {
              _tmpMasterlink_serial_number = null;
            } else {
              _tmpMasterlink_serial_number = _cursor.getString(0);
            }
            final List<String> _tmpCalibrationData;
            final String _tmp;
            if (_cursor.isNull(1)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(1);
            }
            _tmpCalibrationData = TypeConverters.deserializeListString(_tmp);
            _item = new ProbeCalibrationData(_tmpMasterlink_serial_number,_tmpCalibrationData);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Returns an empty list because TypeConverters is called directly through static methods rather
  // than registered as a converter class.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
