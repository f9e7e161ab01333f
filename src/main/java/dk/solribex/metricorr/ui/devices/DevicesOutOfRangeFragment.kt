/*
 * Shows the out-of-range master links in a searchable Epoxy list. In onCreate it builds the
 * controller, gives the presenter this view and the nav controller, and asks for data using the
 * in-range serials from the navigation arguments. The presenter answers through showData with
 * LiveData, and each emission rebuilds the list with the latest query. Typing in the search view
 * stores the text and forwards it to the presenter, and the stored query is used for highlighting
 * on the next emission.
 */
package dk.solribex.metricorr.ui.devices

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.airbnb.epoxy.EpoxyRecyclerView
import dk.solribex.metricorr.R
import dk.solribex.metricorr.domain.database.MasterLinkConfigurationDao
import org.koin.androidx.viewmodel.ext.android.viewModel

class DevicesOutOfRangeFragment : Fragment(), DevicesOutOfRangeView {

    private lateinit var controller: DevicesOutOfRangeEpoxyController

    private val presenter: DevicesOutOfRangePresenterImpl by viewModel()

    private val args : DevicesOutOfRangeFragmentArgs by navArgs()

    private val queryTextListener = object : SearchView.OnQueryTextListener{
        override fun onQueryTextSubmit(query: String?): Boolean {
            requireView().findViewById<SearchView>(R.id.searchView)?.apply {
                clearFocus()
            }
            // Returning false leaves the submit to the SearchView's default handling after focus
            // is dropped.
            return false
        }

        override fun onQueryTextChange(newText: String?): Boolean {
            // Stored before calling the presenter so the next data emission highlights matches
            // using this text.
            query = newText
            presenter.query(newText)
            return true
        }
    }
    private var query: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        requireActivity().setTitle(R.string.YOUR_DEVICES_OUT_OF_RANGE)

        val context = requireContext()

        // Created in onCreate, ahead of the view, so it exists both when setupRecycler attaches it
        // and when showData pushes data into it.
        controller = DevicesOutOfRangeEpoxyController(context)

        presenter.setView(this, findNavController())

        // The load runs once the lifecycle reaches at least CREATED.
        lifecycleScope.launchWhenCreated {
            loadData()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_devices_out_of_range, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        setupUI()
    }

    private fun setupUI(){
        setupSearchView()
        setupRecycler()
    }

    private fun loadData(){
        // The in-range serials from the navigation arguments are passed as a list.
        presenter.getData(args.devicesInRange.toList())
    }

    private fun setupSearchView(){
        requireView().findViewById<SearchView>(R.id.searchView).apply {
            queryHint = getString(R.string.SEARCH)

            setOnQueryTextListener(queryTextListener)
        }
    }

    private fun setupRecycler(){
        requireView().findViewById<EpoxyRecyclerView>(R.id.epoxyRecycler).apply {
            setController(controller)
        }
        requireView().findViewById<EpoxyRecyclerView>(R.id.epoxyRecycler).apply {
            setItemSpacingRes(R.dimen.divider_small)
        }
    }

    override fun showError(throwable: Throwable) {
    }


    /**
     * Observing with viewLifecycleOwner ties the subscription to the fragment's view, so updates
     * stop when the view is destroyed.
     */
    override fun showData(data: LiveData<Set<MasterLinkConfigurationDao.MasterLinkWithPendingMeasurementsCount>>) {
        data.observe(viewLifecycleOwner){
            controller.setData(query, it)
        }
    }
}
