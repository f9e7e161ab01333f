/*
 * Shows a PartialMeasurementResult, received as a navigation argument, in an Epoxy list. onCreate
 * makes the controller and sets a one-shot load flag. onActivityCreated binds this view and the
 * NavController to the presenter and attaches the controller to the recycler. Only when the flag
 * is set does it then ask the presenter for the data. The presenter answers through showData,
 * which hands the result to the controller, or through showError, which logs the error and shows a
 * failure banner.
 */
package dk.solribex.metricorr.ui.ml.measurement.result.values

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.airbnb.epoxy.EpoxyRecyclerView
import dk.solribex.metricorr.R
import dk.solribex.metricorr.data.model.measurement.PartialMeasurementResult
import dk.solribex.metricorr.databinding.FragmentPartialMeasurementResultBinding
import dk.solribex.metricorr.ui.BannerOwner
import dk.solribex.metricorr.utils.findBannerOwner
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class PartialMeasurementResultFragment :
  Fragment(), PartialMeasurementResultView {

  private val presenter: PartialMeasurementResultPresenterImpl by viewModel()

  private lateinit var binding: FragmentPartialMeasurementResultBinding
  private lateinit var controller: PartialMeasurementResultController

  private val args: PartialMeasurementResultFragmentArgs by navArgs()

  /**
   * This flag is set only in onCreate and cleared before loading. When the view is recreated
   * without a new onCreate, the controller that survives keeps its earlier data and no second load
   * runs.
   */
  private var shouldLoadData: Boolean = false

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    controller = PartialMeasurementResultController()
    shouldLoadData = true
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {

    binding = FragmentPartialMeasurementResultBinding.inflate(inflater, container, false)

    return binding.root
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)

    // Bound before loadData so that any reply to getData has a view to reach.
    presenter.setView(this, findNavController())

    setupUI()

    if (shouldLoadData) {
      shouldLoadData = false
      loadData()
    }
  }

  private fun setupUI() {

    setupRecyclerView()
  }

  private fun setupRecyclerView() {

    // view is non-null here because onCreateView has already returned the inflated root.
    val recycler =
      view!!.findViewById<EpoxyRecyclerView>(R.id.epoxyRecycler)
    recycler.setController(controller)
  }

  private fun loadData() {
    presenter.getData(args.partialMeasurementResult)
  }

  override fun showData(data: PartialMeasurementResult) {
    controller.setData(data)
  }

  override fun showError(throwable: Throwable) {
    Timber.e(throwable)
    // When no banner owner is found, the error is only logged.
    findBannerOwner()?.let { owner ->
      owner.banner(
        BannerOwner.BannerStyle.FAILURE,
        throwable.localizedMessage
      )?.show()
    }
  }
}
