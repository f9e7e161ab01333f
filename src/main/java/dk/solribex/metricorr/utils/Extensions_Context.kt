/*
 * Context helpers: the store page intent for this app, a contact intent and the input method
 * manager.
 */
package dk.solribex.metricorr.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.inputmethod.InputMethodManager

fun Context.getGooglePlayIntent(): Intent {
    return Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
}

fun Context.getContactIntent(): Intent {
    return Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
}

fun Context.inputMethodManager(): InputMethodManager {
    return getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
}
