/*
 * Presenter contract for the measurement result screen, driven by a SingleMeasurement, with
 * handlers for rejecting or saving it.
 */
package dk.solribex.metricorr.ui.ml.measurement.result

import dk.solribex.metricorr.data.model.measurement.SingleMeasurement
import dk.solribex.metricorr.ui.Presenter1

interface MeasurementResultPresenter : Presenter1<MeasurementResultView, SingleMeasurement> {

    fun onClickRejectMeasurementWithoutSaving(isLoggingMode: Boolean)

    fun onClickSaveMeasurement(isLoggingMode: Boolean)
}
