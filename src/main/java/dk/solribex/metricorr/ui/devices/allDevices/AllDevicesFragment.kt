/*
 * Shows every master link in a searchable list, lets the user delete one by long-pressing it and
 * create one from an options-menu dialog. Each keystroke in the SearchView is posted to the view
 * model's query. The observed filteredDevices list is handed, with the current query, to the Epoxy
 * controller, which renders it. Deleting and creating only call view model methods and never touch
 * the controller directly. List and search wiring runs in onActivityCreated, after onCreateView
 * has produced the view it looks up.
 */
package dk.solribex.metricorr.ui.devices.allDevices

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.input.input
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.airbnb.epoxy.EpoxyRecyclerView

import dk.solribex.metricorr.R
import dk.solribex.metricorr.domain.database.MasterLinkConfigurationDao
import dk.solribex.metricorr.ui.devices.DevicesOutOfRangeEpoxyController
import dk.solribex.metricorr.utils.fromHtml

import org.koin.androidx.viewmodel.ext.android.viewModel

class AllDevicesFragment : Fragment(), SearchView.OnQueryTextListener {
    private val viewModel by viewModel<AllDevicesViewModel>()
    /**
     * Lazy because requireContext() throws until the fragment is attached; long-clicks on rows are
     * routed to onItemLongClick.
     */
    private val controller by lazy { DevicesOutOfRangeEpoxyController(requireContext(), ::onItemLongClick) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireActivity().setTitle(R.string.ALL_MASTERLINKS)
        // Without this flag onCreateOptionsMenu is never called and the create action never
        // appears.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_devices_out_of_range, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        requireView().findViewById<EpoxyRecyclerView>(R.id.epoxyRecycler).setController(controller)
        requireView().findViewById<SearchView>(R.id.searchView).setOnQueryTextListener(this)

        // Bound to viewLifecycleOwner so updates stop once the view is destroyed; a null query
        // reaches the controller as an empty string.
        viewModel.filteredDevices.observe(viewLifecycleOwner) {
            controller.setData(viewModel.query.value ?: "", it)
        }
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        // Returning false leaves the submit unhandled, so the SearchView still runs its default
        // action after focus is dropped.
        requireView().findViewById<SearchView>(R.id.searchView)?.clearFocus()
        return false
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        // postValue delivers the new query to observers later on the main thread, not
        // synchronously; null text is stored as an empty string.
        viewModel.query.postValue(newText ?: "")
        return true
    }

    private fun onItemLongClick(device: MasterLinkConfigurationDao.MasterLinkWithPendingMeasurementsCount) {
        // The message takes the serial number and pending count as format arguments and is
        // rendered as HTML; deletion happens only on the positive button, and Cancel just
        // dismisses.
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.DELETE_MASTERLINK)
            .setMessage(getString(
                R.string.DELETE_MASTERLINK_MESSAGE,
                device.masterLinkSerialNumber,
                device.pendingMeasurementsCount.toString()
            ).fromHtml)
            .setNegativeButton(R.string.CANCEL, null)
            .setPositiveButton(R.string.DELETE) { _, _ ->
                viewModel.deleteMasterLink(device.masterLinkSerialNumber)
            }
            .show()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.all_devices_menu, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        R.id.createMasterLink -> {
            MaterialDialog(requireContext()).show {
                // Ties the dialog to the view lifecycle so it is dismissed along with the view.
                lifecycleOwner(viewLifecycleOwner)
                title(R.string.CREATE_MASTERLINK)
                // With waitForPositiveButton the callback fires only when the positive button is
                // pressed, and allowEmpty = false keeps that button disabled while the field is
                // empty.
                input(
                    hintRes = R.string.SERIAL_NUMBER,
                    waitForPositiveButton = true,
                    allowEmpty = false
                ) { _, text ->
                    viewModel.createMasterLink(text.toString())
                }
            }
            // Returning true marks the item as consumed so the superclass does not handle it too.
            true
        }
        else -> super.onOptionsItemSelected(item)
    }
}
