/*
 * Stand-in for the maker's private connectivity library (dk.solribex.connectivitylib), not the real
 * library. Settings of the banner that NetworkAwareActivity shows while the network is gone: its
 * text and colours, where it goes, and whether it is shown at all.
 */
package dk.solribex.connectivitylib.activities

import android.content.Context
import android.widget.FrameLayout
import androidx.annotation.ColorRes
import androidx.annotation.StringRes

open class NetworkBannerSettings private constructor() {
    internal var bannerDisabled = false
    @StringRes internal var textRes = 0
    @ColorRes internal var backgroundColor = android.R.color.black
    @ColorRes internal var textColor = android.R.color.white
    internal var style: BannerStyle? = null

    /** Callers hand the Builder itself to setBannerSettings, so a Builder is the settings. */
    class Builder(@Suppress("UNUSED_PARAMETER") context: Context) : NetworkBannerSettings() {
        fun setDisableBanner(disable: Boolean) = apply { bannerDisabled = disable }
        fun setBannerTextRes(@StringRes res: Int) = apply { textRes = res }
        fun setBackgroundColorRes(@ColorRes res: Int) = apply { backgroundColor = res }
        fun setTextColorRes(@ColorRes res: Int) = apply { textColor = res }
        fun setBannerStyle(style: BannerStyle) = apply { this.style = style }
    }

    sealed class BannerStyle {
        /** The banner is put into the given container, above nothing else: the screen stays usable. */
        class BannerNonBlocking(val container: FrameLayout) : BannerStyle()
    }
}
