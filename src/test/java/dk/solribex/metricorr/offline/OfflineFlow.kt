package dk.solribex.metricorr.offline

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.view.menu.MenuBuilder
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.input.getInputField
import com.google.android.material.navigation.NavigationView
import dk.solribex.metricorr.R
import dk.solribex.metricorr.host.AppLauncher
import dk.solribex.metricorr.ui.main.MainActivity
import java.util.concurrent.TimeUnit
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** Steps a user takes on the offline flavor, shared by the offline and all-devices tests. */
object OfflineFlow {

    /** Starts the app from its launcher with the Bluetooth permissions granted and the adapter on. */
    fun launch(): MainActivity {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        return AppLauncher.launch() as MainActivity
    }

    fun waitUntil(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
            if (condition()) return
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(10)
        }
    }

    fun MainActivity.destination() = AppLauncher.destinationName(this)

    fun View.textViews(): List<TextView> = when (this) {
        is TextView -> listOf(this)
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).textViews() }
        else -> emptyList()
    }

    /** The first TextView (or button) of the showing screen whose text contains [text]. */
    fun MainActivity.screenText(text: String): TextView? =
        findViewById<View>(R.id.nav_host_fragment).textViews().firstOrNull { it.text.toString().contains(text) }

    /** Types [text] into the showing input dialog. */
    fun typeIntoInputDialog(text: String): MaterialDialog {
        ShadowLooper.idleMainLooper()
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        dialog.getInputField().setText(text)
        ShadowLooper.idleMainLooper()
        return dialog
    }

    fun MaterialDialog.positiveActionButton(): View = getActionButton(WhichButton.POSITIVE)

    /** Adds [serial] by hand on the offline sign-in screen and waits for the devices screen. */
    fun MainActivity.addSerialByHand(serial: String) {
        waitUntil("add-manually button") { findViewById<View>(R.id.addManualButton)?.hasOnClickListeners() == true }
        findViewById<View>(R.id.addManualButton).performClick()
        typeIntoInputDialog(serial).positiveActionButton().performClick()
        waitUntil("devices screen") { destination() == "devicesFragment" }
    }

    /** Taps the drawer item titled [title], as NavigationView does for a tapped row. */
    fun MainActivity.tapDrawerItem(title: Int) {
        val menu = findViewById<NavigationView>(R.id.navigationView).menu as MenuBuilder
        val item = (0 until menu.size()).map { menu.getItem(it) }.first { it.title == getString(title) }
        menu.performItemAction(item, 0)
        ShadowLooper.idleMainLooper()
    }
}
