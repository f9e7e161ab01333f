/*
 * Sends the raw auth bytes through the commander only for a real MasterLinkDevice. For a
 * MockMasterLinkDevice or any other type, nothing is sent.
 */
package dk.solribex.metricorr.domain.bluetooth

import dk.solribex.metricorr.data.model.device.MasterLinkDevice
import dk.solribex.metricorr.data.model.device.MockMasterLinkDevice

internal suspend fun sendAuthPacket(api: MasterLinkConnectionNRF.MLApi, authPacket: ByteArray) {
    if (api.masterLink is MasterLinkDevice) {
        api.commander.sendRaw(authPacket)
    } else if (api.masterLink is MockMasterLinkDevice) {
        return
    }
}
