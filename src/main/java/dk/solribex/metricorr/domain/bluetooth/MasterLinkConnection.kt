/*
 * Declares the suspend API for a Bluetooth MasterLink device connection. Most calls return a typed
 * Command response or state object, and failures are reported as MasterLinkConnectionError, which
 * is an IOException. Callers attach a ConnectionObserver through observe and end the session with
 * close. Some error subclasses build their messages from a Context that Koin injects, so Koin must
 * be started before such an error is constructed.
 */
package dk.solribex.metricorr.domain.bluetooth

import android.content.Context
import dk.solribex.metricorr.R
import dk.solribex.metricorr.data.bluetooth.Command
import dk.solribex.metricorr.data.bluetooth.info.SystemInfoResponse
import dk.solribex.metricorr.data.bluetooth.measurements.UnreadMeasurementsResponse
import dk.solribex.metricorr.data.bluetooth.state.BluetoothStateResponse
import dk.solribex.metricorr.data.bluetooth.state.NetworkStateResponse
import dk.solribex.metricorr.data.model.device.Device
import dk.solribex.metricorr.data.model.test_server_connection.QueueContract
import java.io.IOException
import no.nordicsemi.android.ble.observer.ConnectionObserver
import org.koin.core.KoinComponent
import org.koin.core.inject

interface MasterLinkConnection {

    /**
     * Each constant carries its one-letter code in char; for example, WEST.char is 'W'.
     */
    enum class Direction(private val char_: Char) {
        NORTH('N'), SOUTH('S'), EAST('E'), WEST('W');
        val char = char_
    }

    @Throws(MasterLinkConnectionError::class)
    suspend fun stopTestServerConnection(): Command.StopTestServerConnection.Response

    @Throws(MasterLinkConnectionError::class)
    suspend fun getTestServerConnection(): QueueContract.Queue

    suspend fun setLCRAndZValeue(value: Double): Command.SetLCRandZValue.Response

    @Throws(MasterLinkConnectionError::class)
    suspend fun getGNSSLocation(): Command.GetGNSSLocation.Response

    /**
     * Altitude and accuracy are whole meters and utcTime is a Long. The reply uses the same
     * response type as getGNSSLocation.
     */
    @Throws(MasterLinkConnectionError::class)
    suspend fun setGNSSLocation(
        longitude: Double,
        latitude: Double,
        altitudeMeters: Int,
        utcTime: Long,
        accuracyMeters: Int,
    ): Command.GetGNSSLocation.Response

    @Throws(MasterLinkConnectionError::class)
    suspend fun performNewMeasurement(): Command.PerformNewMeasurement.Response

    /**
     * Shares PerformNewMeasurement.Response with performNewMeasurement and
     * stopPerformingMeasurement, so all three replies are handled the same way.
     */
    @Throws(MasterLinkConnectionError::class)
    suspend fun storePerformedMeasurement(): Command.PerformNewMeasurement.Response

    @Throws(MasterLinkConnectionError::class)
    suspend fun stopPerformingMeasurement(): Command.PerformNewMeasurement.Response

    @Throws(MasterLinkConnectionError::class)
    suspend fun getUnreadMeasurements(): UnreadMeasurementsResponse

    @Throws(MasterLinkConnectionError::class)
    suspend fun getNewMeasurement(binary: Boolean): Command.GetNewMeasurement.Response

    suspend fun moveReadMarker(moveBy: Int): Command.MoveReadMarker.Response

    @Throws(MasterLinkConnectionError::class)
    suspend fun getLastStoredMeasurement(binary: Boolean): Command.GetLastStoredMeasurement.Response

    /**
     * The default of isBinary = true lives on the interface. Overriding implementations inherit it
     * and cannot redeclare it.
     */
    @Throws(MasterLinkConnectionError::class)
    suspend fun getProbeCalibrationData(isBinary: Boolean = true): Command.GetProbeCalibrationData.Response

    @Throws(MasterLinkConnectionError::class)
    suspend fun performTestServerConnection(type : String): Command.PerformTestServerConnection.Response

    @Throws(MasterLinkConnectionError::class)
    suspend fun getServerConnectAndMeasurementSetup(): Command.GetServerConnectAndMeasurementSetup.Response

    @Throws(MasterLinkConnectionError::class)
    suspend fun setServerConnectAndMeasurementSetup(measurementIntervalSeconds: Int): Command.GetServerConnectAndMeasurementSetup.Response

    @Throws(MasterLinkConnectionError::class)
    suspend fun setChannelsEnabled(chen2: Int): Command.SetServerConnectAndMeasurementSetup

    @Throws(MasterLinkConnectionError::class)
    suspend fun getNetworkState(): NetworkStateResponse

    @Throws(MasterLinkConnectionError::class)
    suspend fun setNetworkState(net: NetworkStateResponse.Type): NetworkStateResponse

    /**
     * Returns Unit: success means returning normally, and failure means throwing
     * MasterLinkConnectionError.
     */
    @Throws(MasterLinkConnectionError::class)
    suspend fun authenticate(authPacket: ByteArray)

    @Throws(MasterLinkConnectionError::class)
    suspend fun getBluetoothState(): BluetoothStateResponse

    @Throws(MasterLinkConnectionError::class)
    suspend fun getNMeasurements(n: Int, isBinary: Boolean): Command.GetNMeasurements.Response

    /**
     * Not suspending, so it can be called outside a coroutine. It also declares no thrown error.
     */
    fun observe(observer: ConnectionObserver?)

    @Throws(MasterLinkConnectionError::class)
    suspend fun getSystemInfo(): SystemInfoResponse

    val masterLink: Device<MasterLinkConnection>

    @Throws(MasterLinkConnectionError::class)
    suspend fun close()

    /**
     * Abstract root, so one catch clause covers every connection failure. Because it extends
     * IOException, general I/O handlers also catch it.
     */
    abstract class MasterLinkConnectionError(
        msg: String? = null,
        cause: Throwable? = null
    ) :
        IOException(msg, cause) {
        // Shared Context used to load localized messages. inject() is lazy, so the Context is
        // resolved on the first message lookup, and Koin must be running by then.
        companion object : KoinComponent {
            val context: Context by inject()
        }

        // Maps BLE request failure status codes to user-facing messages
        class BleStatusError(status : Int) : MasterLinkConnectionError(
            when (status) {
                -4 -> context.getString(R.string.ERROR_REQUEST_FAILED)
                -5 -> context.getString(R.string.ERROR_TIMEOUT)
                -100 -> context.getString(R.string.ERROR_BLUETOOTH_NOT_ENABLED)
                -1 -> context.getString(R.string.ERROR_DEVICE_DISCONNECTED)
                -7 -> context.getString(R.string.ERROR_REQUEST_CANCELLED)
                else -> context.getString(R.string.ERROR_UNKNOWN)
            }
        ), KoinComponent
        // These generic subclasses pass msg and cause straight through. Unlike BleStatusError and
        // MalformedResponseError, they never read the Context.
        class UnknownError(msg: String? = null, cause: Throwable? = null) :
            MasterLinkConnectionError(msg, cause)
        class TimeoutError(msg: String? = null, cause: Throwable? = null) :
            MasterLinkConnectionError(msg, cause)
        class TriesRanOutError(msg: String? = null, cause: Throwable? = null) :
            MasterLinkConnectionError(msg, cause)
        // The message is always the localized invalid-response string. cause keeps the underlying
        // throwable and may be null.
        class MalformedResponseError(cause: Throwable?) :
            MasterLinkConnectionError(context.getString(R.string.ERROR_INVALID_RESPONSE), cause)
    }
}
