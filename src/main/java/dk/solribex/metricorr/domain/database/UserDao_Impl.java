/*
 * Stores User rows in the User table through Room. The auth and customer parts are flattened into
 * the auth_ and customer_ columns, and their enums are written by name through TypeConverters.
 * Writes run inside a transaction that is marked successful only after the statement completes.
 * Rows are identified by username. The reads and the bulk delete are suspend functions run through
 * CoroutinesRoom.execute.
 */
package dk.solribex.metricorr.domain.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import dk.solribex.metricorr.data.api.auth.AuthenticateResponse;
import dk.solribex.metricorr.data.api.customer.CustomerResponse;
import dk.solribex.metricorr.data.model.user.User;
import dk.solribex.metricorr.utils.TypeConverters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDao_Impl extends UserDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<User> __insertionAdapterOfUser;

  private final EntityDeletionOrUpdateAdapter<User> __deletionAdapterOfUser;

  private final EntityDeletionOrUpdateAdapter<User> __updateAdapterOfUser;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllUsers;

  // Each adapter and the shared statement below is bound to the given database, so every write and
  // read in this class goes through that one database and its transactions.
  public UserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUser = new EntityInsertionAdapter<User>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE makes SQLite skip a row that breaks a constraint instead of failing the whole
        // call, so a clash on an existing row leaves that row unchanged.
        return "INSERT OR IGNORE INTO `User` (`username`,`auth_access_token`,`auth_token_type`,`auth_expires_in`,`auth_refresh_token`,`customer_name`,`customer_accountType`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        // Parameter 1 is the username; the numbers bound below follow the column order in the
        // INSERT text, so adding or moving a column means renumbering every bind in this method
        // and in the update adapter.
        if (value.getUsername() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUsername());
        }
        // The embedded auth fills columns 2 to 5 and the embedded customer columns 6 and 7; a
        // null part writes NULL to all of its columns.
        final AuthenticateResponse _tmpAuth = value.getAuth();
        if (_tmpAuth != null) {
          if (_tmpAuth.getAccess_token() == null) {
            stmt.bindNull(2);
          } else {
            stmt.bindString(2, _tmpAuth.getAccess_token());
          }
          final String _tmp = TypeConverters.serializeTokenType(_tmpAuth.getToken_type());
          if (_tmp == null) {
            stmt.bindNull(3);
          } else {
            stmt.bindString(3, _tmp);
          }
          // Expires_in is a primitive long, so whenever auth is present column 4 gets a number,
          // never NULL; getUser relies on this when it reads the column without a null check.
          stmt.bindLong(4, _tmpAuth.getExpires_in());
          if (_tmpAuth.getRefresh_token() == null) {
            stmt.bindNull(5);
          } else {
            stmt.bindString(5, _tmpAuth.getRefresh_token());
          }
        } else {
          stmt.bindNull(2);
          stmt.bindNull(3);
          stmt.bindNull(4);
          stmt.bindNull(5);
        }
        final CustomerResponse _tmpCustomer = value.getCustomer();
        if (_tmpCustomer != null) {
          if (_tmpCustomer.getName() == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindString(6, _tmpCustomer.getName());
          }
          final String _tmp_1 = TypeConverters.serializeAccount(_tmpCustomer.getAccountType());
          if (_tmp_1 == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindString(7, _tmp_1);
          }
        } else {
          stmt.bindNull(6);
          stmt.bindNull(7);
        }
      }
    };
    this.__deletionAdapterOfUser = new EntityDeletionOrUpdateAdapter<User>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched on username alone; a User with a null username binds NULL here, and
        // since NULL = NULL is not true in SQL, such a delete removes nothing.
        return "DELETE FROM `User` WHERE `username` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        if (value.getUsername() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUsername());
        }
      }
    };
    this.__updateAdapterOfUser = new EntityDeletionOrUpdateAdapter<User>(__db) {
      @Override
      public String createQuery() {
        // The WHERE key is the same username that is bound to the SET list, so an update rewrites
        // the other six columns of the matching row but cannot rename it; a User whose name has no
        // row updates nothing.
        return "UPDATE OR IGNORE `User` SET `username` = ?,`auth_access_token` = ?,`auth_token_type` = ?,`auth_expires_in` = ?,`auth_refresh_token` = ?,`customer_name` = ?,`customer_accountType` = ? WHERE `username` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        if (value.getUsername() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUsername());
        }
        final AuthenticateResponse _tmpAuth = value.getAuth();
        if (_tmpAuth != null) {
          if (_tmpAuth.getAccess_token() == null) {
            stmt.bindNull(2);
          } else {
            stmt.bindString(2, _tmpAuth.getAccess_token());
          }
          final String _tmp = TypeConverters.serializeTokenType(_tmpAuth.getToken_type());
          if (_tmp == null) {
            stmt.bindNull(3);
          } else {
            stmt.bindString(3, _tmp);
          }
          stmt.bindLong(4, _tmpAuth.getExpires_in());
          if (_tmpAuth.getRefresh_token() == null) {
            stmt.bindNull(5);
          } else {
            stmt.bindString(5, _tmpAuth.getRefresh_token());
          }
        } else {
          stmt.bindNull(2);
          stmt.bindNull(3);
          stmt.bindNull(4);
          stmt.bindNull(5);
        }
        final CustomerResponse _tmpCustomer = value.getCustomer();
        if (_tmpCustomer != null) {
          if (_tmpCustomer.getName() == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindString(6, _tmpCustomer.getName());
          }
          final String _tmp_1 = TypeConverters.serializeAccount(_tmpCustomer.getAccountType());
          if (_tmp_1 == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindString(7, _tmp_1);
          }
        } else {
          stmt.bindNull(6);
          stmt.bindNull(7);
        }
        // Parameter 8 is the WHERE username and must be bound after the seven SET values, because
        // the placeholders are numbered in the order they appear in the query text.
        if (value.getUsername() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUsername());
        }
      }
    };
    this.__preparedStmtOfDeleteAllUsers = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SQLite table names are case-insensitive, so the lowercase user here names the same table
        // as the quoted `User` in the other statements.
        final String _query = "DELETE FROM user";
        return _query;
      }
    };
  }

  @Override
  public List<Long> insert(final User... entity) {
    // This check throws when the blocking call runs inside a suspending Room transaction on this
    // thread, instead of starting a nested blocking transaction there.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The returned ids are in the order of the arguments, one per User; a row skipped by OR
      // IGNORE gets -1 instead of a row id, and calling with no arguments gives an empty list.
      List<Long> _result = __insertionAdapterOfUser.insertAndReturnIdsList(entity);
      // If the insert throws, this line is skipped and endTransaction rolls back every row of the
      // call, so a batch is stored either completely or not at all.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final User... entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each User is deleted through its own execution of the DELETE, all inside the one
      // transaction; usernames with no matching row are passed over without error.
      __deletionAdapterOfUser.handleMultiple(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final User... entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // HandleMultiple returns the sum of rows changed across all the given Users, so a User with
      // no matching row, or one skipped by OR IGNORE, adds 0 to the total.
      _total += __updateAdapterOfUser.handleMultiple(entity);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void upsert(final User... entity) {
    __db.beginTransaction();
    try {
      // Whatever the inherited upsert does runs inside this one transaction, so an exception from
      // it undoes all the writes it made before the failure.
      super.upsert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object deleteAllUsers(final Continuation<? super Unit> continuation) {
    // The true flag has Room run the callable in a transaction context; the returned Object is
    // either the result or the coroutine suspension marker, as for any suspend function called
    // from Java.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is borrowed here and must be returned through release, which the
        // finally block does even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllUsers.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // The transaction is ended before the statement is released, so the statement is not
          // handed back while its transaction is still open.
          __db.endTransaction();
          __preparedStmtOfDeleteAllUsers.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object getAllUsernames(final Continuation<? super List<String>> continuation) {
    // This query takes no arguments, so the statement is acquired with 0 bind slots.
    final String _sql = "SELECT username FROM user";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The cancellation signal lets Room stop the query when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The list is sized to the row count up front; an empty table gives an empty list, not
          // null.
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _item;
            // A NULL username becomes a null entry in the list, so callers can receive null
            // elements.
            if (_cursor.isNull(0)) {
              _item = null;
            } else {
              _item = _cursor.getString(0);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the pooled query in finally returns both resources
          // even when reading a row throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object getUser(final String currentUserName,
      final Continuation<? super User> continuation) {
    final String _sql = "SELECT * FROM user WHERE username=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null name binds NULL, and username=NULL matches no row, so the call then resolves to null.
    if (currentUserName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, currentUserName);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<User>() {
      @Override
      public User call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each column position is looked up by name, and a column missing from the result makes
          // this throw instead of reading a wrong column.
          final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
          final int _cursorIndexOfAccessToken = CursorUtil.getColumnIndexOrThrow(_cursor, "auth_access_token");
          final int _cursorIndexOfTokenType = CursorUtil.getColumnIndexOrThrow(_cursor, "auth_token_type");
          final int _cursorIndexOfExpiresIn = CursorUtil.getColumnIndexOrThrow(_cursor, "auth_expires_in");
          final int _cursorIndexOfRefreshToken = CursorUtil.getColumnIndexOrThrow(_cursor, "auth_refresh_token");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_name");
          final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_accountType");
          final User _result;
          // With no row for the name the result is null.
          if(_cursor.moveToFirst()) {
            final String _tmpUsername;
            if (_cursor.isNull(_cursorIndexOfUsername)) {
              _tmpUsername = null;
            } else {
              _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
            }
            final AuthenticateResponse _tmpAuth;
            // Auth is rebuilt only when at least one of its four columns is not NULL, matching the
            // insert, which writes NULL to all four for a null auth. For example, a row stored
            // with auth set but a null token, null type and null refresh token still has a number
            // in auth_expires_in, so auth comes back as an object, not as null.
            if (! (_cursor.isNull(_cursorIndexOfAccessToken) && _cursor.isNull(_cursorIndexOfTokenType) && _cursor.isNull(_cursorIndexOfExpiresIn) && _cursor.isNull(_cursorIndexOfRefreshToken))) {
              final String _tmpAccess_token;
              if (_cursor.isNull(_cursorIndexOfAccessToken)) {
                _tmpAccess_token = null;
              } else {
                _tmpAccess_token = _cursor.getString(_cursorIndexOfAccessToken);
              }
              final AuthenticateResponse.TokenType _tmpToken_type;
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfTokenType)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfTokenType);
              }
              // The raw column text, or null, goes to the converter, which turns the stored name
              // back into the token type.
              _tmpToken_type = TypeConverters.deserializeTokenType(_tmp);
              final long _tmpExpires_in;
              _tmpExpires_in = _cursor.getLong(_cursorIndexOfExpiresIn);
              final String _tmpRefresh_token;
              if (_cursor.isNull(_cursorIndexOfRefreshToken)) {
                _tmpRefresh_token = null;
              } else {
                _tmpRefresh_token = _cursor.getString(_cursorIndexOfRefreshToken);
              }
              _tmpAuth = new AuthenticateResponse(_tmpAccess_token,_tmpToken_type,_tmpExpires_in,_tmpRefresh_token);
            } else {
              _tmpAuth = null;
            }
            final CustomerResponse _tmpCustomer;
            // Customer follows the same rule as auth: both of its columns NULL gives a null
            // customer, otherwise a CustomerResponse is built even if one field is null.
            if (! (_cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfAccountType))) {
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfName);
              }
              final CustomerResponse.AccountType _tmpAccountType;
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfAccountType)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfAccountType);
              }
              _tmpAccountType = TypeConverters.deserializeAccount(_tmp_1);
              _tmpCustomer = new CustomerResponse(_tmpName,_tmpAccountType);
            } else {
              _tmpCustomer = null;
            }
            _result = new User(_tmpUsername,_tmpAuth,_tmpCustomer);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // The converters are called here as static methods, so this DAO declares no converter classes
  // that the database must supply, and the list is empty.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
