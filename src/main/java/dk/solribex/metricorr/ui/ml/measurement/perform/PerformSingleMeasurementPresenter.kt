/*
 * Presenter contract for this screen, adding the request to start a measurement.
 */
package dk.solribex.metricorr.ui.ml.measurement.perform

import dk.solribex.metricorr.ui.Presenter

interface PerformSingleMeasurementPresenter :
    Presenter<PerformSingleMeasurementView> {
    fun onClickPerformMeasurement()
}
