/*
 * Shapes views with rounded outlines and optional GradientDrawable borders, plus small layout
 * helpers. roundCorners sends a CornerRounding to round or to one of the one-sided variants, and
 * round goes through roundHelper, which installs a ViewOutlineProvider and turns on clipping. The
 * radius is resolved inside getOutline, so a null radius becomes half the current height. When a
 * border colour and width are both given, the outline callback also replaces the background via
 * backgroundBorder, setBorder and borderDrawable, which build one GradientDrawable and hand it to
 * a setter lambda.
 */
package dk.solribex.metricorr.utils

import android.graphics.Color
import android.graphics.Outline
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import androidx.annotation.ColorInt
import androidx.annotation.DimenRes

@Suppress("DEPRECATION")
fun View.makeFullScreen() {
    // Lets content lay out behind the system bars while keeping insets stable as the bars show or
    // hide.
    systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
}

fun View.roundCorners(rounding: CornerRounding) {
    when (rounding) {
        is CornerRounding.All           -> round(rounding.radius)
        is CornerRounding.TopCorners    -> roundTop(rounding.radius)
        is CornerRounding.BottomCorners -> roundBottom(rounding.radius)
        is CornerRounding.LeftCorners   -> roundLeft(rounding.radius)
        is CornerRounding.RightCorners  -> roundRight(rounding.radius)
    }
}

private fun View.dimen(@DimenRes res: Int): Int = this.resources.getDimensionPixelSize(res)

/**
 * Set view background radius via dimension resource (works with or without a border)
 */
fun View.roundDimen(@DimenRes radiusRes: Int? = null,
               @ColorInt bordercolor: Int? = null,
               borderWidth: Int? = null,
               @ColorInt borderBackgroundColor: Int = Color.TRANSPARENT) {
    // A null radiusRes passes a null radius, so the outline later falls back to half the height.
    round(
        radiusRes?.let { dimen(it) },
        bordercolor,
        borderWidth,
        borderBackgroundColor
    )
}

/**
 * Set view background to rounded corner with optional border
 * @param radius rounded corner radius
 * @param borderColor border color (optional)
 * @param borderWidth border thickness (optional)
 */
fun View.round(
    radius: Int? = null,
    @ColorInt  borderColor: Int? = null,
    borderWidth: Int? = null,
    @ColorInt  borderBackgroundColor: Int = Color.TRANSPARENT
) {
    roundHelper(radius, borderColor, borderWidth, borderBackgroundColor)
}

private fun View.roundHelper(
    radius: Int? = null,
    bordercolor: Int? = null,
    borderWidth: Int? = null,
    @ColorInt borderBackgroundColor: Int = Color.TRANSPARENT
) {
    clipToOutline = true
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View?, outline: Outline?) {
            // Read on every outline pass, so height 48 with a null radius gives 24, a pill shape.
            val radiusToUse = radius ?: (height / 2)
            outline?.setRoundRect(0, 0, width, height, radiusToUse.toFloat())

            // if we have border params, apply border
            if (bordercolor != null && borderWidth != null) {
                // Runs inside getOutline, so each outline recomputation builds a fresh drawable
                // and replaces the background.
                backgroundBorder(borderBackgroundColor, bordercolor, borderWidth, radiusToUse)
            }
        }
    }
}

/**
 * Rounding with offset to draw on the bottom (based on global view)
 */
fun View.roundTop(radius: Int?) {
    clipToOutline = true
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View?, outline: Outline?) {
            val radiusToUse = radius ?: (height / 2)
            // The rect extends radius pixels below the bottom, pushing the lower corners out of
            // view; height 100 with radius 16 gives a rect down to 116, so only the top corners
            // look round.
            outline?.setRoundRect(0, 0, view!!.width, height + radiusToUse, radiusToUse.toFloat())
        }
    }
}

/**
 * Rounding with offset to draw on the top (based on global view)
 */
fun View.roundBottom(radius: Int?) {
    clipToOutline = true
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View?, outline: Outline?) {
            val radiusToUse = radius ?: (height / 2)
            // Starts radius pixels above the top, so only the bottom corners stay visibly rounded.
            outline?.setRoundRect(0, 0 - radiusToUse, view!!.width, height, radiusToUse.toFloat())
        }
    }
}

/**
 * Rounding with offset to draw to the right (based on global view)
 */
fun View.roundLeft(radius: Int?) {
    clipToOutline = true
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View?, outline: Outline?) {
            val radiusToUse = radius ?: (height / 2)
            // Extends radius pixels past the right edge, leaving only the left corners rounded.
            outline?.setRoundRect(0, 0, view!!.width + radiusToUse, height, radiusToUse.toFloat())
        }
    }
}

/**
 * Rounding with offset to draw to the left (based on global view)
 */
fun View.roundRight(radius: Int?) {
    clipToOutline = true
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View?, outline: Outline?) {
            val radiusToUse = radius ?: (height / 2)
            // Starts radius pixels left of the view, leaving only the right corners rounded.
            outline?.setRoundRect(0 - radiusToUse, 0, view!!.width, height, radiusToUse.toFloat())
        }
    }
}

fun View.backgroundBorder(@ColorInt backgroundColor: Int, @ColorInt bordercolor: Int, borderWidth: Int, borderRadius: Int? = null) {
    // With a radius the drawable is set at once; without one, the work is posted so it runs after
    // layout and uses half the measured height.
    if (borderRadius != null) {
        setBorder(
            bordercolor,
            borderWidth,
            borderRadius,
            backgroundColor
        ) { d, v -> v.background = d }
    } else {
        // upon null, we must have a valid height to use for rounding
        post { setBorder(
            bordercolor,
            borderWidth,
            height / 2,
            backgroundColor
        ) { d, v -> v.background = d }}
    }
}

/**
 * Applies the border as the view's foreground (API 23+)
 */
private fun View.foregroundBorder(@ColorInt bordercolor: Int, borderWidth: Int, borderRadius: Int) {
    // The foreground property needs API 23; on older versions nothing is drawn.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        setBorder(
            bordercolor,
            borderWidth,
            borderRadius,
            Color.TRANSPARENT
        ) { d, v -> v.foreground = d }
    }

}

private fun View.setBorder(@ColorInt bordercolor: Int,
                   borderWidth: Int,
                   borderRadius: Int,
                   @ColorInt backgroundColor: Int,
                   applyBorder: (GradientDrawable, View) -> Unit = { d, v -> v.background = d }) {
    // The lambda decides which slot gets the drawable; the default is the background.
    borderDrawable(bordercolor, borderWidth, borderRadius, backgroundColor).also {
        applyBorder(it, this)
    }
}

/**
 * Builds a rectangle with the given corner radius, stroke and fill; the default transparent fill
 * leaves just the stroke visible.
 */
private fun borderDrawable(@ColorInt bordercolor: Int, borderWidth: Int, cornerRadius: Int, @ColorInt backgroundColor: Int = Color.TRANSPARENT) =
            GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                setCornerRadius(cornerRadius.toFloat())
                setStroke(borderWidth, bordercolor)
                setColor(backgroundColor)
            }

fun View.setMargins(start: Int, top: Int, end: Int, bottom: Int) {
    // Only views whose layoutParams support margins are changed; others are left as they are, and
    // requestLayout makes the new margins take effect.
    if (this.layoutParams is ViewGroup.MarginLayoutParams) {
        (this.layoutParams as ViewGroup.MarginLayoutParams).setMargins(start, top, end, bottom)
        this.requestLayout()
    }
}
