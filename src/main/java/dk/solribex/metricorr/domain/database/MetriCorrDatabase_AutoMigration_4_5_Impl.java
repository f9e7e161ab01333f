/*
 * Registers a step from schema version 4 to 5 whose migrate body runs no SQL.
 */
package dk.solribex.metricorr.domain.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class MetriCorrDatabase_AutoMigration_4_5_Impl extends Migration {
  public MetriCorrDatabase_AutoMigration_4_5_Impl() {
    super(4, 5);
  }

  @Override
  public void migrate(final SupportSQLiteDatabase database) {
  }
}
