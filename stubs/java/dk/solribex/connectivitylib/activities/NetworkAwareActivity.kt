/*
 * Stand-in for the maker's private connectivity library (dk.solribex.connectivitylib), not the real
 * library. An activity that follows the default network through ConnectivityManager's network
 * callback while it is started, tells subclasses of every change (onNetworkStateChanged) and shows
 * a simple text banner in the container of its NetworkBannerSettings while there is no network.
 */
package dk.solribex.connectivitylib.activities

import android.net.ConnectivityManager
import android.net.Network
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

abstract class NetworkAwareActivity : AppCompatActivity() {
    private var bannerSettings: NetworkBannerSettings? = null
    private var bannerView: TextView? = null
    private var lastState: Boolean? = null

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) = runOnUiThread { updateNetworkState() }
        override fun onLost(network: Network) = runOnUiThread { updateNetworkState() }
    }

    fun setBannerSettings(settings: NetworkBannerSettings) {
        bannerView?.let { (it.parent as? ViewGroup)?.removeView(it) }
        bannerView = null
        bannerSettings = settings
        updateBanner(isNetworkAvaiable())
    }

    @Suppress("DEPRECATION")
    fun isNetworkAvaiable(): Boolean =
        getSystemService(ConnectivityManager::class.java)?.activeNetworkInfo?.isConnected == true

    open fun onNetworkStateChanged(networkAvailable: Boolean) {}

    override fun onStart() {
        super.onStart()
        getSystemService(ConnectivityManager::class.java)?.registerDefaultNetworkCallback(networkCallback)
        updateNetworkState()
    }

    override fun onStop() {
        getSystemService(ConnectivityManager::class.java)?.unregisterNetworkCallback(networkCallback)
        super.onStop()
    }

    private fun updateNetworkState() {
        val available = isNetworkAvaiable()
        updateBanner(available)
        if (available != lastState) {
            lastState = available
            onNetworkStateChanged(available)
        }
    }

    private fun updateBanner(networkAvailable: Boolean) {
        val settings = bannerSettings ?: return
        if (settings.bannerDisabled) return
        val container = (settings.style as? NetworkBannerSettings.BannerStyle.BannerNonBlocking)?.container ?: return
        val banner = bannerView ?: TextView(this).apply {
            if (settings.textRes != 0) setText(settings.textRes)
            setBackgroundColor(ContextCompat.getColor(context, settings.backgroundColor))
            setTextColor(ContextCompat.getColor(context, settings.textColor))
            gravity = Gravity.CENTER
            val padding = (8 * resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, padding)
            container.addView(this, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            bannerView = this
        }
        banner.visibility = if (networkAvailable) View.GONE else View.VISIBLE
    }
}
