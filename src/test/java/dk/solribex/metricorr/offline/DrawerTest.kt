/*
 * Drives the navigation drawer of MainActivity on the devices screen in a Robolectric run, using
 * the OfflineFlow steps to launch the app and add a serial by hand. One measurement row is put
 * straight into the database through Koin, so the clear-measurements dialog has a count to show.
 * The steps run in a set order: version and licences, the all-masterlinks screen and back, then
 * clearing measurements. Clearing access data comes last because it sends the app back to offline
 * sign-in and empties the stored users and configurations.
 */
package dk.solribex.metricorr.offline

import android.content.DialogInterface
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import dk.solribex.metricorr.R
import dk.solribex.metricorr.data.model.measurement.BinaryMeasurement
import dk.solribex.metricorr.domain.database.BinaryMeasurementDao
import dk.solribex.metricorr.domain.database.MasterLinkConfigurationDao
import dk.solribex.metricorr.domain.database.UserDao
import dk.solribex.metricorr.offline.OfflineFlow.addSerialByHand
import dk.solribex.metricorr.offline.OfflineFlow.destination
import dk.solribex.metricorr.offline.OfflineFlow.launch
import dk.solribex.metricorr.offline.OfflineFlow.tapDrawerItem
import dk.solribex.metricorr.offline.OfflineFlow.waitUntil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The drawer MainActivity builds on the devices screen. */
@RunWith(RobolectricTestRunner::class)
class DrawerTest {

    /**
     * Read anew on each use, so it always resolves from the Koin context that the launched app
     * started, not one cached from an earlier test.
     */
    private val koin get() = GlobalContext.get().koin

    /**
     * Stops Koin after each test so that the next test's launch can start it again.
     */
    @After
    fun tearDown() = stopKoin()

    /**
     * Reads the newest dialog's message before tapping its positive button, since the click
     * dismisses the dialog; the cast throws if the newest dialog is not an AlertDialog.
     */
    private fun confirmLatestDialog(): String {
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val message = dialog.findViewById<TextView>(android.R.id.message)!!.text.toString()
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        return message
    }

    @Test
    fun drawerOpensAllMasterLinksAndLicencesShowsVersionAndClearsMeasurementsThenAccessData() {
        val activity = launch()
        activity.addSerialByHand("AL4711")
        val measurements = koin.get<BinaryMeasurementDao>()
        // runBlocking waits for the insert to finish, so the row exists before the test starts
        // waiting on the UI.
        runBlocking(Dispatchers.IO) {
            measurements.insert(BinaryMeasurement(batchTimestamp = 1, masterlinkSerial = "AL4711", username = "OFFLINE_USER",
                encodedMeasurement = "AA", lcSensorId = null))
        }
        // The sync button turns enabled only once the app has counted the inserted row as pending.
        waitUntil("pending count on the sync button") { activity.findViewById<TextView>(R.id.syncPendingMeasurementsBtn).isEnabled }

        assertEquals("v1.5.9", activity.findViewById<TextView>(R.id.versionTxt).text.toString())
        activity.findViewById<TextView>(R.id.licensesBtn).performClick()
        // nextStartedActivity takes the licences screen off Robolectric's queue of started
        // activities.
        assertEquals(OssLicensesMenuActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        activity.tapDrawerItem(R.string.ALL_MASTERLINKS)
        waitUntil("all masterlinks") { activity.destination() == "allDevicesFragment" }
        // Back from the all-masterlinks screen must land on the devices screen again before the
        // next drawer item is tapped.
        activity.onBackPressed()
        waitUntil("devices screen") { activity.destination() == "devicesFragment" }

        activity.tapDrawerItem(R.string.CLEAR_MEASUREMENT_DATA)
        // The expected text is the resource formatted with count "1" for the single inserted row,
        // with the <b> tags removed because the dialog shows rendered text without them.
        assertEquals(activity.getString(R.string.ALERT_CONFIRM_CLEAR_MEASUREMENTS_MESSAGE, "1").replace("<b>", "").replace("</b>", ""),
            confirmLatestDialog())
        // Each poll queries the database on IO and blocks until it answers, so the wait ends only
        // when no batch timestamps remain.
        waitUntil("measurements cleared") { runBlocking(Dispatchers.IO) { measurements.getDistinctOrderedBatchTimestamps().isEmpty() } }
        assertEquals("devicesFragment", activity.destination())

        // Both lists under OFFLINE_USER must be empty afterwards, which shows that clearing access
        // data removes the user and its master link configurations.
        activity.tapDrawerItem(R.string.CLEAR_ACCESS_DATA)
        confirmLatestDialog()
        waitUntil("offline sign-in") { activity.destination() == "offlineLoginFragment" }
        runBlocking(Dispatchers.IO) {
            assertEquals(emptyList<String>(), koin.get<UserDao>().getAllUsernames())
            assertEquals(emptyList<String>(), koin.get<MasterLinkConfigurationDao>().getMasterLinkConfigurationsOnce("OFFLINE_USER"))
        }
    }
}
