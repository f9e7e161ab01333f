/*
 * Feeds a ViewPager2 two pages built from one RMUResult: the single-measurement result and an
 * embedded server-connection test. The adapter holds the current result. setData replaces it and
 * tells the pager to rebuild its pages. getItemCount reports no pages until a result exists, which
 * keeps createFragment from running while rmuResult is null.
 */
package dk.solribex.metricorr.ui.ml.rmu

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import dk.solribex.metricorr.App
import dk.solribex.metricorr.R
import dk.solribex.metricorr.data.model.rmu.RMUResult
import dk.solribex.metricorr.ui.ml.measurement.result.MeasurementResultFragment
import dk.solribex.metricorr.ui.ml.measurement.result.MeasurementResultFragmentArgs
import dk.solribex.metricorr.ui.ml.test_server_connection.TestServerConnectionDialogFragment
import dk.solribex.metricorr.ui.ml.test_server_connection.TestServerConnectionDialogFragmentArgs

import org.koin.android.ext.android.getKoin

class RMUResultAdapter(
    private var rmuResult: RMUResult? = null,
    f: Fragment
) : FragmentStateAdapter(f) {

    fun setData(result: RMUResult) {
        rmuResult = result
        notifyDataSetChanged()
    }

    fun getData(): RMUResult? {
        return this.rmuResult
    }

    override fun getItemCount(): Int {
        return if (rmuResult != null) 2 else 0
    }

    override fun createFragment(position: Int): Fragment {
        return if (position == 0) {
            val fragment = MeasurementResultFragment()
            // The !! holds because the pager only asks for positions below getItemCount, and that
            // count is zero while rmuResult is null.
            val measurement = rmuResult!!.singleMeasurement
            // The App instance is taken from Koin's root scope and is used here only to look up
            // the localized page title.
            val application : App = fragment.getKoin().rootScope.get()
            val title: String = application.getString(R.string.SINGLE_MEASUREMENT)
            // Arguments in order: the measurement, isLoggingMode false, the title, and isEmbedded
            // true.
            fragment.arguments = MeasurementResultFragmentArgs(
                measurement,
                false,
                title,
                true
            ).toBundle()
            fragment
        } else {
            val fragment = TestServerConnectionDialogFragment()
            // Every position other than 0 gets the server-connection page, with isEmbedded set to
            // true.
            fragment.arguments = TestServerConnectionDialogFragmentArgs(true).toBundle()
            fragment
        }
    }
}
