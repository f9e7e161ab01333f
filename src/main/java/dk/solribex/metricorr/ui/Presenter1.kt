/*
 * Like Presenter, but loading takes one Data1 argument and View has no bound.
 */
package dk.solribex.metricorr.ui

import androidx.navigation.NavController

interface Presenter1<View, Data1>  {
    fun getData(data1: Data1)
    fun setView(v: View, navigator: NavController)
}
