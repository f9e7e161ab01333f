/*
 * Drives the RMU status check end to end under Robolectric. Each test signs in to a WebApiStandIn,
 * advertises a MasterLinkStandIn, opens the device screen and starts the check through startCheck.
 * The RmuTsc helpers wait by pumping the main looper until a screen condition holds. The
 * assertions then read view texts, count the JSON commands the MasterLinkStandIn received, and
 * unpack the zip shared on export. The server and ml are built anew for each test instance, and
 * tearDown resets MasterLinkStandIn's class-level state, stops Koin and closes the server.
 */
package dk.solribex.metricorr.rmutsc

import android.app.Activity
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import dk.solribex.metricorr.domain.bluetooth.MasterLinkConnection
import dk.solribex.metricorr.ui.ml.device.DeviceActionCheck
import dk.solribex.metricorr.ui.ml.device.MasterLinkDeviceFragment
import dk.solribex.metricorr.ui.ml.device.MasterLinkDevicePresenterImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import android.widget.Button
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.tabs.TabLayout
import dk.solribex.metricorr.App
import dk.solribex.metricorr.R
import dk.solribex.metricorr.data.api.masterlink.MasterLinkConfiguration
import dk.solribex.metricorr.data.api.masterlink.NetworkState
import dk.solribex.metricorr.domain.repository.DocumentsRepository.DocumentName
import dk.solribex.metricorr.host.AppLauncher
import dk.solribex.metricorr.host.MasterLinkStandIn
import dk.solribex.metricorr.host.ShadowMasterLinkGatt
import dk.solribex.metricorr.host.WebApiStandIn
import dk.solribex.metricorr.ui.main.ProgressIndicatorDialogFragment
import dk.solribex.metricorr.ui.ml.rmu.RMUResultFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * RMU status check of a NORMAL (online) account's ICL MasterLink: a measurement on the device, then the
 * result screen with the measurement and the connection log of a synchronisation test. This offline
 * flavor refuses to connect to a MasterLink that reports a network (ETH/LTE), and enables the action only
 * for one that does, so the check is started as the action's click does: DeviceActionCheck on the
 * device screen's presenter.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMasterLinkGatt::class], qualifiers = "h1600dp")
class RmuStatusCheckTest {

    private val app get() = ApplicationProvider.getApplicationContext<App>()
    private val server = WebApiStandIn().start().apply {
        addUser("anna", "secret")
        // The server knows one MasterLink with network state NONE and the same serial that ml
        // advertises, so the advertised device is one the signed-in account owns.
        addMasterLink(MasterLinkConfiguration("ML-100001", "", NetworkState(NetworkState.State.NONE), null, null, null, null, null, null, null))
        // Every DocumentName gets a file on the server, each with a one-byte body.
        DocumentName.values().forEach { putDocument(it.fileName, byteArrayOf(1), 1.0) }
    }
    private val ml = MasterLinkStandIn(serial = "ML-100001").apply {
        // The measurement ml returns next is one part, "RMU", with two name/value pairs; the first
        // test later finds "Potential", "-850 mV" and "12 mA" among the result screen's texts.
        nextMeasurement = MasterLinkStandIn.Measurement(
            listOf(MasterLinkStandIn.Part("RMU", listOf("Potential" to "-850 mV", "Current" to "12 mA"))), "AAEC")
    }

    /**
     * Runs before each test. It grants permissions, enables Bluetooth, installs WorkManager, signs
     * in as anna and starts ml advertising.
     */
    @Before
    fun setUp() = RmuTsc.signInAndAdvertise(app, server, ml)

    @After
    fun tearDown() {
        MasterLinkStandIn.reset()
        stopKoin()
        server.close()
    }

    /** What the RMU action's click does, with the device screen's presenter and the connection's system info. */
    private fun startCheck(activity: Activity) {
        // The device screen must already be showing, as after openDeviceScreen; otherwise the !!
        // throws.
        val deviceScreen = RmuTsc.fragment<MasterLinkDeviceFragment>(activity)!!
        // With the fragment as owner, this returns the presenter kept in the fragment's
        // ViewModelStore, and creates one only if none is stored yet.
        val presenter = ViewModelProvider(deviceScreen).get(MasterLinkDevicePresenterImpl::class.java)
        // Blocks the test thread while the Koin-held connection reads the system info on the IO
        // dispatcher.
        val systemInfo = runBlocking(Dispatchers.IO) { GlobalContext.get().koin.get<MasterLinkConnection>().getSystemInfo() }
        // The check runs in the presenter's viewModelScope, so it is cancelled with the presenter.
        // It puts up the time-consuming-action notice that proceed then accepts.
        presenter.viewModelScope.launch { DeviceActionCheck(systemInfo, deviceScreen.requireView(), presenter)() }
        // proceed pumps until the notice is showing and then presses its positive button, which
        // lets the measurement start.
        RmuTsc.proceed(activity)
    }

    @Test
    fun checkShowsTheMeasurementAndTheConnectionLogThenExportsIt() {
        val activity = RmuTsc.openDeviceScreen(ml)
        startCheck(activity)
        // The dialog's view exists only after the looper has run, so it is awaited before its text
        // is read.
        RmuTsc.pumpUntil("progress dialog") { RmuTsc.fragment<ProgressIndicatorDialogFragment>(activity)?.view != null }
        assertTrue(app.getString(R.string.PERFORMING_MEASUREMENT) in RmuTsc.texts(RmuTsc.fragment<ProgressIndicatorDialogFragment>(activity)!!.requireView()))

        // Allows up to 30 s for the measurement to end and the result destination to open.
        RmuTsc.pumpUntil("result screen", 30_000) { AppLauncher.destinationName(activity) == "RMUResultFragment" }
        val screen = RmuTsc.fragment<RMUResultFragment>(activity)!!.requireView()
        val tabs = screen.findViewById<TabLayout>(R.id.tabs)
        // The first tab is the measurement log.
        assertEquals(app.getString(R.string.MEASUREMENT_LOG), tabs.getTabAt(0)!!.text)
        RmuTsc.pumpUntil("measurement shown") { RmuTsc.texts(screen).containsAll(listOf("Potential", "-850 mV", "12 mA")) }

        // The second page runs a synchronisation test on the device; its end is shown on the screen.
        RmuTsc.pumpUntil("connection log finished") { tabs.getTabAt(1)?.text == app.getString(R.string.CONNECTION_LOG_DONE_OR_FAILED) }
        // Exactly one command holding both "ptsc" and "sync" reached the device, so the
        // synchronisation test was started once, not once per poll.
        assertEquals(1, ml.received.count { it.contains("\"ptsc\"") && it.contains("\"sync\"") })
        assertTrue(RmuTsc.texts(screen).containsAll(listOf("1. Modem", "2. Network", "3. Server")))
        // Once the log is finished, the spinner is gone and the cancel button reads Close.
        assertEquals(View.GONE, screen.findViewById<View>(R.id.progress_circular).visibility)
        assertEquals(app.getString(R.string.CLOSE), screen.findViewById<Button>(R.id.cancelBtn).text)
        val export = screen.findViewById<Button>(R.id.exportBtn)
        assertTrue(export.isShown)
        // Export sends an ACTION_SEND intent with a zip; sharedLogJson returns the zip's JSON
        // entry.
        export.performClick()
        val log = RmuTsc.sharedLogJson(app)
        assertTrue(log, log.contains("\"masterlink_serial_number\":\"ML-100001\"") && log.contains("\"titl\":\"Synchronization\""))

        // Close leaves the result screen, and the app returns to the device destination.
        screen.findViewById<Button>(R.id.cancelBtn).performClick()
        RmuTsc.pumpUntil("back on device screen") { AppLauncher.destinationName(activity) == "masterLinkDeviceFragment" }
    }

    @Test
    fun cancelInTheProgressDialogStaysOnTheDeviceScreen() {
        // Set on ml before anything connects, so that Cancel can be pressed while the measurement
        // is still being polled.
        ml.measurementPolls = 30
        val activity = RmuTsc.openDeviceScreen(ml)
        startCheck(activity)
        RmuTsc.pumpUntil("progress dialog") { RmuTsc.fragment<ProgressIndicatorDialogFragment>(activity)?.view != null }
        // Cancel is pressed only after "pmea" has reached the device, so that it interrupts a
        // measurement that has already started.
        RmuTsc.pumpUntil("measurement started") { ml.received.any { it.contains("\"pmea\"") } }
        val dialog = RmuTsc.fragment<ProgressIndicatorDialogFragment>(activity)!!
        (RmuTsc.find(dialog.requireView()) { it is Button && it.isShown && it.text == app.getString(R.string.CANCEL) } as Button).performClick()

        RmuTsc.pumpUntil("dialog closed") { AppLauncher.destinationName(activity) == "masterLinkDeviceFragment" }
        // The number of "gpmea" polls at the moment the dialog is gone.
        val polls = ml.received.count { it.contains("\"gpmea\"") }
        val t = System.currentTimeMillis()
        // Waits about 2.5 s of wall time. Meanwhile pumpUntil moves the looper's clock 50 ms on
        // each pass, so any scheduled poll would run.
        RmuTsc.pumpUntil("a while") { System.currentTimeMillis() - t > 2500 }
        // An equal count (for example 4 before and 4 after) shows that cancelling stopped the
        // polling.
        assertEquals(polls, ml.received.count { it.contains("\"gpmea\"") })
        // The result screen never opened.
        assertEquals("masterLinkDeviceFragment", AppLauncher.destinationName(activity))
    }
}
