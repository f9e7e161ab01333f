/*
 * Passes an RMU status check click to the presenter's onClickRMUStatusCheck handler.
 */
package dk.solribex.metricorr.ui.ml.device

internal fun MasterLinkDevicePresenterImpl.clickRmuStatusCheck() {
    onClickRMUStatusCheck()
}
