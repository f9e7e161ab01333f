/*
 * Implements the app's Room database on top of SQLite, supplying everything the abstract
 * superclass leaves open. createOpenHelper builds a RoomOpenHelper delegate that creates or drops
 * the eight entity tables, validates the on-disk schema against expected TableInfo descriptions,
 * and on every open turns on foreign keys and prepares the invalidation tracker.
 * createInvalidationTracker lists the same eight table names so that observers are notified of
 * writes. clearAllTables empties every table in one transaction, then checkpoints and vacuums the
 * file. The DAO getters create one implementation per DAO on first use, locking on this instance,
 * and cache it in a volatile field.
 */
package dk.solribex.metricorr.domain.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Extends the abstract database with schema creation, schema validation, table clearing and DAO
 * instances; every DAO field starts null and is filled only by its getter.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MetriCorrDatabase_Impl extends MetriCorrDatabase {
  // Cached DAO, written once under the lock on this instance; volatile so that a thread taking the
  // unlocked fast path in the getter sees a fully constructed object, not a half-initialised one.
  private volatile CurrentUserDao _currentUserDao;

  private volatile UserDao _userDao;

  private volatile MasterLinkConfigurationDao _masterLinkConfigurationDao;

  private volatile BinaryMeasurementDao _binaryMeasurementDao;

  private volatile ProbeCalibrationDataDao _probeCalibrationDataDao;

  private volatile DocumentDao _documentDao;

  // Backs lcsSensorTagDao(); the field, type and getter names differ, but they refer to the same
  // single instance.
  private volatile LCSensorDao _lCSensorDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The argument 6 is the schema version; RoomOpenHelper compares it with the file's stored
    // version and runs the matching migrations, or, when no path exists, either drops and
    // recreates via the methods below if the configuration allows destructive fallback, or throws.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(6) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // CurrentUser has no foreign key to User, so a username stored here is not required to
        // exist in User and is not removed by cascades.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CurrentUser` (`username` TEXT NOT NULL, PRIMARY KEY(`username`))");
        // Every auth and customer column is NOT NULL, so inserting a User with any of those fields
        // null fails at the database level.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `User` (`username` TEXT NOT NULL, `auth_access_token` TEXT NOT NULL, `auth_token_type` TEXT NOT NULL, `auth_expires_in` INTEGER NOT NULL, `auth_refresh_token` TEXT NOT NULL, `customer_name` TEXT NOT NULL, `customer_accountType` TEXT NOT NULL, PRIMARY KEY(`username`))");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_User_username` ON `User` (`username`)");
        // One row per serial_number; the prefixed columns are flattened nested values and are all
        // nullable apart from network_state_net. The foreign key means that deleting a User
        // deletes their configurations and renaming one updates them, but only because onOpen
        // enables foreign keys.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MasterLinkConfiguration` (`serial_number` TEXT NOT NULL, `username` TEXT NOT NULL, `connected_module_type` TEXT, `network_state_net` TEXT NOT NULL, `logger_mode_mode` TEXT, `icl_module_serial_number` TEXT, `icl_module_probe1_serial_number` TEXT, `icl_module_probe1_is_probe_intellingent` INTEGER, `icl_module_probe1_enabled` INTEGER, `icl_module_probe1_certificate_type` TEXT, `icl_module_probe1_certificate_area` REAL, `icl_module_probe1_certificate_initial_thickness` REAL, `icl_module_probe1_certificate_certificate_rr` REAL, `icl_module_probe1_certificate_certificate_rc` REAL, `icl_module_probe2_serial_number` TEXT, `icl_module_probe2_is_probe_intellingent` INTEGER, `icl_module_probe2_enabled` INTEGER, `icl_module_probe2_certificate_type` TEXT, `icl_module_probe2_certificate_area` REAL, `icl_module_probe2_certificate_initial_thickness` REAL, `icl_module_probe2_certificate_certificate_rr` REAL, `icl_module_probe2_certificate_certificate_rc` REAL, `icl_c_serial_number` TEXT, `icl_c_probe1_serial_number` TEXT, `icl_c_probe1_is_probe_intellingent` INTEGER, `icl_c_probe1_enabled` INTEGER, `icl_c_probe1_certificate_type` TEXT, `icl_c_probe1_certificate_area` REAL, `icl_c_probe1_certificate_initial_thickness` REAL, `icl_c_probe1_certificate_certificate_rr` REAL, `icl_c_probe1_certificate_certificate_rc` REAL, `icl_c_lcs_sensor_tag_serial_number` TEXT, `icl_c_lcs_sensor_tag_username` TEXT, `icl_c_lcs_sensor_tag_enabled` INTEGER, `icl_c_lcs_sensor_tag_certificate_date_for_creation` TEXT, `icl_c_lcs_sensor_tag_certificate_r_lcs_dc` REAL, `voltage_loggerserial_number` TEXT, `position_latitude` REAL, `position_longitude` REAL, `sampling_interval` INTEGER, PRIMARY KEY(`serial_number`), FOREIGN KEY(`username`) REFERENCES `User`(`username`) ON UPDATE CASCADE ON DELETE CASCADE )");
        // AUTOINCREMENT means ids are never reused, even after rows are deleted. username cascades
        // from User like the configuration table, but masterlink_serial has no foreign key, so
        // measurements can remain after their configuration row is gone.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BinaryMeasurement` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `batch_timestamp` INTEGER NOT NULL, `masterlink_serial` TEXT NOT NULL, `username` TEXT NOT NULL, `encoded_measurement` TEXT NOT NULL, `lc_sensor_id` TEXT, FOREIGN KEY(`username`) REFERENCES `User`(`username`) ON UPDATE CASCADE ON DELETE CASCADE )");
        // At most one calibration row per masterlink serial; there is no foreign key, so nothing
        // here is removed when a user or configuration is deleted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ProbeCalibrationData` (`masterlink_serial_number` TEXT NOT NULL, `calibration_data` TEXT NOT NULL, PRIMARY KEY(`masterlink_serial_number`))");
        // Documents are keyed by name alone, so saving a second document with the same name needs
        // a replace or update rather than a plain insert.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Document` (`document_name` TEXT NOT NULL, `version` REAL NOT NULL, `absolute_file_path` TEXT NOT NULL, PRIMARY KEY(`document_name`))");
        // Composite key: the same sensor serial can appear once for each username. There is no
        // foreign key to User, so these rows are not removed by cascade.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `lcssensortags` (`serial_number` TEXT NOT NULL, `username` TEXT NOT NULL, `enabled` INTEGER, `certificate_date_for_creation` TEXT, `certificate_r_lcs_dc` REAL, PRIMARY KEY(`serial_number`, `username`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AvailableDevices` (`serialNumber` TEXT NOT NULL, `available` INTEGER NOT NULL, PRIMARY KEY(`serialNumber`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps this a single row, so running createAllTables again after
        // dropAllTables overwrites the stored hash instead of failing on the existing id.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '47609dca3b1be1aff0b2bf699f8c12e0')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `CurrentUser`");
        _db.execSQL("DROP TABLE IF EXISTS `User`");
        _db.execSQL("DROP TABLE IF EXISTS `MasterLinkConfiguration`");
        _db.execSQL("DROP TABLE IF EXISTS `BinaryMeasurement`");
        _db.execSQL("DROP TABLE IF EXISTS `ProbeCalibrationData`");
        _db.execSQL("DROP TABLE IF EXISTS `Document`");
        _db.execSQL("DROP TABLE IF EXISTS `lcssensortags`");
        _db.execSQL("DROP TABLE IF EXISTS `AvailableDevices`");
        // mCallbacks is null when the builder registered no callbacks; the loop goes by index in
        // registration order.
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
        // Stored first so that superclass methods used by callbacks later in this method already
        // work with this connection.
        mDatabase = _db;
        // SQLite leaves foreign key enforcement off by default and sets it per connection, so
        // without this every CASCADE clause above would be ignored. It runs on every open for that
        // reason.
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Sets up the tracker built by createInvalidationTracker on this connection; after this,
        // writes to the tracked tables can notify observers.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes any full-text-search sync triggers so migrations can alter tables freely; this
        // schema declares no such tables, so the call normally finds nothing.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsCurrentUser = new HashMap<String, TableInfo.Column>(1);
        _columnsCurrentUser.put("username", new TableInfo.Column("username", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCurrentUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCurrentUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCurrentUser = new TableInfo("CurrentUser", _columnsCurrentUser, _foreignKeysCurrentUser, _indicesCurrentUser);
        final TableInfo _existingCurrentUser = TableInfo.read(_db, "CurrentUser");
        // Equality covers the table name, every column, the foreign keys and the indices, so an
        // extra, missing or renamed column in the file is enough to fail validation.
        if (! _infoCurrentUser.equals(_existingCurrentUser)) {
          return new RoomOpenHelper.ValidationResult(false, "CurrentUser(dk.solribex.metricorr.data.model.user.CurrentUser).\n"
                  + " Expected:\n" + _infoCurrentUser + "\n"
                  + " Found:\n" + _existingCurrentUser);
        }
        final HashMap<String, TableInfo.Column> _columnsUser = new HashMap<String, TableInfo.Column>(7);
        _columnsUser.put("username", new TableInfo.Column("username", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("auth_access_token", new TableInfo.Column("auth_access_token", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("auth_token_type", new TableInfo.Column("auth_token_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("auth_expires_in", new TableInfo.Column("auth_expires_in", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("auth_refresh_token", new TableInfo.Column("auth_refresh_token", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("customer_name", new TableInfo.Column("customer_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("customer_accountType", new TableInfo.Column("customer_accountType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUser = new HashSet<TableInfo.Index>(1);
        _indicesUser.add(new TableInfo.Index("index_User_username", true, Arrays.asList("username"), Arrays.asList("ASC")));
        final TableInfo _infoUser = new TableInfo("User", _columnsUser, _foreignKeysUser, _indicesUser);
        final TableInfo _existingUser = TableInfo.read(_db, "User");
        if (! _infoUser.equals(_existingUser)) {
          return new RoomOpenHelper.ValidationResult(false, "User(dk.solribex.metricorr.data.model.user.User).\n"
                  + " Expected:\n" + _infoUser + "\n"
                  + " Found:\n" + _existingUser);
        }
        final HashMap<String, TableInfo.Column> _columnsMasterLinkConfiguration = new HashMap<String, TableInfo.Column>(40);
        _columnsMasterLinkConfiguration.put("serial_number", new TableInfo.Column("serial_number", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterLinkConfiguration.put("username", new TableInfo.Column("username", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // notNull is false here because connected_module_type has no NOT NULL in the CREATE
        // statement; the flag has to agree with the DDL column by column.
        _columnsMasterLinkConfiguration.put("connected_module_type", new TableInfo.Column("connected_module_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterLinkConfiguration.put("network_state_net", new TableInfo.Column("network_state_net", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterLinkConfiguration.put("logger_mode_mode", new TableInfo.Column("logger_mode_mode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterLinkConfiguration.put("icl_module_serial_number", new TableInfo.Column("icl_module_serial_number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterLinkConfiguration.put("icl_module_probe1_serial_number", new TableInfo.Column("icl_module_probe1_serial_number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterLinkConfiguration.put("icl_module_probe1_is_probe_intellingent", new TableInfo.Column("icl_module_probe1_is_probe_intellingent", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterLinkConfiguration.put("icl_module_probe1_enabled", new TableInfo.Column("icl_module_probe1_enabled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterLinkConfiguration.put("icl_module_probe1_certificate_type", new TableInfo.Column("icl_module_probe1_certificate_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterLinkConfiguration.put("icl_module_probe1_certificate_area", new TableInfo.Column("icl_module_probe1_certificate_area", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterLinkConfiguration.put("icl_module_probe1_certificate_initial_thickness", new TableInfo.Column("icl_module_probe1_certificate_initial_thickness", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterLinkConfiguration.put("icl_module_probe1_certificate_certificate_rr", new TableInfo.Column("icl_module_probe1_certificate_certificate_rr", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterLinkConfiguration.put("icl_module_probe1_certificate_certificate_rc", new TableInfo.Column("icl_module_probe1_certificate_certificate_rc", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterLinkConfiguration.put("icl_module_probe2_serial_number", new TableInfo.Column("icl_module_probe2_serial_number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterLinkConfiguration.put("icl_module_probe2_is_probe_intellingent", new TableInfo.Column("icl_module_probe2_is_probe_intellingent", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterLinkConfiguration.put("icl_module_probe2_enabled", new TableInfo.Column("icl_module_probe2_enabled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterLinkConfiguration.put("icl_module_probe2_certificate_type", new TableInfo.Column("icl_module_probe2_certificate_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterLinkConfiguration.put("icl_module_probe2_certificate_area", new TableInfo.Column("icl_module_probe2_certificate_area", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterLinkConfiguration.put("icl_module_probe2_certificate_initial_thickness", new TableInfo.Column("icl_module_probe2_certificate_initial_thickness", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterLinkConfiguration.put("icl_module_probe2_certificate_certificate_rr", new TableInfo.Column("icl_module_probe2_certificate_certificate_rr", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterLinkConfiguration.put("icl_module_probe2_certificate_certificate_rc", new TableInfo.Column("icl_module_probe2_certificate_certificate_rc", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterLinkConfiguration.put("icl_c_serial_number", new TableInfo.Column("icl_c_serial_number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterLinkConfiguration.put("icl_c_probe1_serial_number", new TableInfo.Column("icl_c_probe1_serial_number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterLinkConfiguration.put("icl_c_probe1_is_probe_intellingent", new TableInfo.Column("icl_c_probe1_is_probe_intellingent", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterLinkConfiguration.put("icl_c_probe1_enabled", new TableInfo.Column("icl_c_probe1_enabled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterLinkConfiguration.put("icl_c_probe1_certificate_type", new TableInfo.Column("icl_c_probe1_certificate_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterLinkConfiguration.put("icl_c_probe1_certificate_area", new TableInfo.Column("icl_c_probe1_certificate_area", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterLinkConfiguration.put("icl_c_probe1_certificate_initial_thickness", new TableInfo.Column("icl_c_probe1_certificate_initial_thickness", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterLinkConfiguration.put("icl_c_probe1_certificate_certificate_rr", new TableInfo.Column("icl_c_probe1_certificate_certificate_rr", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterLinkConfiguration.put("icl_c_probe1_certificate_certificate_rc", new TableInfo.Column("icl_c_probe1_certificate_certificate_rc", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterLinkConfiguration.put("icl_c_lcs_sensor_tag_serial_number", new TableInfo.Column("icl_c_lcs_sensor_tag_serial_number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterLinkConfiguration.put("icl_c_lcs_sensor_tag_username", new TableInfo.Column("icl_c_lcs_sensor_tag_username", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterLinkConfiguration.put("icl_c_lcs_sensor_tag_enabled", new TableInfo.Column("icl_c_lcs_sensor_tag_enabled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterLinkConfiguration.put("icl_c_lcs_sensor_tag_certificate_date_for_creation", new TableInfo.Column("icl_c_lcs_sensor_tag_certificate_date_for_creation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterLinkConfiguration.put("icl_c_lcs_sensor_tag_certificate_r_lcs_dc", new TableInfo.Column("icl_c_lcs_sensor_tag_certificate_r_lcs_dc", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterLinkConfiguration.put("voltage_loggerserial_number", new TableInfo.Column("voltage_loggerserial_number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterLinkConfiguration.put("position_latitude", new TableInfo.Column("position_latitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterLinkConfiguration.put("position_longitude", new TableInfo.Column("position_longitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterLinkConfiguration.put("sampling_interval", new TableInfo.Column("sampling_interval", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMasterLinkConfiguration = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysMasterLinkConfiguration.add(new TableInfo.ForeignKey("User", "CASCADE", "CASCADE", Arrays.asList("username"), Arrays.asList("username")));
        final HashSet<TableInfo.Index> _indicesMasterLinkConfiguration = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMasterLinkConfiguration = new TableInfo("MasterLinkConfiguration", _columnsMasterLinkConfiguration, _foreignKeysMasterLinkConfiguration, _indicesMasterLinkConfiguration);
        final TableInfo _existingMasterLinkConfiguration = TableInfo.read(_db, "MasterLinkConfiguration");
        if (! _infoMasterLinkConfiguration.equals(_existingMasterLinkConfiguration)) {
          return new RoomOpenHelper.ValidationResult(false, "MasterLinkConfiguration(dk.solribex.metricorr.data.api.masterlink.MasterLinkConfiguration).\n"
                  + " Expected:\n" + _infoMasterLinkConfiguration + "\n"
                  + " Found:\n" + _existingMasterLinkConfiguration);
        }
        final HashMap<String, TableInfo.Column> _columnsBinaryMeasurement = new HashMap<String, TableInfo.Column>(6);
        _columnsBinaryMeasurement.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBinaryMeasurement.put("batch_timestamp", new TableInfo.Column("batch_timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBinaryMeasurement.put("masterlink_serial", new TableInfo.Column("masterlink_serial", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBinaryMeasurement.put("username", new TableInfo.Column("username", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBinaryMeasurement.put("encoded_measurement", new TableInfo.Column("encoded_measurement", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBinaryMeasurement.put("lc_sensor_id", new TableInfo.Column("lc_sensor_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBinaryMeasurement = new HashSet<TableInfo.ForeignKey>(1);
        // Same cascade on delete and update as the configuration table, tying measurements to the
        // User row of the same username.
        _foreignKeysBinaryMeasurement.add(new TableInfo.ForeignKey("User", "CASCADE", "CASCADE", Arrays.asList("username"), Arrays.asList("username")));
        final HashSet<TableInfo.Index> _indicesBinaryMeasurement = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBinaryMeasurement = new TableInfo("BinaryMeasurement", _columnsBinaryMeasurement, _foreignKeysBinaryMeasurement, _indicesBinaryMeasurement);
        final TableInfo _existingBinaryMeasurement = TableInfo.read(_db, "BinaryMeasurement");
        if (! _infoBinaryMeasurement.equals(_existingBinaryMeasurement)) {
          return new RoomOpenHelper.ValidationResult(false, "BinaryMeasurement(dk.solribex.metricorr.data.model.measurement.BinaryMeasurement).\n"
                  + " Expected:\n" + _infoBinaryMeasurement + "\n"
                  + " Found:\n" + _existingBinaryMeasurement);
        }
        final HashMap<String, TableInfo.Column> _columnsProbeCalibrationData = new HashMap<String, TableInfo.Column>(2);
        // Single-column key on the masterlink serial, so validation fails if the file was ever
        // given a composite key.
        _columnsProbeCalibrationData.put("masterlink_serial_number", new TableInfo.Column("masterlink_serial_number", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProbeCalibrationData.put("calibration_data", new TableInfo.Column("calibration_data", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProbeCalibrationData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProbeCalibrationData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProbeCalibrationData = new TableInfo("ProbeCalibrationData", _columnsProbeCalibrationData, _foreignKeysProbeCalibrationData, _indicesProbeCalibrationData);
        final TableInfo _existingProbeCalibrationData = TableInfo.read(_db, "ProbeCalibrationData");
        if (! _infoProbeCalibrationData.equals(_existingProbeCalibrationData)) {
          return new RoomOpenHelper.ValidationResult(false, "ProbeCalibrationData(dk.solribex.metricorr.data.model.measurement.ProbeCalibrationData).\n"
                  + " Expected:\n" + _infoProbeCalibrationData + "\n"
                  + " Found:\n" + _existingProbeCalibrationData);
        }
        final HashMap<String, TableInfo.Column> _columnsDocument = new HashMap<String, TableInfo.Column>(3);
        _columnsDocument.put("document_name", new TableInfo.Column("document_name", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // REAL affinity: a version saved as 2 is read back as a floating-point value.
        _columnsDocument.put("version", new TableInfo.Column("version", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocument.put("absolute_file_path", new TableInfo.Column("absolute_file_path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDocument = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDocument = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDocument = new TableInfo("Document", _columnsDocument, _foreignKeysDocument, _indicesDocument);
        final TableInfo _existingDocument = TableInfo.read(_db, "Document");
        if (! _infoDocument.equals(_existingDocument)) {
          return new RoomOpenHelper.ValidationResult(false, "Document(dk.solribex.metricorr.domain.repository.DocumentsRepository.Document).\n"
                  + " Expected:\n" + _infoDocument + "\n"
                  + " Found:\n" + _existingDocument);
        }
        final HashMap<String, TableInfo.Column> _columnsLcssensortags = new HashMap<String, TableInfo.Column>(5);
        _columnsLcssensortags.put("serial_number", new TableInfo.Column("serial_number", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLcssensortags.put("username", new TableInfo.Column("username", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLcssensortags.put("enabled", new TableInfo.Column("enabled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLcssensortags.put("certificate_date_for_creation", new TableInfo.Column("certificate_date_for_creation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLcssensortags.put("certificate_r_lcs_dc", new TableInfo.Column("certificate_r_lcs_dc", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLcssensortags = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLcssensortags = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLcssensortags = new TableInfo("lcssensortags", _columnsLcssensortags, _foreignKeysLcssensortags, _indicesLcssensortags);
        final TableInfo _existingLcssensortags = TableInfo.read(_db, "lcssensortags");
        if (! _infoLcssensortags.equals(_existingLcssensortags)) {
          return new RoomOpenHelper.ValidationResult(false, "lcssensortags(dk.solribex.metricorr.data.api.masterlink.LCSSensorTag).\n"
                  + " Expected:\n" + _infoLcssensortags + "\n"
                  + " Found:\n" + _existingLcssensortags);
        }
        final HashMap<String, TableInfo.Column> _columnsAvailableDevices = new HashMap<String, TableInfo.Column>(2);
        // serialNumber is NOT NULL and the sole key; available is NOT NULL too, so a missing value
        // must be written as 0 or 1 rather than null.
        _columnsAvailableDevices.put("serialNumber", new TableInfo.Column("serialNumber", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAvailableDevices.put("available", new TableInfo.Column("available", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAvailableDevices = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAvailableDevices = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAvailableDevices = new TableInfo("AvailableDevices", _columnsAvailableDevices, _foreignKeysAvailableDevices, _indicesAvailableDevices);
        final TableInfo _existingAvailableDevices = TableInfo.read(_db, "AvailableDevices");
        if (! _infoAvailableDevices.equals(_existingAvailableDevices)) {
          return new RoomOpenHelper.ValidationResult(false, "AvailableDevices(dk.solribex.metricorr.data.api.masterlink.AvailableDevices).\n"
                  + " Expected:\n" + _infoAvailableDevices + "\n"
                  + " Found:\n" + _existingAvailableDevices);
        }
        // Reached only after all eight tables matched their expected descriptions.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "47609dca3b1be1aff0b2bf699f8c12e0", "555457da7a461eb86e4cd3a95fba78be");
    // Binds the app context, the database name from the configuration (a null name gives an
    // in-memory database) and the callback built above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    // The factory comes from the configuration, so the builder decides which SQLite implementation
    // backs the helper; nothing is opened yet.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps stay empty because the schema has no FTS shadow tables and no views; a view would
    // need its base tables listed here to get notifications.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The names have to match the table names exactly, including the lowercase lcssensortags, or
    // observers of that table are never notified.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "CurrentUser","User","MasterLinkConfiguration","BinaryMeasurement","ProbeCalibrationData","Document","lcssensortags","AvailableDevices");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // Decides how foreign keys are relaxed during the deletes: deferred checks on API 21 and
    // later, turning enforcement off on older versions.
    final boolean _supportsDeferForeignKeys = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP;
    try {
      // Has to happen before beginTransaction, because SQLite ignores changes to foreign_keys
      // inside a transaction.
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      super.beginTransaction();
      if (_supportsDeferForeignKeys) {
        // Defers foreign key checks to commit time, when every table is empty, so the order of the
        // DELETE statements cannot cause a violation.
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      _db.execSQL("DELETE FROM `CurrentUser`");
      // Deleting User also cascades into MasterLinkConfiguration and BinaryMeasurement; the
      // explicit deletes that follow still clear any rows left in those tables.
      _db.execSQL("DELETE FROM `User`");
      _db.execSQL("DELETE FROM `MasterLinkConfiguration`");
      _db.execSQL("DELETE FROM `BinaryMeasurement`");
      _db.execSQL("DELETE FROM `ProbeCalibrationData`");
      _db.execSQL("DELETE FROM `Document`");
      _db.execSQL("DELETE FROM `lcssensortags`");
      _db.execSQL("DELETE FROM `AvailableDevices`");
      // Marks the transaction for commit only when every delete succeeded; if any statement
      // throws, endTransaction rolls all of them back.
      super.setTransactionSuccessful();
    } finally {
      // Runs even when a delete failed, so enforcement is turned back on for older devices and the
      // database is not left with foreign keys off.
      super.endTransaction();
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      // A FULL checkpoint copies the write-ahead log into the main file; the cursor is closed at
      // once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when the caller wrapped this call
      // in an outer transaction; otherwise it gives the space of the deleted rows back to the file
      // system.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(CurrentUserDao.class, CurrentUserDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UserDao.class, UserDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MasterLinkConfigurationDao.class, MasterLinkConfigurationDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BinaryMeasurementDao.class, BinaryMeasurementDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ProbeCalibrationDataDao.class, ProbeCalibrationDataDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DocumentDao.class, DocumentDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LCSensorDao.class, LCSensorDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty because no auto migration here needs a spec class.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    List<Migration> _autoMigrations = new ArrayList<Migration>();
    _autoMigrations.add(new MetriCorrDatabase_AutoMigration_4_5_Impl());
    return _autoMigrations;
  }

  @Override
  public CurrentUserDao currentUserDao() {
    if (_currentUserDao != null) {
      return _currentUserDao;
    } else {
      synchronized(this) {
        if(_currentUserDao == null) {
          _currentUserDao = new CurrentUserDao_Impl(this);
        }
        return _currentUserDao;
      }
    }
  }

  @Override
  public UserDao userDao() {
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        if(_userDao == null) {
          _userDao = new UserDao_Impl(this);
        }
        return _userDao;
      }
    }
  }

  @Override
  public MasterLinkConfigurationDao masterLinkConfigDao() {
    if (_masterLinkConfigurationDao != null) {
      return _masterLinkConfigurationDao;
    } else {
      synchronized(this) {
        if(_masterLinkConfigurationDao == null) {
          _masterLinkConfigurationDao = new MasterLinkConfigurationDao_Impl(this);
        }
        return _masterLinkConfigurationDao;
      }
    }
  }

  @Override
  public BinaryMeasurementDao binaryMeasurementDao() {
    if (_binaryMeasurementDao != null) {
      return _binaryMeasurementDao;
    } else {
      synchronized(this) {
        if(_binaryMeasurementDao == null) {
          _binaryMeasurementDao = new BinaryMeasurementDao_Impl(this);
        }
        return _binaryMeasurementDao;
      }
    }
  }

  @Override
  public ProbeCalibrationDataDao probeCalibrationDataDao() {
    if (_probeCalibrationDataDao != null) {
      return _probeCalibrationDataDao;
    } else {
      synchronized(this) {
        if(_probeCalibrationDataDao == null) {
          _probeCalibrationDataDao = new ProbeCalibrationDataDao_Impl(this);
        }
        return _probeCalibrationDataDao;
      }
    }
  }

  @Override
  public DocumentDao documentDao() {
    if (_documentDao != null) {
      return _documentDao;
    } else {
      synchronized(this) {
        if(_documentDao == null) {
          _documentDao = new DocumentDao_Impl(this);
        }
        return _documentDao;
      }
    }
  }

  @Override
  public LCSensorDao lcsSensorTagDao() {
    if (_lCSensorDao != null) {
      return _lCSensorDao;
    } else {
      synchronized(this) {
        if(_lCSensorDao == null) {
          _lCSensorDao = new LCSensorDao_Impl(this);
        }
        return _lCSensorDao;
      }
    }
  }
}
