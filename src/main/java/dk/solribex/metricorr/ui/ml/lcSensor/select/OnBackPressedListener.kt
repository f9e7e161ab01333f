/*
 * Defines one back-press callback that returns a Boolean to its caller.
 */
package dk.solribex.metricorr.ui.ml.lcSensor.select

interface OnBackPressedListener {
    fun onBackPressed(): Boolean
}
