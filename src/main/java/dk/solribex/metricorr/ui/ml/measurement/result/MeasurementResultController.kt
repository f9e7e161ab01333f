/*
 * Epoxy controller typed over a list of strings; its buildModels adds no models, so it renders
 * nothing.
 */
package dk.solribex.metricorr.ui.ml.measurement.result

import com.airbnb.epoxy.TypedEpoxyController

class MeasurementResultController : TypedEpoxyController<List<String>>() {
    override fun buildModels(data: List<String>?) {

    }
}
