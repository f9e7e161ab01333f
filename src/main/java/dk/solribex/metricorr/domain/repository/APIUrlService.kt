/*
 * Keeps the API and auth base URLs in private shared preferences. setup must run before either
 * getter is read, because prefs is lateinit and throws until it is assigned.
 */
package dk.solribex.metricorr.domain.repository

import android.content.Context
import android.content.SharedPreferences

object APIUrlService {
    const val API_URL = "API_URL"
    const val API_AUTH_URL = "API_AUTH_URL"

    lateinit var prefs: SharedPreferences

    /**
     * Writes the default URL only to keys that hold no URL yet, so a stored value is kept. apply()
     * saves to disk in the background, but the in-memory values are readable at once.
     */
    fun setup(context: Context) {
        prefs = context.getSharedPreferences("METRICORR_SHARED_PREFS_KEY", Context.MODE_PRIVATE)

        prefs.edit().apply {
            if (!prefs.contains(API_AUTH_URL)) putString(API_AUTH_URL, "https://test.com")
            if (!prefs.contains(API_URL)) putString(API_URL, "https://test.com")
            apply()
        }
    }

    var apiBaseUrl: String
        get() = prefs.getString(API_URL, "")!!
        set(url) {
            // The login screen shows the auth URL and writes its field back here, so both follow it.
            prefs.edit().putString(API_URL, url).putString(API_AUTH_URL, url).apply()
        }

    val apiAuthBaseUrl: String
        get() = prefs.getString(API_AUTH_URL, "")!!
}
