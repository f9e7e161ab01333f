/*
 * Exposes a live count of the current user's binary measurements, switching its source as the
 * logged-in user appears or disappears. It also offers two suspend functions that delete stored
 * data on the IO dispatcher, and callers must invoke them from a coroutine.
 */
package dk.solribex.metricorr.ui.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import dk.solribex.metricorr.domain.database.MetriCorrDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MainViewModel(private val db: MetriCorrDatabase) : ViewModel() {

    /**
     * The mediator watches the current-user row. When a user is present, it subscribes to that
     * user's count query and forwards each count. When the user becomes null, it drops the count
     * source, so the last posted count stays visible but no longer updates.
     */
    val measurementsCount = with(MediatorLiveData<Int>()) {

        var measurementsCountLiveData : LiveData<Int>? = null

        addSource(db.currentUserDao().getCurrentUserLive()){ currentUser ->
            if( currentUser != null ){ // user logged in
                measurementsCountLiveData?.let { removeSource(it) }
                measurementsCountLiveData = db.binaryMeasurementDao().getBinaryMeasurementsCount(currentUser.username)
                addSource(measurementsCountLiveData!!){ count ->
                    postValue(count)
                }
            } else {
                measurementsCountLiveData?.let { removeSource(it) }
            }
        }
        // with returns the lambda's last expression, so the configured mediator itself becomes
        // measurementsCount.
        this // return to measurementsCount
    }

    suspend fun clearMeasurementData(){
        withContext(Dispatchers.IO){
            db.binaryMeasurementDao().deleteAllMeasurements()
        }
    }

    /**
     * Deleting the current user here makes the count mediator see a null user and stop following
     * the count query.
     */
    suspend fun clearAccessData(){
        withContext(Dispatchers.IO){
            db.userDao().deleteAllUsers()
            db.currentUserDao().deleteAllCurrentUsers()
            db.masterLinkConfigDao().deleteAllConfigs()
        }
    }
}
