/*
 * Turns strings into styled CharSequences: HTML rendering chosen by platform version, and a
 * colored span over a case-insensitive match.
 */
package dk.solribex.metricorr.utils

import android.graphics.Color
import android.os.Build
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan

val String.fromHtml: CharSequence
    get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        // Compact mode separates block elements with single line breaks.
        Html.fromHtml(this, Html.FROM_HTML_MODE_COMPACT)
    } else {
        @Suppress("DEPRECATION")
        Html.fromHtml(this)
    }

fun String.highlighting(match: String?, color: Int = Color.RED): CharSequence {
    // Only the first case-insensitive occurrence is colored; a null, empty or absent match returns
    // an unstyled copy.
    if (!match.isNullOrEmpty() && contains(match, true)) {
        val string = SpannableString(this)
        string.setSpan(
            ForegroundColorSpan(color),
            indexOf(match, 0, true),
            indexOf(match, 0, true) + match.length,
            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
        )
        return string
    }
    return SpannableString(this)
}
