/*
 * Robolectric tests that drive MainActivity through the offline flow against a MasterLinkStandIn,
 * from its row on the devices screen to the device screen and back. Each test builds the device
 * with a configure lambda, launches the app and adds the serial by hand. It then polls the UI with
 * waitUntil, which advances the main looper, until an expected screen, text or device state
 * appears. Assertions read the view tree, the device object's recorded state and DAOs fetched from
 * the global Koin context. Koin and MasterLinkStandIn are torn down after every test, so each test
 * launches a fresh app.
 */
package dk.solribex.metricorr.devices

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.menu.MenuBuilder
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.MaterialToolbar
import dk.solribex.metricorr.R
import dk.solribex.metricorr.data.api.masterlink.NetworkState
import dk.solribex.metricorr.data.model.measurement.BinaryMeasurement
import dk.solribex.metricorr.domain.database.BinaryMeasurementDao
import dk.solribex.metricorr.domain.database.MasterLinkConfigurationDao
import dk.solribex.metricorr.host.AppLauncher
import dk.solribex.metricorr.host.MasterLinkStandIn
import dk.solribex.metricorr.host.ShadowLocationServices
import dk.solribex.metricorr.host.ShadowMasterLinkGatt
import dk.solribex.metricorr.offline.OfflineFlow.addSerialByHand
import dk.solribex.metricorr.offline.OfflineFlow.destination
import dk.solribex.metricorr.offline.OfflineFlow.textViews
import dk.solribex.metricorr.ui.main.MainActivity
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The devices screen, connecting to a MasterLink (the stand-in) and the device screen. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMasterLinkGatt::class])
class DevicesTest {

    /**
     * The serial that openDevices gives the device and types into the app; deviceCell finds the
     * list row by this exact text.
     */
    private val serial = "ML-100001"
    /**
     * Set only by openDevices, so a test can read the device's state (authenticated, connected,
     * gnss) only after opening the devices screen.
     */
    private lateinit var ml: MasterLinkStandIn

    @After
    fun tearDown() {
        // Stops the Koin context the launched app started, so the next test's launch can start its
        // own and its DAOs are not shared with this test.
        stopKoin()
        // Runs after every test so that whatever MasterLinkStandIn.reset clears does not reach the
        // next test.
        MasterLinkStandIn.reset()
    }

    /**
     * Polls the condition on the test thread. Between checks it idles the main looper by 50 ms of
     * simulated time and sleeps 5 ms of real time, so work on other threads can post back. Past
     * the 20 s wall-clock deadline, check throws IllegalStateException naming what was awaited.
     */
    private fun waitUntil(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(5)
        }
    }

    /** The stand-in advertises; the offline user adds its serial by hand and sees the devices screen. */
    private fun openDevices(configure: MasterLinkStandIn.() -> Unit = {}): MainActivity {
        // Grants the scan, connect and location permissions before launch, so the app's permission
        // checks pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION)
        // Bluetooth is switched on in the shadow adapter before the app looks for devices.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        // configure runs on the new device before it advertises, so settings such as rssi or
        // protocolVersion are in place when the app first sees it.
        ml = MasterLinkStandIn(serial = serial).apply(configure)
        ml.advertise()
        val activity = AppLauncher.launch() as MainActivity
        // The serial is added after launch through the activity's own screens; the device is
        // already advertising by then.
        activity.addSerialByHand(serial)
        return activity
    }

    /**
     * All texts under the navigation host, that is on the showing screen, with no visibility
     * filter.
     */
    private fun MainActivity.texts(): List<String> =
        findViewById<View>(R.id.nav_host_fragment).textViews().map { it.text.toString() }

    /**
     * Finds the text view reading exactly the serial, then walks up its parents to the view whose
     * parent is a RecyclerView, the list item root. The result is null while no such text exists
     * or none of its ancestors sits directly in a RecyclerView.
     */
    private fun MainActivity.deviceCell(): View? =
        findViewById<View>(R.id.nav_host_fragment).textViews().firstOrNull { it.text.toString() == serial }
            ?.let { generateSequence(it as View) { v -> v.parent as? View }.firstOrNull { v -> v.parent is RecyclerView } }

    /** Texts of the banners: the banner container's children other than the one holding the screens. */
    private fun MainActivity.bannerTexts(): List<String> = findViewById<ViewGroup>(R.id.bannerContainer).let { c ->
        (0 until c.childCount).map { c.getChildAt(it) }.filter { it.findViewById<View>(R.id.nav_host_fragment) == null }
            .flatMap { it.textViews() }.map { it.text.toString() }
    }

    /**
     * Opens the devices screen, waits for the device's row and taps it, which starts the
     * connection; callers then wait for the screen they expect.
     */
    private fun connect(configure: MasterLinkStandIn.() -> Unit = {}): MainActivity {
        val activity = openDevices(configure)
        waitUntil("device cell") { activity.deviceCell() != null }
        activity.deviceCell()!!.performClick()
        return activity
    }

    /** The offline user's account is NO_DATA, so the status bar names the offline account. */
    private fun MainActivity.openDeviceScreen() =
        waitUntil("device screen with status bar") {
            // destination() names the current navigation destination; the status bar counts as
            // ready only once the OFFLINE_ACCOUNT text is also among the screen's texts.
            destination() == "masterLinkDeviceFragment" && getString(R.string.OFFLINE_ACCOUNT) in texts()
        }

    /** The device screen's action root (the layout's root that takes the click) titled [title]. */
    private fun MainActivity.action(title: Int): View =
        findViewById<View>(R.id.nav_host_fragment).textViews().first { it.text == getString(title) }.parent as View

    @Test
    fun standInIsFoundAndListedWithItsSignal() {
        // The device advertises at -50; the list row is expected to draw that as ic_signal_dark_4.
        val activity = openDevices { rssi = -50 }

        waitUntil("device cell") { activity.deviceCell() != null }
        // The SEARCHING text is still among the screen's texts after the row is listed.
        assertTrue(activity.getString(R.string.SEARCHING) in activity.texts())
        val icon = activity.deviceCell()!!.findViewById<ImageView>(R.id.bluetoothSignalValueIcon)
        // createdFromResId tells which drawable resource the icon was loaded from.
        assertEquals(R.drawable.ic_signal_dark_4, shadowOf(icon.drawable).createdFromResId)
    }

    @Test
    fun connectingReachesTheDeviceScreenWithItsStatus() {
        val activity = connect { rssi = -50 }

        activity.openDeviceScreen()
        // authenticated is read from the device object, so this checks that the app completed the
        // device's authentication while connecting.
        assertTrue(ml.authenticated)
        // The status bar is reached as the parent of dataSignalTxt; there the same -50 signal is
        // expected as the light variant ic_signal_light_4, not the dark one used in the list.
        val statusBar = activity.findViewById<View>(R.id.dataSignalTxt).parent as View
        assertEquals(R.drawable.ic_signal_light_4,
            shadowOf(statusBar.findViewById<ImageView>(R.id.bluetoothSignalValueIcon).drawable).createdFromResId)
        // Reads the stored configuration directly, blocking the test thread until the IO
        // dispatcher returns it.
        val stored = runBlocking(Dispatchers.IO) {
            GlobalContext.get().koin.get<MasterLinkConfigurationDao>().getMasterlinkOnce(serial)
        }
        // With no networkType configured, the stored state is NONE; in
        // onlineDeviceIsRefusedButItsNetworkIsStored, LTE gives CELLULAR instead.
        assertEquals(NetworkState.State.NONE, stored.networkState.net)
    }

    @Test
    fun deviceScreenOffersTheActionsOfAccountAndBoardAndBackClosesTheLink() {
        val activity = connect()
        activity.openDeviceScreen()

        // An ICL board measures; the offline (NO_DATA) account has no server actions.
        assertEquals(listOf(false, true, true, false),
            listOf(R.string.TEST_SERVER_CONNECTION, R.string.SINGLE_MEASUREMENT, R.string.DATA_LOGGING, R.string.RMU_STATUS_CHECK)
                .map { activity.action(it).hasOnClickListeners() })
        // Back from the device screen is expected both to return to devicesFragment and to close
        // the Bluetooth link.
        activity.onBackPressedDispatcher.onBackPressed()

        waitUntil("link closed") { !ml.connected }
        assertEquals("devicesFragment", activity.destination())
    }

    @Test
    @Config(qualifiers = "h1200dp")
    fun clearMeasurementsDeletesTheDevicesStoredMeasurementsAfterItsConfirmation() {
        val activity = openDevices()
        val dao = GlobalContext.get().koin.get<BinaryMeasurementDao>()
        // Local helper returning the serial of every stored measurement, from batch timestamp 0 up
        // to Long.MAX_VALUE.
        fun stored() = runBlocking(Dispatchers.IO) { dao.getBinaryMeasurementsForBatchTimestamp(0, Long.MAX_VALUE) }.map { it.binaryMeasurement.masterlinkSerial }
        runBlocking(Dispatchers.IO) {
            // Two measurements in the same batch, one for this device and one for ML-2, so the
            // test can tell whether clearing is scoped to one serial.
            dao.insert(BinaryMeasurement(batchTimestamp = 1_000, masterlinkSerial = serial, username = "OFFLINE_USER", encodedMeasurement = "AA", lcSensorId = null),
                BinaryMeasurement(batchTimestamp = 1_000, masterlinkSerial = "ML-2", username = "OFFLINE_USER", encodedMeasurement = "AB", lcSensorId = null))
        }
        waitUntil("device cell") { activity.deviceCell() != null }
        activity.deviceCell()!!.performClick()
        activity.openDeviceScreen()

        // The clear action gets its click listener only some time after the screen opens, so the
        // test waits for it before clicking.
        waitUntil("clear action") { activity.action(R.string.CLEAR_MEASUREMENTS).hasOnClickListeners() }
        activity.action(R.string.CLEAR_MEASUREMENTS).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        // The deletion finishes asynchronously, so the result is polled. Only ML-2 remaining shows
        // that the delete removed this device's measurements alone.
        waitUntil("cleared") { stored() == listOf("ML-2") }
    }

    @Test
    @Config(shadows = [ShadowMasterLinkGatt::class, ShadowLocationServices::class], instrumentedPackages = ["com.google.android.gms.location"])
    fun deviceScreenSendsThePhonesLocationToTheDevice() {
        // The location is simulated on the shadow LocationManager before connecting, so it is
        // already present when the device screen asks for one.
        val locationManager = RuntimeEnvironment.getApplication().getSystemService(LocationManager::class.java)
        shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 55.5; longitude = -12.25; altitude = 20.0; accuracy = 8f
        })
        val activity = connect()
        activity.openDeviceScreen()

        // Degrees and minutes (DDMM.mm), the sign carried by the hemisphere letter.
        waitUntil("location on the device") { ml.gnss != null }
        // Worked: latitude 55.5 is 55 degrees plus 0.5 × 60 = 30 minutes, giving 5530.0 and N;
        // longitude -12.25 is 12 degrees plus 0.25 × 60 = 15 minutes west, giving 1215.0 and W;
        // altitude 20.0 and accuracy 8f arrive as 20 and 8.
        assertEquals(listOf("5530.0", "N", "1215.0", "W", "20", "8"),
            listOf("lat", "ns", "long", "ew", "alt", "acc").map { ml.gnss!![it].asString })
    }

    @Test
    fun incompatibleProtocolVersionShowsItsDialogAndCloses() {
        // The device reports protocol version 2.0.0, which the expected dialog text marks as
        // incompatible with the app.
        val activity = connect { protocolVersion = "2.0.0" }

        waitUntil("incompatibility dialog") { ShadowDialog.getLatestDialog() is AlertDialog }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(activity.getString(R.string.APP_AND_ML_COMPATIBILITY_INCOMPATIBLE_MESSAGE),
            dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // The neutral button closes the dialog, after which the link is expected to close and the
        // app to stay on the devices list.
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick()

        waitUntil("link closed") { !ml.connected }
        assertEquals("devicesFragment", activity.destination())
    }

    @Test
    fun onlineDeviceIsRefusedButItsNetworkIsStored() {
        // networkType LTE makes the device report a cellular network, which the app refuses.
        val activity = connect { networkType = "LTE" }

        waitUntil("refusal banner") {
            "This device is online and can only be accessed via MetriCorr RMU app" in activity.bannerTexts()
        }
        // The banner slides in at the top, drawn over the toolbar rather than under it.
        val banner = activity.findViewById<ViewGroup>(R.id.bannerContainer).let { it.getChildAt(it.childCount - 1) }
        // A higher z than the app bar layout means the banner is drawn above it.
        assertTrue(banner.z > activity.findViewById<View>(R.id.topAppBarLayout).z)
        assertEquals("devicesFragment", activity.destination())
        val stored = runBlocking(Dispatchers.IO) {
            GlobalContext.get().koin.get<MasterLinkConfigurationDao>().getMasterlinkOnce(serial)
        }
        // Even though the device is refused, its network state is stored, here as CELLULAR.
        assertEquals(NetworkState.State.CELLULAR, stored.networkState.net)
    }

    @Test
    @Config(qualifiers = "h1200dp")
    fun systemInfoShowsTheDevicesValues() {
        // temperatureTenths 235 is expected on screen as 235 / 10 = 23.5 °C.
        val activity = connect { softwareVersion = "1.4.2"; temperatureTenths = 235 }
        activity.openDeviceScreen()

        // The MASTERLINK_INFO item is found by its title in the toolbar's MenuBuilder and fired
        // with performItemAction rather than by clicking a view.
        val menu = activity.findViewById<MaterialToolbar>(R.id.topAppBar).menu as MenuBuilder
        menu.performItemAction((0 until menu.size()).map { menu.getItem(it) }
            .first { it.title == activity.getString(R.string.MASTERLINK_INFO) }, 0)
        waitUntil("system info") { "1.4.2" in activity.texts() }
        assertEquals("masterLinkSystemInfoFragment", activity.destination())
        // The IOB-, P1- and P2- identifiers are expected to carry the device's serial.
        assertTrue(activity.texts().containsAll(listOf("IOB-$serial", "P1-$serial", "P2-$serial", "23.5 °C")))
    }

    @Test
    fun losingTheConnectionShowsTheAppsError() {
        val activity = connect()
        activity.openDeviceScreen()

        // The device drops the link while the device screen is open.
        ml.disconnect(stayAway = true)

        waitUntil("lost banner") { activity.getString(R.string.ERROR_LOST_ML) in activity.bannerTexts() }
        waitUntil("back on devices") { activity.destination() == "devicesFragment" }
        // Back on the devices list, the device screen's SINGLE_MEASUREMENT action is no longer
        // among the showing texts.
        assertFalse(activity.texts().contains(activity.getString(R.string.SINGLE_MEASUREMENT)))
    }

    /** The system info comes, the probe calibration data asked for after it never does: the app keeps running. */
    @Test
    fun calibrationDataThatNeverComesLeavesTheAppRunning() {
        // The list is synchronized because the handler can run on whichever thread throws.
        val crashes = java.util.Collections.synchronizedList(mutableListOf<Throwable>())
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        // Collects uncaught exceptions from every thread instead of letting them end the run, so
        // the test can assert that none occurred.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes += e }
        try {
            // gclst is added to the device's unanswered set; per the test's description, that is
            // the calibration data request that never gets an answer.
            val activity = connect { unanswered += "gclst" }
            activity.openDeviceScreen()
            // Each reading of the system info asks three times for calibration data, one after the
            // other, and each request times out after 5 s.
            repeat(1000) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(5) }
            // The loop above advances the main looper by 1000 × 50 ms = 50 s, more than the 3 × 5
            // s = 15 s of time-outs one system info reading takes. No exception may have reached
            // the handler in that time.
            assertEquals(emptyList<Throwable>(), crashes.toList())
        } finally {
            // Restored in finally, so later tests run with the earlier handler even when an
            // assertion here fails.
            Thread.setDefaultUncaughtExceptionHandler(previous)
        }
    }
}
