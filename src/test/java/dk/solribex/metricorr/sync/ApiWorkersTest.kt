/*
 * Tests the sync of stored measurements to the web API through WorkManager. setUp installs a fresh
 * WorkManager, reports a full battery and points the API at a WebApiStandIn. It then signs in as
 * anna and stores three ML-1 batches with their probe calibration. A test starts the sync either
 * from the devices screen's button or through MasterLinkRepository.scheduleSyncAllMeasurements. It
 * then pumps until the screen or the WorkInfo settles, and checks server.rawData(), the pending
 * count and the last notification.
 */
package dk.solribex.metricorr.sync

import android.Manifest
import android.app.NotificationManager
import android.bluetooth.BluetoothAdapter
import android.content.DialogInterface
import android.content.Intent
import android.os.BatteryManager
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import androidx.work.impl.utils.SynchronousExecutor
import dk.solribex.metricorr.App
import dk.solribex.metricorr.R
import dk.solribex.metricorr.data.api.masterlink.MasterLinkConfiguration
import dk.solribex.metricorr.data.api.masterlink.NetworkState
import dk.solribex.metricorr.data.model.measurement.BinaryMeasurement
import dk.solribex.metricorr.data.model.measurement.ProbeCalibrationData
import dk.solribex.metricorr.domain.database.BinaryMeasurementDao
import dk.solribex.metricorr.domain.database.ProbeCalibrationDataDao
import dk.solribex.metricorr.domain.repository.APIUrlService
import dk.solribex.metricorr.domain.repository.DocumentsRepository.DocumentName
import dk.solribex.metricorr.domain.repository.LoginRepository
import dk.solribex.metricorr.domain.repository.MasterLinkRepository
import dk.solribex.metricorr.domain.repository.work.KoinWorkerFactory
import dk.solribex.metricorr.host.AppLauncher
import dk.solribex.metricorr.host.WebApiStandIn
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** The measurement sync of a signed-in (NORMAL) account to the web API. The device state uploads are driven in DataLoggingTest. */
@RunWith(RobolectricTestRunner::class)
class ApiWorkersTest {

    /**
     * Both serials used by the tests are registered, so measurements of either MasterLink are
     * accepted.
     */
    private val server = WebApiStandIn().start().apply {
        addUser("anna", "secret")
        listOf("ML-1", "ML-2").forEach { addMasterLink(MasterLinkConfiguration(it, "", NetworkState(NetworkState.State.NONE), null, null, null, null, null, null, null)) }
        DocumentName.values().forEach { putDocument(it.fileName, byteArrayOf(1), 1.0) }
    }
    private val app get() = ApplicationProvider.getApplicationContext<App>()
    private val koin get() = GlobalContext.get().koin
    /**
     * Counts distinct batch timestamps, not rows: the three inserted batches 1_000, 2_000 and
     * 200_000 give 3.
     */
    private fun pending() = runBlocking(Dispatchers.IO) { koin.get<BinaryMeasurementDao>().getDistinctOrderedBatchTimestamps().size }

    @Before
    fun setUp() {
        initWorkManager()
        APIUrlService.setup(app)
        APIUrlService.apiBaseUrl = server.baseUrl
        runBlocking { koin.get<LoginRepository>().login("anna", "secret") }
        // Room DAOs are called on the IO dispatcher, blocking until the rows are written.
        runBlocking(Dispatchers.IO) {
            koin.get<ProbeCalibrationDataDao>().insert(ProbeCalibrationData("ML-1", listOf("CAL")))
            // Batches 1_000 and 2_000 lie within one minute and are expected in one body; 200_000
            // lies in another minute and is expected in a second body.
            koin.get<BinaryMeasurementDao>().insert(
                BinaryMeasurement(batchTimestamp = 1_000, masterlinkSerial = "ML-1", username = "anna", encodedMeasurement = "AA", lcSensorId = null),
                BinaryMeasurement(batchTimestamp = 2_000, masterlinkSerial = "ML-1", username = "anna", encodedMeasurement = "AB", lcSensorId = null),
                BinaryMeasurement(batchTimestamp = 200_000, masterlinkSerial = "ML-1", username = "anna", encodedMeasurement = "AC", lcSensorId = null))
        }
    }

    @After
    fun tearDown() {
        stopKoin()
        server.close()
    }

    @Test
    fun syncFromTheDevicesScreenPostsTheMeasurementsAndLeavesNonePending() {
        val activity = AppLauncher.launch()
        val button = activity.findViewById<TextView>(R.id.syncPendingMeasurementsBtn)
        // The button becomes enabled once the pending count is known.
        pumpUntil("sync button") { button.isEnabled }
        // The label is formatted with 3, the number of pending batches.
        assertEquals(activity.getString(R.string.SYNC_MEASUREMENTS_DESCRIPTION_FORMATTED, 3), button.text.toString())
        button.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // The label changes once nothing is pending, after the work has finished.
        pumpUntil("nothing pending") { button.text.toString() == activity.getString(R.string.NO_PENDING_MEASUREMENTS_TO_SYNC) }
        // One body per minute-wide group of batches, with the probe calibration of the MasterLink.
        assertEquals(listOf(listOf("AA", "AB"), listOf("AC")), server.rawData().map { it.measurementData })
        assertEquals(listOf("ML-1", "ML-1"), server.rawData().map { it.masterLinkSerial })
        // The first body carries the calibration stored for ML-1.
        assertEquals(listOf("CAL"), server.rawData().first().calibrationData)
        assertEquals(0, pending())
        // The last notification reports 3 synced measurements.
        val done = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.last()
        assertEquals(app.getString(R.string.SYNCED_MEASUREMENTS_SUCCESSFULLY_DESCRIPTION_FORMATTED, 3), shadowOf(done).contentText)
    }

    @Test
    fun syncWhileTheApiIsUnreachableKeepsTheMeasurementsAndIsRetried() {
        // Closed before scheduling, so every request of the work fails.
        server.close()
        val work = runBlocking { koin.get<MasterLinkRepository>().scheduleSyncAllMeasurements() }
        // The empty observer keeps the LiveData active; without it, work.value would not be
        // updated.
        work.observeForever { }
        // Back in the queue after one attempt; the main looper's clock stays put, so the retry waits out its backoff.
        pumpUntil("retry", step = 0) { work.value?.let { it.state == WorkInfo.State.ENQUEUED && it.runAttemptCount == 1 } == true }

        // Nothing reached the server, and all 3 batches stay pending.
        assertTrue(server.rawData().isEmpty())
        assertEquals(3, pending())
    }

    @Test
    fun measurementsOfTwoMasterLinksInOneMinuteArePostedUnderTheirOwnSerials() {
        // The ML-2 batch at 200_500 lies in the same minute as ML-1's 200_000, yet the test
        // expects it in a body of its own.
        runBlocking(Dispatchers.IO) {
            koin.get<ProbeCalibrationDataDao>().insert(ProbeCalibrationData("ML-2", listOf("CAL2")))
            koin.get<BinaryMeasurementDao>().insert(
                BinaryMeasurement(batchTimestamp = 200_500, masterlinkSerial = "ML-2", username = "anna", encodedMeasurement = "BA", lcSensorId = null))
        }
        val work = runBlocking { koin.get<MasterLinkRepository>().scheduleSyncAllMeasurements() }
        work.observeForever { }
        // step = 0 runs only the tasks that are due and leaves the looper's clock where it is.
        pumpUntil("synced", step = 0) { work.value?.state == WorkInfo.State.SUCCEEDED }

        // Expected order: ML-1's two bodies, then ML-2's.
        assertEquals(listOf("ML-1" to listOf("AA", "AB"), "ML-1" to listOf("AC"), "ML-2" to listOf("BA")),
            server.rawData().map { it.masterLinkSerial to it.measurementData })
        // The third body carries ML-2's own calibration.
        assertEquals(listOf("CAL2"), server.rawData()[2].calibrationData)
    }

    private fun initWorkManager() {
        // WorkManager.initialize as the app's Configuration.Provider would, with a synchronous executor; a fresh
        // instance per test, since WorkManager keeps the one of an earlier test in this sandbox.
        val configuration = Configuration.Builder().setWorkerFactory(KoinWorkerFactory(GlobalContext.get()))
            .setExecutor(SynchronousExecutor()).build()
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, configuration, WorkManagerTaskExecutor(configuration.taskExecutor)))
        // The sync waits while the phone's battery is low; this phone's is full.
        app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 100).putExtra(BatteryManager.EXTRA_SCALE, 100))
        // Bluetooth permissions and an enabled adapter, for the devices screen that the first test
        // opens.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
    }

    /**
     * step is the looper time advanced on each pass, and 0 only runs due tasks. The time-out
     * message adds the server's request log.
     */
    private fun pumpUntil(what: String, millis: Long = 15_000, step: Long = 50, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + millis
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what; requests ${server.requestLog()}" }
            ShadowLooper.idleMainLooper(step, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
    }
}
