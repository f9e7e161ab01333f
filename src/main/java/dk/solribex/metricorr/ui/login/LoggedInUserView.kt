package dk.solribex.metricorr.ui.login

/**
 * User details post authentication that are exposed to the UI
 */
data class LoggedInUserView(
    val displayName: String
)
