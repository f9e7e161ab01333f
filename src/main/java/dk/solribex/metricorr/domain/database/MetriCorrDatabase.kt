/*
 * Declares the Room database: its eight entity tables, schema version 6, the type converters and
 * the DAO accessors, plus Migration objects that upgrade older on-disk schemas. Each Migration
 * maps a start version to a later one. Room chains the migrations given to its builder from the
 * stored version up to 6 and runs them in order. Only after that does it validate the resulting
 * tables against the entity definitions.
 */
package dk.solribex.metricorr.domain.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import dk.solribex.metricorr.data.api.masterlink.AvailableDevices
import dk.solribex.metricorr.data.api.masterlink.LCSSensorTag
import dk.solribex.metricorr.data.api.masterlink.MasterLinkConfiguration
import dk.solribex.metricorr.data.model.measurement.BinaryMeasurement
import dk.solribex.metricorr.data.model.measurement.ProbeCalibrationData
import dk.solribex.metricorr.data.model.user.CurrentUser
import dk.solribex.metricorr.data.model.user.User
import dk.solribex.metricorr.domain.repository.DocumentsRepository
import dk.solribex.metricorr.utils.TypeConverters as Converters

/**
 * Raising version without a migration path makes Room refuse to open an existing file unless
 * destructive fallback is enabled, so every entity change needs a matching migration step.
 */
@Database(entities = [User::class, CurrentUser::class,
    ProbeCalibrationData::class,
    DocumentsRepository.Document::class, MasterLinkConfiguration::class, AvailableDevices::class,
    LCSSensorTag::class, BinaryMeasurement::class], version = 6)
/**
 * Converters applies to every entity and DAO here, converting field types that SQLite cannot store
 * directly.
 */
@TypeConverters(Converters::class)
abstract class MetriCorrDatabase: RoomDatabase() {

    /**
     * Room generates the implementation behind each of these DAO accessors.
     */
    abstract fun userDao(): UserDao

    abstract fun currentUserDao(): CurrentUserDao

    abstract fun probeCalibrationDataDao(): ProbeCalibrationDataDao

    abstract fun binaryMeasurementDao(): BinaryMeasurementDao

    abstract fun documentDao(): DocumentDao

    abstract fun masterLinkConfigDao(): MasterLinkConfigurationDao

    abstract fun lcsSensorTagDao(): LCSensorDao

    /**
     * The migrations live in the companion so they exist without a database instance and can be
     * handed to the builder before it opens the file.
     */
    companion object {
        /**
         * Version 1 to 2 appends the flattened icl_c columns to MasterLinkConfiguration. It also
         * creates lcssensortags, keyed on serial and username with a cascading foreign key to
         * User. Finally it gives BinaryMeasurement the lc_sensor_id column used by its sensor-tag
         * relation.
         */
        val MIGRATION_1_2 = object: Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                //alter table for the masterlinkconfiguration table
                database.execSQL("alter table MasterLinkConfiguration add column icl_c_serial_number TEXT")
                // ADD COLUMN appends each column at the end of the table and leaves it NULL in
                // existing rows, so every added column is nullable. Names and types must equal
                // what Room derives from the entity, or validation fails after migration.
                database.execSQL("alter table MasterLinkConfiguration add column icl_c_probe1_serial_number TEXT")
                database.execSQL("alter table MasterLinkConfiguration add column icl_c_probe1_is_probe_intellingent INTEGER")
                database.execSQL("alter table MasterLinkConfiguration add column icl_c_probe1_enabled INTEGER")
                database.execSQL("alter table MasterLinkConfiguration add column icl_c_probe1_certificate_type TEXT")
                database.execSQL("alter table MasterLinkConfiguration add column icl_c_probe1_certificate_area REAL")
                database.execSQL("alter table MasterLinkConfiguration add column icl_c_probe1_certificate_initial_thickness REAL")
                database.execSQL("alter table MasterLinkConfiguration add column icl_c_probe1_certificate_certificate_rr REAL")
                database.execSQL("alter table MasterLinkConfiguration add column icl_c_probe1_certificate_certificate_rc REAL")
                database.execSQL("alter table MasterLinkConfiguration add column icl_c_lcs_sensor_tag_serial_number TEXT")
                database.execSQL("alter table MasterLinkConfiguration add column icl_c_lcs_sensor_tag_username TEXT")
                database.execSQL("alter table MasterLinkConfiguration add column icl_c_lcs_sensor_tag_enabled INTEGER")
                database.execSQL("alter table MasterLinkConfiguration add column icl_c_lcs_sensor_tag_certificate_date_for_creation TEXT")
                database.execSQL("alter table MasterLinkConfiguration add column icl_c_lcs_sensor_tag_certificate_r_lcs_dc REAL")

                //create new table lcssensortags
                database.execSQL("CREATE TABLE IF NOT EXISTS `lcssensortags` (`serial_number` TEXT NOT NULL, `username` TEXT NOT NULL, `enabled` INTEGER, `certificate_date_for_creation` TEXT, `certificate_r_lcs_dc` REAL, PRIMARY KEY(`serial_number`, `username`), FOREIGN KEY(`username`) REFERENCES `User`(`username`) ON UPDATE CASCADE ON DELETE CASCADE )")

                //alter table for the binarymeasurement table
                database.execSQL("alter table BinaryMeasurement add column lc_sensor_id TEXT")
            }
        }

        /**
         * Version 2 to 3 rebuilds MasterLinkConfiguration and creates AvailableDevices.
         */
        val MIGRATION_2_3 = object: Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // SQLite's ALTER TABLE cannot change keys or constraints, so the table is renamed
                // aside, recreated under the old name, refilled, and then the renamed copy is
                // dropped. This order keeps the data until the new table holds it.
                database.execSQL("alter table MasterLinkConfiguration rename to MasterLinkConfigurationOld ")
                // The new primary key is serial_number alone, so old rows must have distinct
                // serial numbers; otherwise the copy fails with a constraint error and the
                // migration throws.
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS MasterLinkConfiguration " +
                            "(`serial_number` TEXT NOT NULL, `username` TEXT NOT NULL, " +
                            "`connected_module_type` TEXT, `network_state_net` TEXT NOT " +
                            "NULL, `logger_mode_mode` TEXT, `icl_module_serial_number` TEXT, " +
                            "`icl_module_probe1_serial_number` TEXT, " +
                            "`icl_module_probe1_is_probe_intellingent` INTEGER, " +
                            "`icl_module_probe1_enabled` INTEGER, `icl_module_probe1_certificate_type` TEXT, " +
                            "`icl_module_probe1_certificate_area` REAL, `icl_module_probe1_certificate_initial_thickness` REAL, " +
                            "`icl_module_probe1_certificate_certificate_rr` REAL, `icl_module_probe1_certificate_certificate_rc` REAL, " +
                            "`icl_module_probe2_serial_number` TEXT, " +
                            "`icl_module_probe2_is_probe_intellingent` INTEGER, " +
                            "`icl_module_probe2_enabled` INTEGER, `icl_module_probe2_certificate_type` TEXT, " +
                            "`icl_module_probe2_certificate_area` REAL, `icl_module_probe2_certificate_initial_thickness` REAL, " +
                            "`icl_module_probe2_certificate_certificate_rr` REAL, `icl_module_probe2_certificate_certificate_rc` REAL, " +
                            "`icl_c_serial_number` TEXT, `icl_c_probe1_serial_number` TEXT, " +
                            "`icl_c_probe1_is_probe_intellingent` INTEGER, `icl_c_probe1_enabled` INTEGER, " +
                            "`icl_c_probe1_certificate_type` TEXT, `icl_c_probe1_certificate_area` REAL, " +
                            "`icl_c_probe1_certificate_initial_thickness` REAL, `icl_c_probe1_certificate_certificate_rr` REAL, " +
                            "`icl_c_probe1_certificate_certificate_rc` REAL, `icl_c_lcs_sensor_tag_serial_number` TEXT, " +
                            "`icl_c_lcs_sensor_tag_username` TEXT, `icl_c_lcs_sensor_tag_enabled` INTEGER, " +
                            "`icl_c_lcs_sensor_tag_certificate_date_for_creation` TEXT, " +
                            "`icl_c_lcs_sensor_tag_certificate_r_lcs_dc` REAL, " +
                            "`voltage_loggerserial_number` TEXT, `position_latitude` REAL, " +
                            "`position_longitude` REAL, `sampling_interval` INTEGER, PRIMARY KEY(`serial_number`), " +
                            "FOREIGN KEY(`username`) REFERENCES `User`(`username`) ON UPDATE CASCADE ON DELETE CASCADE )"
                )
                // select * copies by position: the old table must have exactly as many columns as
                // the new one, in the same order, or values land in the wrong columns or the
                // insert fails.
                database.execSQL("insert into MasterLinkConfiguration select * from MasterLinkConfigurationOld")
                database.execSQL("drop table MasterLinkConfigurationOld")
                // Holds serial numbers with an availability flag, which the pending-count summary
                // in MasterLinkConfigurationDao left joins by serialNumber.
                database.execSQL("CREATE TABLE IF NOT EXISTS `AvailableDevices` (`serialNumber` TEXT NOT NULL, `available` INTEGER NOT NULL, PRIMARY KEY(`serialNumber`))")
            }
        }

        /**
         * Recreates Document with a REAL version and an absolute_file_path, both NOT NULL, keyed
         * by document_name.
         */
        val MIGRATION_3_4 = object: Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                //this also means deleting older versions of documents from the database
                database.execSQL("drop table Document")
                database.execSQL("CREATE TABLE IF NOT EXISTS Document (`document_name` TEXT NOT NULL, `version` REAL NOT NULL, `absolute_file_path` TEXT NOT NULL, PRIMARY KEY(`document_name`))")
            }
        }

        /**
         * Version 5 to 6 rebuilds ProbeCalibrationData with two NOT NULL text columns keyed by
         * masterlink_serial_number.
         */
        val MIGRATION_5_6 = object: Migration(5, 6) {
            override fun migrate(database: SupportSQLiteDatabase) {

                // Uses the same rename, create, copy and drop sequence as the 2 to 3 step.
                database.execSQL("alter table ProbeCalibrationData rename to ProbeCalibrationDataOld ")
                database.execSQL("CREATE TABLE IF NOT EXISTS ProbeCalibrationData (`masterlink_serial_number` TEXT NOT NULL, `calibration_data` TEXT NOT NULL, PRIMARY KEY(`masterlink_serial_number`))")
                // The positional copy requires the old table to have exactly these two columns in
                // this order, and a NULL in either or a repeated serial number makes the insert
                // fail.
                database.execSQL("insert into ProbeCalibrationData select * from ProbeCalibrationDataOld")
                database.execSQL("drop table ProbeCalibrationDataOld")
            }
        }
    }
}
