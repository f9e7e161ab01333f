/*
 * Declares the partial measurement result view as a DataView that shows a
 * PartialMeasurementResult.
 */
package dk.solribex.metricorr.ui.ml.measurement.result.values

import dk.solribex.metricorr.data.model.measurement.PartialMeasurementResult
import dk.solribex.metricorr.ui.DataView

interface PartialMeasurementResultView : DataView<PartialMeasurementResult>
