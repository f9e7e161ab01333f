/*
 * Builds a Koin module that opens one Room database file, "metricorr-db", and hands out each of
 * its DAOs as a singleton. Every DAO definition resolves the same MetriCorrDatabase instance, so
 * all DAOs share one database. The database is created the first time anything asks Koin for it or
 * for a DAO.
 */
package dk.solribex.metricorr.di

import androidx.room.Room
import dk.solribex.metricorr.domain.database.BinaryMeasurementDao
import dk.solribex.metricorr.domain.database.CurrentUserDao
import dk.solribex.metricorr.domain.database.DocumentDao
import dk.solribex.metricorr.domain.database.LCSensorDao
import dk.solribex.metricorr.domain.database.MasterLinkConfigurationDao
import dk.solribex.metricorr.domain.database.MetriCorrDatabase
import dk.solribex.metricorr.domain.database.ProbeCalibrationDataDao
import dk.solribex.metricorr.domain.database.UserDao
import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.module

/**
 * Thanks to lazy, the module object is built only when dbModule is first read.
 */
val dbModule by lazy {
    module {
        single {
            // The registered migrations let Room upgrade an existing database file across the
            // listed version steps when it opens the file.
            Room.databaseBuilder(androidApplication(), MetriCorrDatabase::class.java, "metricorr-db")
                .addMigrations(MetriCorrDatabase.MIGRATION_1_2)
                .addMigrations(MetriCorrDatabase.MIGRATION_2_3)
                .addMigrations(MetriCorrDatabase.MIGRATION_3_4)
                .addMigrations(MetriCorrDatabase.MIGRATION_5_6)
                .build() }
        single<CurrentUserDao>{
            get<MetriCorrDatabase>().currentUserDao()
        }
        single<UserDao>{
            get<MetriCorrDatabase>().userDao()
        }
        single<MasterLinkConfigurationDao>{
            get<MetriCorrDatabase>().masterLinkConfigDao()
        }
        single<BinaryMeasurementDao>{
            get<MetriCorrDatabase>().binaryMeasurementDao()
        }
        single<ProbeCalibrationDataDao>{
            get<MetriCorrDatabase>().probeCalibrationDataDao()
        }
        single<DocumentDao>{
            get<MetriCorrDatabase>().documentDao()
        }
        single<LCSensorDao>{
            get<MetriCorrDatabase>().lcsSensorTagDao()
        }
    }
}
