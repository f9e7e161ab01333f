/*
 * Connects to a scanned BLE device and checks that its protocol version works with this app.
 * `connect` runs the whole sequence in a job launched in the caller's scope: re-scan the device,
 * connect, authenticate with the fresh manufacturer data, read system info, then show a
 * compatibility dialog if needed. The suspended caller gets the API on success or a mapped
 * connection error on failure. Dialog buttons that end the session cancel that same scope, and the
 * job's completion handler then disconnects.
 */
package dk.solribex.metricorr.data.model.device

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.le.ScanFilter
import android.content.Context
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.navigation.NavController
import io.github.g00fy2.versioncompare.Version
import dk.solribex.metricorr.App
import dk.solribex.metricorr.R
import dk.solribex.metricorr.data.version.IVersionService
import dk.solribex.metricorr.di.BLE_PROTOCOL_SUPPORT_VERSION
import dk.solribex.metricorr.di.SCAN_FILTERS_QUALIFIER
import dk.solribex.metricorr.domain.bluetooth.MasterLinkConnection
import dk.solribex.metricorr.domain.bluetooth.MasterLinkConnectionNRF
import dk.solribex.metricorr.ui.ml.device.MasterLinkDeviceView
import dk.solribex.metricorr.utils.ActivityCallbacks
import dk.solribex.metricorr.utils.BluetoothError
import dk.solribex.metricorr.utils.ScannedDevice
import dk.solribex.metricorr.utils.asHexString
import dk.solribex.metricorr.utils.getGooglePlayIntent
import dk.solribex.metricorr.utils.isCompatibleWith
import dk.solribex.metricorr.utils.refreshDevice
import dk.solribex.metricorr.utils.showBlocking
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.android.parcel.Parcelize
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import no.nordicsemi.android.ble.exception.BluetoothDisabledException
import no.nordicsemi.android.ble.exception.DeviceDisconnectedException
import no.nordicsemi.android.ble.exception.InvalidRequestException
import no.nordicsemi.android.ble.exception.RequestFailedException
import org.koin.core.KoinComponent
import org.koin.core.get
import timber.log.Timber

/**
 * Equality goes by Bluetooth address alone, so two instances seen with different names or signal
 * strengths still compare equal.
 */
@Parcelize
data class MasterLinkDevice(
    val advertisementData: MasterLinkDeviceAdvertisementData,
    override val bluetoothDevice: BluetoothDevice,
    override val signalStrength: MasterLinkDeviceView.BluetoothSignalStrength
) : IMasterLinkDevice, KoinComponent {

    override val title: CharSequence
        get() {
            return advertisementData.name
        }

    /**
     * Ordering compares titles as plain strings, so it is case-sensitive and not numeric: "ML-10"
     * sorts before "ML-2".
     */
    override fun compareTo(other: Device<*>): Int =
        title.toString().compareTo(other.title.toString())

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as MasterLinkDevice

        // Only the address decides equality; advertisement data and signal strength are ignored.
        if (bluetoothDevice.address != other.bluetoothDevice.address) return false

        return true
    }

    override fun hashCode(): Int {
        return bluetoothDevice.address.hashCode()
    }

    /**
     * Suspends until the launched job resumes the continuation. The job belongs to `scope`, not to
     * the caller, so cancelling `scope` is what stops and disconnects it.
     */
    override suspend fun connect(
        context: Context,
        adapter: BluetoothAdapter,
        scope: CoroutineScope,
        navigator: NavController
    ): MasterLinkConnection {

        return suspendCancellableCoroutine { continuation ->

            var connection: MasterLinkConnectionNRF? = null
            // Held outside `runCatching` so the success resume after it can read the API once the
            // block finishes.
            var api: MasterLinkConnectionNRF.MLApi? = null

            // Runs on the IO dispatcher. If this job ends with a cancellation or failure, the
            // completion handler below disconnects `connection`.
            scope.launch(Dispatchers.IO) {
                Timber.d("Manufacturer data before refresh: ${advertisementData.raw.asHexString}")
                // Created before `runCatching` so the completion handler can disconnect it even
                // when a later step throws.
                connection = MasterLinkConnectionNRF(context, this@MasterLinkDevice)

                runCatching {
                    Timber.d("Refreshing device...")

                    val scanFilters: List<ScanFilter> = get(SCAN_FILTERS_QUALIFIER)
                    // The auth packet used below comes from the scan record returned here, not
                    // from the `advertisementData` this device was built with.
                    val refreshedDevice: ScannedDevice =
                        adapter.refreshDevice(bluetoothDevice, scanFilters)

                    delay(500)
                    Timber.d("Refreshed device, connecting...")

                    // Gives the connect request a 32000 ms timeout and up to 3 retries, 100 ms
                    // apart, then suspends until it completes.
                    connection!!.connect(refreshedDevice.device)
                        .timeout(32000)
                        .retry(3, 100)
                        .await()

                    api = connection!!.api()

                    // A missing scan record or missing manufacturer data for this ID throws here.
                    // That lands in the `else` branch below as an `UnknownError`.
                    val advertisementData = MasterLinkDeviceAdvertisementData.newInstance(
                        refreshedDevice.scanRecord!!.getManufacturerSpecificData(
                            MasterLinkDeviceAdvertisementData.MANUFACTURER_ID
                        )!!
                    )

                    Timber.d("Connected, sending auth bytes...")
                    Timber.d("Manufacturer data before authenticate (refresh happened): ${advertisementData.raw.asHexString}")

                    // Authentication runs before the system-info read, in this fixed order.
                    api!!.authenticate(advertisementData.authPacket)

                    val info = api!!.getSystemInfo()
                    // The firmware's protocol string is parsed so it can be compared with the
                    // app's own protocol version below.
                    val protocolVersion = Version(info.aifProtocolVersion)

                    // Dialog work happens on the main thread. The job does not reach the success
                    // resume until this block returns.
                    withContext(Dispatchers.Main) {
                        getCompatibilityDialog(
                            protocolVersion,
                            navigator,
                            context,
                            scope
                        )?.also {
                            // Return to the device list before showing the compatibility dialog
                            navigator.popBackStack(R.id.devicesFragment, false)
                            it.showBlocking()
                        }
                    }
                }.onFailure { e ->
                    e.printStackTrace()
                    if (e !is CancellationException) connection?.disconnect()?.enqueue()
                    // The guard keeps a continuation that is already cancelled or resumed from
                    // being resumed a second time.
                    if (continuation.isActive) {
                        // Nordic status failures keep their status code. Disconnect,
                        // disabled-adapter and invalid-request failures become the codes -1, -100
                        // and -4, and anything else becomes `UnknownError`.
                        when (e) {
                            is RequestFailedException ->
                                continuation.resumeWithException(
                                    MasterLinkConnection.MasterLinkConnectionError.BleStatusError(e.status)
                                )
                            is BluetoothError.TimeoutError ->
                                continuation.resumeWithException(
                                    MasterLinkConnection.MasterLinkConnectionError.TimeoutError(
                                        get<App>().getString(
                                            R.string.ERROR_CONNECT_TIMED_OUT
                                        ), e
                                    )
                                )
                            is DeviceDisconnectedException -> {
                                continuation.resumeWithException(
                                    MasterLinkConnection.MasterLinkConnectionError.BleStatusError(-1)
                                )
                            }
                            is BluetoothDisabledException -> {
                                continuation.resumeWithException(
                                    MasterLinkConnection.MasterLinkConnectionError.BleStatusError(-100)
                                )
                            }
                            is InvalidRequestException -> {
                                continuation.resumeWithException(
                                    MasterLinkConnection.MasterLinkConnectionError.BleStatusError(-4)
                                )
                            }
                            else -> {
                                continuation.resumeWithException(
                                    MasterLinkConnection.MasterLinkConnectionError.UnknownError(
                                        cause = e
                                    )
                                )
                            }
                        }
                    }
                }

                // After a failure the continuation was already resumed with an exception, so
                // `isActive` is false and this step is skipped.
                if (continuation.isActive) {
                    continuation.resume(api!!)
                }
            }.invokeOnCompletion {
                // A non-null cause means the job failed or was cancelled, for example by a dialog
                // button calling `scope.cancel()`.
                if (it != null) {
                    Timber.e(it)
                    connection?.disconnect()?.enqueue()
                }
            }
        }
    }


    //region Compatibility-related helpers of ML
    private suspend fun getCompatibilityDialog(
        protocolVersion: Version,
        navigator: NavController,
        context: Context,
        scope: CoroutineScope
    ): AlertDialog? = coroutineScope {

        // ********** IMPORTANT ********** IMPORTANT ********** IMPORTANT ********** IMPORTANT ********** IMPORTANT *
        //                                                                                                       *
        //
        //   When supporting a new version of ML, update this code with new dialogs to describe issues            *
        //
        // ********** IMPORTANT ********** IMPORTANT ********** IMPORTANT ********** IMPORTANT ********** IMPORTANT *

        val currentAppProtocolVersion = Version(BLE_PROTOCOL_SUPPORT_VERSION)
        // `currentAppProtocolVersion` is the protocol version this app build is written for; each
        // branch below compares the firmware version against it.
        val isCompatible = currentAppProtocolVersion.isCompatibleWith(protocolVersion)
        // The newest app protocol version reported by the version service; it decides whether
        // pointing the user at an app update can help.
        val latestSupportedAppProtocolVersion =
            get<IVersionService>().latestSupportedAppProtocolVersion

        // Cancels the connection scope first, which stops the connect job and triggers its
        // disconnect, then opens the store page. Nothing opens when there is no active activity.
        fun goToPlayPage() {

            scope.cancel()

            val googlePlayIntent = get<App>().getGooglePlayIntent()

            get<ActivityCallbacks>()
                .activeActivity
                ?.startActivity(googlePlayIntent)
        }

        // Needs an active activity, because the `!!` throws without one. `setCancelable(false)`
        // runs after `configure`, so the dialog can only be closed through its buttons.
        fun createDialog(
            @StringRes title: Int,
            @StringRes message: Int,
            configure: AlertDialog.Builder.() -> Unit
        ): AlertDialog =
            AlertDialog.Builder(get<ActivityCallbacks>().activeActivity!!).apply {
                setTitle(title)
                setMessage(message)
                configure()
                setCancelable(false)
            }.create()

        if (isCompatible) {

            // Example: latest 1.3.0 against current 1.1.0 is higher with the same major, so the
            // update dialog is built. Latest 2.0.0 fails the major check and falls through to the
            // minor comparison.
            if (
                latestSupportedAppProtocolVersion.isHigherThan(currentAppProtocolVersion) &&
                latestSupportedAppProtocolVersion.major == currentAppProtocolVersion.major
            ) {

                // Device firmware is compatible BUT newer compatible app was found on Google Play
                createDialog(
                    title = R.string.APP_AND_ML_COMPATIBILITY_COMPATIBLE_BUT_OUTDATED_TITLE,
                    message = R.string.APP_AND_ML_COMPATIBILITY_COMPATIBLE_BUT_OUTDATED_MESSAGE
                ) {
                    setPositiveButton(R.string.UPDATE_APP_NOW) { _, _ ->
                        goToPlayPage()
                    }
                    // Dismisses without cancelling, so the connection goes on with the current
                    // app.
                    setNeutralButton(get<App>().getString(R.string.UPDATE_LATER), null)
                }
            } else if (protocolVersion.minor > currentAppProtocolVersion.minor) {

                // Device firmware is compatible BUT newer compatible app was NOT found on Google Play
                createDialog(
                    title = R.string.APP_AND_ML_COMPATIBILITY_COMPATIBLE_BUT_OUTDATED_NONUPDATABLE_TITLE,
                    message = R.string.APP_AND_ML_COMPATIBILITY_COMPATIBLE_BUT_OUTDATED_NONUPDATABLE_MESSAGE
                ) {
                    // Example: firmware 1.2.0 has minor 2, which is above the app's minor 1. OK
                    // only dismisses, and the connection stays open.
                    setNeutralButton(R.string.OK, null)
                }
            } else {
                // Perfect match
                null
            }
        } else if (
            !isCompatible &&
            latestSupportedAppProtocolVersion.isCompatibleWith(protocolVersion)
        ) {
            // Device firmware is incompatible BUT a compatible app was found on Google Play

            createDialog(
                title = R.string.APP_AND_ML_COMPATIBILITY_INCOMPATIBLE_TITLE,
                message = R.string.APP_AND_ML_COMPATIBILITY_INCOMPATIBLE_BUT_UPDATABLE_MESSAGE
            ) {
                setPositiveButton(R.string.UPDATE_APP_NOW) { _, _ ->
                    goToPlayPage()
                }
                // Ends the session by cancelling the scope, which disconnects, and returns to the
                // device list.
                setNeutralButton(R.string.CLOSE_CONNECTION_TO_ML) { _, _ ->
                    scope.cancel()
                    navigator.popBackStack(R.id.devicesFragment, false)
                }
            }
        } else if (
            !isCompatible && currentAppProtocolVersion.major > protocolVersion.major
        ) {
            // Device firmware is incompatible BUT a compatible app was NOT found on Google Play

            // Firmware too old to work with current Metricorr app
            createDialog(
                title = R.string.APP_AND_ML_COMPATIBILITY_INCOMPATIBLE_ML_OUTDATED_TITLE,
                message = R.string.APP_AND_ML_COMPATIBILITY_INCOMPATIBLE_ML_OUTDATED_MESSAGE
            ) {
                // Example: firmware 0.9.0 has a major version below the app's 1. Closing the
                // dialog cancels the scope and returns to the device list.
                setNeutralButton(R.string.OK) { _, _ ->
                    scope.cancel()
                    navigator.popBackStack(R.id.devicesFragment, false)
                }
            }
        } else if (!isCompatible) {

            // Device unknown reason for NOT being compatible
            createDialog(
                title = R.string.APP_AND_ML_COMPATIBILITY_INCOMPATIBLE_TITLE,
                message = R.string.APP_AND_ML_COMPATIBILITY_INCOMPATIBLE_MESSAGE
            ) {
                // This catches incompatible firmware that no newer app supports and that is not
                // older in major version, for example firmware 2.0.0 when no compatible app
                // exists.
                setNeutralButton(R.string.OK) { _, _ ->
                    scope.cancel()
                    navigator.popBackStack(R.id.devicesFragment, false)
                }
            }
        } else {
            // Perfect match
            null
        }
    }
    //endregion
}
