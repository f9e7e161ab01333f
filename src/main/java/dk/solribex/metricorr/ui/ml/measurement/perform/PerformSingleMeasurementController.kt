/*
 * Turns a list of two-line hardware entries into Epoxy models. The superclass builds first, then a
 * reload button is added when not loading, followed by one cell per entry.
 */
package dk.solribex.metricorr.ui.ml.measurement.perform

import android.view.View
import dk.solribex.metricorr.ButtonCellBindingModel_
import dk.solribex.metricorr.HardwareCellBindingModel_
import dk.solribex.metricorr.R
import dk.solribex.metricorr.data.model.hardware.TwoLineText
import dk.solribex.metricorr.ui.TypedEpoxyControllerWithLoader

class PerformSingleMeasurementController(
    private val reloadClick: View.OnClickListener
) : TypedEpoxyControllerWithLoader<List<TwoLineText>>() {

    override fun buildModels(data: List<TwoLineText>?) {
        super.buildModels(data)

        // Left out while loading, so a reload cannot start in the middle of a fetch.
        ButtonCellBindingModel_()
            .id("loader")
            .textRes(R.string.FETCH_SYSTEM_INFO_AGAIN)
            .onClick(reloadClick)
            .addIf(!isLoading, this)

        // Null data adds no cells; each cell's id combines its subtitle and position.
        data?.forEachIndexed { index, item ->
            HardwareCellBindingModel_()
                .id(item.subtitle, index.toLong())
                .title(item.title)
                .subtitle(item.subtitle)
                .apply {
                    // A click handler is attached only when the entry has an action; otherwise the
                    // cell gets none.
                    item.onClick?.let { action ->
                        click { view -> action.perform(view) }
                    }
                }
                .addTo(this)
        }


    }
}
