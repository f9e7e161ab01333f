/*
 * Presenter for the master link configuration view, adding one save-and-measure action.
 */
package dk.solribex.metricorr.ui.ml.datalogging.configuration

import dk.solribex.metricorr.ui.Presenter

interface MasterLinkConfigurationPresenter : Presenter<MasterLinkConfigurationView> {
    fun onClickSaveAndPerformSingleMeasurement()
}
