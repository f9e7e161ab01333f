/*
 * Declares the view type that receives configuration data as a list of TwoLineText items.
 */
package dk.solribex.metricorr.ui.ml.datalogging.configuration

import dk.solribex.metricorr.data.model.hardware.TwoLineText
import dk.solribex.metricorr.ui.DataView

interface MasterLinkConfigurationView : DataView<List<TwoLineText>>
