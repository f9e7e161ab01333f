/*
 * Builds a completion handler that stops the device measurement when a coroutine is cancelled; any
 * other outcome does nothing.
 */
package dk.solribex.metricorr.ui.ml.datalogging.configuration

import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal fun MasterLinkConfigurationPresenterImpl.cancellationHandler(): (Throwable?) -> Unit = {
    if (it is CancellationException) { // In case we cancel the coroutine, we should stop performing measurement on the device.

        masterLinkScope.launch(Dispatchers.IO) { cancelPerformingMeasurement() }
    }
}
