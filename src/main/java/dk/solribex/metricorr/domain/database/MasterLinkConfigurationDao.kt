/*
 * Room access to master link configurations and the AvailableDevices table they are joined with.
 * Configurations are read per user, sorted by serial, either as LiveData or once; a single one can
 * also be read by serial. A summary query combines pending measurement counts with availability.
 * Calling clearAvailableDevices followed by insertAvailableDevices replaces the whole availability
 * set.
 */
package dk.solribex.metricorr.domain.database

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import dk.solribex.metricorr.data.api.masterlink.AvailableDevices
import dk.solribex.metricorr.data.api.masterlink.ConnectedModuleType
import dk.solribex.metricorr.data.api.masterlink.MasterLinkConfiguration

@Dao
abstract class MasterLinkConfigurationDao: BaseDao<MasterLinkConfiguration>() {

    /**
     * REPLACE removes any row holding the same serial_number before inserting, so the passed
     * configuration is stored even when it already exists; the inherited insert would skip it
     * instead.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertReplacing(masterLinkConfiguration: MasterLinkConfiguration)

    @Transaction
    @Query("select * from MasterLinkConfiguration where username = :username order by serial_number asc")
    abstract fun getMasterLinkConfigurations(username: String): LiveData<List<MasterLinkConfiguration>>

    @Transaction
    @Query("select * from MasterLinkConfiguration where username = :username order by serial_number asc")
    abstract fun getMasterLinkConfigurationsOnce(username: String): List<MasterLinkConfiguration>

    /**
     * Grouping by serial gives one row per master link that has pending
     * measurements, and links with none pending never appear because the inner join starts from
     * measurements. The left join keeps links missing from AvailableDevices, and ifnull turns
     * their availability into 0, read as false.
     */
    @Query("""select masterlink.serial_number as masterLinkSerialNumber, 
        masterlink.connected_module_type as type, 
        count(measurement.id) as pendingMeasurementsCount, 
        ifnull(devices.available, 0) as available 
        from BinaryMeasurement as measurement 
        inner join MasterLinkConfiguration as masterlink
        on measurement.masterlink_serial = masterlink.serial_number
        left join AvailableDevices as devices
        on devices.serialNumber = masterlink.serial_number
        group by masterlink.serial_number""")
    abstract fun getMasterLinksWithPendingMeasurementsCount(): LiveData<List<MasterLinkWithPendingMeasurementsCount>>

    @Transaction
    @Query("select * from MasterLinkConfiguration where serial_number = :name")
    abstract fun getMasterlinkLive(name: String): LiveData<MasterLinkConfiguration?>

    @Transaction
    @Query("select * from MasterLinkConfiguration where serial_number = :name")
    abstract fun getMasterlinkOnce(name: String): MasterLinkConfiguration

    @Query("delete from MasterLinkConfiguration where username = :username")
    abstract fun deleteMasterLinkConfigurations(username: String)

    @Query("delete from MasterLinkConfiguration")
    abstract suspend fun deleteAllConfigs()

    @Query("DELETE FROM AvailableDevices")
    abstract suspend fun clearAvailableDevices()

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract suspend fun insertAvailableDevices(devices: List<AvailableDevices>)

    /**
     * Receives the summary query's columns under matching names. Sorting compares serial numbers
     * as strings, so "ML10" orders before "ML9".
     */
    data class MasterLinkWithPendingMeasurementsCount(val masterLinkSerialNumber: String,
                                                      val type: ConnectedModuleType?,
                                                      val pendingMeasurementsCount: Int,
                                                      val available: Boolean): Comparable<MasterLinkWithPendingMeasurementsCount> {
        override fun compareTo(other: MasterLinkWithPendingMeasurementsCount): Int {
            return masterLinkSerialNumber.compareTo(other.masterLinkSerialNumber)
        }
    }
}
