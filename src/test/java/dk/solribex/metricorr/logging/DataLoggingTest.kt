package dk.solribex.metricorr.logging

import android.content.Intent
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
import org.junit.Before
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
import org.robolectric.util.ReflectionHelpers

/** Data logging set-up on a connected MasterLink (the stand-in): configuration, sampling interval and LC sensors. */
@RunWith(RobolectricTestRunner::class)
// A tall screen, so every row of the configuration list is laid out at once.
@Config(shadows = [ShadowMasterLinkGatt::class], qualifiers = "w400dp-h1600dp")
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

        // The first measurement is shown in logging mode, where its logs are approved.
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


    private fun configuration(serial: String) =
        runBlocking(Dispatchers.IO) { koin.get<MasterLinkConfigurationDao>().getMasterlinkOnce(serial) }

    private val app get() = ApplicationProvider.getApplicationContext<App>()

    @Before
    fun initWorkManager() {
        // The constraint trackers are a static singleton that would still watch an earlier test's application.
        ReflectionHelpers.setStaticField(Trackers::class.java, "sInstance", null)
        val configuration = Configuration.Builder().setWorkerFactory(KoinWorkerFactory(GlobalContext.get()))
            .setExecutor(SynchronousExecutor()).build()
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, configuration, WorkManagerTaskExecutor(configuration.taskExecutor)))
        // The app's workers wait while the battery is low; this phone's is full.
        app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 100).putExtra(BatteryManager.EXTRA_SCALE, 100))
    }
}
