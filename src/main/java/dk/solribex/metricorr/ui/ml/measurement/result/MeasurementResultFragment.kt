/*
 * Shows a finished measurement as tabbed pages, one per partial measurement, with save and reject
 * buttons that hand control to the presenter. onActivityCreated binds the presenter to this view
 * and builds the pager and its adapter. Once the fragment is resumed it asks the presenter for
 * data, and results come back through showData into the adapter or through showError as a banner.
 * When not embedded, it also shows a persistent success banner and pads the content down by the
 * banner's height.
 */
package dk.solribex.metricorr.ui.ml.measurement.result

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayoutMediator

import dk.solribex.metricorr.R
import dk.solribex.metricorr.data.model.measurement.SingleMeasurement
import dk.solribex.metricorr.ui.BannerOwner
import dk.solribex.metricorr.utils.findBannerOwner

import org.koin.androidx.viewmodel.ext.android.getViewModel

import timber.log.Timber

class MeasurementResultFragment : Fragment(), MeasurementResultView {
    private lateinit var adapter: MeasurementResultAdapter
    private var controller: MeasurementResultController? = null
    private val presenter: MeasurementResultPresenterImpl by lazy { getViewModel<MeasurementResultPresenterImpl>() }
    private val args: MeasurementResultFragmentArgs by navArgs()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        controller = MeasurementResultController()
        // Resumed comes after onActivityCreated, so the lateinit adapter and the presenter's view
        // are already set up when loadData runs and any showData call follows.
        lifecycleScope.launchWhenResumed {
            loadData()
            if (!args.isEmbedded) {
                // This banner never dismisses on a timer or on tap and does not follow navigation;
                // its text depends on whether this is logging mode.
                findBannerOwner()?.banner(
                    BannerOwner.BannerStyle.SUCCESS,
                    getString(
                        if (!args.isLoggingMode) R.string.SUCCESS_MEASUREMENT_COMPLETE
                        else R.string.SUCCESS_LOGGING_COMPLETE
                    ),
                    BannerOwner.BannerOptions
                        .Builder()
                        .dismissAfterMillis(null)
                        .dismissOnClick(false)
                        .showAcrossDestinations(false)
                        .build()
                )?.also { bannerInterface ->
                    requireActivity().runOnUiThread {
                        bannerInterface.show()
                        // Pushes the content down by the banner's measured height so the two do
                        // not overlap.
                        insetContentWithBannerHeight(bannerInterface.measuredHeight)
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val v = inflater.inflate(R.layout.fragment_measurement_result, container, false)
        // Embedded results hide both save and reject, leaving only the pages.
        listOf<Button>(
            v.findViewById(R.id.saveMeasurementBtn),
            v.findViewById(R.id.rejectMeasurementBtn)
        ).forEach { it.visibility = if (args.isEmbedded) {
            View.GONE
        } else {
            View.VISIBLE
        }}
        return v
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        presenter.setView(this, findNavController())
        setupUI()
    }

    private fun setupUI() {
        setupTabLayout()
        requireView().findViewById<Button>(R.id.saveMeasurementBtn).setText(
            if (!args.isLoggingMode) R.string.SAVE_MEASUREMENT else R.string.APPROVE_LOGS
        )
        requireView().findViewById<Button>(R.id.rejectMeasurementBtn).setOnClickListener(onClickRejectMeasurementWithoutSaving)
        requireView().findViewById<Button>(R.id.saveMeasurementBtn).setOnClickListener(onClickSaveMeasurement)
    }

    private val onClickRejectMeasurementWithoutSaving = View.OnClickListener {
        presenter.onClickRejectMeasurementWithoutSaving(args.isLoggingMode)
    }

    private fun setupTabLayout() {
        // ViewPager2 keeps up to three pages on each side of the current one alive, so
        // neighbouring partial results are not recreated while swiping.
        requireView().findViewById<ViewPager2>(R.id.viewpager).offscreenPageLimit = 3

        // The adapter starts empty, with zero pages and zero tabs, until showData supplies the
        // measurement.
        adapter = MeasurementResultAdapter(null, this)
        requireView().findViewById<ViewPager2>(R.id.viewpager).adapter = adapter

        // Tab titles come from each partial's title, and the null check covers the time before
        // data exists.
        TabLayoutMediator(
            requireView().findViewById(R.id.tabs),
            requireView().findViewById(R.id.viewpager)
        ) { tab, position ->
            adapter.data?.let { data ->
                tab.text = data.partialMeasurements[position].title
            }
        }.attach()
    }

    private val onClickSaveMeasurement = View.OnClickListener {
        presenter.onClickSaveMeasurement(args.isLoggingMode)
    }

    private fun loadData() {
        presenter.getData(args.measurement)
    }

    override fun showData(data: SingleMeasurement) {
        // The adapter's setter notifies a full data change, which the attached TabLayoutMediator
        // also uses to rebuild the tabs for the new page count.
        adapter.data = data
    }

    override fun showError(throwable: Throwable) {
        Timber.e(throwable)
        // The failure banner uses default options, and its message falls back to the exception's
        // string form when there is no localized message.
        findBannerOwner()?.banner(
            BannerOwner.BannerStyle.FAILURE,
            throwable.localizedMessage ?: throwable.toString()
        )?.show()
    }

    private fun insetContentWithBannerHeight(targetPadding: Int) {
        val contentView = requireView()
        // Only the top padding is replaced; left, right and bottom keep their current values.
        contentView.setPadding(contentView.paddingLeft, targetPadding, contentView.paddingRight, contentView.paddingBottom)
    }
}
