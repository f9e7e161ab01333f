/*
 * Lists nearby MasterLink Bluetooth devices that the signed-in user owns, and connects to one when
 * it is tapped. getData reads the user's stored MasterLink configurations as LiveData and starts a
 * low-latency BLE scan as a second LiveData. A MediatorLiveData merges the two through
 * postValueIfPossible, which builds the view data and rewrites the stored available-device list.
 * onClickConnectDevice stops the scan, connects while a progress dialog shows, saves the device's
 * system info, and registers a Koin module for the connection before navigating. setView must run
 * before getData or any click handler, because view and navigator are lateinit.
 */
package dk.solribex.metricorr.ui.devices

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.DialogInterface
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanSettings

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController

import dk.solribex.metricorr.App
import dk.solribex.metricorr.NavGraphDirections
import dk.solribex.metricorr.R
import dk.solribex.metricorr.data.api.APIError
import dk.solribex.metricorr.data.api.WebApi
import dk.solribex.metricorr.data.api.masterlink.AvailableDevices
import dk.solribex.metricorr.data.api.masterlink.MasterLinkConfiguration
import dk.solribex.metricorr.data.api.masterlink.NetworkState
import dk.solribex.metricorr.data.bluetooth.info.ConnectionType
import dk.solribex.metricorr.data.model.device.Device
import dk.solribex.metricorr.data.model.device.IMasterLinkDevice
import dk.solribex.metricorr.data.model.device.MasterLinkDevice
import dk.solribex.metricorr.data.model.device.MasterLinkDeviceAdvertisementData
import dk.solribex.metricorr.data.model.device.MockMasterLinkDevice
import dk.solribex.metricorr.di.SCAN_FILTERS_QUALIFIER
import dk.solribex.metricorr.di.masterLinkModule
import dk.solribex.metricorr.domain.bluetooth.MasterLinkConnection
import dk.solribex.metricorr.domain.database.CurrentUserDao
import dk.solribex.metricorr.domain.database.MasterLinkConfigurationDao
import dk.solribex.metricorr.domain.database.MetriCorrDatabase
import dk.solribex.metricorr.domain.repository.DocumentsRepository
import dk.solribex.metricorr.domain.repository.LoginRepository
import dk.solribex.metricorr.ui.main.ProgressIndicatorDialogFragment
import dk.solribex.metricorr.utils.ActivityCallbacks
import dk.solribex.metricorr.utils.BluetoothDevices
import dk.solribex.metricorr.utils.BluetoothError
import dk.solribex.metricorr.utils.isMacAddress
import dk.solribex.metricorr.utils.scanChannel

import java.util.Comparator
import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.koin.core.KoinComponent
import org.koin.core.context.loadKoinModules
import org.koin.core.context.unloadKoinModules
import org.koin.core.module.Module

import timber.log.Timber

class DevicesPresenterImpl(private val context: Context) : ViewModel(), DevicesPresenter,
    KoinComponent {

    private lateinit var view: DevicesView
    private lateinit var navigator: NavController

    /**
     * Resolved from the Koin root scope on first access, which happens inside the scan's liveData
     * block.
     */
    private val filters: List<ScanFilter> by lazy {
        getKoin().rootScope.get(SCAN_FILTERS_QUALIFIER)
    }

    private val activity: Activity by lazy {
        getKoin().rootScope.get<ActivityCallbacks>().activeActivity!!
    }

    /**
     * Looked up in Koin on every access rather than cached.
     */
    private val api: WebApi
        get() = getKoin().rootScope.get<WebApi>()

    // Named devices sort alphabetically before devices titled with a MAC address
    private val lettersThenNumbersComparator = Comparator<Device<*>> { a, b ->

        val aString = a.title.toString()
        val bString = b.title.toString()

        // Two ordinary names use String.compareTo, so "Alpha" sorts before "Beta". A MAC-titled
        // device against a named one returns 1, which places it after the name.
        when {

            !aString.isMacAddress() && !bString.isMacAddress() -> aString.compareTo(bString)
            aString.isMacAddress() && !bString.isMacAddress() -> 1
            else -> -1
        }
    }

    /**
     * Holds the mediator that last posted data, so onClickConnectDevice can show that data again
     * with loading turned off.
     */
    private var devices: LiveData<DevicesView.Data>? = null

    override fun setView(v: DevicesView, navigator: NavController) {
        view = v
        this.navigator = navigator
    }

    /**
     * Kept so onClickConnectDevice can cancel the scan, which ends the for loop in the liveData
     * block below.
     */
    private var scanChannel: ReceiveChannel<BluetoothDevices>? = null

    override fun getData() {

        viewModelScope.launch(Dispatchers.IO) {

            try {

                val ownedMasterLinks = withContext(Dispatchers.IO) {
                    getKoin().rootScope.get<MasterLinkConfigurationDao>().getMasterLinkConfigurations(
                        getKoin().rootScope.get<CurrentUserDao>().getCurrentUser().username
                    )
                }

                // Runs as a separate coroutine with its failures swallowed, so a document fetch
                // error never reaches the catch block below.
                viewModelScope.launch(Dispatchers.IO) {
                    runCatching {
                        DocumentsRepository.fetchAllDocuments(api)
                    }
                }

                Timber.i("Test 5")

                val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()

                Timber.i("Test owned masterlinks: ${ownedMasterLinks.value}")

                // Android returns null here when the adapter cannot scan, for example while
                // Bluetooth is switched off. In that case the view gets a BLE-not-supported error
                // and no data.
                val scanner = bluetoothAdapter.bluetoothLeScanner
                if (scanner == null) {
                    val app = getKoin().rootScope.get<App>()
                    val message = app.getString(R.string.ERROR_DEVICE_DOES_NOT_SUPPORT_BLE)
                    view.showError(BluetoothError.BLENotSupportedError(message))
                    return@launch
                }

                val scanSettings = ScanSettings.Builder()
                    .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                    .build()

                // The liveData builder starts this block only once the LiveData has an active
                // observer. It then emits one BluetoothDevices per batch until the channel closes
                // or is cancelled.
                val scannedDevices = liveData<BluetoothDevices> {

                    scanChannel = scanner.scanChannel(filters, scanSettings)

                    for (result in scanChannel!!) {

                        Timber.i("Test result: ${result.devices}")

                        emit(result)
                    }
                }

                val mediatorLiveData = MediatorLiveData<DevicesView.Data>()

                mediatorLiveData.addSource(scannedDevices) {
                    Timber.d("BluetoothDevices.onupDate isLoading: ${it.isLoading}")
                    mediatorLiveData.postValueIfPossible(this, it, ownedMasterLinks.value)
                }

                mediatorLiveData.addSource(ownedMasterLinks) {
                    mediatorLiveData.postValueIfPossible(this, scannedDevices.value, it)
                }

                // Neither source starts until the view observes this mediator.
                view.showData(mediatorLiveData)

            } catch (th: Throwable) {

                // Gives the view empty data with loading false, so it does not wait on a LiveData
                // that never posts.
                view.showData(MutableLiveData(DevicesView.Data(emptySet(), false, emptyList(), emptyMap())))

                // Bluetooth errors are shown as they are; anything else is wrapped in an APIError.
                if (th is BluetoothError)
                    view.showError(th)
                else
                    view.showError(APIError(th))

            }
        }
    }

    private var availableDevicesJob: Job? = null

    private fun MediatorLiveData<DevicesView.Data>.postValueIfPossible(
        scope: CoroutineScope,
        devices: BluetoothDevices?,
        ownedMasterLinks: List<MasterLinkConfiguration>?
    ) {

        // Nothing is posted until both the scan and the configuration query have produced a value.
        if (devices == null || ownedMasterLinks == null) return

        val scanResults = devices.devices

        // The set's comparator also decides equality. Two devices whose non-MAC titles compare as
        // 0 are therefore stored only once.
        val filtered = sortedSetOf(comparator = lettersThenNumbersComparator)

        scanResults.forEach {

            // Devices without readable advertisement data (manufacturer id 0xBEAF) become mock devices
            val device = try {
                MasterLinkDevice(
                    MasterLinkDeviceAdvertisementData
                        .newInstance(it.scanRecord!!.getManufacturerSpecificData(MasterLinkDeviceAdvertisementData.MANUFACTURER_ID)!!),
                    it.device, it.signalStrength
                )
            } catch (th: Throwable) {

                MockMasterLinkDevice(it.device, it.signalStrength)
            }

            // A device is kept only if some owned configuration's serial number equals its title,
            // or if its title starts with "MOCK_". For example, with a configuration serial "ML1",
            // a device titled "ML1" is kept and "ML2" is dropped.
            device.takeIf {
                ownedMasterLinks.firstOrNull { mlc ->
                    mlc.serialNumber == device.title } != null || device.title.startsWith("MOCK_")
            }?.also {
                filtered.add(it)
            }
        }

        // Runs on every merge. Clearing before inserting leaves the table holding only the latest
        // filtered set.
        val previousJob = availableDevicesJob
        availableDevicesJob = viewModelScope.launch(Dispatchers.IO) {

            previousJob?.cancelAndJoin()

            val availableDevices = filtered.map { AvailableDevices(it.title.toString(), true) }

            val dao = getKoin().rootScope.get<MetriCorrDatabase>().masterLinkConfigDao()

            dao.clearAvailableDevices()
            dao.insertAvailableDevices(availableDevices)
        }

        val showLoadingIndicator = devices.isLoading

        // Keeps only the owned configurations whose network state is not NONE.
        val onlineOfflineFiltered =
            ownedMasterLinks.filter { it.networkState.net != NetworkState.State.NONE }

        // Maps each serial number to its connected module type; if a serial repeats, the last
        // entry wins.
        val connectedModules = ownedMasterLinks.associate { it.serialNumber to it.connectedModuleType }

        val data = DevicesView.Data(
            filtered,
            showLoadingIndicator,
            onlineOfflineFiltered,
            connectedModules
        )

        Timber.d("Posting isLoading to observer: ${devices.isLoading}")

        this@DevicesPresenterImpl.devices = this
        // postValue hands the value to the main thread asynchronously, so observers see it on a
        // later main-thread pass.
        postValue(data)
    }

    override fun onClickConnectDevice(device: Device<*>) {

        // Captured by the dialog listener and assigned further down, so the Cancel button cancels
        // the connect coroutine launched below.
        var connectJob: Job? = null

        navigator.navigate(
            NavGraphDirections.actionGlobalProgressIndicatorDialogFragment(
                iconRes = R.drawable.ic_bottom_sheet_allow_bluetooth,
                titleRes = R.string.CONNECTING_TO_DEVICE,
                subtitleRes = R.string.PLEASE_BE_PATIENT,
                buttonRes = android.R.string.cancel,
                listener = object : ProgressIndicatorDialogFragment.Listener() {
                    override fun onButtonClick(dialog: DialogInterface) {
                        dialog.dismiss()
                        connectJob?.cancel()
                    }
                },
                buttonStyle = ProgressIndicatorDialogFragment.ButtonStyle.NEUTRAL,
                isIndeterminate = true
            )
        )

        scanChannel?.cancel()

        connectJob?.cancel()

        connectJob = viewModelScope.launch {

            // Shows a plain snapshot of the last merged data with loading off, so the view no
            // longer observes the mediator.
            devices?.value?.copy(isLoading = false)?.let {
                view.showData(MutableLiveData(it))
            }

            var module: Module? = null

            delay(500)

            val result = runCatching {

                // If connect returns something other than a MasterLinkConnection, the cast throws,
                // and runCatching turns that into the failure path.
                val connection =
                    device.connect(context, BluetoothAdapter.getDefaultAdapter(), this, navigator)
                        as MasterLinkConnection

                withContext(Dispatchers.IO) {

                    val systemInfo = connection.getSystemInfo()

                    // The stored configuration is updated before the online check, so the new
                    // network state and module type are saved even when the connection is refused.
                    getKoin().rootScope.get<MetriCorrDatabase>().masterLinkConfigDao().run {

                        val masterLinkConfiguration = getMasterlinkOnce(connection.masterLink.title.toString())

                        insertReplacing(
                            masterLinkConfiguration.copy(
                                networkState = systemInfo.connectionType.toNetworkState(),
                                connectedModuleType = systemInfo.ioBoardType.toConnectedModuleType()
                            )
                        )
                    }

                    // Throwing here sends a device that reports any connection type other than
                    // NONE down the failure path.
                    if (systemInfo.connectionType != ConnectionType.NONE)
                        throw IllegalStateException("This device is online and can only be accessed via MetriCorr RMU app")
                }

                // Register the connection's Koin module for the rest of the app
                module = masterLinkModule(connection)
                getKoin().rootScope.get<App>().connectionModule = module!!
                loadKoinModules(module!!)
            }

            // Both outcomes close the progress dialog. On failure, any connection module the App
            // still holds is unloaded and cleared, ignoring errors.
            if (result.isFailure) {

                navigator.popBackStack(R.id.progressIndicatorDialogFragment, true)

                runCatching {
                    getKoin().rootScope.get<App>().run {
                        connectionModule?.also {
                            unloadKoinModules(it)
                            connectionModule = null
                        }
                    }
                }

                result.onFailure { th ->
                    th.printStackTrace()
                    // Cancelling from the dialog's button throws a CancellationException; that
                    // case is not reported to the user.
                    if (th !is CancellationException) view.showError(th)
                }

            } else {

                navigator.popBackStack(R.id.progressIndicatorDialogFragment, true)

                // The device is cast to IMasterLinkDevice for the destination. The message is
                // built from the CONNECTED_TO_FORMATTED string with the device title.
                navigator.navigate(
                    NavGraphDirections.actionGlobalMasterLinkDeviceFragment(
                        device as IMasterLinkDevice,
                        context.getString(R.string.CONNECTED_TO_FORMATTED, device.title)
                    )
                )
            }
        }
    }

    /**
     * Removes the devices screen from the back stack and opens offline login, without calling
     * LoginRepository.logout.
     */
    override fun onClickSignOut() {

        navigator.popBackStack(R.id.devicesFragment, true)

        navigator.navigate(
            NavGraphDirections.actionGlobalOfflineLoginFragment()
        )
    }

    /**
     * Its parameters match DialogInterface.OnClickListener. It logs out through LoginRepository
     * before popping the devices screen and opening the online login.
     */
    private fun onSignOutConfirmed(di: DialogInterface, i: Int) {

        viewModelScope.launch {

            val repository: LoginRepository = getKoin().rootScope.get()
            repository.logout()

            navigator.popBackStack(R.id.devicesFragment, true)

            navigator.navigate(
                NavGraphDirections.actionGlobalLoginFragment()
            )
        }
    }

    override fun onClickTroubleshootingBasics() {
        // Returns without opening anything if there is no active activity or it is not a
        // FragmentActivity.
        DocumentsRepository.openDocument(
            documentName = DocumentsRepository.DocumentName.DOCUMENT_TROUBLESHOOTING,
            activity = getKoin().rootScope.get<ActivityCallbacks>().activeActivity as? FragmentActivity ?: return
        )
    }
}
