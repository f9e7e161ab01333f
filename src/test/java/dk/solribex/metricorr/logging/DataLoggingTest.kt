package dk.solribex.metricorr.logging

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
import androidx.work.impl.utils.SynchronousExecutor
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import dk.solribex.metricorr.App
import dk.solribex.metricorr.R
import dk.solribex.metricorr.domain.database.LCSensorDao
import dk.solribex.metricorr.domain.database.MasterLinkConfigurationDao
import dk.solribex.metricorr.domain.repository.work.KoinWorkerFactory
import dk.solribex.metricorr.host.MasterLinkStandIn
import dk.solribex.metricorr.host.ShadowMasterLinkGatt
import dk.solribex.metricorr.offline.OfflineFlow.addSerialByHand
import dk.solribex.metricorr.offline.OfflineFlow.destination
import dk.solribex.metricorr.offline.OfflineFlow.launch
import dk.solribex.metricorr.offline.OfflineFlow.textViews
import dk.solribex.metricorr.ui.main.MainActivity
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

/** Data logging set-up on a connected MasterLink (the stand-in): configuration, sampling interval and LC sensors. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMasterLinkGatt::class])
class DataLoggingTest {

    private val koin get() = GlobalContext.get().koin

    @After
    fun tearDown() {
        MasterLinkStandIn.reset()
        stopKoin()
    }

    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(5)
        }
    }

    private fun MainActivity.screenTexts() = findViewById<View>(R.id.nav_host_fragment).textViews()

    /** The clickable view holding the text [text] on the showing screen. */
    private fun MainActivity.row(text: String): View {
        var view: View? = null
        waitFor("\"$text\"") {
            view = screenTexts().firstOrNull { it.text.toString() == text && it.isShown }
            view != null
        }
        var row = view!!
        while (!row.hasOnClickListeners()) row = row.parent as View
        return row
    }

    private fun MainActivity.subtitleOf(title: String) =
        row(title).findViewById<TextView>(R.id.subtitleTxt).text.toString()

    /** Connects to [device] from the devices screen and opens data logging, then its configuration. */
    private fun openConfiguration(device: MasterLinkStandIn): MainActivity {
        val activity = launch()
        device.advertise()
        activity.addSerialByHand(device.serial)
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
        row(getString(R.string.SAMPLING_INTERVAL)).performClick()
        waitFor("duration picker") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<RadioGroup>(R.id.durationTypeGroup)!!.check(unit)
        dialog.findViewById<TextInputEditText>(R.id.durationInputField)!!.setText(value)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return dialog
    }

    @Test
    fun savedSamplingIntervalReachesTheDeviceAndIsReadBack() {
        val device = MasterLinkStandIn("ML-200001").apply { measurementPolls = 0 }
        val activity = openConfiguration(device)
        val interval = activity.getString(R.string.SAMPLING_INTERVAL)
        assertEquals("1 hours", activity.subtitleOf(interval))

        activity.pickSamplingInterval(R.id.minutes, "30")
        waitFor("picked interval") { activity.subtitleOf(interval) == "30 minutes" }
        activity.findViewById<View>(R.id.saveAndPerformMeasurementBtn).performClick()

        // The first measurement is shown in logging mode; approving it finishes the set-up.
        waitFor("measurement result") { activity.destination() == "measurementResultFragment" }
        assertEquals(30 * 60, device.measurementIntervalSeconds)
        val approve = activity.findViewById<Button>(R.id.saveMeasurementBtn)
        assertEquals(activity.getString(R.string.APPROVE_LOGS), approve.text.toString())

        // Read back: the configuration screen opened anew shows what the device now holds.
        activity.onBackPressed()
        waitFor("configuration again") { activity.destination() == "masterLinkConfigurationFragment" }
        activity.onBackPressed()
        waitFor("logger actions again") { activity.destination() == "loggerActionFragment" }
        activity.row(activity.getString(R.string.LOGGING_CONFIGURATION)).performClick()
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

        assertTrue(dialog.isShowing)
        assertEquals(activity.getString(R.string.SAMPLING_INTERVAL_INVALID),
            dialog.findViewById<TextInputLayout>(R.id.durationInput)!!.error.toString())
        assertEquals("1 hours", activity.subtitleOf(activity.getString(R.string.SAMPLING_INTERVAL)))
    }

    @Test
    fun lcSensorCreatedIsListedSelectedAndDeleted() {
        initWorkManager()
        val device = MasterLinkStandIn("ML-300001").apply { boardType = "icl-c"; measurementPolls = 0 }
        val activity = openConfiguration(device)

        activity.row("LC Sensor").performClick()
        waitFor("LC sensors") { activity.destination() == "selectLcSensorFragment" }
        activity.row(activity.getString(R.string.layout_create_lc_sensor)).performClick()
        waitFor("create LC sensor") { activity.destination() == "createLcSensorFragment" }
        activity.findViewById<TextInputEditText>(R.id.serialNumberEditText).setText("LCS-1")
        activity.findViewById<TextInputEditText>(R.id.rlcsdcEditText).setText("12,5")
        activity.findViewById<View>(R.id.selectLcSensorButton).performClick()

        // Back on the list, the new sensor is listed and selected.
        waitFor("sensor listed") { activity.destination() == "selectLcSensorFragment" && activity.screenTexts().any { it.text.toString() == "LCS-1" } }
        val select = activity.findViewById<Button>(R.id.selectLcSensorButton)
        waitFor("selected") { select.isEnabled }
        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("PutLCSensorWorker").get()
        assertEquals(1, work.size)

        select.performClick()
        waitFor("configuration with the sensor") {
            activity.destination() == "masterLinkConfigurationFragment" && activity.subtitleOf("LC Sensor") == "LCS-1"
        }
        assertTrue(device.channel2!!.enabled)
        assertEquals("LCS-1", runBlocking(Dispatchers.IO) {
            koin.get<MasterLinkConfigurationDao>().getMasterlinkOnce(device.serial).iclcModule?.lcsSensorTag?.serialNo
        })

        // Deleting asks first.
        activity.row("LC Sensor").performClick()
        waitFor("LC sensors again") { activity.destination() == "selectLcSensorFragment" }
        activity.row("LCS-1").performLongClick()
        val confirm = ShadowDialog.getLatestDialog() as android.app.AlertDialog
        confirm.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor("sensor gone") { activity.screenTexts().none { it.text.toString() == "LCS-1" } }
        assertNull(runBlocking(Dispatchers.IO) { koin.get<LCSensorDao>().getLCSensor("LCS-1") })
        assertFalse(select.isEnabled)
    }

    private val app get() = ApplicationProvider.getApplicationContext<App>()

    private fun initWorkManager() {
        val configuration = Configuration.Builder().setWorkerFactory(KoinWorkerFactory(GlobalContext.get()))
            .setExecutor(SynchronousExecutor()).build()
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, configuration, WorkManagerTaskExecutor(configuration.taskExecutor)))
    }
}
