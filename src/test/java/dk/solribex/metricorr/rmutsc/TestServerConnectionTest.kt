/*
 * Drives the test-server-connection sheet, and holds RmuTsc, the steps this test and
 * RmuStatusCheckTest share. Each test records bus events and opens the device screen. It then
 * navigates to the sheet and pumps the main looper until the job rows and a
 * TestServerConnectionEvent agree on the outcome. RmuTsc keeps no fields. The Koin context,
 * WorkManager delegate, FileProvider cache and API base URL it sets are process-wide, so each
 * test's tearDown resets MasterLinkStandIn, stops Koin and closes the server before the next test
 * sets them up again.
 */
package dk.solribex.metricorr.rmutsc

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.SynchronousExecutor
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import dk.solribex.metricorr.App
import dk.solribex.metricorr.NavGraphDirections
import dk.solribex.metricorr.R
import dk.solribex.metricorr.data.api.masterlink.MasterLinkConfiguration
import dk.solribex.metricorr.data.api.masterlink.NetworkState
import dk.solribex.metricorr.domain.event.EventBus
import dk.solribex.metricorr.domain.event.ml.test_server_connection.TestServerConnectionEvent
import dk.solribex.metricorr.domain.repository.APIUrlService
import dk.solribex.metricorr.domain.repository.DocumentsRepository.DocumentName
import dk.solribex.metricorr.domain.repository.LoginRepository
import dk.solribex.metricorr.domain.repository.work.KoinWorkerFactory
import dk.solribex.metricorr.host.AppLauncher
import dk.solribex.metricorr.host.MasterLinkStandIn
import dk.solribex.metricorr.host.ShadowMasterLinkGatt
import dk.solribex.metricorr.host.WebApiStandIn
import dk.solribex.metricorr.ui.ml.test_server_connection.TestServerConnectionDialogFragment
import java.io.File
import java.time.Duration
import java.util.zip.ZipInputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers

/**
 * Test server connection of a NORMAL (online) account's MasterLink: the job queue is polled until the
 * device reports it done or failed. This offline flavor refuses to connect to a MasterLink that reports
 * a network (ETH/LTE), and offers the action only for one that does, so the screen is opened from the
 * device screen through the app's own global action, as the action's Proceed does.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMasterLinkGatt::class], qualifiers = "h1600dp")
class TestServerConnectionTest {

    private val app get() = ApplicationProvider.getApplicationContext<App>()
    private val server = WebApiStandIn().start().apply {
        addUser("anna", "secret")
        addMasterLink(MasterLinkConfiguration("ML-100001", "", NetworkState(NetworkState.State.NONE), null, null, null, null, null, null, null))
        DocumentName.values().forEach { putDocument(it.fileName, byteArrayOf(1), 1.0) }
    }
    /**
     * Unlike in the RMU test, no measurement is queued on this device; only the test-server job
     * queue is used.
     */
    private val ml = MasterLinkStandIn(serial = "ML-100001")

    @Before
    fun setUp() = RmuTsc.signInAndAdvertise(app, server, ml)

    @After
    fun tearDown() {
        MasterLinkStandIn.reset()
        stopKoin()
        server.close()
    }

    @Test
    fun succeedingTestListsItsJobsSendsSuccessAndExportsTheLog() {
        // Recording starts before the app is launched, so no event of the run is missed.
        val events = RmuTsc.recordEvents()
        val activity = RmuTsc.openDeviceScreen(ml)
        val fragment = RmuTsc.startTestServerConnection(activity)

        // Both must hold: the third job row is on screen and a Success event has reached the bus.
        RmuTsc.pumpUntil("queue done") { RmuTsc.texts(fragment.requireView()).contains("3. Server") && events.any { it is TestServerConnectionEvent.Success } }
        val shown = RmuTsc.texts(fragment.requireView())
        assertTrue(shown.toString(), shown.containsAll(listOf("Test server connection", "1. Modem", "2. Network", "3. Server")))
        // One "OK" for each of the three jobs.
        assertEquals(3, shown.count { it == "OK" })
        // The test was started with exactly one command holding "ptsc" and "test".
        assertEquals(1, ml.received.count { it.contains("\"ptsc\"") && it.contains("\"test\"") })
        // Each poll saw the queue move on: running, running, running, done.
        assertTrue(ml.received.count { it.contains("\"gtsc\"") } >= 4)
        val close = fragment.requireView().findViewById<Button>(R.id.cancelBtn)
        // The cancel button's text changes to Close only after the queue ends, so it is awaited
        // rather than read at once.
        RmuTsc.pumpUntil("close button") { close.text == app.getString(R.string.CLOSE) }

        val export = fragment.requireView().findViewById<Button>(R.id.exportBtn)
        assertTrue(export.isShown)
        export.performClick()
        // sharedLogJson consumes the share intent that export started, and reads the JSON entry of
        // its zip.
        val log = RmuTsc.sharedLogJson(app)
        assertTrue(log, log.contains("\"masterlink_serial_number\":\"ML-100001\"") && log.contains("\"user\":\"anna\""))
        // The exported log records the Server job with state done, its title and state as adjacent
        // keys.
        assertTrue(log, log.contains("\"titl\":\"Server\",\"state\":\"done\""))

        close.performClick()
        RmuTsc.pumpUntil("back on device screen") { AppLauncher.destinationName(activity) == "masterLinkDeviceFragment" }
    }

    @Test
    fun failingJobShowsTheFailureAndSendsFailed() {
        // The job titled Network is set to fail, so the second row reads Failed while Modem before
        // it reads OK.
        ml.testServerFailingJob = "Network"
        val events = RmuTsc.recordEvents()
        val activity = RmuTsc.openDeviceScreen(ml)
        val fragment = RmuTsc.startTestServerConnection(activity)

        // Waits for both a Failed event and a "Failed" text on the sheet.
        RmuTsc.pumpUntil("queue failed") { events.any { it is TestServerConnectionEvent.Failed } && "Failed" in RmuTsc.texts(fragment.requireView()) }
        val shown = RmuTsc.texts(fragment.requireView())
        assertTrue(shown.toString(), shown.containsAll(listOf("1. Modem", "OK", "2. Network", "Failed", "3. Server")))
        // A failed queue sends no Success event.
        assertTrue(events.none { it is TestServerConnectionEvent.Success })
        RmuTsc.pumpUntil("close button") { fragment.requireView().findViewById<Button>(R.id.cancelBtn).text == app.getString(R.string.CLOSE) }
        // The test is stopped on the device when it ends.
        RmuTsc.pumpUntil("stop sent") { ml.received.any { it.contains("\"stsc\"") } }
    }
}

/** Shared steps of the RMU and test-server-connection tests. */
internal object RmuTsc {

    /**
     * Reads Koin from GlobalContext, so Koin must already be started when the test runs. The steps
     * come in order: permissions and Bluetooth, WorkManager, the FileProvider cache, the API URL,
     * sign-in, and last ml.advertise().
     */
    fun signInAndAdvertise(app: App, server: WebApiStandIn, ml: MasterLinkStandIn) {
        // Grants the Bluetooth scan and connect permissions and both location permissions, so the
        // app can scan without asking.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // Turns on the shadowed Bluetooth adapter.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        // WorkManager as the app's Configuration.Provider would set it up, with a synchronous executor.
        val configuration = Configuration.Builder().setWorkerFactory(KoinWorkerFactory(GlobalContext.get()))
            .setExecutor(SynchronousExecutor()).build()
        // Replaces the WorkManager delegate with a new instance for each test. The worker factory
        // is built from the Koin instance of this test.
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, configuration, WorkManagerTaskExecutor(configuration.taskExecutor)))
        // Each Robolectric test has its own data directory; FileProvider keeps the roots of the first one it saw.
        ReflectionHelpers.getStaticField<HashMap<*, *>>(FileProvider::class.java, "sCache").clear()
        // setup runs first; the base URL is then pointed at this test's server.
        APIUrlService.setup(app)
        APIUrlService.apiBaseUrl = server.baseUrl
        // Blocks until the Koin-held LoginRepository has signed in against the server.
        runBlocking { GlobalContext.get().koin.get<LoginRepository>().login("anna", "secret") }
        // Advertising starts last, once the account is signed in.
        ml.advertise()
    }

    /** Every event sent on the app's bus from now on. */
    @OptIn(ExperimentalCoroutinesApi::class, kotlinx.coroutines.DelicateCoroutinesApi::class)
    fun recordEvents(): MutableList<Any> {
        // A synchronized list, because the collector adds from the thread the bus emits on while
        // the test reads from its own thread.
        val events = java.util.Collections.synchronizedList(mutableListOf<Any>())
        val bus = GlobalContext.get().koin.get<EventBus>()
        // Dispatchers.Unconfined starts collecting at once on the calling thread, so the
        // subscription exists when recordEvents returns. The launched job is not kept, and nothing
        // here cancels it.
        GlobalScope.launch(Dispatchers.Unconfined) { bus.asFlow<Any>().collect { events += it } }
        return events
    }

    fun openDeviceScreen(ml: MasterLinkStandIn): Activity {
        val activity = AppLauncher.launch()
        // The device row is found by a TextView whose text equals the serial, with up to 30 s to
        // appear after launch.
        pumpUntil("device listed", 30_000) { find(activity.window.decorView) { it is TextView && it.text.toString() == ml.serial } != null }
        // The matched TextView may carry no click listener itself, so the click goes to its
        // nearest ancestor that has one.
        clickableParent(find(activity.window.decorView) { it is TextView && it.text.toString() == ml.serial }!!).performClick()
        pumpUntil("device screen with actions", 30_000) {
            // Waits for both the device destination and the RMU action's label, which shows that
            // the actions are listed.
            AppLauncher.destinationName(activity) == "masterLinkDeviceFragment" && activity.getString(R.string.RMU_STATUS_CHECK) in texts(activity.window.decorView)
        }
        return activity
    }

    /** Proceed on the time-consuming-action notice. */
    fun proceed(activity: Activity) {
        // The notice is taken to be the latest AlertDialog Robolectric has shown.
        pumpUntil("notice") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        val notice = ShadowDialog.getLatestDialog() as AlertDialog
        // Its positive button must read Proceed, which confirms that the right dialog is being
        // accepted.
        assertEquals(activity.getString(R.string.PROCEED), notice.getButton(DialogInterface.BUTTON_POSITIVE).text.toString())
        notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    fun startTestServerConnection(activity: Activity): Fragment {
        // Opens the sheet through the global navigation action on the activity's NavController.
        AppLauncher.navController(activity).navigate(NavGraphDirections.actionGlobalTestServerConnectionFragment())
        pumpUntil("test server connection sheet") { fragment<TestServerConnectionDialogFragment>(activity)?.view != null }
        return fragment<TestServerConnectionDialogFragment>(activity)!!
    }

    /**
     * Reified, so filterIsInstance<T> can test the type. It returns the first match in a
     * depth-first walk of all nested fragments, or null.
     */
    inline fun <reified T : Fragment> fragment(activity: Activity): T? =
        allFragments((activity as FragmentActivity).supportFragmentManager.fragments).filterIsInstance<T>().firstOrNull()

    /**
     * Pre-order: each fragment comes before the fragments of its child manager, for example
     * [parent, child, grandchild, sibling].
     */
    fun allFragments(fs: List<Fragment>): List<Fragment> = fs.flatMap { listOf(it) + allFragments(it.childFragmentManager.fragments) }

    /** The zip shared through the FileProvider (its cache_files root is cacheDir/files); its one JSON entry. */
    fun sharedLogJson(app: App): String {
        // Pumps until some activity start has been recorded.
        pumpUntil("share intent") { shadowOf(app).peekNextStartedActivity() != null }
        // nextStartedActivity takes the intent off the queue, so a second call sees the next
        // start, if any.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, intent.action)
        @Suppress("DEPRECATION")
        val uri = intent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The URI must come from the app's FileProvider, whose authority is the package name plus
        // ".fileprovider".
        assertEquals("${app.packageName}.fileprovider", uri.authority)
        // Maps the URI path onto the file, for example "/cache_files/x.zip" becomes
        // cacheDir/files/x.zip.
        ZipInputStream(File(app.cacheDir, "files/" + uri.path!!.removePrefix("/cache_files/")).inputStream()).use { zip ->
            while (true) {
                // A zip with no .json entry fails the test with this message.
                val entry = zip.nextEntry ?: error("no json in the shared zip")
                // Returns the first entry whose name ends in .json and skips the others.
                if (entry.name.endsWith(".json")) return zip.readBytes().toString(Charsets.UTF_8)
            }
        }
    }

    /**
     * Collects depth-first the text of every TextView, Buttons included, in child order. It does
     * not check visibility, so hidden views count as well.
     */
    fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Pre-order search that tests the view itself first and returns the first match, or null.
     */
    fun find(v: View, pred: (View) -> Boolean): View? {
        if (pred(v)) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), pred)?.let { return it }
        return null
    }

    private fun clickableParent(v: View): View {
        var item = v
        // Ends at the first view, the start included, that has click listeners. If none has one,
        // the cast of the root's parent throws.
        while (!item.hasOnClickListeners()) item = item.parent as View
        return item
    }

    fun pumpUntil(what: String, millis: Long = 20_000, condition: () -> Boolean) {
        // The deadline is in wall time, not looper time.
        val end = System.currentTimeMillis() + millis
        while (!condition()) {
            // On time-out this throws IllegalStateException naming what was awaited.
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            // Moves the main looper's clock 50 ms and runs the tasks that became due, so delays
            // posted by the app elapse faster than real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            // The short real sleep lets IO and Bluetooth threads progress between passes.
            Thread.sleep(5)
        }
    }
}
