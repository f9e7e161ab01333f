/*
 * Room queries over BinaryMeasurement, where every stored row is pending until it is deleted. The
 * pieces combine like this: distinct pending timestamps pick out
 * batches, getBinaryMeasurementsForBatchTimestamp loads a span of those batches with their sensor
 * tags, and deleteMeasurementsWithBatchTimestamp removes the same span under the same filter. Most
 * queries join MasterLinkConfiguration on the master link serial. That join limits results to
 * measurements of a known master link, user or serial.
 */
package dk.solribex.metricorr.domain.database

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import dk.solribex.metricorr.data.model.measurement.BinaryMeasurement

/**
 * Access to [BinaryMeasurement] rows.
 *
 * Plural methods such as insert and update accept as many as required: a single entry, an array
 * or as many items as needed in the call.
 */
@Dao
abstract class BinaryMeasurementDao: BaseDao<BinaryMeasurement>() {

    /**
     * Returns a LiveData of the total number of [BinaryMeasurement]s registered for [username].
     */
    @Query("""
        select count(distinct BinaryMeasurement.id)
        from BinaryMeasurement
        inner join MasterLinkConfiguration
            on BinaryMeasurement.masterlink_serial = MasterLinkConfiguration.serial_number
        where MasterLinkConfiguration.username = :username
    """)
    /**
     * Counting distinct ids keeps one measurement from being counted twice when several
     * configuration rows share its serial. Room re-runs the query and emits a new value whenever
     * either joined table changes.
     */
    abstract fun getBinaryMeasurementsCount(username: String): LiveData<Int>

    /**
     * Returns a LiveData of the total number of [BinaryMeasurement]s registered for [username] for
     * a particular master link configuration identified by [masterLinkSerial].
     */
    @Query("""
        select count(distinct BinaryMeasurement.id)
        from BinaryMeasurement
        inner join MasterLinkConfiguration
            on BinaryMeasurement.masterlink_serial = MasterLinkConfiguration.serial_number
        where MasterLinkConfiguration.serial_number = :masterLinkSerial
        and MasterLinkConfiguration.username = :username
    """)
    /**
     * Narrows the same join to one serial_number, and the username condition still applies, so a
     * serial configured under another user yields 0.
     */
    abstract fun getBinaryMeasurementsCount(username: String, masterLinkSerial: String): LiveData<Int>

    /**
     * Returns a list of ordered batch timestamps where pending [BinaryMeasurement]s have been
     * persisted in the database from oldest to newest. One timestamp represents one batch upload.
     */
    @Query("""
        select distinct batch_timestamp 
        from BinaryMeasurement
        inner join MasterLinkConfiguration
            on BinaryMeasurement.masterlink_serial = MasterLinkConfiguration.serial_number
        order by id asc 
        limit (:startingAtTimestampInclusive), (:endingAtTimestampInclusive)
    """)
    /**
     * SQLite reads LIMIT a, b as offset a and row count b, so the two arguments page through the
     * distinct timestamps: (0, 20) returns the first 20 and (20, 20) the next 20. A pending
     * timestamp of any configured master link qualifies.
     */
    abstract suspend fun getDistinctOrderedBatchTimestamps(startingAtTimestampInclusive: Long,
                                                           endingAtTimestampInclusive: Long): List<Long>

    /**
     * Returns a list of ordered batch timestamps where pending [BinaryMeasurement]s of the master
     * link identified by [masterLinkSerial] have been persisted in the database from oldest to
     * newest. One timestamp represents one batch upload.
     */
    @Query("""
        select distinct batch_timestamp 
        from BinaryMeasurement
        inner join MasterLinkConfiguration
            on BinaryMeasurement.masterlink_serial = MasterLinkConfiguration.serial_number
        where MasterLinkConfiguration.serial_number = :masterLinkSerial
        order by id asc 
        limit (:startingAtTimestampInclusive), (:endingAtTimestampInclusive)
    """)
    /**
     * Pages the same way as the unfiltered overload, with rows limited to configurations whose
     * serial_number matches; an unknown serial returns an empty list.
     */
    abstract suspend fun getDistinctOrderedBatchTimestamps(masterLinkSerial: String,
                                                           startingAtTimestampInclusive: Long,
                                                           endingAtTimestampInclusive: Long): List<Long>

    /**
     * Returns all ordered batch timestamps of the [BinaryMeasurement]s pending for upload that
     * belong to the master link identified by [masterLinkSerial], from oldest to newest.
     */
    @Query("""
        select distinct batch_timestamp 
        from BinaryMeasurement
        inner join MasterLinkConfiguration
            on BinaryMeasurement.masterlink_serial = MasterLinkConfiguration.serial_number
        where MasterLinkConfiguration.serial_number = :masterLinkSerial
        order by id asc 
    """)
    /**
     * Returns every matching timestamp at once with no paging, so a large backlog gives one large
     * list.
     */
    abstract suspend fun getDistinctOrderedBatchTimestamps(masterLinkSerial: String): List<Long>

    /**
     * Returns a list of ordered batch timestamps where all [BinaryMeasurement]s pending for upload
     * have been persisted in the database from oldest to newest. One timestamp represents one batch
     * upload.
     */
    @Query("select distinct batch_timestamp from BinaryMeasurement " +
            "order by id asc")
    /**
     * There is no join here, so rows whose serial matches no MasterLinkConfiguration are
     * also included, unlike in the joined overloads.
     */
    abstract suspend fun getDistinctOrderedBatchTimestamps(): List<Long>

    /**
     * Returns all pending [BinaryMeasurement]s in the time span between inclusively specified
     * [batchTimestamp] and [untilBatchTimestamp].
     */
    @Query("""
        select * 
        from BinaryMeasurement
        where batch_timestamp between (:batchTimestamp) and (:untilBatchTimestamp)
     """)
    /**
     * Transaction is needed because the Relation field makes Room run a second query for sensor
     * tags, and grouping both queries keeps the tags consistent with the measurements. Bounds are
     * inclusive: (100, 200) includes rows stamped 100 and 200, and passing the same value twice
     * selects a single batch.
     */
    @Transaction
    abstract suspend fun getBinaryMeasurementsForBatchTimestamp(batchTimestamp: Long, untilBatchTimestamp: Long): List<BinaryMeasurementAndLcSensorTag>

    /**
     * Deletes pending [BinaryMeasurement]s with timestamps between inclusively specified [batchTimestamp] and [untilBatchTimestamp].
     */
    @Query("""
        delete 
        from BinaryMeasurement
        where batch_timestamp between (:batchTimestamp) and (:untilBatchTimestamp)
    """)
    /**
     * Uses the same filter as getBinaryMeasurementsForBatchTimestamp, so the same bounds remove
     * the rows it returned plus any matching rows written since. The result is the number of rows
     * deleted, 0 when nothing matches.
     */
    abstract suspend fun deleteMeasurementsWithBatchTimestamp(batchTimestamp: Long, untilBatchTimestamp: Long): Int

    /** Deletes all [BinaryMeasurement]s in the table. */
    @Query("delete from BinaryMeasurement")
    abstract suspend fun deleteAllMeasurements()

    /**
     * Deletes [BinaryMeasurement]s that meet the following conditions:
     * - belong to the currently active user ([user]).
     * - were read from the master link identified by [serial].
     */
    @Query("""
        delete from BinaryMeasurement where id in(
            select BinaryMeasurement.id 
            from BinaryMeasurement
            WHERE BinaryMeasurement.masterlink_serial = :serial
            AND BinaryMeasurement.username = :user) 
    """)
    /**
     * The subquery collects the ids, the outer delete removes them, and the count of removed rows
     * is returned.
     */
    abstract suspend fun deleteMeasurementsWithSerialOfUser(serial: String, user: String): Int
}
