/*
 * Keeps a searchable list of the current user's devices and lets the screen add or remove them. A
 * query string and the database's device list, each with its pending-measurement count, are
 * combined into a filtered set that updates whenever either one changes. Adding and removing run
 * on the IO dispatcher inside viewModelScope.
 */
package dk.solribex.metricorr.ui.devices.allDevices

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dk.solribex.metricorr.data.api.masterlink.ConnectedModuleType
import dk.solribex.metricorr.data.api.masterlink.MasterLinkConfiguration
import dk.solribex.metricorr.data.api.masterlink.NetworkState
import dk.solribex.metricorr.domain.database.BinaryMeasurementDao
import dk.solribex.metricorr.domain.database.CurrentUserDao
import dk.solribex.metricorr.domain.database.MasterLinkConfigurationDao
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class AllDevicesViewModel(
  private val masterLinkConfigurationDao: MasterLinkConfigurationDao,
  private val binaryMeasurementDao: BinaryMeasurementDao,
  private val currentUserDao: CurrentUserDao,
) : ViewModel() {

  /**
   * Starts empty, so every device matches until the user types.
   */
  val query = MutableLiveData<String>("")

  private val devices: LiveData<List<MasterLinkConfigurationDao.MasterLinkWithPendingMeasurementsCount>> =
    masterLinkConfigurationDao.getMasterLinksWithPendingMeasurementsCount()

  // Devices whose serial number contains the current query, case-insensitively
  val filteredDevices: MediatorLiveData<Set<MasterLinkConfigurationDao.MasterLinkWithPendingMeasurementsCount>> = MediatorLiveData<Set<MasterLinkConfigurationDao.MasterLinkWithPendingMeasurementsCount>>().apply {
    // If the device list has not loaded yet, nothing is posted; the devices source applies the
    // query once the list arrives.
    addSource(query) { query ->
      devices.value?.filter {
        it.masterLinkSerialNumber.lowercase(Locale.getDefault()).contains(query.lowercase(Locale.getDefault()))
      }?.toSet()
        ?.let { postValue(it) }
    }
    // Re-applies the current query to each new list; a null query becomes an empty string, which
    // matches every serial. Both sources use postValue, so the set reaches observers
    // asynchronously on the main thread.
    addSource(devices) { devices ->
      devices.filter {
        it.masterLinkSerialNumber.lowercase(Locale.getDefault())
          .contains(query.value?.lowercase(Locale.getDefault()) ?: "")
      }.toSet().let { postValue(it) }
    }
  }

  fun deleteMasterLink(serial: String) {
    viewModelScope.launch(Dispatchers.IO) {
      // Loads the stored configuration, then removes it together with only the current user's
      // measurements for that serial.
      val configuration = masterLinkConfigurationDao.getMasterlinkOnce(serial)
      val user = currentUserDao.getCurrentUser()
      masterLinkConfigurationDao.delete(configuration)
      Timber.i("Test delete 2")
      binaryMeasurementDao.deleteMeasurementsWithSerialOfUser(serial, user.username)
    }
  }

  fun createMasterLink(serial: String) {
    viewModelScope.launch(Dispatchers.IO) {
      val user = currentUserDao.getCurrentUser()
      // A new device belongs to the current user, with no network state, no connected module and
      // every other field null.
      val configuration = MasterLinkConfiguration(
        serial,
        user.username,
        NetworkState(NetworkState.State.NONE),
        null,
        ConnectedModuleType.NONE,
        null,
        null,
        null,
        null,
        null,
      )
      masterLinkConfigurationDao.insert(configuration)
    }
  }
}
