/*
 * Asks the device for its unread measurement amount and suspends until the reply is decoded as an
 * UnreadMeasurementsResponse, which may be null.
 */
package dk.solribex.metricorr.domain.bluetooth

import dk.solribex.metricorr.data.bluetooth.Command
import dk.solribex.metricorr.data.bluetooth.measurements.UnreadMeasurementsResponse

suspend fun MasterLinkConnectionNRF.MLApi.getUnreadMeasurements(): UnreadMeasurementsResponse? {
    val cmd = Command.GetUnreadMeasurementsAmount()
    return this.commander.tryAwaitResponse(cmd, UnreadMeasurementsResponse::class.java, false)
}
