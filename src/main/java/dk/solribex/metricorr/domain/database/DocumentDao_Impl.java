/*
 * Stores DocumentsRepository.Document rows in the Document table through Room. The document name
 * enum is written as its file name through TypeConverters and read back the same way. Writes run
 * inside a transaction that is marked successful only after the statement completes. Rows are
 * identified by document_name. The single-document read is a suspend function run through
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
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import dk.solribex.metricorr.domain.repository.DocumentsRepository;
import dk.solribex.metricorr.utils.TypeConverters;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/**
 * Maps DocumentsRepository.Document objects onto the document_name, version and absolute_file_path
 * columns and back. The constructor builds three statement adapters over the shared RoomDatabase.
 * insert, delete and update each pass their whole vararg batch to one adapter, so a batch commits
 * or rolls back as a unit, and upsert wraps the inherited implementation the same way. getDocument
 * binds the name into a one-parameter select and turns at most the first matching row into a
 * Document.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DocumentDao_Impl extends DocumentDao {
  // Every adapter, the query and every transaction in this class use this one database.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DocumentsRepository.Document> __insertionAdapterOfDocument;

  private final EntityDeletionOrUpdateAdapter<DocumentsRepository.Document> __deletionAdapterOfDocument;

  private final EntityDeletionOrUpdateAdapter<DocumentsRepository.Document> __updateAdapterOfDocument;

  public DocumentDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // With OR IGNORE, inserting a Document whose document_name conflicts with a stored key leaves
    // the stored row as it is, and that entity gets -1 instead of a row id.
    this.__insertionAdapterOfDocument = new EntityInsertionAdapter<DocumentsRepository.Document>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `Document` (`document_name`,`version`,`absolute_file_path`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DocumentsRepository.Document value) {
        // The enum is bound as the string TypeConverters produces. A null from the converter binds
        // SQL NULL, which no later equality test on document_name will match.
        final String _tmp = TypeConverters.serializeDocumentName(value.getDocumentName());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
        // version is bound with bindDouble and no null check, so the column always receives a
        // number.
        stmt.bindDouble(2, value.getVersion());
        if (value.getAbsoluteFilePath() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAbsoluteFilePath());
        }
      }
    };
    // Deletion binds only the key, so the version and path of the passed Document play no part.
    this.__deletionAdapterOfDocument = new EntityDeletionOrUpdateAdapter<DocumentsRepository.Document>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Document` WHERE `document_name` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DocumentsRepository.Document value) {
        final String _tmp = TypeConverters.serializeDocumentName(value.getDocumentName());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
      }
    };
    this.__updateAdapterOfDocument = new EntityDeletionOrUpdateAdapter<DocumentsRepository.Document>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR IGNORE `Document` SET `document_name` = ?,`version` = ?,`absolute_file_path` = ? WHERE `document_name` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DocumentsRepository.Document value) {
        final String _tmp = TypeConverters.serializeDocumentName(value.getDocumentName());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
        stmt.bindDouble(2, value.getVersion());
        if (value.getAbsoluteFilePath() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAbsoluteFilePath());
        }
        // The name is bound a second time as the WHERE key, so an update always targets the row
        // carrying the entity's own name and never renames a row.
        final String _tmp_1 = TypeConverters.serializeDocumentName(value.getDocumentName());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_1);
        }
      }
    };
  }

  // Returns one id per entity in argument order, with -1 for each entity skipped by OR IGNORE.
  // assertNotSuspendingTransaction makes Room throw if this blocking call is made inside a
  // suspending transaction.
  @Override
  public List<Long> insert(final DocumentsRepository.Document... entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfDocument.insertAndReturnIdsList(entity);
      // The transaction is marked successful only after every entity is inserted. If the adapter
      // throws, endTransaction in finally rolls back the whole batch.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final DocumentsRepository.Document... entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfDocument.handleMultiple(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the total number of rows the batch changed. An entity whose name matches no stored row
  // adds 0.
  @Override
  public int update(final DocumentsRepository.Document... entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      _total += __updateAdapterOfDocument.handleMultiple(entity);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Any writes the inherited upsert makes run inside this transaction, so they commit together, or
  // all roll back if it throws.
  @Override
  public void upsert(final DocumentsRepository.Document... entity) {
    __db.beginTransaction();
    try {
      super.upsert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Suspends the caller until the query finishes. A null documentName binds NULL, and
  // document_name = NULL is never true in SQL, so the result is then null.
  @Override
  public Object getDocument(final String documentName,
      final Continuation<? super DocumentsRepository.Document> continuation) {
    final String _sql = "select * from document where document_name = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (documentName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, documentName);
    }
    // Lets Room abort the running query if the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false argument runs the read outside a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<DocumentsRepository.Document>() {
      @Override
      public DocumentsRepository.Document call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name, and a missing one throws, so the read relies on select
          // * returning all three.
          final int _cursorIndexOfDocumentName = CursorUtil.getColumnIndexOrThrow(_cursor, "document_name");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfAbsoluteFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "absolute_file_path");
          final DocumentsRepository.Document _result;
          // With no stored row for the name the result is null.
          if(_cursor.moveToFirst()) {
            final DocumentsRepository.DocumentName _tmpDocumentName;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfDocumentName)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfDocumentName);
            }
            _tmpDocumentName = TypeConverters.deserializeDocumentName(_tmp);
            final double _tmpVersion;
            _tmpVersion = _cursor.getDouble(_cursorIndexOfVersion);
            final String _tmpAbsoluteFilePath;
            if (_cursor.isNull(_cursorIndexOfAbsoluteFilePath)) {
              _tmpAbsoluteFilePath = null;
            } else {
              _tmpAbsoluteFilePath = _cursor.getString(_cursorIndexOfAbsoluteFilePath);
            }
            _result = new DocumentsRepository.Document(_tmpDocumentName,_tmpVersion,_tmpAbsoluteFilePath);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed and the pooled statement released on every path, including a
          // throw from a converter.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Lists no converter classes, because this class reaches TypeConverters only through static
  // calls.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
