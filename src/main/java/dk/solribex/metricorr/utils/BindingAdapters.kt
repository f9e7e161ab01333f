/*
 * Data binding adapters that let layout XML set image resources, corner rounding, WebView content,
 * HTML text, autofill hints, progress, enabled state and visibility. Data binding calls each
 * top-level function when its bound attribute value changes. The rounding adapter builds on the
 * roundCorners and round view extensions.
 */
package dk.solribex.metricorr.utils

import android.os.Build
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView

import androidx.databinding.BindingAdapter

import com.skydoves.progressview.ProgressView

@BindingAdapter("android:src")
fun setImageViewResource(imageView: ImageView, resId: Int) = imageView.setImageResource(resId)

@BindingAdapter("app:roundDimen", "app:corners", requireAll = false)
fun setRound(
    view: View,
    radius: Float?,
    corners: Corners?
) {
    // The float radius is truncated with toInt, so 4.7 becomes 4, and a missing corners value
    // defaults to All. With no radius, only an explicit All is accepted: a null radius with null
    // corners also throws.
    radius?.also {
        val actualCorners = corners ?: Corners.All
        when (actualCorners) {
            Corners.All -> view.roundCorners(CornerRounding.All(it.toInt()))
            Corners.Left -> view.roundCorners(CornerRounding.LeftCorners(it.toInt()))
            Corners.Right -> view.roundCorners(CornerRounding.RightCorners(it.toInt()))
            Corners.Top -> view.roundCorners(CornerRounding.TopCorners(it.toInt()))
            Corners.Bottom -> view.roundCorners(CornerRounding.BottomCorners(it.toInt()))
        }
    } ?: run {
        // Without a radius only fully rounded corners are supported
        if (corners == Corners.All) view.round()
        else throw IllegalArgumentException("Unsupported combination of radius/corners sent to bindingAdapter. If no radius is specified, only a corners value of All is supported.")
    }
}

@BindingAdapter("app:loadHtmlString", "app:loadUrl", requireAll = false)
fun setWebviewContent(
    view: WebView,
    loadHtmlString: String? = null,
    loadUrl: String? = null
) {
    // Both attributes are optional and independent. When both are given, the HTML is loaded first
    // and the URL load is issued after it.
    loadHtmlString?.let {
        view.loadDataWithBaseURL(null, loadHtmlString, "text/html", "utf-8", null)
    }
    loadUrl?.let {
        view.loadUrl(loadUrl)
    }
}

@BindingAdapter("textFromHtml")
fun setTextFromHtml(textView: TextView, text: String) {
    textView.text = text.fromHtml
}

@BindingAdapter("android:autofillHints")
fun setAutofillHints(v: View, hint: String) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) v.setAutofillHints(hint)
}

@BindingAdapter("app:progressView_progress")
fun setProgressFromInt(view: ProgressView, progressPercentage: Int) {
    view.progress = progressPercentage.toFloat()
}

@BindingAdapter("setEnabled")
fun setEnabled(view: View, enabled: Boolean) {
    view.isEnabled = enabled
}

@BindingAdapter("android:visibility")
fun setVisibility(view: View, visible: Boolean) {
    // False maps to GONE rather than INVISIBLE, so a hidden view takes no layout space.
    view.visibility = if (visible) View.VISIBLE else View.GONE
}
