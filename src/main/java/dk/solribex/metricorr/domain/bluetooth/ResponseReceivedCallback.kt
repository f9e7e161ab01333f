/*
 * Completes a suspended request when its BLE reply arrives: the bytes are decoded as UTF-8 and
 * parsed as clazz with the connection's Gson instance. The continuation then resumes with the
 * parsed object, or with a MalformedResponseError wrapping the parse exception.
 */
package dk.solribex.metricorr.domain.bluetooth

import android.bluetooth.BluetoothDevice
import dk.solribex.metricorr.domain.bluetooth.MasterLinkConnection.MasterLinkConnectionError.MalformedResponseError
import kotlinx.coroutines.CancellableContinuation
import no.nordicsemi.android.ble.callback.DataReceivedCallback
import no.nordicsemi.android.ble.data.Data
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Handle response received. Parses the data as [clazz] and resumes [cancellableContinuation] with the
 * parsed value, or with [MasterLinkConnectionError.MalformedResponseError] if parsing fails.
 */
class ResponseReceivedCallback(
    private val commander: MasterLinkConnectionNRF.Commander,
    private val nrf: MasterLinkConnectionNRF,
    private val clazz: Class<*>,
    private val cancellableContinuation: CancellableContinuation<Any?>
) : DataReceivedCallback {

    override fun onDataReceived(device: BluetoothDevice, data: Data) {

        // A null value gives a null string, which Gson maps to a null result rather than an error.
        val jsonToParse = data.value?.toString(Charsets.UTF_8)

        // Parse exceptions are caught here instead of escaping the callback, so they reach the
        // waiting coroutine.
        val parsedResult = try {
            Result.success( nrf.gson.fromJson(jsonToParse, clazz) )
        } catch (e: Exception) {
            Result.failure(e)
        }

        // A Result is either success or failure, so only one of the two resume paths runs, and
        // each checks isActive to avoid a double resume.
        if (parsedResult.isSuccess) {
            if (cancellableContinuation.isActive) cancellableContinuation.resume(parsedResult.getOrNull())
        }

        parsedResult.exceptionOrNull()?.let {
            if (cancellableContinuation.isActive) cancellableContinuation.resumeWithException(
                    MalformedResponseError(it))
        }
    }
}
