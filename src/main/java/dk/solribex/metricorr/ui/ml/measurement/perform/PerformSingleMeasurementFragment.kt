/*
 * Shows a screen that fetches system info through the presenter, lists it as two-line rows in an
 * Epoxy list, and lets the user start a single measurement. The presenter is bound to this view
 * and the nav controller in onActivityCreated, and setupUI then wires the list, pull-to-refresh
 * and the measurement button. Every load (on resume, swipe or reload click) first puts the
 * controller into a loading state with no rows, then asks the presenter for data after a short
 * delay. The presenter answers through showData or showError. While the screen is resumed, an info
 * banner stays visible and the list's top padding matches the banner's height.
 */
package dk.solribex.metricorr.ui.ml.measurement.perform

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.airbnb.epoxy.EpoxyRecyclerView
import dk.solribex.metricorr.R
import dk.solribex.metricorr.data.bluetooth.info.IOBoardType
import dk.solribex.metricorr.data.model.hardware.TwoLineText
import dk.solribex.metricorr.ui.BannerOwner
import dk.solribex.metricorr.ui.CardItemDecoration
import dk.solribex.metricorr.utils.findBannerOwner
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.KoinComponent
import timber.log.Timber

class PerformSingleMeasurementFragment :
    Fragment(),
    KoinComponent,
    PerformSingleMeasurementView
    {

    // Resolved lazily through Koin's viewModel delegate; the click handler reads its sysInfo to
    // decide whether a measurement may start.
    internal val presenter: PerformSingleMeasurementPresenterImpl by viewModel()
    // Created in onCreate, before any load, because loadData and showData use it without a check.
    private lateinit var controller: PerformSingleMeasurementController

    // A measurement starts when either probe channel is enabled, or, with no enabled channel, when
    // the board type is VL100 or TRM. In every other case a failure banner is shown, including
    // when sysInfo is still null. Example: channel1 disabled and channel2 enabled matches the
    // second branch.
    private val onClickPerformMeasurement: View.OnClickListener = View.OnClickListener {
        lifecycleScope.launch {
            when {
                presenter.sysInfo?.channel1?.isEnabled == true -> presenter.onClickPerformMeasurement()
                presenter.sysInfo?.channel2?.isEnabled == true -> presenter.onClickPerformMeasurement()
                presenter.sysInfo?.ioBoardType in listOf(IOBoardType.VL100, IOBoardType.TRM) -> presenter.onClickPerformMeasurement()
                else -> (activity as? BannerOwner)?.banner(
                    BannerOwner.BannerStyle.FAILURE,
                    getString(R.string.NO_PROBE_SINGLE_MEASUREMENT)
                )?.show()
            }

        }
    }

    // Passed to the controller so its reload item follows the same load path as pull-to-refresh.
    private val onClickReload: View.OnClickListener = View.OnClickListener {
        loadData()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        controller = PerformSingleMeasurementController(onClickReload)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_perform_single_measurement, container, false)

    override fun onResume() {
        super.onResume()
        // Reloads each time the screen becomes visible again, not only on first creation.
        loadData()
        // The banner has no timeout, is not dismissed by a click and is not carried to other
        // destinations, so it stays up while this screen is shown.
        val banner =
            findBannerOwner()?.banner(
                BannerOwner.BannerStyle.INFO,
                getString(R.string.INFO_MEASUREMENT_WILL_NOT_BE_SAVED_UNTIL_APPROVED),
                BannerOwner.BannerOptions.Builder()
                    .dismissAfterMillis(null)
                    .dismissOnClick(false)
                    .showAcrossDestinations(false)
                    .build()
            )

        banner?.let {
            requireActivity().runOnUiThread {
                banner.show()
                // Moves the list down by the banner's measured height so the banner does not cover
                // the first rows.
                animateRecyclerViewPadding(banner.measuredHeight)
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // This runs before the first onResume, so the presenter already holds this view and the
        // nav controller when loadData calls getData.
        presenter.setView(this, findNavController())
        setupUI()
    }

    private fun setupUI() {
        setupRecyclerView()
        view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.setOnRefreshListener {
            loadData()
        }
        view?.findViewById<Button>(R.id.performMeasurementBtn)
            ?.setOnClickListener(onClickPerformMeasurement)
    }

    private fun setupRecyclerView() {
        // The controller must be attached here, or setData calls have no list to render into.
        view?.findViewById<EpoxyRecyclerView>(R.id.epoxyRecycler)?.setController(controller)
        view?.findViewById<EpoxyRecyclerView>(R.id.epoxyRecycler)?.addItemDecoration(
            CardItemDecoration(
                R.dimen.content_spacing_quarter,
                R.dimen.content_spacing_eight,
                R.layout.epoxy_binding_hardware_cell
            )
        )
        view?.findViewById<EpoxyRecyclerView>(R.id.epoxyRecycler)?.setItemSpacingRes(R.dimen.content_spacing_normal)
    }

    private fun loadData() {
        controller.setIsLoading(true, R.string.FETCHING_SYSTEM_INFO)
        // Clears the old rows so that only the loading state is shown while fetching.
        controller.setData(null)
        // Delay the fetch slightly so the loading state is shown first
        Handler(Looper.getMainLooper()).postDelayed(
            {
                // The result comes back later through showData or showError.
                presenter.getData()
            },
            500
        )
    }

    override fun showData(data: List<TwoLineText>) {
        // Stops the pull-to-refresh spinner when the load was started by a swipe.
        view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.isRefreshing = false
        controller.setIsLoading(false, null)
        controller.setData(data)

    }

    override fun showError(throwable: Throwable) {
        // Logs the error and shows its localized message in a failure banner. The loading state
        // and the refresh spinner are left as they are.
        Timber.e(throwable)
        findBannerOwner()?.banner(
            BannerOwner.BannerStyle.FAILURE,
            throwable.localizedMessage
        )?.show()

    }

    // The padding is set at once, not animated, and only the top value changes.
    private fun animateRecyclerViewPadding(targetPadding: Int) {
        this.view?.findViewById<EpoxyRecyclerView>(R.id.epoxyRecycler)?.apply {
            setPadding(
                paddingLeft,
                targetPadding,
                paddingRight,
                paddingBottom
            )
        }
    }
}
