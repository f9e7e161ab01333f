/*
 * Turns a PartialMeasurementResult into one key/value row model per entry for an Epoxy list.
 */
package dk.solribex.metricorr.ui.ml.measurement.result.values

import com.airbnb.epoxy.TypedEpoxyController
import dk.solribex.metricorr.MeasurementResultRowCellBindingModel_
import dk.solribex.metricorr.data.model.measurement.PartialMeasurementResult

class PartialMeasurementResultController :
  TypedEpoxyController<PartialMeasurementResult>() {

  override fun buildModels(data: PartialMeasurementResult?) {
    // Null data or a null row list produces no models. row.title serves as both the id and the
    // key, so titles must be distinct within one result.
    data?.data?.forEach { row ->
      add(MeasurementResultRowCellBindingModel_().apply {
        id(row.title)
        key(row.title)
        value(row.value)
      })
    }
  }
}
