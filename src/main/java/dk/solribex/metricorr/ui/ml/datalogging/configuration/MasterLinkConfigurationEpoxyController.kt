/*
 * Turns a list of TwoLineText rows into Epoxy models. After the base loader class builds its own
 * models, it adds a reload button when not loading, then one hardware cell per row.
 */
package dk.solribex.metricorr.ui.ml.datalogging.configuration

import android.view.View

import dk.solribex.metricorr.ButtonCellBindingModel_
import dk.solribex.metricorr.R
import dk.solribex.metricorr.data.model.hardware.TwoLineText
import dk.solribex.metricorr.hardwareCell
import dk.solribex.metricorr.ui.TypedEpoxyControllerWithLoader

class MasterLinkConfigurationEpoxyController(private val reloadClick: View.OnClickListener) : TypedEpoxyControllerWithLoader<List<TwoLineText>>() {
    override fun buildModels(data: List<TwoLineText>?) {
        super.buildModels(data)
        // The reload button is only shown while nothing is loading
        ButtonCellBindingModel_()
            .id("loader")
            .textRes(R.string.FETCH_SYSTEM_INFO_AGAIN)
            .onClick(reloadClick)
            .addIf(isLoading == false, this)
        data?.forEach {
            hardwareCell {
                // Rows are keyed by subtitle, so subtitles should be unique within one list.
                id(it.subtitle)
                title(it.title)
                subtitle(it.subtitle)
                // A row without an onClick action gets a null listener; otherwise the action runs
                // with the clicked view.
                click(it.onClick?.let{ block -> View.OnClickListener { view -> block.perform(view)} })
            }
        }
    }
}
