/*
 * Extends Presenter with read access to the bound view and navigator.
 */
package dk.solribex.metricorr.ui

import androidx.navigation.NavController

interface BasePresenter<View : dk.solribex.metricorr.ui.View> : Presenter<View> {
    val view: View
    val navigator: NavController
}
