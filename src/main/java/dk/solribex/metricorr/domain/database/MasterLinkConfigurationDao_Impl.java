/*
 * Stores MasterLinkConfiguration rows and AvailableDevices rows through Room. A configuration is
 * flattened into the forty MasterLinkConfiguration columns: each nested object is written under its
 * column prefix, and a null object writes NULL into all of its columns. Reading rebuilds a nested
 * object only when at least one of its columns is non-null. Enums go through TypeConverters by
 * name. Writes run inside a transaction that is marked successful only after the statement
 * completes; the LiveData reads re-run whenever a write invalidates one of their tables.
 */
package dk.solribex.metricorr.domain.database;

import android.database.Cursor;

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

import dk.solribex.metricorr.data.api.masterlink.AvailableDevices;
import dk.solribex.metricorr.data.api.masterlink.Certificate;
import dk.solribex.metricorr.data.api.masterlink.ConnectedModuleType;
import dk.solribex.metricorr.data.api.masterlink.ICLCModule;
import dk.solribex.metricorr.data.api.masterlink.ICLModule;
import dk.solribex.metricorr.data.api.masterlink.LCSCertificate;
import dk.solribex.metricorr.data.api.masterlink.LCSSensorTag;
import dk.solribex.metricorr.data.api.masterlink.LoggerMode;
import dk.solribex.metricorr.data.api.masterlink.MasterLinkConfiguration;
import dk.solribex.metricorr.data.api.masterlink.NetworkState;
import dk.solribex.metricorr.data.api.masterlink.Position;
import dk.solribex.metricorr.data.api.masterlink.Probe;
import dk.solribex.metricorr.data.api.masterlink.Sampling;
import dk.solribex.metricorr.data.api.masterlink.VoltageLogger;
import dk.solribex.metricorr.utils.TypeConverters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Maps MasterLinkConfiguration objects onto one wide table, with their nested network state,
 * logger mode, ICL and ICLC modules, probes, certificates, voltage logger, position and sampling,
 * and also writes and clears AvailableDevices flags. Every configuration write goes through
 * __bindMasterLinkConfiguration, which calls __bindProbe for each probe slot. Every configuration
 * read goes through the cursor converter, which calls __readProbe, so parameter indexes and column
 * prefixes are kept in these four helpers. Blocking methods run on the calling thread, suspend
 * methods run through CoroutinesRoom, and LiveData getters run through the invalidation tracker,
 * which reruns its stored query on each change.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MasterLinkConfigurationDao_Impl extends MasterLinkConfigurationDao {
  // Every adapter, shared statement, query and transaction in this class runs on this one
  // database.
  private final RoomDatabase __db;

  // Backs insert. OR IGNORE leaves a conflicting stored row as it is and yields -1 instead of a
  // row id for that configuration.
  private final EntityInsertionAdapter<MasterLinkConfiguration> __insertionAdapterOfMasterLinkConfiguration;

  // Same columns as the adapter above, but OR REPLACE, for insertReplacing.
  private final EntityInsertionAdapter<MasterLinkConfiguration> __insertionAdapterOfMasterLinkConfiguration_1;

  // Backs insertAvailableDevices. With OR IGNORE, a device row that conflicts with a stored one is
  // skipped, and the stored available value stays.
  private final EntityInsertionAdapter<AvailableDevices> __insertionAdapterOfAvailableDevices;

  // Deletes by serial_number only, so the other fields of the passed configuration play no part.
  private final EntityDeletionOrUpdateAdapter<MasterLinkConfiguration> __deletionAdapterOfMasterLinkConfiguration;

  private final EntityDeletionOrUpdateAdapter<MasterLinkConfiguration> __updateAdapterOfMasterLinkConfiguration;

  // Each shared statement is taken with acquire and handed back with release in a finally block,
  // so one compiled statement serves repeated calls.
  private final SharedSQLiteStatement __preparedStmtOfDeleteMasterLinkConfigurations;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllConfigs;

  // Backs clearAvailableDevices and has no WHERE clause, so it empties the whole table.
  private final SharedSQLiteStatement __preparedStmtOfClearAvailableDevices;

  public MasterLinkConfigurationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMasterLinkConfiguration = new EntityInsertionAdapter<MasterLinkConfiguration>(__db) {
      @Override
      public String createQuery() {
        // This column order fixes the parameter indexes in __bindMasterLinkConfiguration: 1
        // serial, 2 username, 3 module type, 4 network state, 5 logger mode, 6 to 22 the ICL
        // module, 23 to 36 the ICLC module, 37 voltage logger, 38 and 39 position, 40 sampling.
        // Adding a column means shifting those indexes for all three statements that share the
        // binder.
        return "INSERT OR IGNORE INTO `MasterLinkConfiguration` (`serial_number`,`username`,`connected_module_type`,`network_state_net`,`logger_mode_mode`,`icl_module_serial_number`,`icl_module_probe1_serial_number`,`icl_module_probe1_is_probe_intellingent`,`icl_module_probe1_enabled`,`icl_module_probe1_certificate_type`,`icl_module_probe1_certificate_area`,`icl_module_probe1_certificate_initial_thickness`,`icl_module_probe1_certificate_certificate_rr`,`icl_module_probe1_certificate_certificate_rc`,`icl_module_probe2_serial_number`,`icl_module_probe2_is_probe_intellingent`,`icl_module_probe2_enabled`,`icl_module_probe2_certificate_type`,`icl_module_probe2_certificate_area`,`icl_module_probe2_certificate_initial_thickness`,`icl_module_probe2_certificate_certificate_rr`,`icl_module_probe2_certificate_certificate_rc`,`icl_c_serial_number`,`icl_c_probe1_serial_number`,`icl_c_probe1_is_probe_intellingent`,`icl_c_probe1_enabled`,`icl_c_probe1_certificate_type`,`icl_c_probe1_certificate_area`,`icl_c_probe1_certificate_initial_thickness`,`icl_c_probe1_certificate_certificate_rr`,`icl_c_probe1_certificate_certificate_rc`,`icl_c_lcs_sensor_tag_serial_number`,`icl_c_lcs_sensor_tag_username`,`icl_c_lcs_sensor_tag_enabled`,`icl_c_lcs_sensor_tag_certificate_date_for_creation`,`icl_c_lcs_sensor_tag_certificate_r_lcs_dc`,`voltage_loggerserial_number`,`position_latitude`,`position_longitude`,`sampling_interval`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MasterLinkConfiguration value) {
        __bindMasterLinkConfiguration(stmt, value);
      }
    };
    this.__insertionAdapterOfMasterLinkConfiguration_1 = new EntityInsertionAdapter<MasterLinkConfiguration>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE removes any stored row the new one conflicts with and then writes the new
        // row. Every column is overwritten, including those left null in the object.
        return "INSERT OR REPLACE INTO `MasterLinkConfiguration` (`serial_number`,`username`,`connected_module_type`,`network_state_net`,`logger_mode_mode`,`icl_module_serial_number`,`icl_module_probe1_serial_number`,`icl_module_probe1_is_probe_intellingent`,`icl_module_probe1_enabled`,`icl_module_probe1_certificate_type`,`icl_module_probe1_certificate_area`,`icl_module_probe1_certificate_initial_thickness`,`icl_module_probe1_certificate_certificate_rr`,`icl_module_probe1_certificate_certificate_rc`,`icl_module_probe2_serial_number`,`icl_module_probe2_is_probe_intellingent`,`icl_module_probe2_enabled`,`icl_module_probe2_certificate_type`,`icl_module_probe2_certificate_area`,`icl_module_probe2_certificate_initial_thickness`,`icl_module_probe2_certificate_certificate_rr`,`icl_module_probe2_certificate_certificate_rc`,`icl_c_serial_number`,`icl_c_probe1_serial_number`,`icl_c_probe1_is_probe_intellingent`,`icl_c_probe1_enabled`,`icl_c_probe1_certificate_type`,`icl_c_probe1_certificate_area`,`icl_c_probe1_certificate_initial_thickness`,`icl_c_probe1_certificate_certificate_rr`,`icl_c_probe1_certificate_certificate_rc`,`icl_c_lcs_sensor_tag_serial_number`,`icl_c_lcs_sensor_tag_username`,`icl_c_lcs_sensor_tag_enabled`,`icl_c_lcs_sensor_tag_certificate_date_for_creation`,`icl_c_lcs_sensor_tag_certificate_r_lcs_dc`,`voltage_loggerserial_number`,`position_latitude`,`position_longitude`,`sampling_interval`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MasterLinkConfiguration value) {
        __bindMasterLinkConfiguration(stmt, value);
      }
    };
    this.__insertionAdapterOfAvailableDevices = new EntityInsertionAdapter<AvailableDevices>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `AvailableDevices` (`serialNumber`,`available`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AvailableDevices value) {
        if (value.getSerialNumber() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSerialNumber());
        }
        // The Boolean available flag is stored as 1 or 0, which the pending-count query reads back
        // through ifnull(devices.available, 0).
        final int _tmp = value.getAvailable() ? 1 : 0;
        stmt.bindLong(2, _tmp);
      }
    };
    this.__deletionAdapterOfMasterLinkConfiguration = new EntityDeletionOrUpdateAdapter<MasterLinkConfiguration>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `MasterLinkConfiguration` WHERE `serial_number` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MasterLinkConfiguration value) {
        if (value.getSerialNumber() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSerialNumber());
        }
      }
    };
    this.__updateAdapterOfMasterLinkConfiguration = new EntityDeletionOrUpdateAdapter<MasterLinkConfiguration>(__db) {
      @Override
      public String createQuery() {
        // Parameters 1 to 40 are the new values and 41 the serial_number to match.
        return "UPDATE OR IGNORE `MasterLinkConfiguration` SET `serial_number` = ?,`username` = ?,`connected_module_type` = ?,`network_state_net` = ?,`logger_mode_mode` = ?,`icl_module_serial_number` = ?,`icl_module_probe1_serial_number` = ?,`icl_module_probe1_is_probe_intellingent` = ?,`icl_module_probe1_enabled` = ?,`icl_module_probe1_certificate_type` = ?,`icl_module_probe1_certificate_area` = ?,`icl_module_probe1_certificate_initial_thickness` = ?,`icl_module_probe1_certificate_certificate_rr` = ?,`icl_module_probe1_certificate_certificate_rc` = ?,`icl_module_probe2_serial_number` = ?,`icl_module_probe2_is_probe_intellingent` = ?,`icl_module_probe2_enabled` = ?,`icl_module_probe2_certificate_type` = ?,`icl_module_probe2_certificate_area` = ?,`icl_module_probe2_certificate_initial_thickness` = ?,`icl_module_probe2_certificate_certificate_rr` = ?,`icl_module_probe2_certificate_certificate_rc` = ?,`icl_c_serial_number` = ?,`icl_c_probe1_serial_number` = ?,`icl_c_probe1_is_probe_intellingent` = ?,`icl_c_probe1_enabled` = ?,`icl_c_probe1_certificate_type` = ?,`icl_c_probe1_certificate_area` = ?,`icl_c_probe1_certificate_initial_thickness` = ?,`icl_c_probe1_certificate_certificate_rr` = ?,`icl_c_probe1_certificate_certificate_rc` = ?,`icl_c_lcs_sensor_tag_serial_number` = ?,`icl_c_lcs_sensor_tag_username` = ?,`icl_c_lcs_sensor_tag_enabled` = ?,`icl_c_lcs_sensor_tag_certificate_date_for_creation` = ?,`icl_c_lcs_sensor_tag_certificate_r_lcs_dc` = ?,`voltage_loggerserial_number` = ?,`position_latitude` = ?,`position_longitude` = ?,`sampling_interval` = ? WHERE `serial_number` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MasterLinkConfiguration value) {
        // Fills parameters 1 to 40 with the new values, exactly as an insert would.
        __bindMasterLinkConfiguration(stmt, value);
        // The WHERE key comes from the same serial number as parameter 1, so an update overwrites
        // the row with that serial and never moves a row to a new serial.
        if (value.getSerialNumber() == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindString(41, value.getSerialNumber());
        }
      }
    };
    this.__preparedStmtOfDeleteMasterLinkConfigurations = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from MasterLinkConfiguration where username = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllConfigs = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so this removes every configuration for every user.
        final String _query = "delete from MasterLinkConfiguration";
        return _query;
      }
    };
    this.__preparedStmtOfClearAvailableDevices = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM AvailableDevices";
        return _query;
      }
    };
  }

  // Returns one row id per configuration in argument order, or -1 where OR IGNORE skipped it. The
  // batch is one transaction, so a throw partway through leaves no rows from it.
  @Override
  public List<Long> insert(final MasterLinkConfiguration... entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfMasterLinkConfiguration.insertAndReturnIdsList(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Writes a single configuration with OR REPLACE and returns nothing, so the caller cannot tell a
  // new row from a replaced one.
  @Override
  public void insertReplacing(final MasterLinkConfiguration masterLinkConfiguration) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMasterLinkConfiguration_1.insert(masterLinkConfiguration);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object insertAvailableDevices(final List<AvailableDevices> devices,
      final Continuation<? super Unit> continuation) {
    // The true argument makes Room run the callable inside a transaction while the coroutine
    // suspends. The begin and end calls below then nest inside that transaction.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Inserts the whole list in one transaction. An empty list writes nothing and still
          // commits.
          __insertionAdapterOfAvailableDevices.insert(devices);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public void delete(final MasterLinkConfiguration... entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each configuration is deleted by its serial_number, and the affected row count is
      // discarded.
      __deletionAdapterOfMasterLinkConfiguration.handleMultiple(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final MasterLinkConfiguration... entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // Sum of rows changed across the batch. A configuration whose serial matches no row adds 0,
      // and so does one skipped by OR IGNORE on a constraint conflict.
      _total += __updateAdapterOfMasterLinkConfiguration.handleMultiple(entity);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void upsert(final MasterLinkConfiguration... entity) {
    // Any writes the inherited upsert makes run inside this transaction, so they commit together,
    // or roll back together if it throws.
    __db.beginTransaction();
    try {
      super.upsert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteMasterLinkConfigurations(final String username) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired and bound before the transaction begins. It is released in
    // the finally after endTransaction, so it goes back even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMasterLinkConfigurations.acquire();
    int _argIndex = 1;
    // A null username binds NULL, and username = NULL matches no row, so nothing is deleted.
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
      __preparedStmtOfDeleteMasterLinkConfigurations.release(_stmt);
    }
  }

  @Override
  public Object deleteAllConfigs(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // This runs through CoroutinesRoom inside a Room transaction, so the caller suspends
        // instead of blocking.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllConfigs.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAllConfigs.release(_stmt);
        }
      }
    }, continuation);
  }

  // Once AvailableDevices is empty, the pending-count query reports every master link as
  // unavailable until flags are inserted again.
  @Override
  public Object clearAvailableDevices(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearAvailableDevices.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfClearAvailableDevices.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public LiveData<List<MasterLinkConfiguration>> getMasterLinkConfigurations(final String username) {
    // Rows come back sorted by serial_number. A null username binds NULL, which matches nothing
    // and gives an empty list.
    final String _sql = "select * from MasterLinkConfiguration where username = ? order by serial_number asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (username == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, username);
    }
    // Observes only MasterLinkConfiguration, so any write to that table recomputes the list,
    // including writes for other users. The true argument wraps each recompute in a transaction,
    // and the callable also opens one itself.
    return __db.getInvalidationTracker().createLiveData(new String[] {"MasterLinkConfiguration"}, true, new Callable<List<MasterLinkConfiguration>>() {
      @Override
      public List<MasterLinkConfiguration> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            // The list is sized from the cursor's row count, and every row goes through the shared
            // cursor converter.
            final List<MasterLinkConfiguration> _result = new ArrayList<MasterLinkConfiguration>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              _result.add(__entityCursorConverter_dkSolribexMetricorrDataApiMasterlinkMasterLinkConfiguration(_cursor));
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // Every recompute reuses the same statement, so it is released only when this callable is
      // finalized, not after each run.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Blocking counterpart of getMasterLinkConfigurations, with the same query and ordering. It
  // reads once on the calling thread and releases the statement afterwards.
  @Override
  public List<MasterLinkConfiguration> getMasterLinkConfigurationsOnce(final String username) {
    final String _sql = "select * from MasterLinkConfiguration where username = ? order by serial_number asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (username == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, username);
    }
    __db.assertNotSuspendingTransaction();
    // The read runs in a transaction that is marked successful only after every row is converted.
    // A converter throw ends it without success.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final List<MasterLinkConfiguration> _result = new ArrayList<MasterLinkConfiguration>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          _result.add(__entityCursorConverter_dkSolribexMetricorrDataApiMasterlinkMasterLinkConfiguration(_cursor));
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<MasterLinkWithPendingMeasurementsCount>> getMasterLinksWithPendingMeasurementsCount(
      ) {
    // Counts pending measurements for each master link. The inner join drops master links that
    // have no measurements, so none is reported with a count of 0. The left join keeps a master
    // link with no AvailableDevices row, and ifnull turns its missing flag into 0. For example,
    // serial A with three BinaryMeasurement rows and no device row yields (A, its type, 3, false).
    final String _sql = "select masterlink.serial_number as masterLinkSerialNumber, \n"
            + "        masterlink.connected_module_type as type, \n"
            + "        count(measurement.id) as pendingMeasurementsCount, \n"
            + "        ifnull(devices.available, 0) as available \n"
            + "        from BinaryMeasurement as measurement \n"
            + "        inner join MasterLinkConfiguration as masterlink\n"
            + "        on measurement.masterlink_serial = masterlink.serial_number\n"
            + "        left join AvailableDevices as devices\n"
            + "        on devices.serialNumber = masterlink.serial_number\n"
            + "        group by masterlink.serial_number";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Observes all three joined tables, so adding a measurement, changing a configuration or
    // rewriting availability each recomputes the list. The false argument runs the query without a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"BinaryMeasurement","MasterLinkConfiguration","AvailableDevices"}, false, new Callable<List<MasterLinkWithPendingMeasurementsCount>>() {
      @Override
      public List<MasterLinkWithPendingMeasurementsCount> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The query names its four result columns, so they are read by position.
          final int _cursorIndexOfMasterLinkSerialNumber = 0;
          final int _cursorIndexOfType = 1;
          final int _cursorIndexOfPendingMeasurementsCount = 2;
          final int _cursorIndexOfAvailable = 3;
          final List<MasterLinkWithPendingMeasurementsCount> _result = new ArrayList<MasterLinkWithPendingMeasurementsCount>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MasterLinkWithPendingMeasurementsCount _item;
            final String _tmpMasterLinkSerialNumber;
            if (_cursor.isNull(_cursorIndexOfMasterLinkSerialNumber)) {
              _tmpMasterLinkSerialNumber = null;
            } else {
              _tmpMasterLinkSerialNumber = _cursor.getString(_cursorIndexOfMasterLinkSerialNumber);
            }
            final ConnectedModuleType _tmpType;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfType);
            }
            // A NULL connected_module_type reaches the converter as null.
            _tmpType = TypeConverters.deserializeConnectedModuleType(_tmp);
            final int _tmpPendingMeasurementsCount;
            // count() never yields NULL, so getInt reads it directly.
            _tmpPendingMeasurementsCount = _cursor.getInt(_cursorIndexOfPendingMeasurementsCount);
            final boolean _tmpAvailable;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfAvailable);
            // ifnull in the query guarantees a number here, and any non-zero value reads as
            // available.
            _tmpAvailable = _tmp_1 != 0;
            _item = new MasterLinkWithPendingMeasurementsCount(_tmpMasterLinkSerialNumber,_tmpType,_tmpPendingMeasurementsCount,_tmpAvailable);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits the configuration whose serial equals name, or null while no such row exists. If more
  // than one row matches, only the first is converted.
  @Override
  public LiveData<MasterLinkConfiguration> getMasterlinkLive(final String name) {
    final String _sql = "select * from MasterLinkConfiguration where serial_number = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    // Recomputed after any write to MasterLinkConfiguration, even a write to a different serial.
    return __db.getInvalidationTracker().createLiveData(new String[] {"MasterLinkConfiguration"}, true, new Callable<MasterLinkConfiguration>() {
      @Override
      public MasterLinkConfiguration call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final MasterLinkConfiguration _result;
            if(_cursor.moveToFirst()) {
              _result = __entityCursorConverter_dkSolribexMetricorrDataApiMasterlinkMasterLinkConfiguration(_cursor);
            } else {
              _result = null;
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Blocking single read by serial. The statement is released after this one read instead of being
  // kept.
  @Override
  public MasterLinkConfiguration getMasterlinkOnce(final String name) {
    final String _sql = "select * from MasterLinkConfiguration where serial_number = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final MasterLinkConfiguration _result;
        // With no row for the serial the result is null, although the declared type is not.
        if(_cursor.moveToFirst()) {
          _result = __entityCursorConverter_dkSolribexMetricorrDataApiMasterlinkMasterLinkConfiguration(_cursor);
        } else {
          _result = null;
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  // The eight columns of a probe (serial number, intelligent, enabled and its certificate's five),
  // bound from index [first] on.
  private static void __bindProbe(SupportSQLiteStatement stmt, int first, Probe probe) {
    // A null probe writes NULL into all eight slots, which __readProbe turns back into a null
    // probe.
    if (probe != null) {
      if (probe.getSerialNo() == null) {
        stmt.bindNull(first);
      } else {
        stmt.bindString(first, probe.getSerialNo());
      }
      // Both flags are bound as 1 or 0, never NULL. A non-null probe therefore always reads back
      // as non-null, even when its serial and certificate are null.
      final int _tmp = probe.isIntelligent() ? 1 : 0;
      stmt.bindLong(first + 1, _tmp);
      final int _tmp_1 = probe.isEnabled() ? 1 : 0;
      stmt.bindLong(first + 2, _tmp_1);
      // A null certificate writes NULL into its five slots, first + 3 to first + 7, and reads back
      // as a null certificate.
      final Certificate _tmpCertificate = probe.getCertificate();
      if (_tmpCertificate != null) {
        if (_tmpCertificate.getType() == null) {
          stmt.bindNull(first + 3);
        } else {
          stmt.bindString(first + 3, _tmpCertificate.getType());
        }
        // Each of the four nullable numbers binds NULL on its own, so a certificate can be stored
        // partly filled.
        if (_tmpCertificate.getArea() == null) {
          stmt.bindNull(first + 4);
        } else {
          stmt.bindDouble(first + 4, _tmpCertificate.getArea());
        }
        if (_tmpCertificate.getInitialThickness() == null) {
          stmt.bindNull(first + 5);
        } else {
          stmt.bindDouble(first + 5, _tmpCertificate.getInitialThickness());
        }
        if (_tmpCertificate.getCertificateRr() == null) {
          stmt.bindNull(first + 6);
        } else {
          stmt.bindDouble(first + 6, _tmpCertificate.getCertificateRr());
        }
        if (_tmpCertificate.getCertificateRc() == null) {
          stmt.bindNull(first + 7);
        } else {
          stmt.bindDouble(first + 7, _tmpCertificate.getCertificateRc());
        }
      } else {
        stmt.bindNull(first + 3);
        stmt.bindNull(first + 4);
        stmt.bindNull(first + 5);
        stmt.bindNull(first + 6);
        stmt.bindNull(first + 7);
      }
    } else {
      stmt.bindNull(first);
      stmt.bindNull(first + 1);
      stmt.bindNull(first + 2);
      stmt.bindNull(first + 3);
      stmt.bindNull(first + 4);
      stmt.bindNull(first + 5);
      stmt.bindNull(first + 6);
      stmt.bindNull(first + 7);
    }
  }

  // The forty columns of a configuration, in the order of the insert and update statements above.
  private static void __bindMasterLinkConfiguration(SupportSQLiteStatement stmt, MasterLinkConfiguration value) {
    if (value.getSerialNumber() == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindString(1, value.getSerialNumber());
    }
    if (value.getUsername() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.getUsername());
    }
    // A null enum, or one the converter maps to null, binds NULL.
    final String _tmp = TypeConverters.serializeConnectedModuleType(value.getConnectedModuleType());
    if (_tmp == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, _tmp);
    }
    // Column 4 holds only the state's value. A NetworkState whose value serializes to null is
    // stored the same way as a missing NetworkState, so both read back as null.
    final NetworkState _tmpNetworkState = value.getNetworkState();
    if (_tmpNetworkState != null) {
      final String _tmp_1 = TypeConverters.serializeState(_tmpNetworkState.getNet());
      if (_tmp_1 == null) {
        stmt.bindNull(4);
      } else {
        stmt.bindString(4, _tmp_1);
      }
    } else {
      stmt.bindNull(4);
    }
    // Works like column 4: a LoggerMode whose mode serializes to null reads back as a missing
    // LoggerMode.
    final LoggerMode _tmpLoggerMode = value.getLoggerMode();
    if (_tmpLoggerMode != null) {
      final String _tmp_2 = TypeConverters.serializeMode(_tmpLoggerMode.getMode());
      if (_tmp_2 == null) {
        stmt.bindNull(5);
      } else {
        stmt.bindString(5, _tmp_2);
      }
    } else {
      stmt.bindNull(5);
    }
    // Columns 6 to 22 belong to the ICL module: 6 is its serial, 7 to 14 probe 1 and 15 to 22
    // probe 2.
    final ICLModule _tmpIclModule = value.getIclModule();
    if (_tmpIclModule != null) {
      if (_tmpIclModule.getIclSnNumber() == null) {
        stmt.bindNull(6);
      } else {
        stmt.bindString(6, _tmpIclModule.getIclSnNumber());
      }
      __bindProbe(stmt, 7, _tmpIclModule.getSelectedProbe1());
      __bindProbe(stmt, 15, _tmpIclModule.getSelectedProbe2());
    } else {
      stmt.bindNull(6);
      __bindProbe(stmt, 7, null);
      __bindProbe(stmt, 15, null);
    }
    // Columns 23 to 36 belong to the ICLC module: 23 is its serial, 24 to 31 its single probe, and
    // 32 to 36 the LCS sensor tag and its certificate.
    final ICLCModule _tmpIclcModule = value.getIclcModule();
    if (_tmpIclcModule != null) {
      if (_tmpIclcModule.getIclcSnNumber() == null) {
        stmt.bindNull(23);
      } else {
        stmt.bindString(23, _tmpIclcModule.getIclcSnNumber());
      }
      __bindProbe(stmt, 24, _tmpIclcModule.getSelectedProbe1());
      final LCSSensorTag _tmpLcsSensorTag = _tmpIclcModule.getLcsSensorTag();
      if (_tmpLcsSensorTag != null) {
        if (_tmpLcsSensorTag.getSerialNo() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, _tmpLcsSensorTag.getSerialNo());
        }
        if (_tmpLcsSensorTag.getUsername() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, _tmpLcsSensorTag.getUsername());
        }
        // The tag's enabled flag is a nullable Boolean and keeps all three states: null binds
        // NULL, true binds 1 and false binds 0.
        final Integer _tmp_9;
        if (_tmpLcsSensorTag.isEnabled() == null) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _tmpLcsSensorTag.isEnabled() ? 1 : 0;
        }
        if (_tmp_9 == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindLong(34, _tmp_9);
        }
        final LCSCertificate _tmpCertificate_3 = _tmpLcsSensorTag.getCertificate();
        // A null LCS certificate nulls columns 35 and 36. A certificate with both fields null is
        // stored the same way and also reads back as null.
        if (_tmpCertificate_3 != null) {
          if (_tmpCertificate_3.getDateForCreation() == null) {
            stmt.bindNull(35);
          } else {
            stmt.bindString(35, _tmpCertificate_3.getDateForCreation());
          }
          if (_tmpCertificate_3.getRLcsDc() == null) {
            stmt.bindNull(36);
          } else {
            stmt.bindDouble(36, _tmpCertificate_3.getRLcsDc());
          }
        } else {
          stmt.bindNull(35);
          stmt.bindNull(36);
        }
      } else {
        // A missing sensor tag nulls all five of its columns, 32 to 36.
        stmt.bindNull(32);
        stmt.bindNull(33);
        stmt.bindNull(34);
        stmt.bindNull(35);
        stmt.bindNull(36);
      }
    } else {
      // A missing ICLC module nulls all fourteen of its columns, 23 to 36.
      stmt.bindNull(23);
      __bindProbe(stmt, 24, null);
      stmt.bindNull(32);
      stmt.bindNull(33);
      stmt.bindNull(34);
      stmt.bindNull(35);
      stmt.bindNull(36);
    }
    final VoltageLogger _tmpVoltageLogger = value.getVoltageLogger();
    // A VoltageLogger with a null serial number is stored in column 37 like a missing one, and
    // reads back as null.
    if (_tmpVoltageLogger != null) {
      if (_tmpVoltageLogger.getSerialNumber() == null) {
        stmt.bindNull(37);
      } else {
        stmt.bindString(37, _tmpVoltageLogger.getSerialNumber());
      }
    } else {
      stmt.bindNull(37);
    }
    final Position _tmpPosition = value.getPosition();
    if (_tmpPosition != null) {
      // Latitude and longitude are bound without null checks, so a present Position always fills
      // both 38 and 39.
      stmt.bindDouble(38, _tmpPosition.getLat());
      stmt.bindDouble(39, _tmpPosition.getLon());
    } else {
      stmt.bindNull(38);
      stmt.bindNull(39);
    }
    final Sampling _tmpSampling = value.getSampling();
    if (_tmpSampling != null) {
      // A present Sampling always writes its interval as a long in column 40. Only a missing
      // Sampling leaves it NULL.
      stmt.bindLong(40, _tmpSampling.getInterval());
    } else {
      stmt.bindNull(40);
    }
  }

  // The eight columns of a probe: [prefix] + serial number, intelligent, enabled and its
  // certificate's five; null when all eight are null, as for the other embedded objects.
  private static Probe __readProbe(Cursor _cursor, String prefix) {
    // Column names are built from the prefix, so "icl_c_probe1_" plus "serial_number" gives
    // icl_c_probe1_serial_number. A prefix that does not match the table makes
    // getColumnIndexOrThrow throw.
    final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, prefix + "serial_number");
    final int _cursorIndexOfIsProbeIntellingent = CursorUtil.getColumnIndexOrThrow(_cursor, prefix + "is_probe_intellingent");
    final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, prefix + "enabled");
    final int _cursorIndexOfCertificateType = CursorUtil.getColumnIndexOrThrow(_cursor, prefix + "certificate_type");
    final int _cursorIndexOfCertificateArea = CursorUtil.getColumnIndexOrThrow(_cursor, prefix + "certificate_area");
    final int _cursorIndexOfCertificateInitialThickness = CursorUtil.getColumnIndexOrThrow(_cursor, prefix + "certificate_initial_thickness");
    final int _cursorIndexOfCertificateCertificateRr = CursorUtil.getColumnIndexOrThrow(_cursor, prefix + "certificate_certificate_rr");
    final int _cursorIndexOfCertificateCertificateRc = CursorUtil.getColumnIndexOrThrow(_cursor, prefix + "certificate_certificate_rc");
    // All eight NULL means no probe was stored, which is what __bindProbe writes for a null probe.
    if ((_cursor.isNull(_cursorIndexOfSerialNumber)) && (_cursor.isNull(_cursorIndexOfIsProbeIntellingent)) && (_cursor.isNull(_cursorIndexOfEnabled)) && (_cursor.isNull(_cursorIndexOfCertificateType)) && (_cursor.isNull(_cursorIndexOfCertificateArea)) && (_cursor.isNull(_cursorIndexOfCertificateInitialThickness)) && (_cursor.isNull(_cursorIndexOfCertificateCertificateRr)) && (_cursor.isNull(_cursorIndexOfCertificateCertificateRc))) {
      return null;
    }
    final String _tmpSerialNo;
    if (_cursor.isNull(_cursorIndexOfSerialNumber)) {
      _tmpSerialNo = null;
    } else {
      _tmpSerialNo = _cursor.getString(_cursorIndexOfSerialNumber);
    }
    final boolean _tmpIsIntelligent;
    final int _tmp;
    // Reached only when some column is non-null. A probe written by __bindProbe always has 0 or 1
    // here, and any non-zero value reads as true.
    _tmp = _cursor.getInt(_cursorIndexOfIsProbeIntellingent);
    _tmpIsIntelligent = _tmp != 0;
    final boolean _tmpIsEnabled;
    final int _tmp_1;
    _tmp_1 = _cursor.getInt(_cursorIndexOfEnabled);
    _tmpIsEnabled = _tmp_1 != 0;
    final Certificate _tmpCertificate;
    // A certificate is rebuilt when any of its five columns is non-null, and the missing ones stay
    // null inside it.
    if (! ((_cursor.isNull(_cursorIndexOfCertificateType)) && (_cursor.isNull(_cursorIndexOfCertificateArea)) && (_cursor.isNull(_cursorIndexOfCertificateInitialThickness)) && (_cursor.isNull(_cursorIndexOfCertificateCertificateRr)) && (_cursor.isNull(_cursorIndexOfCertificateCertificateRc)))) {
      final String _tmpType;
      if (_cursor.isNull(_cursorIndexOfCertificateType)) {
        _tmpType = null;
      } else {
        _tmpType = _cursor.getString(_cursorIndexOfCertificateType);
      }
      final Double _tmpArea;
      if (_cursor.isNull(_cursorIndexOfCertificateArea)) {
        _tmpArea = null;
      } else {
        _tmpArea = _cursor.getDouble(_cursorIndexOfCertificateArea);
      }
      final Double _tmpInitialThickness;
      if (_cursor.isNull(_cursorIndexOfCertificateInitialThickness)) {
        _tmpInitialThickness = null;
      } else {
        _tmpInitialThickness = _cursor.getDouble(_cursorIndexOfCertificateInitialThickness);
      }
      final Double _tmpCertificateRr;
      if (_cursor.isNull(_cursorIndexOfCertificateCertificateRr)) {
        _tmpCertificateRr = null;
      } else {
        _tmpCertificateRr = _cursor.getDouble(_cursorIndexOfCertificateCertificateRr);
      }
      final Double _tmpCertificateRc;
      if (_cursor.isNull(_cursorIndexOfCertificateCertificateRc)) {
        _tmpCertificateRc = null;
      } else {
        _tmpCertificateRc = _cursor.getDouble(_cursorIndexOfCertificateCertificateRc);
      }
      _tmpCertificate = new Certificate(_tmpType,_tmpArea,_tmpInitialThickness,_tmpCertificateRr,_tmpCertificateRc);
    } else {
      _tmpCertificate = null;
    }
    return new Probe(_tmpSerialNo,_tmpIsIntelligent,_tmpIsEnabled,_tmpCertificate);
  }

  // One row of `select * from MasterLinkConfiguration`, as every query above reads it.
  private static MasterLinkConfiguration __entityCursorConverter_dkSolribexMetricorrDataApiMasterlinkMasterLinkConfiguration(Cursor _cursor) {
    // Indexes are looked up by name for every row converted. The probe columns are looked up
    // inside __readProbe.
    final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_number");
    final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
    final int _cursorIndexOfConnectedModuleType = CursorUtil.getColumnIndexOrThrow(_cursor, "connected_module_type");
    final int _cursorIndexOfNetworkStateNet = CursorUtil.getColumnIndexOrThrow(_cursor, "network_state_net");
    final int _cursorIndexOfLoggerModeMode = CursorUtil.getColumnIndexOrThrow(_cursor, "logger_mode_mode");
    final int _cursorIndexOfIclModuleSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "icl_module_serial_number");
    final int _cursorIndexOfIclCSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "icl_c_serial_number");
    final int _cursorIndexOfIclCLcsSensorTagSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "icl_c_lcs_sensor_tag_serial_number");
    final int _cursorIndexOfIclCLcsSensorTagUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "icl_c_lcs_sensor_tag_username");
    final int _cursorIndexOfIclCLcsSensorTagEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "icl_c_lcs_sensor_tag_enabled");
    final int _cursorIndexOfIclCLcsSensorTagCertificateDateForCreation = CursorUtil.getColumnIndexOrThrow(_cursor, "icl_c_lcs_sensor_tag_certificate_date_for_creation");
    final int _cursorIndexOfIclCLcsSensorTagCertificateRLcsDc = CursorUtil.getColumnIndexOrThrow(_cursor, "icl_c_lcs_sensor_tag_certificate_r_lcs_dc");
    final int _cursorIndexOfVoltageLoggerserialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "voltage_loggerserial_number");
    final int _cursorIndexOfPositionLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "position_latitude");
    final int _cursorIndexOfPositionLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "position_longitude");
    final int _cursorIndexOfSamplingInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "sampling_interval");
    final MasterLinkConfiguration _entity;
    final String _tmpSerialNumber;
    if (_cursor.isNull(_cursorIndexOfSerialNumber)) {
      _tmpSerialNumber = null;
    } else {
      _tmpSerialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
    }
    final String _tmpUsername;
    if (_cursor.isNull(_cursorIndexOfUsername)) {
      _tmpUsername = null;
    } else {
      _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
    }
    final ConnectedModuleType _tmpConnectedModuleType;
    final String _tmp;
    if (_cursor.isNull(_cursorIndexOfConnectedModuleType)) {
      _tmp = null;
    } else {
      _tmp = _cursor.getString(_cursorIndexOfConnectedModuleType);
    }
    _tmpConnectedModuleType = TypeConverters.deserializeConnectedModuleType(_tmp);
    final NetworkState _tmpNetworkState;
    // NetworkState is rebuilt only when its single column is non-null.
    if (! ((_cursor.isNull(_cursorIndexOfNetworkStateNet)))) {
      final NetworkState.State _tmpNet;
      final String _tmp_1;
      if (_cursor.isNull(_cursorIndexOfNetworkStateNet)) {
        _tmp_1 = null;
      } else {
        _tmp_1 = _cursor.getString(_cursorIndexOfNetworkStateNet);
      }
      _tmpNet = TypeConverters.deserializeState(_tmp_1);
      _tmpNetworkState = new NetworkState(_tmpNet);
    } else {
      _tmpNetworkState = null;
    }
    final LoggerMode _tmpLoggerMode;
    if (! ((_cursor.isNull(_cursorIndexOfLoggerModeMode)))) {
      final LoggerMode.Mode _tmpMode;
      final String _tmp_2;
      if (_cursor.isNull(_cursorIndexOfLoggerModeMode)) {
        _tmp_2 = null;
      } else {
        _tmp_2 = _cursor.getString(_cursorIndexOfLoggerModeMode);
      }
      _tmpMode = TypeConverters.deserializeMode(_tmp_2);
      _tmpLoggerMode = new LoggerMode(_tmpMode);
    } else {
      _tmpLoggerMode = null;
    }
    final ICLModule _tmpIclModule;
    // The probes are read first, because whether the ICL module exists depends on them.
    final Probe _tmpSelectedProbe1 = __readProbe(_cursor, "icl_module_probe1_");
    final Probe _tmpSelectedProbe2 = __readProbe(_cursor, "icl_module_probe2_");
    // The module is null only when its serial and both probes are absent. A row with only probe 2
    // stored yields an ICLModule with a null serial, a null probe 1 and that probe 2.
    if (! ((_cursor.isNull(_cursorIndexOfIclModuleSerialNumber)) && _tmpSelectedProbe1 == null && _tmpSelectedProbe2 == null)) {
      final String _tmpIclSnNumber;
      if (_cursor.isNull(_cursorIndexOfIclModuleSerialNumber)) {
        _tmpIclSnNumber = null;
      } else {
        _tmpIclSnNumber = _cursor.getString(_cursorIndexOfIclModuleSerialNumber);
      }
      _tmpIclModule = new ICLModule(_tmpIclSnNumber,_tmpSelectedProbe1,_tmpSelectedProbe2);
    } else {
      _tmpIclModule = null;
    }
    final ICLCModule _tmpIclcModule;
    final Probe _tmpSelectedProbe1_1 = __readProbe(_cursor, "icl_c_probe1_");
    // The ICLC module exists when its serial, its probe or any of the five sensor-tag columns is
    // non-null.
    if (! ((_cursor.isNull(_cursorIndexOfIclCSerialNumber)) && _tmpSelectedProbe1_1 == null && (_cursor.isNull(_cursorIndexOfIclCLcsSensorTagSerialNumber)) && (_cursor.isNull(_cursorIndexOfIclCLcsSensorTagUsername)) && (_cursor.isNull(_cursorIndexOfIclCLcsSensorTagEnabled)) && (_cursor.isNull(_cursorIndexOfIclCLcsSensorTagCertificateDateForCreation)) && (_cursor.isNull(_cursorIndexOfIclCLcsSensorTagCertificateRLcsDc)))) {
      final String _tmpIclcSnNumber;
      if (_cursor.isNull(_cursorIndexOfIclCSerialNumber)) {
        _tmpIclcSnNumber = null;
      } else {
        _tmpIclcSnNumber = _cursor.getString(_cursorIndexOfIclCSerialNumber);
      }
      final LCSSensorTag _tmpLcsSensorTag;
      // The sensor tag is rebuilt when any of its five columns is non-null, even if only its
      // certificate is.
      if (! ((_cursor.isNull(_cursorIndexOfIclCLcsSensorTagSerialNumber)) && (_cursor.isNull(_cursorIndexOfIclCLcsSensorTagUsername)) && (_cursor.isNull(_cursorIndexOfIclCLcsSensorTagEnabled)) && (_cursor.isNull(_cursorIndexOfIclCLcsSensorTagCertificateDateForCreation)) && (_cursor.isNull(_cursorIndexOfIclCLcsSensorTagCertificateRLcsDc)))) {
        final String _tmpSerialNo_3;
        if (_cursor.isNull(_cursorIndexOfIclCLcsSensorTagSerialNumber)) {
          _tmpSerialNo_3 = null;
        } else {
          _tmpSerialNo_3 = _cursor.getString(_cursorIndexOfIclCLcsSensorTagSerialNumber);
        }
        final String _tmpUsername_1;
        if (_cursor.isNull(_cursorIndexOfIclCLcsSensorTagUsername)) {
          _tmpUsername_1 = null;
        } else {
          _tmpUsername_1 = _cursor.getString(_cursorIndexOfIclCLcsSensorTagUsername);
        }
        final Boolean _tmpIsEnabled_3;
        final Integer _tmp_9;
        // NULL stays null instead of becoming false, matching the three-state binding of column
        // 34.
        if (_cursor.isNull(_cursorIndexOfIclCLcsSensorTagEnabled)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getInt(_cursorIndexOfIclCLcsSensorTagEnabled);
        }
        if (_tmp_9 == null) {
          _tmpIsEnabled_3 = null;
        } else {
          _tmpIsEnabled_3 = _tmp_9 != 0;
        }
        final LCSCertificate _tmpCertificate_3;
        // LCSCertificate is built when either date_for_creation or r_lcs_dc is non-null.
        if (! ((_cursor.isNull(_cursorIndexOfIclCLcsSensorTagCertificateDateForCreation)) && (_cursor.isNull(_cursorIndexOfIclCLcsSensorTagCertificateRLcsDc)))) {
          final String _tmpDateForCreation;
          if (_cursor.isNull(_cursorIndexOfIclCLcsSensorTagCertificateDateForCreation)) {
            _tmpDateForCreation = null;
          } else {
            _tmpDateForCreation = _cursor.getString(_cursorIndexOfIclCLcsSensorTagCertificateDateForCreation);
          }
          final Double _tmpRLcsDc;
          if (_cursor.isNull(_cursorIndexOfIclCLcsSensorTagCertificateRLcsDc)) {
            _tmpRLcsDc = null;
          } else {
            _tmpRLcsDc = _cursor.getDouble(_cursorIndexOfIclCLcsSensorTagCertificateRLcsDc);
          }
          _tmpCertificate_3 = new LCSCertificate(_tmpDateForCreation,_tmpRLcsDc);
        } else {
          _tmpCertificate_3 = null;
        }
        _tmpLcsSensorTag = new LCSSensorTag(_tmpSerialNo_3,_tmpUsername_1,_tmpIsEnabled_3,_tmpCertificate_3);
      } else {
        _tmpLcsSensorTag = null;
      }
      _tmpIclcModule = new ICLCModule(_tmpIclcSnNumber,_tmpSelectedProbe1_1,_tmpLcsSensorTag);
    } else {
      _tmpIclcModule = null;
    }
    final VoltageLogger _tmpVoltageLogger;
    if (! ((_cursor.isNull(_cursorIndexOfVoltageLoggerserialNumber)))) {
      final String _tmpSerialNumber_1;
      if (_cursor.isNull(_cursorIndexOfVoltageLoggerserialNumber)) {
        _tmpSerialNumber_1 = null;
      } else {
        _tmpSerialNumber_1 = _cursor.getString(_cursorIndexOfVoltageLoggerserialNumber);
      }
      _tmpVoltageLogger = new VoltageLogger(_tmpSerialNumber_1);
    } else {
      _tmpVoltageLogger = null;
    }
    final Position _tmpPosition;
    // Position is built when either coordinate is non-null, and both coordinates are read as
    // primitive doubles.
    if (! ((_cursor.isNull(_cursorIndexOfPositionLatitude)) && (_cursor.isNull(_cursorIndexOfPositionLongitude)))) {
      final double _tmpLat;
      _tmpLat = _cursor.getDouble(_cursorIndexOfPositionLatitude);
      final double _tmpLon;
      _tmpLon = _cursor.getDouble(_cursorIndexOfPositionLongitude);
      _tmpPosition = new Position(_tmpLat,_tmpLon);
    } else {
      _tmpPosition = null;
    }
    final Sampling _tmpSampling;
    if (! ((_cursor.isNull(_cursorIndexOfSamplingInterval)))) {
      final long _tmpInterval;
      // The interval is read as a long, the same width it was bound with.
      _tmpInterval = _cursor.getLong(_cursorIndexOfSamplingInterval);
      _tmpSampling = new Sampling(_tmpInterval);
    } else {
      _tmpSampling = null;
    }
    // Constructor arguments follow the class's own order, not the column order: network state and
    // logger mode come before the module type.
    _entity = new MasterLinkConfiguration(_tmpSerialNumber,_tmpUsername,_tmpNetworkState,_tmpLoggerMode,_tmpConnectedModuleType,_tmpIclModule,_tmpIclcModule,_tmpVoltageLogger,_tmpPosition,_tmpSampling);
    return _entity;
  }

  // Returns an empty list because TypeConverters is called directly through static methods rather
  // than registered as a converter class.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
