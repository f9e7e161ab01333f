/*
 * Presents a partial measurement result by holding its view and NavController and handing each
 * result it receives straight to that view.
 */
package dk.solribex.metricorr.ui.ml.measurement.result.values

import androidx.lifecycle.ViewModel
import androidx.navigation.NavController

import dk.solribex.metricorr.data.model.measurement.PartialMeasurementResult

class PartialMeasurementResultPresenterImpl : ViewModel(), PartialMeasurementResultPresenter {
    private lateinit var view: PartialMeasurementResultView
    private var navigator : NavController? = null

    override fun setView(v: PartialMeasurementResultView, navigator: NavController) {
        this.view = v
        this.navigator = navigator
    }

    /**
     * setView must run before this method: view is lateinit, so an earlier call throws
     * UninitializedPropertyAccessException.
     */
    override fun getData(data1: PartialMeasurementResult) {
        view.showData(data1)
    }

}
