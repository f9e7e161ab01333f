/*
 * View contract for the measurement result screen that adds nothing to DataView.
 */
package dk.solribex.metricorr.ui.ml.measurement.result

import dk.solribex.metricorr.data.model.measurement.SingleMeasurement
import dk.solribex.metricorr.ui.DataView

interface MeasurementResultView : DataView<SingleMeasurement> {
}
