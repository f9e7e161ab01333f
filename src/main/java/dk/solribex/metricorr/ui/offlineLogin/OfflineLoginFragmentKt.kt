/*
 * Shows text from any Fragment as a long Toast; requireContext needs the fragment attached.
 */
@file:JvmName("OfflineLoginFragmentKt")

package dk.solribex.metricorr.ui.offlineLogin

import android.widget.Toast

import androidx.fragment.app.Fragment

private const val SELECT_JSON_FILE_REQUEST_CODE = 123

fun Fragment.toast(value: String) {
  Toast.makeText(requireContext(), value, Toast.LENGTH_LONG).show()
}
