/*
 * Ties the presenter contract of the partial measurement result screen to its view type and to the
 * PartialMeasurementResult it receives.
 */
package dk.solribex.metricorr.ui.ml.measurement.result.values

import dk.solribex.metricorr.data.model.measurement.PartialMeasurementResult
import dk.solribex.metricorr.ui.Presenter1

interface PartialMeasurementResultPresenter : Presenter1<PartialMeasurementResultView,
    PartialMeasurementResult>
