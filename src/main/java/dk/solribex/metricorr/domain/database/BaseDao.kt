/*
 * Shared Room DAO base: subclasses inherit vararg insert, update and delete, and an upsert built
 * from the first two.
 */
package dk.solribex.metricorr.domain.database

import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Update

/**
 * A BaseDao defines the common and default methods shared by the DAOs. The umbrella methods such
 * as [upsert] are defined here.
 */
abstract class BaseDao<T> {

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun insert(vararg entity: T): List<Long>

    @Update(onConflict = OnConflictStrategy.REPLACE)
    abstract fun update(vararg entity: T): Int

    /**
     * IGNORE lets insert skip rows whose key already exists; the update that follows then
     * overwrites those rows, and rewrites the newly inserted rows with identical values.
     */
    open fun upsert(vararg entity: T) {
        insert(*entity)
        update(*entity)
    }

    @Delete
    abstract fun delete(vararg entity: T)
}
