/*
 * View contract for this screen: a DataView that receives a list of TwoLineText rows.
 */
package dk.solribex.metricorr.ui.ml.measurement.perform

import dk.solribex.metricorr.data.model.hardware.TwoLineText
import dk.solribex.metricorr.ui.DataView

interface PerformSingleMeasurementView :
    DataView<List<TwoLineText>> {

}
