/*
 * Describes a banner that can be shown, dismissed and measured; its ordering compares the text
 * first and then the style, so equal text and style give zero.
 */
package dk.solribex.metricorr.ui

import dk.solribex.metricorr.ui.BannerOwner.BannerOptions
import dk.solribex.metricorr.ui.BannerOwner.BannerStyle

interface BannerInterface: Comparable<BannerInterface> {

    fun show()
    fun dismiss()
    val text: CharSequence
    val style: BannerStyle
    val measuredHeight: Int
    val options: BannerOptions

    override fun compareTo(other: BannerInterface): Int {
        var weight = text.toString().compareTo(other.text.toString())
        if (weight == 0) weight = style.compareTo(other.style)
        return weight
    }
}
