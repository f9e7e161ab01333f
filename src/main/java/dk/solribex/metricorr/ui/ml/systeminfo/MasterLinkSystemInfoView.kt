/*
 * View contract that receives the system info as two-line entries.
 */
package dk.solribex.metricorr.ui.ml.systeminfo

import dk.solribex.metricorr.data.model.hardware.TwoLineText
import dk.solribex.metricorr.ui.DataView

interface MasterLinkSystemInfoView : DataView<List<TwoLineText>>
