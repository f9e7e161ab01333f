/*
 * Robolectric tests of a single measurement started from the device screen of a connected
 * MasterLinkStandIn. openSingleMeasurement signs in offline, adds the serial, connects by tapping
 * and opens the measurement screen. Each test then starts the measurement and follows it to the
 * result screen, a refusal banner, an alert or a cancelled progress dialog. Taps find their target
 * by visible text and climb to a clickable ancestor, and pumpUntil advances the main looper until
 * the awaited state appears. Results are checked against the result tabs and rows, the messages
 * the device received and the measurements and calibration data stored through Koin's DAOs.
 */
package dk.solribex.metricorr.measurement

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.android.material.tabs.TabLayout
import dk.solribex.metricorr.R
import dk.solribex.metricorr.data.api.masterlink.ICLCModule
import dk.solribex.metricorr.data.api.masterlink.LCSCertificate
import dk.solribex.metricorr.data.api.masterlink.LCSSensorTag
import dk.solribex.metricorr.domain.database.BinaryMeasurementDao
import dk.solribex.metricorr.domain.database.MasterLinkConfigurationDao
import dk.solribex.metricorr.domain.database.ProbeCalibrationDataDao
import dk.solribex.metricorr.host.AppLauncher
import dk.solribex.metricorr.host.MasterLinkStandIn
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

/** A single measurement from the device screen: performed on the MasterLink, shown, then saved or rejected. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMasterLinkGatt::class], qualifiers = "h1200dp")
class SingleMeasurementTest {

    /**
     * Resolved on each use, since every test starts a new Koin context.
     */
    private val koin get() = GlobalContext.get().koin

    @After
    fun tearDown() {
        // Resets MasterLinkStandIn and then stops Koin after every test.
        MasterLinkStandIn.reset()
        stopKoin()
    }

    /**
     * Polls the condition while advancing the main looper 50 ms per round and sleeping 5 ms;
     * millis is a wall-clock deadline, 30 s by default.
     */
    private fun pumpUntil(what: String, millis: Long = 30_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + millis
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(5)
        }
    }

    /**
     * Texts anywhere in the window, including dialogs and banners, but only those that are shown.
     */
    private fun MainActivity.texts(): List<String> = window.decorView.textViews().filter { it.isShown }.map { it.text.toString() }

    /**
     * Every text in the banner container, shown or not.
     */
    private fun MainActivity.bannerTexts(): List<String> = findViewById<View>(R.id.bannerContainer).textViews().map { it.text.toString() }

    /** Taps the row or button showing [text] once it can be tapped. */
    private fun tap(root: () -> View, text: String) {
        // root is a lambda, so the view tree is looked up again on each poll after screens are
        // replaced. The target is the visible text view or the first ancestor with a click
        // listener.
        fun target(): View? = root().textViews().firstOrNull { it.isShown && it.text.toString() == text }
            ?.let { generateSequence<View>(it) { v -> v.parent as? View }.firstOrNull { v -> v.hasOnClickListeners() } }
        // Waits until such a clickable ancestor exists, not merely the text.
        pumpUntil("'$text' tappable") { target() != null }
        // Looks the target up again after the wait and clicks it.
        target()!!.performClick()
    }

    /** Signs in offline with the device's serial, connects to it and opens the single measurement screen. */
    private fun openSingleMeasurement(device: MasterLinkStandIn, beforeConnect: () -> Unit = {}): MainActivity {
        // Grants the scan, connect and location permissions and enables Bluetooth before the
        // device advertises and the app launches.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        device.advertise()
        val activity = AppLauncher.launch() as MainActivity
        activity.addSerialByHand(device.serial)
        // Runs after the serial is added and before the device is tapped, so seeded configuration
        // is stored before the connection starts.
        beforeConnect()
        // Every tap here looks within the navigation host, that is the showing screen.
        val screen = { activity.findViewById<View>(R.id.nav_host_fragment) }
        tap(screen, device.serial)
        pumpUntil("device screen") { activity.destination() == "masterLinkDeviceFragment" }
        tap(screen, activity.getString(R.string.SINGLE_MEASUREMENT))
        pumpUntil("single measurement screen") { activity.destination() == "performSingleMeasurementFragment" }
        return activity
    }

    private fun MainActivity.performMeasurement() {
        // The PROBE_CHANNEL_1 row shows that the screen has read the device's hardware, after
        // which the button can start the measurement.
        pumpUntil("hardware rows") { texts().contains(getString(R.string.PROBE_CHANNEL_1)) }
        findViewById<View>(R.id.performMeasurementBtn).performClick()
    }

    private fun MainActivity.waitForResult() {
        // The result screen counts as loaded once a Value row is visible.
        pumpUntil("result screen") { destination() == "measurementResultFragment" && texts().contains("Value") }
    }

    /** The tab titles and, for the page showing, its rows as "title=value". */
    private fun MainActivity.result(): Pair<List<String?>, List<String>> {
        // Tab titles in tab order; a tab without text gives null.
        val tabs = findViewById<TabLayout>(R.id.tabs).let { t -> (0 until t.tabCount).map { t.getTabAt(it)!!.text?.toString() } }
        // Each visible titleTxt in the pager is paired with the subtitleTxt of the same parent,
        // giving for example Probe=P1-ML-100001.
        val rows = findViewById<View>(R.id.viewpager).textViews().filter { it.isShown && it.id == R.id.titleTxt }.map {
            "${it.text}=${((it.parent as ViewGroup).findViewById<TextView>(R.id.subtitleTxt)).text}"
        }
        // Tabs first, rows of the showing page second.
        return tabs to rows
    }

    private fun storedMeasurements() = runBlocking(Dispatchers.IO) {
        // Every stored measurement row, from batch timestamp 0 to Long.MAX_VALUE.
        koin.get<BinaryMeasurementDao>().getBinaryMeasurementsForBatchTimestamp(0, Long.MAX_VALUE).map { it.binaryMeasurement }
    }

    @Test
    fun measurementIsPerformedShownAndSaved() {
        val device = MasterLinkStandIn(serial = "ML-100001")
        val activity = openSingleMeasurement(device)
        activity.performMeasurement()
        activity.waitForResult()

        // Polled until the device reported it done (it answers "running" twice first).
        assertEquals(3, device.received.count { it.contains("\"gpmea\"") })
        // Two probes give two tabs; the first page's first row names probe P1 of the device and
        // its last row the value 101.
        val (tabs, rows) = activity.result()
        assertEquals(listOf("Probe 1", "Probe 2"), tabs)
        assertEquals("Probe=P1-ML-100001", rows.first())
        assertEquals("Value=101", rows.last())

        tap({ activity.findViewById(R.id.nav_host_fragment) }, activity.getString(R.string.SAVE_MEASUREMENT))
        // Saving returns to the device screen and stores the measurement; both are polled, since
        // the save finishes asynchronously.
        pumpUntil("saved") { activity.destination() == "masterLinkDeviceFragment" && storedMeasurements().isNotEmpty() }
        val saved = storedMeasurements().single()
        // The stored encoding is the one the device kept for this measurement, under this serial
        // and the offline user.
        assertEquals(device.storedMeasurements.single().binary, saved.encodedMeasurement)
        assertEquals("ML-100001", saved.masterlinkSerial)
        assertEquals("OFFLINE_USER", saved.username)
        // Calibration data is stored separately and possibly later, so it is polled before it is
        // read.
        pumpUntil("calibration stored") {
            runBlocking(Dispatchers.IO) { koin.get<ProbeCalibrationDataDao>().getAllProbeCalibrationData() }.isNotEmpty()
        }
        val calibration = runBlocking(Dispatchers.IO) { koin.get<ProbeCalibrationDataDao>().getProbeCalibrationData("ML-100001") }
        // The device's two calibration entries are stored in order under its serial.
        assertEquals(listOf("CAL1-ML-100001", "CAL2-ML-100001"), calibration.calibrationData)

        // A second measurement on the same connection is saved with its own data.
        tap({ activity.findViewById(R.id.nav_host_fragment) }, activity.getString(R.string.SINGLE_MEASUREMENT))
        activity.performMeasurement()
        activity.waitForResult()
        tap({ activity.findViewById(R.id.nav_host_fragment) }, activity.getString(R.string.SAVE_MEASUREMENT))
        pumpUntil("second saved") { storedMeasurements().size == 2 }
        // Both measurements were stored, and their encodings match the device's list in the same
        // order.
        assertEquals(device.storedMeasurements.map { it.binary }, storedMeasurements().map { it.encodedMeasurement })
    }

    @Test
    fun textSplitBetweenTwoPacketsIsShownWhole() {
        // Worked: ° takes two bytes in UTF-8, so each run of 12 plus x is 25 bytes and the whole
        // text 50. The second run therefore starts at byte offset 25, an odd one.
        val device = MasterLinkStandIn(serial = "ML-100008")
        // Runs of two-byte characters longer than a 20-byte packet, at an even and then an odd offset, so one falls across two packets.
        val text = ("°".repeat(12) + "x").repeat(2)
        // The next measurement has one part, Channel 1, whose Probe and Value rows both carry the
        // long text, with AA as its binary.
        device.nextMeasurement = MasterLinkStandIn.Measurement(
            listOf(MasterLinkStandIn.Part("Channel 1", listOf("Probe" to text, "Value" to text))), "AA")
        val activity = openSingleMeasurement(device)
        activity.performMeasurement()
        activity.waitForResult()

        // Both rows show the text intact, so the split characters were rejoined.
        assertEquals(listOf("Probe=$text", "Value=$text"), activity.result().second)
    }

    @Test
    fun rejectedMeasurementIsNotStored() {
        val device = MasterLinkStandIn(serial = "ML-100002")
        val activity = openSingleMeasurement(device)
        activity.performMeasurement()
        activity.waitForResult()

        tap({ activity.findViewById(R.id.nav_host_fragment) }, activity.getString(R.string.layout_reject_measurement))
        pumpUntil("device screen") { activity.destination() == "masterLinkDeviceFragment" }
        // Rejecting leaves nothing stored, neither on the device nor in the database.
        assertTrue(device.storedMeasurements.isEmpty())
        assertTrue(storedMeasurements().isEmpty())
    }

    @Test
    fun iclcBoardShowsItsLcSensorAndSendsItsResistance() {
        val device = MasterLinkStandIn(serial = "ML-100003").apply { boardType = "icl-c" }
        // Before connecting, the configuration gets an ICL-C module holding LCS-7 with a
        // certificate value of 12.5.
        val activity = openSingleMeasurement(device) {
            runBlocking(Dispatchers.IO) {
                val dao = koin.get<MasterLinkConfigurationDao>()
                val tag = LCSSensorTag("LCS-7", "OFFLINE_USER", true, LCSCertificate("2024-01-01", 12.5))
                dao.insertReplacing(dao.getMasterlinkOnce(device.serial).copy(iclcModule = ICLCModule("IC-1", null, tag)))
            }
        }
        // The measurement screen lists the stored sensor before the measurement starts.
        pumpUntil("LC sensor row") { activity.texts().contains("LCS-7") }
        activity.performMeasurement()
        activity.waitForResult()

        // The resistance the device received equals the certificate value 12.5 stored with the
        // sensor.
        assertEquals(12.5, device.lcR!!, 0.0)
        // Tab 1 is the LC sensor page, whose rows show only once it is selected.
        activity.findViewById<TabLayout>(R.id.tabs).getTabAt(1)!!.select()
        pumpUntil("LC sensor page") { activity.result().second.contains("LCS S/N=LCS-7") }
        assertEquals(listOf("Probe", "LC Sensor"), activity.result().first)
    }

    @Test
    fun boardWithoutProbesIsRefused() {
        // A board with both channels null has no probe to measure with.
        val device = MasterLinkStandIn(serial = "ML-100004").apply { channel1 = null; channel2 = null }
        val activity = openSingleMeasurement(device)
        // With no probe rows, the screen's readiness is judged by its MASTER_LINK row.
        pumpUntil("hardware rows") { activity.texts().contains(activity.getString(R.string.MASTER_LINK)) }
        activity.findViewById<View>(R.id.performMeasurementBtn).performClick()

        pumpUntil("refusal") { activity.bannerTexts().contains(activity.getString(R.string.NO_PROBE_SINGLE_MEASUREMENT)) }
        // The refusal is shown as a banner, and no pmea request was sent.
        assertTrue(device.received.none { it.contains("\"pmea\"") })
    }

    @Test
    fun sensorBoardWithItsProbesDisabledIsRefused() {
        val device = MasterLinkStandIn(serial = "ML-100007").apply {
            // A vl100 board with both probes present but disabled.
            boardType = "vl100"; channel1?.enabled = false; channel2?.enabled = false
        }
        val activity = openSingleMeasurement(device)
        pumpUntil("hardware rows") { activity.texts().contains(activity.getString(R.string.MASTER_LINK)) }
        activity.findViewById<View>(R.id.performMeasurementBtn).performClick()

        // This refusal is an alert dialog, unlike the banner for a board without probes.
        pumpUntil("alert") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        assertEquals(activity.getString(R.string.ALERT_MESSAGE_PROBES_NOT_ENABLED),
            ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString())
        assertTrue(device.received.none { it.contains("\"pmea\"") })
    }

    @Test
    fun measurementTheDeviceRefusesShowsTheError() {
        val device = MasterLinkStandIn(serial = "ML-100005")
        val activity = openSingleMeasurement(device)
        // Set after connecting, so the device already reports a running measurement when the app
        // asks for a new one.
        device.measurementState = "running"
        activity.performMeasurement()

        pumpUntil("error") { activity.bannerTexts().contains(activity.getString(R.string.ERROR_PERFORMING_MEASUREMENT)) }
        // The app sent pmea five times before showing ERROR_PERFORMING_MEASUREMENT.
        assertEquals(5, device.received.count { it.contains("\"pmea\"") })
    }

    @Test
    fun cancellingTheProgressStopsTheMeasurementOnTheDevice() {
        // measurementPolls = 1000 keeps the measurement running long enough to cancel it during
        // the test.
        val device = MasterLinkStandIn(serial = "ML-100006").apply { measurementPolls = 1000 }
        val activity = openSingleMeasurement(device)
        activity.performMeasurement()
        pumpUntil("measuring") { device.measurementState == "running" }

        // The CANCEL button is looked up in the progress dialog's own window, not in the
        // navigation host.
        tap({ ShadowDialog.getLatestDialog().window!!.decorView }, activity.getString(R.string.CANCEL))
        pumpUntil("stopped") { device.measurementState == "idle" }
        // Cancelling sent stopmea as the last message and left the app on the measurement screen.
        assertTrue(device.received.last().contains("\"stopmea\""))
        assertEquals("performSingleMeasurementFragment", activity.destination())
    }
}
