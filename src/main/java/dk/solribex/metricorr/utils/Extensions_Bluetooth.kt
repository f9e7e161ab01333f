/*
 * Bluetooth LE helpers that scan into a channel of sorted device snapshots, make sure the scan
 * permissions are granted, and look up one device again by address. scanChannel holds one sorted
 * set shared with the ChannelScanCallback it registers, and a 32 second timer that sends a final
 * snapshot and closes the channel. Closing or cancelling that channel is what stops the platform
 * scan. ensureBluetoothPermissionsBlocking suspends the caller until both permissions for the
 * running API level are granted. refreshDevice reads scanChannel until the wanted address shows up
 * or the channel ends.
 */
package dk.solribex.metricorr.utils

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanSettings
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Build
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.CompositeMultiplePermissionsListener
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import dk.solribex.metricorr.R
import dk.solribex.metricorr.di.SCAN_TIMEOUT_MILLIS
import dk.solribex.metricorr.ui.main.ProgressIndicatorDialogFragment
import dk.solribex.metricorr.ui.main.ProgressIndicatorDialogFragmentArgs
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import timber.log.Timber

/**
 * Matches six two-digit hex groups joined by ':' or '-', so "AA:bb:01:23:45:67" is true and
 * "Sensor" is false; each separator is checked on its own, so mixed separators also match.
 */
fun String.isMacAddress(): Boolean = matches("^([0-9A-Fa-f]{2}[:-]){5}([0-9A-Fa-f]{2})$".toRegex())

/**
 * Returns at once with the scan already running, and the channel is unbounded so sends never wait
 * on a slow reader.
 */
fun BluetoothLeScanner.scanChannel(filters: List<ScanFilter>, settings: ScanSettings): ReceiveChannel<BluetoothDevices> {
    val channel = Channel<BluetoothDevices>(Channel.UNLIMITED)

    // The set compares entries with this comparator rather than equals, so two devices whose
    // labels compare equal are told apart by their addresses.
    val allDevices = sortedSetOf(Comparator<ScannedDevice> { a, b ->
        val aName = a.device.name ?: a.device.address
        val bName = b.device.name ?: b.device.address

        // Sort by device name
        when {

            // If both a and b are not in the form of a mac address then compare names
            !aName.isMacAddress() && !bName.isMacAddress() -> {
                aName.compareTo(bName).takeIf { it != 0 } ?: a.device.address.compareTo(b.device.address)
            }

            // If a and b are both mac addresses then compare addresses
            aName.isMacAddress() && bName.isMacAddress() -> {
                aName.compareTo(bName)
            }

            // If a is a mac address and b isn't then sort b first.
            aName.isMacAddress() && !bName.isMacAddress() -> {
                1
            }

            // If b is a mac address and a isn't then sort a first.
            else -> {
                -1
            }
        }
    })

    // Close the channel after a 32 second timeout
    GlobalScope.launch {
        delay(SCAN_TIMEOUT_MILLIS)
        // If a consumer has already closed or cancelled the channel, no final snapshot is sent.
        if (!channel.isClosedForSend) {
            // The last send carries every device collected so far, with false as its second
            // argument.
            channel.trySend(BluetoothDevices(allDevices, false))
            channel.close()
        }
    }

    // Emit devices
    val scanCallback = ChannelScanCallback(channel, allDevices)

    // Stop the scan when the channel is closed.
    channel.invokeOnClose {
        // This runs when the timer closes the channel and also when a reader cancels it, so either
        // path stops the scan. It is registered before startScan, so no close is missed.
        this@scanChannel.stopScan(scanCallback)
        Timber.d("Channel closed")
    }

    // Begin the scan
    this.startScan(filters, settings, scanCallback)
    return channel
}

/**
 * The coroutine resumes only when both permissions are granted. On permanent denial the activity
 * is finished and the coroutine is not resumed.
 */
suspend fun BluetoothAdapter.ensureBluetoothPermissionsBlocking(activity: FragmentActivity) = suspendCoroutine<Unit> { coroutine ->

    // Android 12+
    val coarsePermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        Manifest.permission.BLUETOOTH_SCAN
    } else {
        Manifest.permission.ACCESS_COARSE_LOCATION
    }
    val finePermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        Manifest.permission.BLUETOOTH_CONNECT
    } else {
        Manifest.permission.ACCESS_FINE_LOCATION
    }

    // This is a local function, so the listener can call it again. Each partial grant shows the
    // explanation dialog and asks again, looping until all are granted or one is permanently
    // denied.
    fun startDexter() {
        val compositeMultiplePermissionsListener =
            object : MultiplePermissionsListener {
                override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                    // Permanent denial is checked before partial grant, because asking again would
                    // not show a system prompt.
                    if (report.isAnyPermissionPermanentlyDenied) {
                        val resourceTitle = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            R.string.PERMISSION_LOCATION_DENIED_RATIONALE_TITLE_SDK_31
                        } else {
                            R.string.PERMISSION_LOCATION_DENIED_RATIONALE_TITLE
                        }
                        val resourceSubtitle = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            R.string.PERMISSION_LOCATION_DENIED_RATIONALE_SUBTITLE_SDK_31
                        } else {
                            R.string.PERMISSION_LOCATION_DENIED_RATIONALE_SUBTITLE
                        }

                        AlertDialog.Builder(activity)
                            .setTitle(resourceTitle)
                            .setMessage(resourceSubtitle)
                            .setNeutralButton(android.R.string.ok) { _, _ ->
                                activity.finish()
                            }
                            .show()
                    } else if (!report.areAllPermissionsGranted()) {
                        showPermissionDialog(activity) {
                            startDexter()
                        }
                    } else {
                        coroutine.resume(Unit)
                    }
                }

                // Pressing OK continues the paused request, so Dexter goes on to the system
                // prompt.
                override fun onPermissionRationaleShouldBeShown(
                    permissions: List<PermissionRequest>,
                    token: PermissionToken
                ) {
                    val resourceTitle = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        R.string.PERMISSION_LOCATION_RATIONALE_TITLE_SDK_31
                    } else {
                        R.string.PERMISSION_LOCATION_RATIONALE_TITLE
                    }
                    val resourceSubtitle = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        R.string.PERMISSION_LOCATION_RATIONALE_SUBTITLE_SDK_31
                    } else {
                        R.string.PERMISSION_LOCATION_RATIONALE_SUBTITLE
                    }

                    AlertDialog.Builder(activity)
                        .setTitle(resourceTitle)
                        .setMessage(resourceSubtitle)
                        .setNeutralButton(android.R.string.ok) { _, _ ->
                            token.continuePermissionRequest()
                        }
                        .show()
                }
            }

        Dexter.withContext(activity)
            .withPermissions(coarsePermission, finePermission)
            .withListener(CompositeMultiplePermissionsListener(compositeMultiplePermissionsListener))
            .check()
    }

    // Check if permission has already been granted
    if (activity.checkCallingOrSelfPermission(coarsePermission) == PackageManager.PERMISSION_GRANTED &&
        activity.checkCallingOrSelfPermission(finePermission) == PackageManager.PERMISSION_GRANTED
    ) {
        // When both are already granted, the caller goes on with no dialog.
        coroutine.resume(Unit)
    } else {
        // Otherwise the explanation sheet comes first, and the system request starts only after
        // its button is pressed.
        showPermissionDialog(activity) {
            startDexter()
        }
    }
}

/**
 * The sheet cannot be cancelled, so its button is the only way on. The button dismisses the sheet
 * before running onClick.
 */
private fun showPermissionDialog(activity: FragmentActivity, onClick: () -> Unit) {
    val titleId = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        R.string.ERROR_BLUETOOTH_PERMISSION_NOT_GRANTED_TITLE_SDK_31
    } else {
        R.string.ERROR_BLUETOOTH_PERMISSION_NOT_GRANTED_TITLE
    }
    ProgressIndicatorDialogFragment().apply {
        arguments = ProgressIndicatorDialogFragmentArgs(
            iconRes = R.drawable.ic_bottom_sheet_allow_bluetooth,
            titleRes = titleId,
            subtitleRes = R.string.ERROR_BLUETOOTH_PERMISSION_NOT_GRANTED_SUBTITLE,
            buttonRes = android.R.string.ok,
            listener = object : ProgressIndicatorDialogFragment.Listener() {
                override fun onButtonClick(dialog: DialogInterface) {
                    dialog.dismiss()
                    onClick()
                }
            },
            buttonStyle = ProgressIndicatorDialogFragment.ButtonStyle.POSITIVE,
            isIndeterminate = false
        ).toBundle()
    }.show(activity.supportFragmentManager, "ProgressIndicatorDialogFragment")
}

/**
 * Runs a low-latency scan and returns the first entry whose address equals the device's. If the
 * channel ends without one, it throws TimeoutError after about 32 seconds.
 */
suspend fun BluetoothAdapter.refreshDevice(device: BluetoothDevice, filters: List<ScanFilter>): ScannedDevice {
    return coroutineScope {
        val scanner = this@refreshDevice.bluetoothLeScanner
        val scanSettings = ScanSettings.Builder()
            .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
            .build()
        val channel = scanner.scanChannel(filters, scanSettings)

        var value: ScannedDevice? = null

        val job = launch {
            // The loop ends when the channel closes, after it has also checked the timer's final
            // snapshot.
            for (items in channel) {
                // This is reassigned for every snapshot, so it stays null until a snapshot holds
                // the address.
                value = items.devices.find { it.device.address == device.address }
                if (value != null || !isActive) {
                    break
                }
            }
        }
        // Cancelling the channel fires its close handler, so a found device stops the scan early
        // and does not wait for the timer.
        job.invokeOnCompletion {
            channel.cancel()
        }
        job.join()

        // A null here means the channel closed without the device ever showing up.
        value ?: throw BluetoothError.TimeoutError("Request timed out")
    }
}
