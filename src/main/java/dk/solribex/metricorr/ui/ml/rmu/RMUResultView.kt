/*
 * Declares the view contract that receives RMUResult data for display.
 */
package dk.solribex.metricorr.ui.ml.rmu

import dk.solribex.metricorr.data.model.rmu.RMUResult
import dk.solribex.metricorr.ui.DataView

interface RMUResultView : DataView<RMUResult>
