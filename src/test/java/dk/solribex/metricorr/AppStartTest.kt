/*
 * Launches the app under Robolectric and checks that startup ends in MainActivity on the
 * destination named offlineLoginFragment. Koin is stopped after each test so that the next launch
 * can start it again.
 */
package dk.solribex.metricorr

import dk.solribex.metricorr.host.AppLauncher
import dk.solribex.metricorr.ui.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun launcherEndsOnOfflineSignInInMainActivity() {
        val activity = AppLauncher.launch()

        assertTrue(activity is MainActivity)
        assertEquals("offlineLoginFragment", AppLauncher.destinationName(activity))
    }
}
