/*
 * Tests online sign-in against a local HTTP server started by WebApiStandIn. The server is seeded
 * with one user, one master link, one LC sensor tag and one document per DocumentName. The app is
 * pointed at that server through the login form's API URL field. pumpUntil idles the main looper
 * while the app's network work runs on other threads. The server's request log serves both as
 * evidence in assertions and as context in timeout messages. The tests check what sign-in stores,
 * the error banners, token refresh after expiry and the sign-off when refresh fails. Each test
 * gets its own server and stops Koin and closes the server when it ends.
 */
package dk.solribex.metricorr.online

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import dk.solribex.metricorr.App
import dk.solribex.metricorr.NavGraphDirections
import dk.solribex.metricorr.R
import dk.solribex.metricorr.data.api.masterlink.LCSSensorTag
import dk.solribex.metricorr.data.api.masterlink.MasterLinkConfiguration
import dk.solribex.metricorr.data.api.masterlink.NetworkState
import dk.solribex.metricorr.domain.database.CurrentUserDao
import dk.solribex.metricorr.domain.database.DocumentDao
import dk.solribex.metricorr.domain.database.LCSensorDao
import dk.solribex.metricorr.domain.database.MasterLinkConfigurationDao
import dk.solribex.metricorr.domain.repository.DocumentsRepository.DocumentName
import dk.solribex.metricorr.host.AppLauncher
import dk.solribex.metricorr.host.WebApiStandIn
import dk.solribex.metricorr.ui.main.MainActivity
import java.io.File
import java.util.concurrent.TimeUnit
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

/** Online sign-in against the web API stand-in, and what the app's API client does after it. */
@RunWith(RobolectricTestRunner::class)
class OnlineSignInTest {

    /**
     * Built as a field, so JUnit's new instance per test gives each test a freshly seeded server;
     * each document's body is "pdf " plus its enum name, so stored files can be checked later.
     */
    private val server = WebApiStandIn().start().apply {
        addUser("anna", "secret")
        addMasterLink(MasterLinkConfiguration("ML-1", "", NetworkState(NetworkState.State.NONE), null, null, null, null, null, null, null))
        addLcSensorTag(LCSSensorTag("LC-1", "", true, null))
        DocumentName.values().forEach { putDocument(it.fileName, "pdf ${it.name}".toByteArray(), 1.0) }
    }
    private val koin get() = GlobalContext.get().koin

    @After
    fun tearDown() {
        stopKoin()
        server.close()
    }

    /**
     * The condition is checked before the looper is idled, so it returns at once if already true;
     * on timeout the message lists every request the server has logged.
     */
    private fun pumpUntil(what: String, millis: Long = 15_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + millis
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what; requests ${server.requestLog()}" }
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
    }

    /** No control of this offline flavor leads to the login screen; the app's own global action is used. */
    private fun openLoginScreen(): MainActivity {
        // Grants the Bluetooth permissions and enables the adapter before launch, then reaches the
        // login screen through the global navigation action.
        val app = ApplicationProvider.getApplicationContext<App>()
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        val activity = AppLauncher.launch() as MainActivity
        AppLauncher.navController(activity).navigate(NavGraphDirections.actionGlobalLoginFragment())
        // The screen counts as ready only when the login button has a click listener.
        pumpUntil("login screen") { activity.findViewById<Button>(R.id.login)?.hasOnClickListeners() == true }
        return activity
    }

    private fun MainActivity.signIn(user: String, password: String) {
        // The API URL field is filled with the server's base URL, so every request of the sign-in
        // goes to this test's server.
        findViewById<EditText>(R.id.apiUrlInput).setText(server.baseUrl)
        findViewById<EditText>(R.id.usernameInput).setText(user)
        findViewById<EditText>(R.id.passwordInput).setText(password)
        findViewById<Button>(R.id.login).performClick()
    }

    /**
     * Collects the text of every TextView nested under the banner container, depth first, so a
     * banner is found whatever its layout.
     */
    private fun MainActivity.bannerTexts(): List<String> {
        fun texts(v: View): List<String> = when (v) {
            is TextView -> listOf(v.text.toString())
            is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
            else -> emptyList()
        }
        return texts(findViewById(R.id.bannerContainer))
    }

    /**
     * runCatching turns a failed lookup into null, which the tests read as no one being signed in.
     */
    private fun signedInUser(): String? = runBlocking(Dispatchers.IO) { runCatching { koin.get<CurrentUserDao>().getCurrentUser().username }.getOrNull() }

    /** Sign-in has made all its own requests; the app then waits for the main looper. */
    private fun awaitSignInRequests() {
        // Polls only the request log, without idling the looper, until at least 8 GET /document
        // requests and one GET /components request have been logged, or 15 seconds have passed.
        val end = System.currentTimeMillis() + 15_000
        while (server.requestLog().count { it.startsWith("GET /document") } < 8 || server.requestLog().none { it.startsWith("GET /components") }) {
            check(System.currentTimeMillis() < end) { "sign-in requests: ${server.requestLog()}" }
            Thread.sleep(20)
        }
    }

    @Test
    fun signInStoresUserMasterLinksSensorsAndDocumentsThenTroubleshootingOpensItsDocument() {
        val activity = openLoginScreen()
        activity.signIn("anna", "secret")
        // Storage is checked only once the devices screen shows.
        pumpUntil("devices screen") { AppLauncher.destinationName(activity) == "devicesFragment" }

        assertEquals("anna", signedInUser())
        runBlocking(Dispatchers.IO) {
            assertEquals(listOf("ML-1"), koin.get<MasterLinkConfigurationDao>().getMasterLinkConfigurationsOnce("anna").map { it.serialNumber })
            assertEquals("anna", koin.get<LCSensorDao>().getLCSensor("LC-1")?.username)
            DocumentName.values().forEach {
                // Each stored file must hold exactly the bytes the server was given for that
                // document.
                assertEquals("pdf ${it.name}", File(koin.get<DocumentDao>().getDocument(it.fileName)!!.absoluteFilePath).readText())
            }
        }

        // The scan ends after 32 s with nothing found; the no-devices cell offers the troubleshooting document.
        pumpUntil("no devices found", 45_000) { activity.findViewById<View>(R.id.troubleshootingBtn) != null }
        activity.findViewById<View>(R.id.troubleshootingBtn).performClick()
        val app = ApplicationProvider.getApplicationContext<App>()
        // peek leaves the started activity on the queue; nextStartedActivity then takes it off.
        pumpUntil("document viewer") { shadowOf(app).peekNextStartedActivity() != null }
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("content", intent.data!!.scheme)
        // The viewer gets a content Uri from the app's FileProvider authority, which is the
        // package name plus ".fileprovider".
        assertEquals("${app.packageName}.fileprovider", intent.data!!.authority)
        assertTrue(intent.data!!.path!!.endsWith(DocumentName.DOCUMENT_TROUBLESHOOTING.fileName))
    }

    @Test
    fun emptyUserNameAndWrongPasswordShowTheirBannersAndStayOnLogin() {
        val activity = openLoginScreen()
        activity.signIn("", "secret")
        pumpUntil("user name banner") { activity.getString(R.string.ERROR_INVALID_USERNAME) in activity.bannerTexts() }
        // An empty user name is refused before any request, so the server log stays empty.
        assertTrue(server.requestLog().isEmpty())

        activity.signIn("anna", "wrong")
        // A wrong password shows this exact banner text, keeps the app on the login screen and
        // stores no current user.
        pumpUntil("sign-in error banner") { "The user name or password is incorrect." in activity.bannerTexts() }
        assertEquals("loginFragment", AppLauncher.destinationName(activity))
        assertEquals(null, signedInUser())
    }

    @Test
    fun expiredAccessTokenIsRefreshedOnTheDevicesScreen() {
        val activity = openLoginScreen()
        activity.signIn("anna", "secret")
        awaitSignInRequests()
        // Only requests made after the tokens expire are examined below.
        val before = server.requestLog().size
        server.expireAccessTokens("anna")

        // Waits until four document requests after the expiry have answered 200.
        pumpUntil("refreshed document check") { server.requestLog().drop(before).count { it.startsWith("GET /document") && it.endsWith(" 200") } == 4 }
        val after = server.requestLog().drop(before)
        // The first request after the expiry must be refused with 401, and the next must be a
        // successful POST /token, which shows the app refreshed the token before retrying.
        assertTrue(after.toString(), after.first().startsWith("GET /document") && after.first().endsWith(" 401"))
        assertEquals(after.toString(), "POST /token 200", after[1])
        assertEquals("devicesFragment", AppLauncher.destinationName(activity))
        assertEquals("anna", signedInUser())
    }

    @Test
    fun unauthorisedAfterSignInSignsOffToTheLoginScreen() {
        val activity = openLoginScreen()
        activity.signIn("anna", "secret")
        awaitSignInRequests()
        // Once the refresh token is revoked the app cannot refresh after the expiry, so it must
        // show the session-ended banner, return to login and clear the current user.
        server.revokeRefreshTokens("anna")
        server.expireAccessTokens("anna")

        pumpUntil("session ended banner") { activity.getString(R.string.SESSION_ENDED_LOGGING_OUT) in activity.bannerTexts() }
        pumpUntil("login screen after sign-off") { AppLauncher.destinationName(activity) == "loginFragment" }
        assertEquals(null, signedInUser())
    }
}
