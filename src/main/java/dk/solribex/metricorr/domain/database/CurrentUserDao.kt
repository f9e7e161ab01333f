/*
 * Room access to CurrentUser: an observable read, a one-shot suspend read and a bulk clear; reads
 * are unfiltered, so a single-object result takes the first row.
 */
package dk.solribex.metricorr.domain.database

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import dk.solribex.metricorr.data.model.user.CurrentUser

@Dao
abstract class CurrentUserDao: BaseDao<CurrentUser>() {

    @Query("select * from CurrentUser")
    abstract fun getCurrentUserLive(): LiveData<CurrentUser>

    @Query("select * from CurrentUser")
    abstract suspend fun getCurrentUser(): CurrentUser

    @Query("delete from CurrentUser")
    abstract suspend fun deleteAllCurrentUsers()
}
