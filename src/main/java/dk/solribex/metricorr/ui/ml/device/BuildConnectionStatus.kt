/*
 * Builds the connection status shown for a MasterLink from the network and Bluetooth state read
 * over the presenter's connection, the user's account type and the datalogger's system info. The
 * network state is read from the device only after a test server connection has succeeded.
 */
package dk.solribex.metricorr.ui.ml.device

import dk.solribex.metricorr.R
import dk.solribex.metricorr.data.api.customer.CustomerResponse
import dk.solribex.metricorr.data.bluetooth.info.ConnectionType
import dk.solribex.metricorr.data.bluetooth.info.SystemInfoResponse
import dk.solribex.metricorr.data.bluetooth.state.NetworkStateResponse
import dk.solribex.metricorr.data.model.user.User
import dk.solribex.metricorr.ui.ml.device.MasterLinkDeviceView.BluetoothSignalStrength
import dk.solribex.metricorr.ui.ml.device.MasterLinkDeviceView.DataSignalStrength
import dk.solribex.metricorr.ui.ml.device.MasterLinkDeviceView.DeviceConnectionStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun MasterLinkDevicePresenterImpl.buildConnectionStatus(
    user: User,
    systemInfo: SystemInfoResponse
): DeviceConnectionStatus {

    // Without a successful test server connection the network is reported as disconnected
    val networkState = if (lastSuccessfulTestServerConnection == null) {
        // This placeholder has a null carrier and a null signal, so its data signal strength below
        // is also null.
        NetworkStateResponse(
            NetworkStateResponse.State.DISCONNECTED,
            NetworkStateResponse.Type.NONE,
            null,
            null,
            null,
            null
        )
    } else {
        // Device reads run on the IO dispatcher one after another, and the Bluetooth read below
        // always happens.
        withContext(Dispatchers.IO) { connection.getNetworkState() }
    }

    val bluetoothState = withContext(Dispatchers.IO) { connection.getBluetoothState() }


    // The check order matters: a NO_DATA account shows the offline-account label even if the
    // datalogger is connected. The offline-datalogger label applies only to other accounts when
    // the connection type is NONE. In every other case the network carrier is shown, and it can be
    // null when the placeholder state was used.
    val carrier = if (user.customer.accountType == CustomerResponse.AccountType.NO_DATA) {
        context.getString(R.string.OFFLINE_ACCOUNT)
    } else if (systemInfo.connectionType == ConnectionType.NONE) {
        context.getString(R.string.OFFLINE_DATALOGGER)
    } else {
        networkState.carrier
    }


    return DeviceConnectionStatus(
        carrier,
        networkState.signal?.let { DataSignalStrength.from(it) },
        BluetoothSignalStrength.from(bluetoothState.signal)
    )
}
