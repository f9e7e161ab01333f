/*
 * Checks the export of an offline account. The test registers ML-9 through OfflineLoginViewModel
 * and stores two OFFLINE_USER batches with their calibration. It then launches the app and presses
 * the devices screen's button. From there it follows the chooser to the shared zip and parses the
 * zip's single JSON entry with Gson. No server is started and no one signs in, and tearDown only
 * stops Koin.
 */
package dk.solribex.metricorr.sync

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.net.Uri
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonParser
import dk.solribex.metricorr.App
import dk.solribex.metricorr.R
import dk.solribex.metricorr.data.model.measurement.BinaryMeasurement
import dk.solribex.metricorr.data.model.measurement.ProbeCalibrationData
import dk.solribex.metricorr.domain.database.BinaryMeasurementDao
import dk.solribex.metricorr.domain.database.ProbeCalibrationDataDao
import dk.solribex.metricorr.host.AppLauncher
import dk.solribex.metricorr.ui.offlineLogin.OfflineLoginViewModel
import java.io.File
import java.util.concurrent.TimeUnit
import java.util.zip.ZipInputStream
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** An offline (NO_DATA) account exports its stored measurements as a zip shared through the chooser. */
@RunWith(RobolectricTestRunner::class)
class ExportMeasurementsTest {

    private val app get() = ApplicationProvider.getApplicationContext<App>()
    private val koin get() = GlobalContext.get().koin

    @After
    fun tearDown() = stopKoin()

    @Test
    fun exportFromTheDevicesScreenSharesAZipHoldingTheMeasurements() {
        // Grants Bluetooth and fine location permissions and enables the adapter, so the devices
        // screen can open.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        // Adds ML-9 to the offline account through the view model, using Koin-held dependencies.
        runBlocking { OfflineLoginViewModel(koin.get(), app).addDevice("ML-9") }
        runBlocking(Dispatchers.IO) {
            koin.get<ProbeCalibrationDataDao>().insert(ProbeCalibrationData("ML-9", listOf("CAL")))
            // Two batches, 1_000 and 2_000, which the dump is expected to hold as one data element
            // with both encodings.
            koin.get<BinaryMeasurementDao>().insert(
                BinaryMeasurement(batchTimestamp = 1_000, masterlinkSerial = "ML-9", username = "OFFLINE_USER", encodedMeasurement = "AA", lcSensorId = null),
                BinaryMeasurement(batchTimestamp = 2_000, masterlinkSerial = "ML-9", username = "OFFLINE_USER", encodedMeasurement = "AB", lcSensorId = null))
        }

        val activity = AppLauncher.launch()
        val button = activity.findViewById<TextView>(R.id.syncPendingMeasurementsBtn)
        pumpUntil("export button") { button.isEnabled }
        // The label counts 2 measurements to export.
        assertEquals(activity.getString(R.string.EXPORT_MEASUREMENTS_DESCRIPTION_FORMATTED, 2), button.text.toString())
        button.performClick()
        pumpUntil("chooser") { shadowOf(app).peekNextStartedActivity() != null }

        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the ACTION_SEND intent that carries the zip.
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        val zip = share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("${app.packageName}.fileprovider", zip.authority)
        // The URI's cache_files root is the cache's files/ folder (res/xml/file_paths.xml).
        val file = File(app.cacheDir, "files/" + zip.path!!.removePrefix("/cache_files/"))
        // generateSequence stops when nextEntry returns null, and each entry is read in full
        // before the next one is taken.
        val entries = ZipInputStream(file.inputStream()).use { z ->
            generateSequence { z.nextEntry }.map { it.name to z.readBytes().decodeToString() }.toList()
        }
        assertEquals(1, entries.size)
        // The entry name starts with "Dump_ML_", then the serial, then an underscore.
        assertTrue(entries[0].first, entries[0].first.startsWith("Dump_ML_ML-9_"))
        val dump = JsonParser.parseString(entries[0].second).asJsonObject
        assertEquals("ML-9", dump["masterlink_serial_number"].asString)
        // Exactly one data element, whose measurement_data is ["AA","AB"].
        assertEquals("""[["AA","AB"]]""", dump["data"].asJsonArray.map { it.asJsonObject["measurement_data"] }.toString())
    }

    /**
     * Each pass moves the main looper's clock 50 ms and sleeps 10 ms of real time, until the
     * condition holds or 15 s of wall time pass.
     */
    private fun pumpUntil(what: String, millis: Long = 15_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + millis
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
    }
}
