/*
 * Drives the all-MasterLinks screen of the offline flow under Robolectric. The tests sign in by
 * hand with a serial, open the screen from the drawer, add MasterLinks through the menu's input
 * dialog, and store pending measurements straight through the DAO. Rows are read off the
 * RecyclerView's child views as the serial followed by the pending text. Because every check after
 * a change polls with waitUntil instead of asserting at once, the tests tolerate a list that
 * updates some time after the database writes.
 */
package dk.solribex.metricorr.alldevices

import android.app.AlertDialog
import android.content.DialogInterface
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import dk.solribex.metricorr.R
import dk.solribex.metricorr.data.model.measurement.BinaryMeasurement
import dk.solribex.metricorr.domain.database.BinaryMeasurementDao
import dk.solribex.metricorr.domain.database.MasterLinkConfigurationDao
import dk.solribex.metricorr.offline.OfflineFlow.addSerialByHand
import dk.solribex.metricorr.offline.OfflineFlow.destination
import dk.solribex.metricorr.offline.OfflineFlow.launch
import dk.solribex.metricorr.offline.OfflineFlow.positiveActionButton
import dk.solribex.metricorr.offline.OfflineFlow.tapDrawerItem
import dk.solribex.metricorr.offline.OfflineFlow.typeIntoInputDialog
import dk.solribex.metricorr.offline.OfflineFlow.waitUntil
import dk.solribex.metricorr.ui.main.MainActivity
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The all-masterlinks screen opened from the drawer (AllDevicesFragment with the out-of-range list's controller). */
@RunWith(RobolectricTestRunner::class)
class AllDevicesTest {

    private val koin get() = GlobalContext.get().koin

    @After
    fun tearDown() = stopKoin()

    /** Signs in by hand with AL100 and opens all masterlinks from the drawer. */
    private fun openAllMasterLinks(): MainActivity {
        // Launches the app and enters AL100 by hand, which signs in offline. It then waits until
        // the drawer has navigated to allDevicesFragment.
        val activity = launch()
        activity.addSerialByHand("AL100")
        activity.tapDrawerItem(R.string.ALL_MASTERLINKS)
        waitUntil("all masterlinks") { activity.destination() == "allDevicesFragment" }
        return activity
    }

    /**
     * Taps the create menu item, types the serial into the dialog that opens, and confirms with
     * its positive button.
     */
    private fun MainActivity.createMasterLink(serial: String) {
        shadowOf(this).clickMenuItem(R.id.createMasterLink)
        typeIntoInputDialog(serial).positiveActionButton().performClick()
    }

    /**
     * Batch timestamps run from 1 to count, so a count of 2 stores batches 1 and 2. They are
     * stored under OFFLINE_USER, the same username whose configurations the first test reads back.
     */
    private fun addPendingMeasurements(serial: String, count: Int) = runBlocking(Dispatchers.IO) {
        koin.get<BinaryMeasurementDao>().insert(*Array(count) {
            BinaryMeasurement(batchTimestamp = it + 1L, masterlinkSerial = serial, username = "OFFLINE_USER", encodedMeasurement = "AA", lcSensorId = null)
        })
    }

    /**
     * Only the child views currently laid out are read, which covers the two or three rows these
     * tests produce.
     */
    private fun MainActivity.rowViews(): List<View> = findViewById<RecyclerView>(R.id.epoxyRecycler).let { list ->
        (0 until list.childCount).map { list.getChildAt(it) }
    }

    /** Each row as "serial: pending text". */
    private fun MainActivity.rows(): List<String> = rowViews().map {
        "${it.findViewById<TextView>(R.id.titleTxt).text}: ${it.findViewById<TextView>(R.id.measurementCountText).text}"
    }

    @Test
    fun masterLinksCreatedByHandAreListedWithTheirPendingCounts() {
        val activity = openAllMasterLinks()
        activity.createMasterLink("AL200")
        activity.createMasterLink("AL300")
        addPendingMeasurements("AL100", 2)
        addPendingMeasurements("AL200", 1)

        // The list's query joins from the measurements, so AL300, with none pending, is not listed.
        waitUntil("two rows") { activity.rows() == listOf("AL100: 2 pending", "AL200: 1 pending") }
        // The DAO still holds all three serials, so AL300's absence from the list comes from the
        // query and not from a failed create.
        assertEquals(listOf("AL100", "AL200", "AL300"), runBlocking(Dispatchers.IO) {
            koin.get<MasterLinkConfigurationDao>()
                .getMasterLinkConfigurationsOnce("OFFLINE_USER").map { it.serialNumber }
        })
    }

    @Test
    fun searchNarrowsTheListAndHighlightsTheMatch() {
        val activity = openAllMasterLinks()
        activity.createMasterLink("XB200")
        addPendingMeasurements("AL100", 1)
        addPendingMeasurements("XB200", 1)
        waitUntil("two rows") { activity.rows().size == 2 }

        // The lowercase query "b2" is passed without submitting. It matches XB200 but not AL100,
        // so the match must ignore case.
        activity.findViewById<SearchView>(R.id.searchView).setQuery("b2", false)

        waitUntil("one row") { activity.rows() == listOf("XB200: 1 pending") }
        val title = activity.rowViews().single().findViewById<TextView>(R.id.titleTxt).text as Spanned
        val span = title.getSpans(0, title.length, ForegroundColorSpan::class.java).single()
        // The highlight span covers the characters as written in the title, "B2", not the typed
        // "b2".
        assertEquals("B2", title.substring(title.getSpanStart(span), title.getSpanEnd(span)))
    }

    @Test
    fun deleteAsksWithThePendingCountAndRemovesTheMasterLink() {
        val activity = openAllMasterLinks()
        activity.createMasterLink("AL200")
        addPendingMeasurements("AL100", 2)
        addPendingMeasurements("AL200", 1)
        waitUntil("two rows") { activity.rows().size == 2 }

        // The first row is AL100, which has 2 pending measurements. A long click on it opens the
        // confirmation dialog whose message quotes that count.
        activity.rowViews().first().performLongClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Delete MasterLink AL100? Its 2 pending measurements are deleted too.",
            dialog.findViewById<TextView>(android.R.id.message).text.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        waitUntil("one row") { activity.rows() == listOf("AL200: 1 pending") }
        // Confirming the delete removes AL100's measurements as well, and AL200 stays in the list.
        assertTrue(runBlocking(Dispatchers.IO) { koin.get<BinaryMeasurementDao>().getDistinctOrderedBatchTimestamps("AL100").isEmpty() })
    }

    @Test
    fun emptySerialCannotBeConfirmed() {
        val activity = openAllMasterLinks()
        shadowOf(activity).clickMenuItem(R.id.createMasterLink)

        // With an empty serial typed, the dialog's confirm button stays disabled.
        assertFalse(typeIntoInputDialog("").positiveActionButton().isEnabled)
    }
}
