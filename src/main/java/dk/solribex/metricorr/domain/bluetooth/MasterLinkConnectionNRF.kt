/*
 * Connects to a MasterLink over BLE through a UART-style GATT service and turns JSON commands into
 * typed responses. The GATT callback finds a write characteristic (rx) and a notify characteristic
 * (tx), then enables notifications. Commander turns a command into JSON with Gson and writes it to
 * rx. It then waits on tx, merging the notified packets until a short packet ends the message, and
 * parses the merged bytes into the requested class, with retries and an optional per-command cache. MLApi runs each Commander call in a
 * coroutine on Dispatchers.IO and exposes the device operations.
 */
package dk.solribex.metricorr.domain.bluetooth

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.content.Context
import android.os.ParcelUuid
import android.util.Log

import com.google.gson.Gson

import dk.solribex.metricorr.App
import dk.solribex.metricorr.data.bluetooth.Command
import dk.solribex.metricorr.data.bluetooth.info.SystemInfoResponse
import dk.solribex.metricorr.data.bluetooth.measurements.UnreadMeasurementsResponse
import dk.solribex.metricorr.data.bluetooth.state.BluetoothStateResponse
import dk.solribex.metricorr.data.bluetooth.state.NetworkStateResponse
import dk.solribex.metricorr.data.model.device.Device
import dk.solribex.metricorr.data.model.device.IMasterLinkDevice
import dk.solribex.metricorr.data.model.test_server_connection.QueueImpl
import dk.solribex.metricorr.di.RX_UUID_QUALIFIER
import dk.solribex.metricorr.di.TX_UUID_QUALIFIER
import dk.solribex.metricorr.di.UART_UUID_QUALIFIER
import dk.solribex.metricorr.domain.bluetooth.setGNSSLocation as setGNSSLocationAndSchedule

import java.util.concurrent.TimeoutException

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

import no.nordicsemi.android.ble.BleManager
import no.nordicsemi.android.ble.observer.ConnectionObserver

import org.koin.core.KoinComponent
import org.koin.core.get
import org.koin.core.inject

import timber.log.Timber

/**A BleManager implementation connecting to a MasterLink device and maintaining the connection.
 * api() provides a MasterLinkConnection for interacting with the MasterLink device.*/
class MasterLinkConnectionNRF(context: Context, val masterLink: IMasterLinkDevice): BleManager(context), KoinComponent {

    /**
     * These UUIDs come from Koin by qualifier: UART_UUID selects the service, and TX_UUID and
     * RX_UUID select its two characteristics.
     */
    private val UART_UUID: ParcelUuid by inject(UART_UUID_QUALIFIER)
    private val TX_UUID: ParcelUuid by inject(TX_UUID_QUALIFIER)
    private val RX_UUID: ParcelUuid by inject(RX_UUID_QUALIFIER)

    internal val gson: Gson by inject()

    /**
     * Set to false in isRequiredServiceSupported when rx lacks write-with-response, and set back
     * to true on disconnect.
     */
    private var useLongWrite = true
    /**
     * tx is the characteristic the device notifies on and rx the one commands are written to; both
     * are null until service discovery finds them and again after a disconnect.
     */
    private var tx: BluetoothGattCharacteristic? = null
    private var rx: BluetoothGattCharacteristic? = null

    /**
     * Cleared by ClearResponseOnSentCallback and AwaitResponseAttempt; replies are parsed from the
     * packets that sendAwaitingResponse merges, not from this buffer.
     */
    internal var fullResponse = StringBuilder("")

    /**Lets helper classes outside this subclass cancel the request queue.*/
    internal fun cancelRequestQueue() = cancelQueue()

    /**Sends commands to the MasterLink device and awaits its responses.*/
    inner class Commander {
        // CachedResponse equality uses the command only, so add keeps the first response stored
        // for a command and ignores later ones.
        internal val cachedResponses = mutableSetOf<CachedResponse<*>>()

        // Makes one attempt: reconnects if needed, writes the JSON and resumes with the parsed
        // reply. It fails with TimeoutException if no complete message arrives within 5000 ms, or
        // with IllegalStateException if the write fails.
        private suspend fun <T> sendAwaitingResponse(cmd: Command, c: Class<T>): T {
            return suspendCancellableCoroutine { continuation ->
                while(!isConnected) {
                    connect(masterLink.bluetoothDevice).await()
                }
                // Holds the size of the most recent packet so the merge callback can decide
                // whether the message is complete.
                val waitForMessageLength = Ref.IntRef()
                val json = gson.toJson(cmd)
                // The wait on tx is set up first and the write is passed to trigger, so a reply
                // that comes back quickly is not missed.
                waitForNotification(tx).before {
                    Timber.d("Sending command: $json")
                }.trigger(
                    writeCharacteristic(
                        rx!!, json.toByteArray()
                    ).split().fail { _, status ->
                        if (continuation.isActive) continuation.resumeWithException(
                            IllegalStateException("Writing command failed with status $status")
                        )
                    }.with { _, _ ->
                        log(Log.DEBUG, "Command sent")
                    }
                ).merge { output, lastPacket, _ ->
                    // A packet shorter than 20 bytes is the last one of a message
                    waitForMessageLength.element = lastPacket?.size ?: 0
                    // The merged output is what gets parsed, decoded once so that a character
                    // split between two packets stays whole.
                    output.write(lastPacket)
                    // With an MTU of 23, each notification carries at most 20 bytes, so a full
                    // 20-byte packet means more follows. Packets of 20, 20 and 7 bytes end the
                    // message on the third, and a null packet counts as size 0 and also ends it.
                    waitForMessageLength.element < 20
                }.timeout(5000L).fail { _, _ ->
                    if (continuation.isActive) continuation.resumeWithException(TimeoutException())
                }.with { _, data ->
                    val response = gson.fromJson(data.getStringValue(0), c)
                    // A reply that arrives after cancellation is parsed but dropped, because
                    // resume is called only while the continuation is active.
                    if (continuation.isActive) continuation.resume(response)
                }
                .enqueue()
                // Cancelling the caller cancels the whole BleManager request queue, not only this
                // command's requests.
                continuation.invokeOnCancellation { cancelQueue() }
            }
        }

        // Writes bytes to rx without waiting for any notification and resumes with
        // IllegalStateException carrying the GATT status if the write fails.
        suspend fun sendRaw(raw: ByteArray) {
            suspendCancellableCoroutine<Unit> { continuation ->
                while(!isConnected) {
                    connect(masterLink.bluetoothDevice).await()
                }
                writeCharacteristic(rx!!, raw).fail { _, status ->
                    continuation.resumeWithException(
                        IllegalStateException("Writing raw data failed with status $status")
                    )
                }.with { _, _ ->
                    continuation.resume(Unit)
                }.enqueue()
            }
        }

        // When caching is allowed and a stored response exists for an equal command, returns it
        // without touching the device. Otherwise it tries up to timeoutAfterRetries times and
        // retries only on TimeoutException. With the default of 5, attempts num 0 to 4 run, and
        // the timeout from attempt 4 goes to the caller.
        suspend fun <T> tryAwaitResponse(cmd: Command, c: Class<T>, allowCaching: Boolean, timeoutAfterRetries: Int = 5): T {
            return suspendCancellableCoroutine<T?> { continuation ->
                val responseFromCache = synchronized(cachedResponses) { cachedResponses.firstOrNull { it.cmd == cmd } }
                when(allowCaching && responseFromCache?.response != null && continuation.isActive) {
                    true -> continuation.resume(responseFromCache?.response as T)
                    // Launched in the caller's context, so the retry loop is a child of the
                    // caller's job and is cancelled with it.
                    false -> CoroutineScope(continuation.context).launch {
                        for (num in 0 until timeoutAfterRetries) {
                            try {
                                val response = sendAwaitingResponse(cmd, c)
                                // Only a successful reply is cached, and only when caching is
                                // allowed.
                                if (allowCaching) synchronized(cachedResponses) { cachedResponses.add(CachedResponse(cmd, response)) }
                                continuation.resume(response)
                                return@launch
                            } catch (timeout: TimeoutException) {
                                // isActive here is that of the launched coroutine, so a cancelled
                                // caller stops further attempts.
                                if (!isActive) return@launch // If coroutine has been cancelled, don't keep trying
                                // Earlier timeouts are swallowed and the loop moves on; only the
                                // last attempt's timeout reaches the caller.
                                if (num >= timeoutAfterRetries - 1) continuation.resumeWithException(
                                    timeout
                                )
                            } catch (error: IllegalStateException) {
                                if (continuation.isActive) continuation.resumeWithException(error)
                                return@launch
                            }
                        }
                    }
                }
            } as T
        }


    }

    /**
     * Two entries with the same command are equal whatever their responses, and hashCode matches
     * by hashing cmd alone.
     */
    internal class CachedResponse<T>(val cmd: Command, val response: T) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CachedResponse<*>) return false

            if (cmd != other.cmd) return false

            return true
        }

        override fun hashCode(): Int {
            return cmd.hashCode()
        }
    }

    /**
     * Mirrors BleManager's log output into Timber with a fixed prefix.
     */
    override fun log(priority: Int, message: String) {
        super.log(priority, message)
        Timber.d("BLEMANAGER_LOG: $message")
    }

    override fun log(priority: Int, messageRes: Int, vararg params: Any?) {
        super.log(priority, messageRes, *params)
        // Resolves the string resource through the App instance obtained from Koin.
        Timber.d("BLEMANAGER_LOG: ${get<App>().getString(messageRes, *params)}")
    }

    /**
     * BleManager uses this callback for service checking, initialisation and disconnect handling.
     */
    override fun getGattCallback(): BleManagerGattCallback = MasterLinkGattCallback()

    private inner class MasterLinkGattCallback: BleManagerGattCallback() {

        override fun initialize() {
            // MTU 23 is the BLE default and gives 20-byte payloads, the packet size the merge in
            // sendAwaitingResponse relies on.
            requestMtu(23).enqueue()

            enableNotifications(tx).enqueue()
        }


        // Returns true only when the service, both characteristics and some kind of write on rx
        // are present; otherwise BleManager treats the device as unsupported.
        override fun isRequiredServiceSupported(gatt: BluetoothGatt): Boolean {
            val service = gatt.getService(UART_UUID.uuid)
            // If the service is missing, tx and rx keep their current values, which are null after
            // a disconnect.
            if (service != null) {
                tx = service.getCharacteristic(TX_UUID.uuid)
                rx = service.getCharacteristic(RX_UUID.uuid)
            }

            var writeRequest = false
            var writeCommand = false
            if (rx != null) {
                val rxProperties = rx?.properties
                writeRequest = rxProperties!! and BluetoothGattCharacteristic.PROPERTY_WRITE > 0
                writeCommand =
                    rxProperties and BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE > 0
                // A write with response uses the default write type; an rx that only supports
                // write-without-response keeps its writeType and clears useLongWrite.
                if (writeRequest) {
                    rx!!.writeType = BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT
                } else {
                    useLongWrite = false
                }
            }

            // For example, an rx with only PROPERTY_WRITE_NO_RESPONSE and a present tx yields
            // true, with useLongWrite false.
            return rx != null && tx != null && (writeRequest || writeCommand)
        }

        // Clearing the characteristics makes the next discovery look them up again; the Commander
        // caches are not cleared here.
        override fun onDeviceDisconnected() {
            tx = null
            rx = null
            useLongWrite = true
        }

        override fun onServicesInvalidated() = onDeviceDisconnected()
    }

    /**
     * Each call builds a new Commander, so every MLApi has its own response cache.
     */
    fun api(): MLApi {
        return MLApi(Commander(), masterLink)
    }

    /**Interacts with the MasterLink device by sending commands through the Commander.*/
    inner class MLApi(internal val commander: Commander, override val masterLink: Device<MasterLinkConnection>): MasterLinkConnection {

        /**
         * BleManager keeps a single connection observer, so this replaces any observer set
         * earlier.
         */
        override fun observe(observer: ConnectionObserver?) {
            setConnectionObserver(observer)
        }

        /**
         * The packet is written as raw bytes rather than as a JSON command, and no reply is
         * awaited.
         */
        override suspend fun authenticate(authPacket: ByteArray) = suspendCancellingIfNeeded {
          sendAuthPacket(this, authPacket)
        }

        /**
         * The disconnect is enqueued, and the function returns without waiting for it to finish.
         */
        override suspend fun close() = coroutineScope {
            disconnect().enqueue()
        }

        override suspend fun getNetworkState(): NetworkStateResponse = suspendCancellingIfNeeded {
            // Cached, so after the first success later calls on this MLApi return the stored state
            // without asking the device.
            commander.tryAwaitResponse(Command.GetNetworkState(), NetworkStateResponse::class.java, true)
        }

        /**Use on masterlink device to determine type of network that the MasterLink is connected to*/
        override suspend fun setNetworkState(net: NetworkStateResponse.Type): NetworkStateResponse = suspendCancellingIfNeeded {
            // Not cached. If the link dropped during the set, the result is replaced by
            // getNetworkState, which may reconnect or return a cached state.
            val response = setNetworkState(this@MasterLinkConnectionNRF, net)
            if (!this@MasterLinkConnectionNRF.isConnected) return@suspendCancellingIfNeeded getNetworkState()
            return@suspendCancellingIfNeeded response
        }

        /**
         * Reads RSSI through BleManager directly rather than through Commander, and does not
         * reconnect first.
         */
        override suspend fun getBluetoothState(): BluetoothStateResponse = suspendCancellableCoroutine { continuation ->
                readRssi().fail { _, status ->
                    continuation.resumeWithException(
                        IllegalStateException("Reading RSSI failed with status $status")
                    )
                }.with(BluetoothStateRssiCallback(continuation)).enqueue()
        }

        override suspend fun getServerConnectAndMeasurementSetup(): Command.GetServerConnectAndMeasurementSetup.Response = suspendCancellingIfNeeded {
            commander.tryAwaitResponse(Command.GetServerConnectAndMeasurementSetup(),
                Command.GetServerConnectAndMeasurementSetup.Response::class.java, false)
        }

        override suspend fun setServerConnectAndMeasurementSetup(measurementIntervalSeconds: Int): Command.GetServerConnectAndMeasurementSetup.Response = suspendCancellingIfNeeded {
            // Follows the same pattern as setNetworkState: not cached, and it falls back to the
            // getter when the link is down afterwards.
            val response = setServerConnectAndMeasurementSetup(this@MasterLinkConnectionNRF, measurementIntervalSeconds)
            if (!this@MasterLinkConnectionNRF.isConnected) return@suspendCancellingIfNeeded getServerConnectAndMeasurementSetup()
            return@suspendCancellingIfNeeded response
        }

        override suspend fun setChannelsEnabled(chen2: Int): Command.SetServerConnectAndMeasurementSetup = suspendCancellingIfNeeded {
            // The reply is parsed as a SetServerConnectAndMeasurementSetup instance and is not
            // cached.
            commander.tryAwaitResponse(Command.SetServerConnectAndMeasurementSetup(Channel2Enabled = chen2), Command.SetServerConnectAndMeasurementSetup::class.java, false)
        }

        override suspend fun getSystemInfo(): SystemInfoResponse = suspendCancellingIfNeeded {
            // Cached, with five attempts; the extension also schedules the info upload.
            getSystemInfo(this@MasterLinkConnectionNRF)
        }

        override suspend fun getGNSSLocation(): Command.GetGNSSLocation.Response = suspendCancellingIfNeeded {
            commander.tryAwaitResponse(Command.GetGNSSLocation(),
                Command.GetGNSSLocation.Response::class.java, true)
        }

        override suspend fun setGNSSLocation(
            longitude: Double,
            latitude: Double,
            altitudeMeters: Int,
            utcTime: Long,
            accuracyMeters: Int
        ): Command.GetGNSSLocation.Response = suspendCancellingIfNeeded {
            val response = setGNSSLocationAndSchedule(longitude, latitude, altitudeMeters, utcTime, accuracyMeters)
            if (!this@MasterLinkConnectionNRF.isConnected) return@suspendCancellingIfNeeded getGNSSLocation()
            return@suspendCancellingIfNeeded response
        }

        /**
         * Cached, with three attempts instead of the default five.
         */
        override suspend fun getProbeCalibrationData(isBinary: Boolean): Command.GetProbeCalibrationData.Response = suspendCancellingIfNeeded {
            commander.tryAwaitResponse(Command.GetProbeCalibrationData(if (isBinary) 1 else 0),
                Command.GetProbeCalibrationData.Response::class.java, true, 3)
        }

        override suspend fun performTestServerConnection(type: String) = suspendCancellingIfNeeded {
           // Not cached, so each call sends the command to the device.
           commander.tryAwaitResponse(Command.PerformTestServerConnection(type),
                Command.PerformTestServerConnection.Response::class.java, false)
        }

        override suspend fun stopTestServerConnection(): Command.StopTestServerConnection.Response = suspendCancellingIfNeeded {
            commander.tryAwaitResponse(Command.StopTestServerConnection(), Command.StopTestServerConnection.Response::class.java, false)
        }

        override suspend fun getTestServerConnection(): QueueImpl = suspendCancellingIfNeeded {
            // The reply is parsed straight into QueueImpl, not cached, with three attempts.
            commander.tryAwaitResponse(Command.GetTestServerConnection(), QueueImpl::class.java, false, 3)
        }

        override suspend fun getUnreadMeasurements(): UnreadMeasurementsResponse = suspendCancellingIfNeeded {
            // Not cached, so each call asks the device for the current count.
            commander.tryAwaitResponse(Command.GetUnreadMeasurementsAmount(),
                UnreadMeasurementsResponse::class.java, false)
        }

        override suspend fun performNewMeasurement(): Command.PerformNewMeasurement.Response = suspendCancellingIfNeeded {
            // Neither this command nor the stop and store commands below is cached.
            commander.tryAwaitResponse(Command.PerformNewMeasurement(),
                Command.PerformNewMeasurement.Response::class.java, false)
        }

        override suspend fun stopPerformingMeasurement() = suspendCancellingIfNeeded {
            commander.tryAwaitResponse(Command.StopPerformingMeasurement(),
                Command.PerformNewMeasurement.Response::class.java, false)
        }

        override suspend fun storePerformedMeasurement(): Command.PerformNewMeasurement.Response = suspendCancellingIfNeeded {
            commander.tryAwaitResponse(Command.StorePerformedMeasurement(),
                Command.PerformNewMeasurement.Response::class.java, false)
        }

        override suspend fun getNewMeasurement(binary: Boolean): Command.GetNewMeasurement.Response = suspendCancellingIfNeeded {
            commander.tryAwaitResponse(Command.GetNewMeasurement(if (binary) 1 else 0),
                Command.GetNewMeasurement.Response::class.java, false)
        }

        override suspend fun getLastStoredMeasurement(binary: Boolean): Command.GetLastStoredMeasurement.Response = suspendCancellingIfNeeded {
            // Not cached, like getNewMeasurement.
            commander.tryAwaitResponse(Command.GetLastStoredMeasurement(if (binary) 1 else 0),
                Command.GetLastStoredMeasurement.Response::class.java, false)
        }

        override suspend fun getNMeasurements(n: Int, isBinary: Boolean): Command.GetNMeasurements.Response = suspendCancellingIfNeeded {
            commander.tryAwaitResponse(Command.GetNMeasurements(n, if (isBinary) 1 else 0),
                Command.GetNMeasurements.Response::class.java, false)
        }

        override suspend fun moveReadMarker(moveBy: Int): Command.MoveReadMarker.Response = suspendCancellingIfNeeded {
            // A timeoutAfterRetries of 1 means a single attempt, so a timeout goes straight to the
            // caller and the move is not resent.
            commander.tryAwaitResponse(Command.MoveReadMarker(moveBy),
                Command.MoveReadMarker.Response::class.java, false, timeoutAfterRetries = 1)
        }

        override suspend fun setLCRAndZValeue(d: Double) = suspendCancellingIfNeeded {
            commander.tryAwaitResponse(Command.SetLCRandZValue(d), Command.SetLCRandZValue.Response::class.java, false)
        }

        /**
         * Runs the block in a new coroutine on Dispatchers.IO, as a child of the caller's job, and
         * resumes the caller with the result only if it is still waiting.
         */
        private suspend fun <T> suspendCancellingIfNeeded(suspendingBlock: suspend () -> T): T {
            return suspendCancellableCoroutine { continuation ->
                CoroutineScope(continuation.context).launch(Dispatchers.IO) {
                    val result = try {
                        suspendingBlock()
                    } catch (error: Exception) {
                        if (continuation.isActive) continuation.resumeWithException(error)
                        return@launch
                    }
                    if (continuation.isActive) continuation.resume(result)
                }
            }
        }



    }
}
