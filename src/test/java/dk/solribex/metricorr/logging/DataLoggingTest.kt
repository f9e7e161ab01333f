package dk.solribex.metricorr.logging

import android.content.DialogInterface
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.BatteryManager
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.constraints.trackers.Trackers
import androidx.work.impl.utils.SynchronousExecutor
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import dk.solribex.metricorr.App
import dk.solribex.metricorr.R
import dk.solribex.metricorr.data.api.masterlink.ICLCModule
import dk.solribex.metricorr.data.api.masterlink.LCSCertificate
import dk.solribex.metricorr.data.api.masterlink.LCSSensorTag
import dk.solribex.metricorr.data.api.masterlink.MasterLinkConfiguration
import dk.solribex.metricorr.data.api.masterlink.NetworkState
import dk.solribex.metricorr.data.api.put_masterlink.Position
import dk.solribex.metricorr.domain.database.BinaryMeasurementDao
import dk.solribex.metricorr.domain.database.LCSensorDao
import dk.solribex.metricorr.domain.database.MasterLinkConfigurationDao
import dk.solribex.metricorr.domain.repository.APIUrlService
import dk.solribex.metricorr.domain.repository.DocumentsRepository.DocumentName
import dk.solribex.metricorr.domain.repository.LoginRepository
import dk.solribex.metricorr.domain.repository.work.KoinWorkerFactory
import dk.solribex.metricorr.host.MasterLinkStandIn
import dk.solribex.metricorr.host.ShadowLocationServices
import dk.solribex.metricorr.host.ShadowMasterLinkGatt
import dk.solribex.metricorr.host.WebApiStandIn
import dk.solribex.metricorr.offline.OfflineFlow.addSerialByHand
import dk.solribex.metricorr.offline.OfflineFlow.destination
import dk.solribex.metricorr.offline.OfflineFlow.launch
import dk.solribex.metricorr.offline.OfflineFlow.textViews
import dk.solribex.metricorr.ui.main.MainActivity
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers

/** Data logging set-up on a connected MasterLink (the stand-in): configuration, sampling interval and LC sensors,
 *  and the device's unread measurements read into the database before its LC sensor changes. */
@RunWith(RobolectricTestRunner::class)
// A tall screen, so every row of the configuration list is laid out at once.
@Config(shadows = [ShadowMasterLinkGatt::class], qualifiers = "w400dp-h1600dp")
class DataLoggingTest {

    /**
     * A getter rather than a stored value, because each test runs in a new Koin context and the
     * value is read afresh on every use.
     */
    private val koin get() = GlobalContext.get().koin

    @After
    fun tearDown() {
        // Resets MasterLinkStandIn and then stops Koin after every test, so neither carries into
        // the next.
        MasterLinkStandIn.reset()
        stopKoin()
    }

    /**
     * Same polling as the other test classes, with a 30 s deadline: each round idles the main
     * looper by 50 ms, then sleeps 5 ms for background threads.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(5)
        }
    }

    /**
     * Every text view on the showing screen under the navigation host, whether visible or not.
     */
    private fun MainActivity.screenTexts() = findViewById<View>(R.id.nav_host_fragment).textViews()

    /** The clickable view holding the text [text] on the showing screen. */
    private fun MainActivity.row(text: String): View {
        // Assigned inside the wait so that the text view found on the successful poll is the one
        // used below.
        var view: View? = null
        waitFor("\"$text\"") {
            // Only a text that is shown and matches exactly counts, so a row that is laid out but
            // hidden is not picked.
            view = screenTexts().firstOrNull { it.text.toString() == text && it.isShown }
            view != null
        }
        var row = view!!
        // Climbs from the text view to the first ancestor with a click listener; the text view
        // itself is returned when it has one.
        while (!row.hasOnClickListeners()) row = row.parent as View
        return row
    }

    /**
     * The subtitle shows a row's current value, for example 30 minutes under SAMPLING_INTERVAL.
     */
    private fun MainActivity.subtitleOf(title: String) =
        row(title).findViewById<TextView>(R.id.subtitleTxt).text.toString()

    /** Connects to [device] from the devices screen and opens data logging, then its configuration. */
    private fun openConfiguration(device: MasterLinkStandIn, online: Boolean = false, beforeConnect: () -> Unit = {}): MainActivity {
        // launch() here comes from OfflineFlow and starts the app before the device advertises.
        val activity = launch()
        device.advertise()
        // Offline accounts need the serial added by hand to list the device; an online account is
        // expected to list it without that step.
        if (!online) activity.addSerialByHand(device.serial)
        // Runs after the serial is added and before the row is tapped, so data seeded here is in
        // the database when the connection starts.
        beforeConnect()
        // Tapping the device's row starts the connection; the three waits that follow pass through
        // the device screen, then logger actions, then configuration.
        activity.row(device.serial).performClick()
        waitFor("device screen") { activity.destination() == "masterLinkDeviceFragment" }
        activity.row(activity.getString(R.string.DATA_LOGGING)).performClick()
        waitFor("logger actions") { activity.destination() == "loggerActionFragment" }
        activity.row(activity.getString(R.string.LOGGING_CONFIGURATION)).performClick()
        waitFor("configuration") { activity.destination() == "masterLinkConfigurationFragment" }
        return activity
    }

    /** Opens the sampling interval picker, picks [unit] and types [value], then taps OK. */
    private fun MainActivity.pickSamplingInterval(unit: Int, value: String): AlertDialog {
        // Opens the picker dialog from the SAMPLING_INTERVAL row and waits until it is showing.
        row(getString(R.string.SAMPLING_INTERVAL)).performClick()
        waitFor("duration picker") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // unit is a radio button id such as R.id.minutes.
        dialog.findViewById<RadioGroup>(R.id.durationTypeGroup)!!.check(unit)
        dialog.findViewById<TextInputEditText>(R.id.durationInputField)!!.setText(value)
        // Positive only requests saving; an invalid value keeps the dialog open with an error,
        // which is why the dialog is returned to the caller.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        return dialog
    }

    @Test
    fun savedSamplingIntervalReachesTheDeviceAndIsReadBack() {
        val device = MasterLinkStandIn("ML-200001").apply { measurementPolls = 0 }
        val activity = openConfiguration(device)
        val interval = activity.getString(R.string.SAMPLING_INTERVAL)
        // Before any change the configuration shows the interval as 1 hours.
        assertEquals("1 hours", activity.subtitleOf(interval))

        activity.pickSamplingInterval(R.id.minutes, "30")
        waitFor("picked interval") { activity.subtitleOf(interval) == "30 minutes" }
        activity.findViewById<View>(R.id.saveAndPerformMeasurementBtn).performClick()

        // The first measurement is shown in logging mode, where its logs are approved.
        waitFor("measurement result") { activity.destination() == "measurementResultFragment" }
        // 30 minutes reached the device as 30 × 60 = 1800 seconds.
        assertEquals(30 * 60, device.measurementIntervalSeconds)
        val approve = activity.findViewById<Button>(R.id.saveMeasurementBtn)
        assertEquals(activity.getString(R.string.APPROVE_LOGS), approve.text.toString())

        // Read back: the configuration screen opened anew shows what the device now holds.
        activity.onBackPressed()
        waitFor("configuration again") { activity.destination() == "masterLinkConfigurationFragment" }
        activity.onBackPressed()
        waitFor("logger actions again") { activity.destination() == "loggerActionFragment" }
        activity.row(activity.getString(R.string.LOGGING_CONFIGURATION)).performClick()
        // Read back passes only once the new configuration screen shows 30 minutes again.
        waitFor("read back") {
            activity.destination() == "masterLinkConfigurationFragment" &&
                activity.screenTexts().any { it.text.toString() == "30 minutes" }
        }
    }

    @Test
    fun samplingIntervalOutsideItsRangeIsRefused() {
        val device = MasterLinkStandIn("ML-200002")
        val activity = openConfiguration(device)

        // Minutes run from 10 to 60.
        val dialog = activity.pickSamplingInterval(R.id.minutes, "5")

        // Worked: 5 is below the minutes range of 10 to 60, so OK leaves the dialog open, its
        // field shows SAMPLING_INTERVAL_INVALID and the row keeps 1 hours.
        assertTrue(dialog.isShowing)
        assertEquals(activity.getString(R.string.SAMPLING_INTERVAL_INVALID),
            dialog.findViewById<TextInputLayout>(R.id.durationInput)!!.error.toString())
        assertEquals("1 hours", activity.subtitleOf(activity.getString(R.string.SAMPLING_INTERVAL)))
    }


    /**
     * The stored MasterLink configuration for a serial, read on the IO dispatcher while the test
     * thread blocks.
     */
    private fun configuration(serial: String) =
        runBlocking(Dispatchers.IO) { koin.get<MasterLinkConfigurationDao>().getMasterlinkOnce(serial) }

    /** Stores an LC module holding [tag] in [serial]'s configuration, and [sensors] in the database. */
    private fun storeLcModule(serial: String, tag: LCSSensorTag?, vararg sensors: LCSSensorTag) = runBlocking(Dispatchers.IO) {
        val dao = koin.get<MasterLinkConfigurationDao>()
        // Replaces the stored configuration with a copy whose iclcModule is IC-1 holding the tag;
        // all other fields are kept.
        dao.insertReplacing(dao.getMasterlinkOnce(serial).copy(iclcModule = ICLCModule("IC-1", null, tag)))
        // Each sensor is upserted, so passing the same serial as both tag and sensor leaves one
        // row.
        sensors.forEach { koin.get<LCSensorDao>().upsert(it) }
    }

    /**
     * An LC sensor belonging to OFFLINE_USER with a certificate value of 10.0.
     */
    private fun sensor(serial: String) = LCSSensorTag(serial, "OFFLINE_USER", null, LCSCertificate("2024-01-01", 10.0))

    private fun MainActivity.openLcSensors() {
        // The LC Sensor row is matched by its literal text, not by a string resource.
        row("LC Sensor").performClick()
        waitFor("LC sensor list") { destination() == "selectLcSensorFragment" }
    }

    private fun MainActivity.createLcSensor(serial: String, r: String) {
        row(getString(R.string.layout_create_lc_sensor)).performClick()
        waitFor("create screen") { findViewById<View>(R.id.serialNumberEditText) != null }
        // The create screen is detected by its serialNumberEditText being present.
        findViewById<TextInputEditText>(R.id.serialNumberEditText).setText(serial)
        // The value is typed as text; 12,5 with a comma is expected to be shown back as 12.5.
        findViewById<TextInputEditText>(R.id.rlcsdcEditText).setText(r)
        findViewById<Button>(R.id.selectLcSensorButton).performClick()
    }

    /**
     * The framework AlertDialog, not the AppCompat one, is what the LC sensor screens show, so the
     * cast uses android.app.AlertDialog.
     */
    private fun latestAlertDialog() = ShadowDialog.getLatestDialog() as android.app.AlertDialog

    @Test
    fun lcSensorCreatedIsListedSelectedAndDeletedWhichTurnsItOff() {
        // An ICL-C board with channel 2 disabled, so the test can see selection turn it on and
        // deletion turn it off again.
        val device = MasterLinkStandIn("ML-200003").apply { boardType = "icl-c"; channel2!!.enabled = false }
        // Connecting stores the ICL-C module of the board's system info (UpdateInfoWorker).
        val activity = openConfiguration(device)
        activity.openLcSensors()

        activity.createLcSensor("LCS-9", "12,5")

        // Back on the list, the new sensor is listed and selected; selecting it writes it to the device and the database.
        waitFor("new sensor selected") {
            // The new sensor counts as selected once the select button is enabled on the list.
            activity.destination() == "selectLcSensorFragment" && activity.findViewById<Button>(R.id.selectLcSensorButton).isEnabled
        }
        // Worked: the typed 12,5 is shown as 12.5 in SELECT_LC_SENSOR_VALUE.
        assertEquals(activity.getString(R.string.SELECT_LC_SENSOR_VALUE, "12.5"), activity.subtitleOf("LCS-9"))
        activity.findViewById<Button>(R.id.selectLcSensorButton).performClick()
        waitFor("configuration again") { activity.destination() == "masterLinkConfigurationFragment" }
        // Selecting the sensor enabled channel 2 on the device and stored LCS-9 in the
        // configuration's iclcModule.
        assertTrue(device.channel2!!.enabled)
        assertEquals("LCS-9", configuration(device.serial).iclcModule!!.lcsSensorTag!!.serialNo)

        // A long press deletes it after its confirmation.
        activity.openLcSensors()
        // A long press on the row asks for confirmation; the positive button deletes the sensor
        // from the list and from LCSensorDao.
        activity.row("LCS-9").performLongClick()
        latestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("sensor deleted") { activity.screenTexts().none { it.text.toString() == "LCS-9" } }
        assertNull(runBlocking(Dispatchers.IO) { koin.get<LCSensorDao>().getLCSensor("LCS-9") })

        // Leaving the list with its selected sensor deleted turns the LC sensor off on the device and in the configuration.
        activity.onBackPressed()
        // Leaving the list is what turns the sensor off: channel 2 is disabled and the stored tag
        // becomes null.
        waitFor("LC sensor off") { activity.destination() == "masterLinkConfigurationFragment" && !device.channel2!!.enabled }
        assertNull(configuration(device.serial).iclcModule!!.lcsSensorTag)
    }

    /** Changes the stored LCS-1 to LCS-2 on a device with 3 unread measurements, answering the dialog with [button]. */
    private fun changeLcSensorWithUnreadMeasurements(button: Int): MasterLinkStandIn {
        // The device holds three logged measurements that the app has not read yet.
        val device = MasterLinkStandIn("ML-200004").apply { boardType = "icl-c"; logMeasurements(3) }
        // Before connecting, LCS-1 is stored as the module's selected sensor and both LCS-1 and
        // LCS-2 are stored as known sensors.
        val activity = openConfiguration(device) { storeLcModule(device.serial, sensor("LCS-1"), sensor("LCS-1"), sensor("LCS-2")) }
        activity.openLcSensors()

        // Tapping LCS-2 only marks it; idle() lets that selection settle before the select button
        // is pressed.
        activity.row("LCS-2").performClick()
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<Button>(R.id.selectLcSensorButton).performClick()
        // Because unread measurements exist, selecting asks what to do with them; the caller's
        // button decides.
        waitFor("measurements-found dialog") { (ShadowDialog.getLatestDialog() as? android.app.AlertDialog)?.isShowing == true }
        // BUTTON_POSITIVE reads the measurements into the database first; BUTTON_NEGATIVE deletes
        // them.
        latestAlertDialog().getButton(button).performClick()

        waitFor("configuration again") { activity.destination() == "masterLinkConfigurationFragment" }
        // Whichever button is pressed, the configuration ends up holding LCS-2.
        assertEquals("LCS-2", configuration(device.serial).iclcModule!!.lcsSensorTag!!.serialNo)
        // Either way the device's read marker has moved past them.
        assertEquals(0, device.unread)
        // Returned so the caller can compare the device's measurements with what was stored.
        return device
    }

    private fun storedMeasurements() = runBlocking(Dispatchers.IO) {
        // Every stored measurement row, from batch timestamp 0 to Long.MAX_VALUE.
        koin.get<BinaryMeasurementDao>().getBinaryMeasurementsForBatchTimestamp(0, Long.MAX_VALUE).map { it.binaryMeasurement }
    }

    @Test
    fun changingTheLcSensorFetchesTheDevicesUnreadMeasurementsFirst() {
        val device = changeLcSensorWithUnreadMeasurements(DialogInterface.BUTTON_POSITIVE)

        // The three measurements were read with the old sensor and stored.
        val stored = storedMeasurements()
        // The stored encodings equal the device's measurements, in the same order.
        assertEquals(device.storedMeasurements.map { it.binary }, stored.map { it.encodedMeasurement })
        // They were stored under the old sensor LCS-1, because they were read before the change.
        assertTrue(stored.all { it.lcSensorId == "LCS-1" && it.masterlinkSerial == device.serial })
    }

    @Test
    fun changingTheLcSensorCanDeleteTheDevicesUnreadMeasurements() {
        changeLcSensorWithUnreadMeasurements(DialogInterface.BUTTON_NEGATIVE)

        // After the negative answer, nothing was stored, although the device's unread count still
        // dropped to 0.
        assertTrue(storedMeasurements().isEmpty())
    }

    /** Picks the logging mode row [index] (none: OK alone) in its picker. */
    private fun MainActivity.pickLoggingMode(index: Int?) {
        // Opens the logging mode picker from its row.
        row(getString(R.string.LOGGING_MODE)).performClick()
        waitFor("logging mode picker") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // A null index leaves the picker's current choice and only presses OK; otherwise the row
        // at the index is clicked before OK.
        index?.let { dialog.listView.performItemClick(null, it, it.toLong()) }
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Waits until the picker is gone, so the next step sees the updated row.
        waitFor("picker closed") { !dialog.isShowing }
    }

    @Test
    @Config(shadows = [ShadowMasterLinkGatt::class, ShadowLocationServices::class], instrumentedPackages = ["com.google.android.gms.location"])
    fun onlineAccountsSetUpReachesTheDeviceAndItsStateIsUploaded() {
        val server = WebApiStandIn().start().apply {
            addUser("anna", "secret")
            addMasterLink(MasterLinkConfiguration("ML-1", "", NetworkState(NetworkState.State.NONE), null, null, null, null, null, null, null))
            DocumentName.values().forEach { putDocument(it.fileName, byteArrayOf(1), 1.0) }
        }
        APIUrlService.setup(app)
        APIUrlService.apiBaseUrl = server.baseUrl
        // Logging in before launch makes this an online account, so openConfiguration is called
        // with online = true.
        runBlocking { koin.get<LoginRepository>().login("anna", "secret") }
        // The phone's location of 55.5, 12.5 is what the position upload is expected to carry.
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 55.5; longitude = 12.5 })
        val device = MasterLinkStandIn("ML-1").apply { boardType = "icl-c"; measurementPolls = 0 }
        val activity = openConfiguration(device, online = true)

        activity.openLcSensors()
        activity.createLcSensor("LCS-9", "7.5")
        waitFor("new sensor selected") {
            activity.destination() == "selectLcSensorFragment" && activity.findViewById<Button>(R.id.selectLcSensorButton).isEnabled
        }
        activity.findViewById<Button>(R.id.selectLcSensorButton).performClick()
        waitFor("configuration") { activity.destination() == "masterLinkConfigurationFragment" }

        // OK alone keeps the device's mode (offline); RMU is then picked.
        val mode = activity.getString(R.string.LOGGING_MODE)
        // OK alone leaves the device's mode at OFFLINE; index 0 then picks RMU.
        activity.pickLoggingMode(null)
        assertEquals(activity.getString(R.string.OFFLINE), activity.subtitleOf(mode))
        activity.pickLoggingMode(0)
        waitFor("RMU picked") { activity.subtitleOf(mode) == activity.getString(R.string.RMU) }
        activity.pickSamplingInterval(R.id.minutes, "30")
        waitFor("picked interval") { activity.subtitleOf(activity.getString(R.string.SAMPLING_INTERVAL)) == "30 minutes" }
        activity.findViewById<View>(R.id.saveAndPerformMeasurementBtn).performClick()
        waitFor("measurement result") { activity.destination() == "measurementResultFragment" }
        // After saving, the device's network type is expected to be LTE and its interval 1800
        // seconds (30 minutes).
        assertEquals(listOf("LTE", 1800), listOf(device.networkType, device.measurementIntervalSeconds))

        // The device's new state, the phone's location and the new LC sensor are put to the web API.
        waitFor("uploads") { server.masterLinkPuts().size == 3 && server.lcSensorPuts().size == 1 }
        val puts = server.masterLinkPuts()
        // All three MasterLink puts are for ML-1.
        assertEquals(listOf("ML-1"), puts.map { it.serial_number }.distinct())
        // The three puts split their fields: exactly one has the position, one the sampling
        // interval and one the network state.
        assertEquals(Position(55.5, 12.5), puts.mapNotNull { it.position }.single())
        assertEquals(1800L, puts.mapNotNull { it.sampling }.single().interval)
        assertEquals(NetworkState.State.CELLULAR, puts.mapNotNull { it.network_state }.single().net)
        val sensorPut = server.lcSensorPuts().single().lcs_sensor_tag
        // The LC sensor put carries the new sensor's serial LCS-9 and its value 7.5.
        assertEquals(listOf("LCS-9", 7.5), listOf(sensorPut.serialNo, sensorPut.certificate!!.rLcsDc))
        server.close()
    }

    /**
     * The application under test, used for WorkManager, the API URL set-up and the shadow
     * LocationManager.
     */
    private val app get() = ApplicationProvider.getApplicationContext<App>()

    /**
     * Runs before every test and before its launch, so workers the app enqueues run on this
     * WorkManager.
     */
    @Before
    fun initWorkManager() {
        // The constraint trackers are a static singleton that would still watch an earlier test's application.
        ReflectionHelpers.setStaticField(Trackers::class.java, "sInstance", null)
        // Workers are built by KoinWorkerFactory from the current Koin context;
        // SynchronousExecutor runs each one on the calling thread.
        val configuration = Configuration.Builder().setWorkerFactory(KoinWorkerFactory(GlobalContext.get()))
            .setExecutor(SynchronousExecutor()).build()
        // setDelegate replaces the WorkManager instance that WorkManager.getInstance returns.
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, configuration, WorkManagerTaskExecutor(configuration.taskExecutor)))
        // The app's workers wait while the battery is low; this phone's is full.
        app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 100).putExtra(BatteryManager.EXTRA_SCALE, 100))
    }
}
