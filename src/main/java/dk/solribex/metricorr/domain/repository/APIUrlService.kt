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
     * Writes both URL keys on every call, so any stored value is replaced. apply() saves to disk
     * in the background, but the in-memory values are readable at once.
     */
    fun setup(context: Context) {
        prefs = context.getSharedPreferences("METRICORR_SHARED_PREFS_KEY", Context.MODE_PRIVATE)

        prefs.edit().apply {
            putString(API_AUTH_URL, "https://test.com")
            putString(API_URL, "https://test.com")
            apply()
        }
    }

    var apiBaseUrl: String
        get() = prefs.getString(API_URL, "")!!
        set(url) {
            // The stored base URL is left unchanged.
        }

    val apiAuthBaseUrl: String
        get() = prefs.getString(API_AUTH_URL, "")!!
}
