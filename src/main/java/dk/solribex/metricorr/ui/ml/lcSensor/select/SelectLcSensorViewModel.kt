/*
 * Backs a screen for choosing the LC sensor of the connected MasterLink. The sensor list is the
 * current user's sensors from the database. The selection comes from the stored MasterLink
 * configuration, looked up by the connection's masterLink title. Both feed sensorsWithSelected, so
 * the view receives the list and the selection together. selectSensor changes the selection in
 * memory only, and saveSelectedSensor writes it into the stored configuration and then reads
 * system info from the device, while the remaining suspend methods count, sync or skip unread
 * measurements over the same connection.
 */
package dk.solribex.metricorr.ui.ml.lcSensor.select

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import dk.solribex.metricorr.data.api.masterlink.LCSSensorTag
import dk.solribex.metricorr.data.api.masterlink.MasterLinkConfiguration
import dk.solribex.metricorr.data.bluetooth.info.SystemInfoResponse
import dk.solribex.metricorr.data.model.user.CurrentUser
import dk.solribex.metricorr.domain.bluetooth.MasterLinkConnection
import dk.solribex.metricorr.domain.database.CurrentUserDao
import dk.solribex.metricorr.domain.database.LCSensorDao
import dk.solribex.metricorr.domain.database.MasterLinkConfigurationDao
import dk.solribex.metricorr.domain.repository.MasterLinkRepository
import dk.solribex.metricorr.ui.MasterLinkConnectionPresenter
import dk.solribex.metricorr.ui.Presenter
import dk.solribex.metricorr.ui.main.ProgressIndicatorDialogFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class SelectLcSensorViewModel(
    private val lcSensorDao: LCSensorDao,
    private val userDao: CurrentUserDao,
    private val masterLinkConfigurationDao: MasterLinkConfigurationDao,
    private val masterLinkRepository: MasterLinkRepository,
    masterLinkConnection: MasterLinkConnection,
    context: Context
) : MasterLinkConnectionPresenter<SelectLcSensorView>(masterLinkConnection, context),
    Presenter<SelectLcSensorView> {

    data class SensorsWithSelected(
        val sensors: List<LCSSensorTag>, val selectedSensor: LCSSensorTag?
    )

    val selectedSensor = MediatorLiveData<LCSSensorTag?>()

    /**
     * Runs only once observed: it loads the current user, then forwards the DAO's live list, so
     * later database changes, such as deleteSensor, reach observers.
     */
    val sensors: LiveData<List<LCSSensorTag>> = liveData {
        val currentUser: CurrentUser = userDao.getCurrentUser()
        val lcSensorLiveData = lcSensorDao.getLCSensorsOfUserLive(currentUser.username)
        emitSource(lcSensorLiveData)
    }

    val sensorsWithSelected = MediatorLiveData<SensorsWithSelected>()

    init {
        val masterLinkConfiguration: LiveData<MasterLinkConfiguration?> =
            masterLinkConfigurationDao.getMasterlinkLive(connection.masterLink.title.toString())
        // Every configuration emission resolves the stored tag's serial number to a database
        // sensor on the IO dispatcher. If the module, tag or serial is null, null is posted, and
        // this replaces any selection made through selectSensor.
        selectedSensor.addSource(masterLinkConfiguration) {
            viewModelScope.launch(Dispatchers.IO) {
                selectedSensor.postValue(
                    it?.iclcModule?.lcsSensorTag?.serialNo?.let { it1 ->
                        lcSensorDao.getLCSensor(
                            it1
                        )
                    }
                )
            }
        }

        // Each source pairs its new value with the other's latest value. Before the sensor list
        // has loaded, a selection is paired with an empty list.
        sensorsWithSelected.addSource(selectedSensor) {
            sensorsWithSelected.postValue(
                SensorsWithSelected(sensors.value ?: listOf(), it)
            )
        }
        // Because postValue is used, quick successive updates may reach observers only as the last
        // combined value.
        sensorsWithSelected.addSource(sensors) {
            sensorsWithSelected.postValue(SensorsWithSelected(it, selectedSensor.value))
        }
    }

    override fun getData() {}

    /**
     * The view and the navigator are set before superviseConnection runs.
     */
    override fun setView(v: SelectLcSensorView, navigator: NavController) {
        view = v
        this.navigator = navigator
        superviseConnection()
    }

    fun selectSensor(sensor: LCSSensorTag) {
        selectedSensor.postValue(sensor)
    }

    suspend fun currentlySelectedSensor(): LCSSensorTag? {
        return withContext(Dispatchers.IO) {
            return@withContext masterLinkConfigurationDao.getMasterlinkOnce(
                connection.masterLink.title.toString()
            ).iclcModule?.lcsSensorTag
        }
    }

    /**
     * The copy keeps every other configuration field. If iclcModule is null it stays null, and the
     * chosen tag is not stored.
     */
    suspend fun saveSelectedSensor(selectedSensor: LCSSensorTag?): SystemInfoResponse? {
        return withContext(Dispatchers.IO) {
            val masterlink = masterLinkConfigurationDao.getMasterlinkOnce(connection.masterLink.title.toString())
            masterLinkConfigurationDao.insertReplacing(
                masterlink.copy(
                    iclcModule = masterlink.iclcModule?.copy(
                        lcsSensorTag = selectedSensor
                    )
                )
            )

            masterLinkConfigurationDao.getMasterlinkOnce(connection.masterLink.title.toString())

            connection.getSystemInfo()
        }
    }

    suspend fun measurementsCount(): Int {
        return withContext(Dispatchers.IO) {
            connection.getUnreadMeasurements().unreadMeasurements
        }
    }


    /**
     * The unread count is read before syncing. finishedSync runs after the repository sync, and
     * the call then waits a further 1200 ms before returning.
     */
    suspend fun syncMeasurements(
        dialogListener: ProgressIndicatorDialogFragment.Listener,
        finishedSync: suspend () -> Unit
    ) {
        masterLinkRepository.syncMesasurements(
            connection, measurementsCount(), dialogListener
        )
        finishedSync()

        delay(1200)
    }

    suspend fun deleteMeasurements() {
        // Passes the current unread count to moveReadMarker, so the measurements counted at this
        // moment are the ones passed over.
        connection.moveReadMarker(measurementsCount())
    }

    suspend fun setLCSensorEnabled(enabled: Boolean) {
        // The boolean is sent as 1 for enabled and 0 for disabled.
        connection.setChannelsEnabled(if (enabled) 1 else 0)
    }

    fun deleteSensor(lcsSensorTag: LCSSensorTag) {
        viewModelScope.launch(Dispatchers.IO) {
            // The tag is compared with equals against the current selection. On a match the flag
            // is set and the selection cleared before the database row is deleted.
            if(lcsSensorTag == selectedSensor.value) {
                hasDeletedSelectedSensor = true
                selectedSensor.postValue(null)
            }
            Timber.i("Test delete 1")
            lcSensorDao.delete(lcsSensorTag)
        }
    }

    /**
     * Only deleteSensor sets this to true, and nothing shown here resets it.
     */
    var hasDeletedSelectedSensor = false

}
