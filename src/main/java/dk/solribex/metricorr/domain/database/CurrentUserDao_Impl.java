/*
 * Stores CurrentUser rows in the CurrentUser table through Room. The constructor builds one
 * reusable statement holder for each kind of write. Writes run inside a transaction that is marked
 * successful only after the statement completes. Rows are identified by username. The LiveData
 * read re-runs whenever a write invalidates the table, and the suspend calls run through
 * CoroutinesRoom.execute.
 */
package dk.solribex.metricorr.domain.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import dk.solribex.metricorr.data.model.user.CurrentUser;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CurrentUserDao_Impl extends CurrentUserDao {
  // The database that every adapter and statement below is created against. Each write method
  // opens and ends its transaction on it.
  private final RoomDatabase __db;

  // Fills the single placeholder with username, binding SQL NULL when username is null.
  private final EntityInsertionAdapter<CurrentUser> __insertionAdapterOfCurrentUser;

  // Removes the row whose username equals the entity's username.
  private final EntityDeletionOrUpdateAdapter<CurrentUser> __deletionAdapterOfCurrentUser;

  // Rewrites the row matched by username, binding the same value to both placeholders.
  private final EntityDeletionOrUpdateAdapter<CurrentUser> __updateAdapterOfCurrentUser;

  // A parameterless statement that is compiled once and shared between calls, acquired and
  // released around each use.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllCurrentUsers;

  public CurrentUserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCurrentUser = new EntityInsertionAdapter<CurrentUser>(__db) {
      @Override
      public String createQuery() {
        // With OR IGNORE, a row that would break a constraint is skipped rather than failing the
        // whole insert, and SQLite reports -1 as its id.
        return "INSERT OR IGNORE INTO `CurrentUser` (`username`) VALUES (?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CurrentUser value) {
        if (value.getUsername() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUsername());
        }
      }
    };
    this.__deletionAdapterOfCurrentUser = new EntityDeletionOrUpdateAdapter<CurrentUser>(__db) {
      @Override
      public String createQuery() {
        // A null username binds NULL, and in SQL "username = NULL" matches no row, so deleting
        // such an entity removes nothing.
        return "DELETE FROM `CurrentUser` WHERE `username` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CurrentUser value) {
        if (value.getUsername() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUsername());
        }
      }
    };
    this.__updateAdapterOfCurrentUser = new EntityDeletionOrUpdateAdapter<CurrentUser>(__db) {
      @Override
      public String createQuery() {
        // Both placeholders get the same username, so for a user "u1" the statement is SET
        // username = 'u1' WHERE username = 'u1'. OR IGNORE skips any row whose change would break
        // a constraint.
        return "UPDATE OR IGNORE `CurrentUser` SET `username` = ? WHERE `username` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CurrentUser value) {
        if (value.getUsername() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUsername());
        }
        if (value.getUsername() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUsername());
        }
      }
    };
    this.__preparedStmtOfDeleteAllCurrentUsers = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause and no parameters, so it removes every row in the table.
        final String _query = "delete from CurrentUser";
        return _query;
      }
    };
  }

  @Override
  public List<Long> insert(final CurrentUser... entity) {
    // Throws if this thread is inside a suspending Room transaction, where a blocking write could
    // stall it.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns one id per entity in argument order. With zero entities the list is empty and the
      // transaction commits nothing.
      List<Long> _result = __insertionAdapterOfCurrentUser.insertAndReturnIdsList(entity);
      // Reached only when no exception was thrown. Otherwise endTransaction rolls back every row
      // of this call.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final CurrentUser... entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the delete once per entity. A username with no matching row is not an error.
      __deletionAdapterOfCurrentUser.handleMultiple(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final CurrentUser... entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // The total of rows changed across all entities, which is 0 when no username matches.
      _total += __updateAdapterOfCurrentUser.handleMultiple(entity);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void upsert(final CurrentUser... entity) {
    // Wraps the inherited upsert so all the writes it makes in this call commit or roll back
    // together.
    __db.beginTransaction();
    try {
      super.upsert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object deleteAllCurrentUsers(final Continuation<? super Unit> continuation) {
    // true runs the callable inside a transaction, off the caller's thread, and hands Unit back to
    // the suspended caller.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Takes the shared compiled statement. It is released in finally so the next call can
        // reuse it even after a failure.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllCurrentUsers.acquire();
        __db.beginTransaction();
        try {
          // The returned row count is not used, and an empty table is not an error.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAllCurrentUsers.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public LiveData<CurrentUser> getCurrentUserLive() {
    final String _sql = "select * from CurrentUser";
    // Zero arguments, since the query binds nothing.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false means the query runs outside a transaction. Naming the table lets the tracker re-run
    // the callable after any write to CurrentUser.
    return __db.getInvalidationTracker().createLiveData(new String[] {"CurrentUser"}, false, new Callable<CurrentUser>() {
      @Override
      public CurrentUser call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Throws IllegalArgumentException if the result has no username column.
          final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
          final CurrentUser _result;
          // Only the first row is mapped; with no row the LiveData emits null.
          if(_cursor.moveToFirst()) {
            final String _tmpUsername;
            if (_cursor.isNull(_cursorIndexOfUsername)) {
              _tmpUsername = null;
            } else {
              _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
            }
            // A null column value gives a CurrentUser with a null username rather than a null
            // result.
            _result = new CurrentUser(_tmpUsername);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query is kept for re-runs for as long as the callable lives, so it is returned to
        // the pool only when the callable is finalized.
        _statement.release();
      }
    });
  }

  @Override
  public Object getCurrentUser(final Continuation<? super CurrentUser> continuation) {
    final String _sql = "select * from CurrentUser";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The signal lets cancelling the coroutine abort the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means this is a plain read, run off the caller's thread without a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<CurrentUser>() {
      @Override
      public CurrentUser call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
          final CurrentUser _result;
          // With no row the result is null, which the caller meets as soon as it reads username.
          if(_cursor.moveToFirst()) {
            final String _tmpUsername;
            if (_cursor.isNull(_cursorIndexOfUsername)) {
              _tmpUsername = null;
            } else {
              _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
            }
            _result = new CurrentUser(_tmpUsername);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // This query runs only once, so it is released straight after that run, unlike the
          // LiveData query that is kept for re-runs.
          _statement.release();
        }
      }
    }, continuation);
  }

  public static List<Class<?>> getRequiredConverters() {
    // Returns an empty list because the only column maps straight to a String, so no type
    // converter is needed.
    return Collections.emptyList();
  }
}
