/*
 * View contract that receives the logger actions to list.
 */
package dk.solribex.metricorr.ui.ml.datalogging

import dk.solribex.metricorr.data.model.log.LoggerActions
import dk.solribex.metricorr.ui.DataView

interface LoggerActionView : DataView<LoggerActions>
