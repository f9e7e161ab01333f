/*
 * Stores LCSSensorTag rows in the lcssensortags table through Room. The constructor builds one
 * reusable statement holder for each kind of write. Each DAO method runs its work in a transaction
 * that is marked successful only after the statement completes, so an exception rolls it back.
 * Rows are identified by the pair serial_number and username, which the delete and update
 * statements match on. Reads map cursor columns back into LCSSensorTag and LCSCertificate.
 * getLCSensorsOfUserLive re-runs its query whenever a write invalidates the table.
 */
package dk.solribex.metricorr.domain.database;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import dk.solribex.metricorr.data.api.masterlink.LCSCertificate;
import dk.solribex.metricorr.data.api.masterlink.LCSSensorTag;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LCSensorDao_Impl extends LCSensorDao {
  // Shared database handle; all transactions and queries go through it, and every adapter and
  // statement holder below is bound to it.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<LCSSensorTag> __insertionAdapterOfLCSSensorTag;

  private final EntityDeletionOrUpdateAdapter<LCSSensorTag> __deletionAdapterOfLCSSensorTag;

  private final EntityDeletionOrUpdateAdapter<LCSSensorTag> __updateAdapterOfLCSSensorTag;

  private final SharedSQLiteStatement __preparedStmtOfDeleteLCSensorOfUser;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllLCSensors;

  public LCSensorDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLCSSensorTag = new EntityInsertionAdapter<LCSSensorTag>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE makes SQLite skip a row that would break a constraint, such as a duplicate
        // key, instead of failing the whole batch; such a row gets -1 as its id.
        return "INSERT OR IGNORE INTO `lcssensortags` (`serial_number`,`username`,`enabled`,`certificate_date_for_creation`,`certificate_r_lcs_dc`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LCSSensorTag value) {
        if (value.getSerialNo() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSerialNo());
        }
        if (value.getUsername() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUsername());
        }
        // enabled is a nullable Boolean stored as INTEGER: true becomes 1, false becomes 0 and
        // null becomes NULL, so all three states survive a round trip.
        final Integer _tmp;
        if (value.isEnabled() == null) {
          _tmp = null;
        } else {
          _tmp = value.isEnabled() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        // The embedded certificate is flattened into columns 4 and 5; a null certificate writes
        // NULL to both, which the readers turn back into a null certificate.
        final LCSCertificate _tmpCertificate = value.getCertificate();
        if (_tmpCertificate != null) {
          if (_tmpCertificate.getDateForCreation() == null) {
            stmt.bindNull(4);
          } else {
            stmt.bindString(4, _tmpCertificate.getDateForCreation());
          }
          if (_tmpCertificate.getRLcsDc() == null) {
            stmt.bindNull(5);
          } else {
            stmt.bindDouble(5, _tmpCertificate.getRLcsDc());
          }
        } else {
          stmt.bindNull(4);
          stmt.bindNull(5);
        }
      }
    };
    this.__deletionAdapterOfLCSSensorTag = new EntityDeletionOrUpdateAdapter<LCSSensorTag>(__db) {
      @Override
      public String createQuery() {
        // Matches on the key pair only, so the enabled and certificate fields of the passed tag
        // have no effect on what is deleted.
        return "DELETE FROM `lcssensortags` WHERE `serial_number` = ? AND `username` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LCSSensorTag value) {
        if (value.getSerialNo() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSerialNo());
        }
        if (value.getUsername() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUsername());
        }
      }
    };
    this.__updateAdapterOfLCSSensorTag = new EntityDeletionOrUpdateAdapter<LCSSensorTag>(__db) {
      @Override
      public String createQuery() {
        // Parameters 1 to 5 are the new values and 6 to 7 the key to match; both come from the
        // same object, so the key columns are rewritten with themselves and only enabled and the
        // certificate can change.
        return "UPDATE OR IGNORE `lcssensortags` SET `serial_number` = ?,`username` = ?,`enabled` = ?,`certificate_date_for_creation` = ?,`certificate_r_lcs_dc` = ? WHERE `serial_number` = ? AND `username` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LCSSensorTag value) {
        if (value.getSerialNo() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSerialNo());
        }
        if (value.getUsername() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUsername());
        }
        final Integer _tmp;
        if (value.isEnabled() == null) {
          _tmp = null;
        } else {
          _tmp = value.isEnabled() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        final LCSCertificate _tmpCertificate = value.getCertificate();
        if (_tmpCertificate != null) {
          if (_tmpCertificate.getDateForCreation() == null) {
            stmt.bindNull(4);
          } else {
            stmt.bindString(4, _tmpCertificate.getDateForCreation());
          }
          if (_tmpCertificate.getRLcsDc() == null) {
            stmt.bindNull(5);
          } else {
            stmt.bindDouble(5, _tmpCertificate.getRLcsDc());
          }
        } else {
          stmt.bindNull(4);
          stmt.bindNull(5);
        }
        // The key is bound a second time for the WHERE clause; a null serial or username binds
        // NULL, and `= NULL` is never true in SQL, so such a tag matches no row.
        if (value.getSerialNo() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSerialNo());
        }
        if (value.getUsername() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUsername());
        }
      }
    };
    // The statement is compiled once and shared; each use must acquire it and release it
    // afterwards.
    this.__preparedStmtOfDeleteLCSensorOfUser = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from lcssensortags where username == ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllLCSensors = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from lcssensortags";
        return _query;
      }
    };
  }

  // All tags go in one transaction, so either every non-ignored row commits or none does; the
  // returned list holds one id per argument, in argument order.
  @Override
  public List<Long> insert(final LCSSensorTag... lcsSensors) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfLCSSensorTag.insertAndReturnIdsList(lcsSensors);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final LCSSensorTag... lcsSensors) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfLCSSensorTag.handleMultiple(lcsSensors);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the number of rows actually changed; a tag whose key matches no row adds 0, so
  // updating three tags of which one is absent returns 2.
  @Override
  public int update(final LCSSensorTag... lcsSensors) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      _total += __updateAdapterOfLCSSensorTag.handleMultiple(lcsSensors);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the superclass upsert inside one transaction so its steps commit together; if it throws,
  // setTransactionSuccessful is skipped and endTransaction rolls everything back.
  @Override
  public void upsert(final LCSSensorTag... lcsSensors) {
    __db.beginTransaction();
    try {
      super.upsert(lcsSensors);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteLCSensorOfUser(final String username) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteLCSensorOfUser.acquire();
    int _argIndex = 1;
    // A null username binds NULL, and `username == NULL` matches nothing in SQL, so no row is
    // deleted in that case.
    if (username == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, username);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after the transaction ends and inside finally, so the shared statement goes back
      // to its holder even when the delete throws.
      __preparedStmtOfDeleteLCSensorOfUser.release(_stmt);
    }
  }

  // Empties the whole table for all users in a single statement and transaction.
  @Override
  public void deleteAllLCSensors() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllLCSensors.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllLCSensors.release(_stmt);
    }
  }

  @Override
  public LiveData<List<LCSSensorTag>> getLCSensorsOfUserLive(final String username) {
    // Results are ordered by serial_number, so observers get a stable order from one emission to
    // the next.
    final String _sql = "select * from lcssensortags where username == ? order by serial_number";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (username == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, username);
    }
    // The statement is bound once above and reused each time the callable re-runs after
    // lcssensortags changes; false means the query does not run inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"lcssensortags"}, false, new Callable<List<LCSSensorTag>>() {
      @Override
      public List<LCSSensorTag> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfSerialNo = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_number");
          final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
          final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
          final int _cursorIndexOfDateForCreation = CursorUtil.getColumnIndexOrThrow(_cursor, "certificate_date_for_creation");
          final int _cursorIndexOfRLcsDc = CursorUtil.getColumnIndexOrThrow(_cursor, "certificate_r_lcs_dc");
          final List<LCSSensorTag> _result = new ArrayList<LCSSensorTag>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final LCSSensorTag _item;
            final String _tmpSerialNo;
            if (_cursor.isNull(_cursorIndexOfSerialNo)) {
              _tmpSerialNo = null;
            } else {
              _tmpSerialNo = _cursor.getString(_cursorIndexOfSerialNo);
            }
            final String _tmpUsername;
            if (_cursor.isNull(_cursorIndexOfUsername)) {
              _tmpUsername = null;
            } else {
              _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
            }
            final Boolean _tmpEnabled;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfEnabled)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfEnabled);
            }
            if (_tmp == null) {
              _tmpEnabled = null;
            } else {
              _tmpEnabled = _tmp != 0;
            }
            final LCSCertificate _tmpCertificate;
            // A certificate is rebuilt only when at least one of its two columns is non-null; a
            // certificate stored with both fields null therefore reads back as a null certificate.
            if ((_cursor.isNull(_cursorIndexOfDateForCreation)) && (_cursor.isNull(_cursorIndexOfRLcsDc))) {
              _tmpCertificate = null;
            } else {
              final String _tmpDateForCreation;
              if (_cursor.isNull(_cursorIndexOfDateForCreation)) {
                _tmpDateForCreation = null;
              } else {
                _tmpDateForCreation = _cursor.getString(_cursorIndexOfDateForCreation);
              }
              final Double _tmpRLcsDc;
              if (_cursor.isNull(_cursorIndexOfRLcsDc)) {
                _tmpRLcsDc = null;
              } else {
                _tmpRLcsDc = _cursor.getDouble(_cursorIndexOfRLcsDc);
              }
              _tmpCertificate = new LCSCertificate(_tmpDateForCreation,_tmpRLcsDc);
            }
            _item = new LCSSensorTag(_tmpSerialNo,_tmpUsername,_tmpEnabled,_tmpCertificate);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement is kept for the whole life of the LiveData rather than released after each
      // query, so it is returned to the pool only when the callable is garbage collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LCSSensorTag getLCSensor(final String serialNumber) {
    // Looks up by serial number alone, not by username; if several users share a serial, the first
    // row the query yields is returned, and null if there is none.
    final String _sql = "select * from lcssensortags where serial_number == ? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (serialNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serialNumber);
    }
    // Runs synchronously on the calling thread, unlike the LiveData query above.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSerialNo = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_number");
      final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
      final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
      final int _cursorIndexOfDateForCreation = CursorUtil.getColumnIndexOrThrow(_cursor, "certificate_date_for_creation");
      final int _cursorIndexOfRLcsDc = CursorUtil.getColumnIndexOrThrow(_cursor, "certificate_r_lcs_dc");
      final LCSSensorTag _result;
      if(_cursor.moveToFirst()) {
        final String _tmpSerialNo;
        if (_cursor.isNull(_cursorIndexOfSerialNo)) {
          _tmpSerialNo = null;
        } else {
          _tmpSerialNo = _cursor.getString(_cursorIndexOfSerialNo);
        }
        final String _tmpUsername;
        if (_cursor.isNull(_cursorIndexOfUsername)) {
          _tmpUsername = null;
        } else {
          _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
        }
        final Boolean _tmpEnabled;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfEnabled)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfEnabled);
        }
        if (_tmp == null) {
          _tmpEnabled = null;
        } else {
          _tmpEnabled = _tmp != 0;
        }
        final LCSCertificate _tmpCertificate;
        if ((_cursor.isNull(_cursorIndexOfDateForCreation)) && (_cursor.isNull(_cursorIndexOfRLcsDc))) {
          _tmpCertificate = null;
        } else {
          final String _tmpDateForCreation;
          if (_cursor.isNull(_cursorIndexOfDateForCreation)) {
            _tmpDateForCreation = null;
          } else {
            _tmpDateForCreation = _cursor.getString(_cursorIndexOfDateForCreation);
          }
          final Double _tmpRLcsDc;
          if (_cursor.isNull(_cursorIndexOfRLcsDc)) {
            _tmpRLcsDc = null;
          } else {
            _tmpRLcsDc = _cursor.getDouble(_cursorIndexOfRLcsDc);
          }
          _tmpCertificate = new LCSCertificate(_tmpDateForCreation,_tmpRLcsDc);
        }
        _result = new LCSSensorTag(_tmpSerialNo,_tmpUsername,_tmpEnabled,_tmpCertificate);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Both the cursor and the pooled statement are freed even when mapping a column throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list because every column maps straight to String, Integer or Double without
  // a converter class.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
