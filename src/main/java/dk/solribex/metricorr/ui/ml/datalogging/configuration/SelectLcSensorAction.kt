/*
 * A row action that opens the LC sensor selection screen through the presenter's navigator, so
 * setView must have run before perform.
 */
package dk.solribex.metricorr.ui.ml.datalogging.configuration

import android.view.View
import dk.solribex.metricorr.data.model.log.LogAction
import dk.solribex.metricorr.ui.ml.measurement.perform.PerformSingleMeasurementFragmentDirections

class SelectLcSensorAction(private val presenter: MasterLinkConfigurationPresenterImpl) : LogAction.Action() {
    override fun perform(v: View) {
        presenter.navigator.navigate(
            PerformSingleMeasurementFragmentDirections.actionGlobalSelectLcSensorFragment()
        )
    }
}
