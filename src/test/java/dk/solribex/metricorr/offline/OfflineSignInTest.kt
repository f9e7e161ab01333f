/*
 * Tests the offline sign-in screen in Robolectric: loading an access file, adding a serial by
 * hand, the account header and its sign-out. pickFile stands in for the user by taking the
 * document-picker request the app starts, writing the given content to a cache file and sending
 * its Uri back as a successful result. It then waits for the toast that reports the outcome. The
 * stored serials are read through Koin under the OFFLINE_USER name, and Koin is stopped after each
 * test so the next launch can start it again.
 */
package dk.solribex.metricorr.offline

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import dk.solribex.metricorr.R
import dk.solribex.metricorr.domain.database.MasterLinkConfigurationDao
import dk.solribex.metricorr.domain.database.UserDao
import dk.solribex.metricorr.offline.OfflineFlow.addSerialByHand
import dk.solribex.metricorr.offline.OfflineFlow.destination
import dk.solribex.metricorr.offline.OfflineFlow.launch
import dk.solribex.metricorr.offline.OfflineFlow.positiveActionButton
import dk.solribex.metricorr.offline.OfflineFlow.screenText
import dk.solribex.metricorr.offline.OfflineFlow.typeIntoInputDialog
import dk.solribex.metricorr.offline.OfflineFlow.waitUntil
import dk.solribex.metricorr.ui.main.MainActivity
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Offline sign-in: the access file, a serial typed by hand, the account header and its sign-out. */
@RunWith(RobolectricTestRunner::class)
class OfflineSignInTest {

    private val koin get() = GlobalContext.get().koin
    /**
     * The exact toast text the app shows when it refuses an access file; each refusal test
     * compares against it.
     */
    private val fileError = "Der skete en fejl med indlæsning af fil"

    @After
    fun tearDown() = stopKoin()

    /**
     * Blocks on IO for the DAO call and keeps only the serial numbers, so an empty list means
     * nothing was stored.
     */
    private fun storedSerials() = runBlocking(Dispatchers.IO) {
        koin.get<MasterLinkConfigurationDao>().getMasterLinkConfigurationsOnce("OFFLINE_USER").map { it.serialNumber }
    }

    /** Taps load-file and answers the document picker with [content] as the chosen file. */
    private fun MainActivity.pickFile(content: String) {
        // Clicking before the listener is attached would do nothing, so the step waits for it
        // first.
        waitUntil("load-file button") { findViewById<View>(R.id.loadFileButton).hasOnClickListeners() }
        findViewById<View>(R.id.loadFileButton).performClick()
        // The load-file click starts a chooser whose EXTRA_INTENT wraps the ACTION_OPEN_DOCUMENT
        // request; the assertion checks that inner intent.
        val request = shadowOf(this).nextStartedActivityForResult
        @Suppress("DEPRECATION")
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, request.intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.action)
        // The same cache file is overwritten on each call, so only the given content is what the
        // app reads.
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "access.json").apply { writeText(content) }
        // Hands RESULT_OK and the file Uri back to the activity, as if the user had chosen the
        // file in the picker.
        shadowOf(this).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        // Returns once any toast has appeared; callers then check its text.
        waitUntil("toast") { ShadowToast.getTextOfLatestToast() != null }
    }

    @Test
    fun accessFileWhoseChecksumDoesNotMatchIsRefused() {
        val activity = launch()
        // The checksum does not match the rest of the content, so the app must refuse the file.
        activity.pickFile("""{"account":"Site A","timestamp":"2024-05-01","allowedDevices":["AL1001","AL1002"],"checksum":"0123456789abcdef0123456789abcdef"}""")

        assertEquals(fileError, ShadowToast.getTextOfLatestToast())
        // A refused file keeps the app on sign-in and leaves both the serials and the users empty.
        assertEquals("offlineLoginFragment", activity.destination())
        assertEquals(emptyList<String>(), storedSerials())
        assertEquals(emptyList<String>(), runBlocking(Dispatchers.IO) { koin.get<UserDao>().getAllUsernames() })
    }

    @Test
    fun fileThatIsNotJsonIsRefusedWithoutCrash() {
        val activity = launch()
        // Text that is not JSON must end in the same error toast, without crashing the activity.
        activity.pickFile("serial AL1001, not json")

        assertEquals(fileError, ShadowToast.getTextOfLatestToast())
        assertEquals("offlineLoginFragment", activity.destination())
    }

    @Test
    fun serialAddedByHandSignsInAndShowsInTheAccountHeader() {
        val activity = launch()
        // Continue stays disabled until a serial exists for the offline user.
        assertFalse(activity.findViewById<View>(R.id.continueButton).isEnabled)

        activity.addSerialByHand("AL4711")

        assertEquals(listOf("AL4711"), storedSerials())
        waitUntil("account header") { activity.screenText("AL4711") != null }
        // The header joins a label and the serial with a newline, so the whole text is compared
        // and not just a part of it.
        assertEquals("Manually added:\nAL4711", activity.screenText("AL4711")!!.text.toString())
    }

    @Test
    fun emptySerialCannotBeConfirmed() {
        val activity = launch()
        waitUntil("add-manually button") { activity.findViewById<View>(R.id.addManualButton).hasOnClickListeners() }
        activity.findViewById<View>(R.id.addManualButton).performClick()

        // With an empty input the positive button stays disabled, so the dialog cannot confirm and
        // the app stays on sign-in.
        assertFalse(typeIntoInputDialog("").positiveActionButton().isEnabled)
        assertEquals("offlineLoginFragment", activity.destination())
    }

    @Test
    fun signOutInTheAccountHeaderReturnsToOfflineSignInWhereContinueLeadsBack() {
        val activity = launch()
        activity.addSerialByHand("AL4711")
        // The label comes from resources, so the search matches the locale the test runs in.
        val signOut = activity.getString(R.string.SIGN_OUT)
        waitUntil("sign-out button") { activity.screenText(signOut) != null }

        activity.screenText(signOut)!!.performClick()
        waitUntil("offline sign-in") { activity.destination() == "offlineLoginFragment" }

        // Sign-out keeps the offline user and its serial, so continue is enabled.
        assertEquals(listOf("AL4711"), storedSerials())
        val continueButton = activity.findViewById<View>(R.id.continueButton)
        // Continue is enabled only because sign-out kept the stored serial; pressing it goes
        // straight to the devices screen.
        waitUntil("continue enabled") { continueButton.isEnabled }
        continueButton.performClick()
        waitUntil("devices screen") { activity.destination() == "devicesFragment" }
    }
}
