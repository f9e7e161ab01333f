/*
 * Moves the presenter's navigator to the test server connection screen through a global navigation
 * action.
 */
package dk.solribex.metricorr.ui.ml.device

import dk.solribex.metricorr.NavGraphDirections

internal fun MasterLinkDevicePresenterImpl.navigateToTestServerConnection() {
    navigator.navigate(NavGraphDirections.actionGlobalTestServerConnectionFragment())
}
