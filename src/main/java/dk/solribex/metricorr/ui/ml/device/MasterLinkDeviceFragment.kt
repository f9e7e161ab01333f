/*
 * Shows one MasterLink device as a list of cards. The fragment hands itself and its NavController
 * to a Koin-provided presenter, then asks it for data. The show* callbacks receive LiveData
 * streams for the connection status, the device actions and the general actions. Each stream is
 * kept in a field, so any one emission can be combined with the latest values of the other two and
 * pushed into the Epoxy controller. Errors are logged and shown as a failure banner, and an info
 * menu icon forwards to the presenter.
 */
package dk.solribex.metricorr.ui.ml.device

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import dk.solribex.metricorr.R
import dk.solribex.metricorr.ui.BannerOwner
import dk.solribex.metricorr.ui.CardItemDecoration
import dk.solribex.metricorr.utils.findBannerOwner
import dk.solribex.metricorr.databinding.FragmentMasterLinkDeviceBinding
import dk.solribex.metricorr.ui.ml.device.MasterLinkDeviceView.DeviceAction
import dk.solribex.metricorr.ui.ml.device.MasterLinkDeviceView.DeviceConnectionStatus
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class MasterLinkDeviceFragment : Fragment(),
                                 MasterLinkDeviceView
{
  // region === Dependencies ===

  private val presenter by viewModel<MasterLinkDevicePresenterImpl>()
  private lateinit var controller: MasterLinkDeviceController
  // Kept so each observer below can read the other two streams' latest values; null until the
  // matching show* call arrives.
  private var connectionData: LiveData<DeviceConnectionStatus>? = null
  private var deviceActions: LiveData<List<DeviceAction>>? = null
  private var generalActions: LiveData<List<DeviceAction>>? = null

  // endregion === Dependencies ===

  // region === Lifecycle ===

  override fun onCreate(savedInstanceState: Bundle?)
  {
    super.onCreate(savedInstanceState)
    controller = MasterLinkDeviceController()

    lifecycleScope.launchWhenResumed {
    }
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
  {
    return inflater.inflate(R.layout.fragment_master_link_device, container, false)
  }

  override fun onActivityCreated(savedInstanceState: Bundle?)
  {
    super.onActivityCreated(savedInstanceState)

    // Without this, onCreateOptionsMenu is never called and the info icon doesn't appear.
    setHasOptionsMenu(true)

    // Runs here rather than in onCreate because the show* observers use viewLifecycleOwner, which
    // is only available after onCreateView.
    presenter.setView(this, findNavController())
    loadData()
    // Setting the controller after loadData still works: LiveData only delivers to observers once
    // the view lifecycle is started, and that comes after this callback.
    setupUI()
  }

  override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater)
  {
    super.onCreateOptionsMenu(menu, inflater)

    menu.add(R.string.MASTERLINK_INFO).apply {
      setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
      setIcon(R.drawable.ic_info)
      setOnMenuItemClickListener {
        presenter.onClickSystemInfo()
        // Returning true marks the click as handled.
        true
      }
    }
  }

  // endregion === Lifecycle ===

  // region === UI ===

  private fun setupUI()
  {
    setupRecycler()
  }

  private fun setupRecycler()
  {
    val epoxyRecycler = FragmentMasterLinkDeviceBinding.bind(requireView()).epoxyRecycler
    epoxyRecycler.setItemSpacingRes(R.dimen.content_spacing_normal)
    epoxyRecycler.addItemDecoration(CardItemDecoration(R.dimen.content_spacing_half, R.dimen.content_spacing_quarter))
    epoxyRecycler.setController(controller)
  }

  // endregion === UI ===

  // region === Data ===

  private fun loadData()
  {
    presenter.getData()
  }

  override fun showConnectionStatus(data: LiveData<DeviceConnectionStatus>)
  {
    connectionData = data
    connectionData?.observe(viewLifecycleOwner) {
      if (it == null)
        // Null emissions are skipped, so the controller keeps showing the last complete state.
        return@observe

      // The other streams may not have emitted yet, so controller.setData can receive null for
      // them.
      controller.setData(it, deviceActions?.value, generalActions?.value)
    }
  }

  override fun showDeviceActions(data: LiveData<List<DeviceAction>>)
  {
    deviceActions = data
    deviceActions?.observe(viewLifecycleOwner) {
      if (it == null)
        return@observe

      controller.setData(connectionData?.value, it, generalActions?.value)
    }
  }

  override fun showGeneralDeviceActions(data: LiveData<List<DeviceAction>>)
  {
    generalActions = data
    generalActions?.observe(viewLifecycleOwner) {
      if (it == null)
        return@observe

      controller.setData(connectionData?.value, deviceActions?.value, it)
    }
  }

  override fun showError(throwable: Throwable)
  {
    Timber.e(throwable)

    // If no banner owner is found, the error is only logged.
    findBannerOwner()?.apply {
      banner(BannerOwner.BannerStyle.FAILURE, throwable.localizedMessage)?.show()
    }
  }

  // endregion === Data ===
}
