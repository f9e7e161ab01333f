/*
 * Base view model for screens that talk to a MasterLink device and must leave when the link fails.
 * A subclass sets view and navigator, calls superviseConnection, then launches work in
 * masterLinkScope. Errors from that work, Bluetooth turning off, and device disconnects all go
 * through popAsConnectionAsSomethingWentWrong, which logs the cause, shows a failure banner and
 * pops back past the device screen.
 */
package dk.solribex.metricorr.ui

import android.bluetooth.BluetoothDevice
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import dk.solribex.connectivitylib.extensions.bluetoothConnectivity
import dk.solribex.connectivitylib.sl.BluetoothConnectivity
import dk.solribex.metricorr.App
import dk.solribex.metricorr.R
import dk.solribex.metricorr.domain.bluetooth.MasterLinkConnection
import dk.solribex.metricorr.domain.bluetooth.MasterLinkConnection.MasterLinkConnectionError
import dk.solribex.metricorr.utils.findBannerOwner
import java.io.IOException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import no.nordicsemi.android.ble.observer.ConnectionObserver
import org.koin.core.KoinComponent
import org.koin.core.inject
import timber.log.Timber

abstract class MasterLinkConnectionPresenter<T: View>
constructor(val connection: MasterLinkConnection,
            val context: Context) : ViewModel(), KoinComponent {

    /**
     * Must be set before masterLinkScope or superviseConnection is used; superviseConnection also
     * casts it to Fragment.
     */
    lateinit var view: T
    lateinit var navigator: NavController

    private val application: App by inject()

    /**
     * Handles uncaught exceptions from coroutines in masterLinkScope: the three listed
     * MasterLinkConnectionError kinds leave the screen with a specific message, while any other
     * exception is only logged.
     */
    val connectionErrorHandler =
        CoroutineExceptionHandler { _, exception ->
            Timber.d(exception)
            if(exception is MasterLinkConnectionError) {
                when(exception) {
                    is MasterLinkConnectionError.UnknownError -> {
                        popAsConnectionAsSomethingWentWrong("An unknown error caused ML to disconnect.",
                            view, navigator, exception)
                    }
                    is MasterLinkConnectionError.TimeoutError -> {
                        popAsConnectionAsSomethingWentWrong("Connection to ML timed out.",
                            view, navigator, exception)
                    }
                    is MasterLinkConnectionError.TriesRanOutError -> {
                        popAsConnectionAsSomethingWentWrong("Failed to communicate with ML after multiple tries.",
                            view, navigator, exception)
                    }
                }
            }
        }

    /**
     * Built on every read by adding the handler to viewModelScope, so jobs still end with the view
     * model; the check fails fast when view or navigator is unset, because the handler reads both.
     */
    val masterLinkScope: CoroutineScope
        get(){
            check(this::view.isInitialized && this::navigator.isInitialized) {
                "view or navigator not initialized, " +
                        "did you call [superviseConnection()? before accessing masterLinkScope?]"
            }
            return viewModelScope + connectionErrorHandler
        }

    fun superviseConnection(){
        masterLinkScope.launch(Dispatchers.Main) {
            context.bluetoothConnectivity.observe(view as Fragment, {
                // Only TURNING_OFF triggers the exit; other status changes are ignored.
                if(it == BluetoothConnectivity.Status.TURNING_OFF){
                    popAsConnectionAsSomethingWentWrong(view = view, navigator = navigator, cause = IOException("BLE turning off"))
                }
            })

            connection.observe(object: ConnectionObserver {
                override fun onDeviceConnecting(device: BluetoothDevice) {}
                override fun onDeviceConnected(device: BluetoothDevice) {}
                override fun onDeviceReady(device: BluetoothDevice) {}
                override fun onDeviceFailedToConnect(device: BluetoothDevice, reason: Int) {}
                override fun onDeviceDisconnecting(device: BluetoothDevice) {}
                // Only a disconnect leaves the screen; the reason code is wrapped in
                // BleStatusError and the default lost-link message is used.
                override fun onDeviceDisconnected(device: BluetoothDevice, reason: Int) {
                    popAsConnectionAsSomethingWentWrong(view = view, navigator = navigator, cause = MasterLinkConnectionError.BleStatusError(reason))
                }
            })


        }
    }

    /**
     * The default message is read through Koin's root scope from an App string resource when the
     * call is made.
     */
    fun popAsConnectionAsSomethingWentWrong(
        msg: String = getKoin().rootScope.get<App>().getString(R.string.ERROR_LOST_ML),
        view: T,
        navigator: NavController,
        cause: Throwable
    ) {
        Timber.e(cause)
        // Posted to the main looper, so the banner and navigation run on the main thread whichever
        // thread calls this.
        Handler(Looper.getMainLooper()).post {
            (view as? Fragment)?.findBannerOwner()?.banner(BannerOwner.BannerStyle.FAILURE, msg,
                BannerOwner.BannerOptions.Builder().showAcrossDestinations(true).build())?.show()
            // The banner is shown first with showAcrossDestinations so it outlives this pop, which
            // also removes the device screen because inclusive is true.
            navigator.popBackStack(R.id.masterLinkDeviceFragment, true)
        }
    }
}
