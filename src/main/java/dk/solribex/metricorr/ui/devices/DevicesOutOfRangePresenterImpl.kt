/*
 * Backs the out-of-range devices screen as a ViewModel. setView must run first. getData then
 * subscribes to the stored master links and hands the view a LiveData of those whose serials are
 * not in the given list. Each emission also replaces the cached devices set, and query filters
 * that set by serial.
 */
package dk.solribex.metricorr.ui.devices

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController

import dk.solribex.metricorr.domain.database.MasterLinkConfigurationDao
import dk.solribex.metricorr.domain.repository.LoginRepository

import java.util.SortedSet

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.koin.core.KoinComponent

class DevicesOutOfRangePresenterImpl : ViewModel(), DevicesOutOfRangePresenter, KoinComponent {

  private var navigator: NavController? = null
  /**
   * Holds the latest filtered snapshot from getData. It starts empty, so a query before the first
   * emission shows nothing.
   */
  private var devices: SortedSet<MasterLinkConfigurationDao.MasterLinkWithPendingMeasurementsCount> =
    sortedSetOf()
  /**
   * Set by setView. getData and query throw if they run before it.
   */
  private lateinit var view: DevicesOutOfRangeView

  override fun setView(v: DevicesOutOfRangeView, navigator: NavController) {
    view = v
    this.navigator = navigator
  }

  // Shows the master links whose serial numbers are not in the given list
  override fun getData(data1: List<String>) {
    viewModelScope.launch(Dispatchers.Main) {
      val user = getKoin().rootScope.get<LoginRepository>().getUser()
      // With no user or username, nothing is shown and the view keeps what it had.
      if (user != null && user.username != null) {
        // The map runs on each DAO emission only while the result is observed. A null list counts
        // as empty. For example, serials A, B, C with data1 [B] give {A, C}.
        val data = Transformations.map(
          getKoin().rootScope.get<MasterLinkConfigurationDao>().getMasterLinksWithPendingMeasurementsCount()
        ) { masterlinks ->
          devices = (masterlinks ?: listOf())
            .filter { !data1.contains(it.masterLinkSerialNumber) }
            .toSortedSet()
          return@map devices
        }
        view.showData(data as LiveData<Set<MasterLinkConfigurationDao.MasterLinkWithPendingMeasurementsCount>>)
      }
    }
  }

  override fun query(q: String?) {
    // A null or empty q keeps every device. Otherwise a case-insensitive substring match applies,
    // so "ab" matches "XAB1".
    val data = devices.filter { q.isNullOrEmpty() || it.masterLinkSerialNumber.contains(q, true) }
    // The new MutableLiveData is a fixed snapshot that does not follow later DAO updates.
    val result = MutableLiveData<Set<MasterLinkConfigurationDao.MasterLinkWithPendingMeasurementsCount>>(data.toSortedSet())
    view.showData(result)
  }
}
