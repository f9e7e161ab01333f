/*
 * Triggers a new measurement with a command that takes no arguments, then suspends until the typed
 * response arrives or null is returned.
 */
package dk.solribex.metricorr.domain.bluetooth

import dk.solribex.metricorr.data.bluetooth.Command

suspend fun MasterLinkConnectionNRF.MLApi.performNewMeasurement(): Command.PerformNewMeasurement.Response? {
    val cmd = Command.PerformNewMeasurement()
    return this.commander.tryAwaitResponse(
        cmd,
        Command.PerformNewMeasurement.Response::class.java,
        false
    )
}
