/*
 * Wraps a Bluetooth device so it can be sorted by name, compared by address, passed in a Parcel
 * and connected to. `connect` turns the connection request chain into a suspend call. It launches
 * an IO coroutine that builds a MasterLinkConnectionNRF and awaits the connect request. It then
 * resumes the caller with the connection's api(), or with an error carrying a status code. The
 * launched job and its completion handler share the connection object, so a failed or cancelled
 * job can disconnect it.
 */
package dk.solribex.metricorr.data.model.device

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.os.Parcel
import android.os.Parcelable

import androidx.navigation.NavController

import dk.solribex.metricorr.domain.bluetooth.MasterLinkConnection
import dk.solribex.metricorr.domain.bluetooth.MasterLinkConnectionNRF
import dk.solribex.metricorr.ui.ml.device.MasterLinkDeviceView.BluetoothSignalStrength

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

import no.nordicsemi.android.ble.exception.BluetoothDisabledException
import no.nordicsemi.android.ble.exception.DeviceDisconnectedException
import no.nordicsemi.android.ble.exception.InvalidRequestException
import no.nordicsemi.android.ble.exception.RequestFailedException

data class MockMasterLinkDevice(override val bluetoothDevice: BluetoothDevice, override val signalStrength: BluetoothSignalStrength) : IMasterLinkDevice {

    override val title: CharSequence
        get() = bluetoothDevice.name

    /**
     * Uses plain String ordering, which is case-sensitive: "Zeta" sorts before "alpha" because 'Z'
     * (90) is less than 'a' (97).
     */
    override fun compareTo(other: Device<*>): Int {
        return title.toString().compareTo(other.title.toString())
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as MockMasterLinkDevice

        // Only the address decides equality; signal strength and name are ignored.
        if (bluetoothDevice.address != other.bluetoothDevice.address) return false

        return true
    }

    override fun hashCode(): Int {
        return bluetoothDevice.address.hashCode()
    }

    @Throws(MasterLinkConnection.MasterLinkConnectionError::class)
    override suspend fun connect(context: Context, bluetoothAdapter: BluetoothAdapter, coroutineScope: CoroutineScope, navController: NavController): MasterLinkConnection {
        return suspendCancellableCoroutine { continuation ->
            var masterLinkConnection: MasterLinkConnectionNRF? = null
            // This job belongs to the given scope, not to the suspended caller, so cancelling the
            // caller does not cancel it.
            coroutineScope.launch(Dispatchers.IO) {

                // Child job that keeps the connection job alive for at least 10 seconds
                val timeout = launch {
                    delay(10000)
                }

                // Assigned inside the job so the completion handler can reach the same instance.
                masterLinkConnection = MasterLinkConnectionNRF(context, this@MockMasterLinkDevice)


                // runCatching also catches cancellation of this job, and that reaches the else
                // branch below as UnknownError.
                runCatching {
                    masterLinkConnection
                        ?.connect(bluetoothDevice)
                        ?.timeout(32000)
                        ?.retry(3, 100)
                        ?.await()
                }.onFailure { exception ->
                    // A failed request leaves nothing for the caller, so the link is dropped here.
                    if (exception !is CancellationException) {
                        masterLinkConnection?.disconnect()?.enqueue()
                    }
                    if (continuation.isActive) {
                        // Maps each failure to a status code: the request's own status, -1 on
                        // disconnect, -100 when Bluetooth is disabled, -4 for an invalid request.
                        when (exception) {
                            is RequestFailedException -> {
                                continuation.resumeWithException(MasterLinkConnection.MasterLinkConnectionError.BleStatusError(exception.status))
                            }
                            is DeviceDisconnectedException -> {
                                continuation.resumeWithException(MasterLinkConnection.MasterLinkConnectionError.BleStatusError(-1))
                            }
                            is BluetoothDisabledException -> {
                                continuation.resumeWithException(MasterLinkConnection.MasterLinkConnectionError.BleStatusError(BLE_STATUS_ERROR_DISABLED))
                            }
                            is InvalidRequestException -> {
                                continuation.resumeWithException(MasterLinkConnection.MasterLinkConnectionError.BleStatusError(BLE_STATUS_ERROR_UNKNOWN))
                            }
                            else -> {
                                continuation.resumeWithException(MasterLinkConnection.MasterLinkConnectionError.UnknownError())
                            }
                        }
                    }
                }

                // A failure above has already resumed the continuation, so isActive is false and
                // nothing is resumed twice. If api() is null, the caller stays suspended.
                if (continuation.isActive) {
                    masterLinkConnection?.api()?.let {
                        continuation.resume(it)
                    }
                }

            }.invokeOnCompletion {
                // A non-null cause means the job failed or was cancelled. A normal finish leaves
                // an established connection open for the returned api.
                if (it != null) {
                    masterLinkConnection?.disconnect()?.enqueue()
                }
            }
        }
    }


    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the device first and then the signal-strength name. CREATOR must read them back in
     * this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(bluetoothDevice, flags)
        parcel.writeString(signalStrength.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MockMasterLinkDevice> = object : Parcelable.Creator<MockMasterLinkDevice> {
            // Throws if the string is missing or is not a BluetoothSignalStrength name.
            override fun createFromParcel(parcel: Parcel) = MockMasterLinkDevice(parcel.readParcelable(MockMasterLinkDevice::class.java.classLoader)!!, BluetoothSignalStrength.valueOf(parcel.readString()!!))
            override fun newArray(i: Int) = arrayOfNulls<MockMasterLinkDevice?>(i)
        }
        /**
         * Status codes for failures that carry no status of their own.
         */
        const val BLE_STATUS_ERROR_UNKNOWN: Int = -4
        const val BLE_STATUS_ERROR_DISABLED: Int = -100

    }
}
