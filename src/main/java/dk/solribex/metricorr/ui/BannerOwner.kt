/*
 * Lets a host create a styled banner from a message and options, with a builder that fills in
 * defaults for any option left unset.
 */
package dk.solribex.metricorr.ui

interface BannerOwner {
    enum class BannerStyle {SUCCESS, FAILURE, INFO }
    /**
     * Default options come from a fresh builder; the result is nullable, so callers chain with ?.
     * as MasterLinkConnectionPresenter does.
     */
    fun banner(style: BannerStyle, msg: CharSequence, options: BannerOptions = BannerOptions.Builder().build()): BannerInterface?

    class BannerOptions private constructor(
        val dismissAfterMillis: Long?,
        val dismissOnClick: Boolean,
        val showAcrossDestinations: Boolean
    ) {
        class Builder {
            /**
             * Builder defaults: auto-dismiss after 5000 ms, dismiss on click, and stay within the
             * current destination.
             */
            private var dismissAfterMillis: Long? = 5000
            private var dismissOnClick: Boolean = true
            private var showAcrossDestinations: Boolean = false

            fun dismissAfterMillis(millis: Long?) = apply { dismissAfterMillis = millis }
            fun dismissOnClick(v: Boolean) = apply { dismissOnClick = v }
            fun showAcrossDestinations(v: Boolean) = apply { showAcrossDestinations = v }
            fun build() = BannerOptions(dismissAfterMillis, dismissOnClick, showAcrossDestinations)
        }
    }
}
