/*
 * Room access to lcssensortags: per-user observable lists, a single-tag lookup by serial, and
 * per-user or total deletion. Only the LiveData query runs asynchronously, so the other calls
 * block and must run off the main thread.
 */
package dk.solribex.metricorr.domain.database

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import dk.solribex.metricorr.data.api.masterlink.LCSSensorTag

@Dao
abstract class LCSensorDao: BaseDao<LCSSensorTag>() {

    @Query("select * from lcssensortags where username = :username")
    abstract fun getLCSensorsOfUserLive(username: String): LiveData<List<LCSSensorTag>>

    @Query("select * from lcssensortags where serial_number = :serialNumber")
    abstract fun getLCSensor(serialNumber: String): LCSSensorTag?

    @Query("delete from lcssensortags where username = :username")
    abstract fun deleteLCSensorOfUser(username: String)

    @Query("delete from lcssensortags")
    abstract fun deleteAllLCSensors()
}
