/*
 * Feeds a ViewPager2 with one PartialMeasurementResultFragment page per partial measurement of a
 * SingleMeasurement. Each partial is passed to its page as that page's navigation arguments.
 * Assigning data swaps the measurement and refreshes every page.
 */
package dk.solribex.metricorr.ui.ml.measurement.result

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import dk.solribex.metricorr.data.model.measurement.SingleMeasurement
import dk.solribex.metricorr.ui.ml.measurement.result.values.PartialMeasurementResultFragment
import dk.solribex.metricorr.ui.ml.measurement.result.values.PartialMeasurementResultFragmentArgs

class MeasurementResultAdapter(
        private var measurement: SingleMeasurement? = null,
        f: Fragment,
) : FragmentStateAdapter(f) {

    var data: SingleMeasurement?
        get() = measurement
        set(value) {
            measurement = value
            notifyDataSetChanged()
        }

    /**
     * There are zero pages while no measurement is set, so the pager does not call createFragment
     * and its non-null assertion before data is assigned.
     */
    override fun getItemCount(): Int = measurement?.partialMeasurements?.size ?: 0
    override fun createFragment(position: Int): Fragment {
        return PartialMeasurementResultFragment().apply {
            arguments = PartialMeasurementResultFragmentArgs(
                measurement!!.partialMeasurements[position]
            ).toBundle()
        }
    }
}
