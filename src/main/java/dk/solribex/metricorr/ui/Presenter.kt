/*
 * Contract: bind a view with its navigator, then load data with no arguments.
 */
package dk.solribex.metricorr.ui

import androidx.navigation.NavController

interface Presenter<View: dk.solribex.metricorr.ui.View>  {
    fun getData()
    fun setView(v: View, navigator: NavController)
}
