/*
 * Builds one hardware cell per title/subtitle item on top of the loader's own models, and attaches
 * a click listener only to items that carry an action.
 */
package dk.solribex.metricorr.ui.ml.systeminfo

import android.view.View
import dk.solribex.metricorr.data.model.hardware.TwoLineText
import dk.solribex.metricorr.hardwareCell
import dk.solribex.metricorr.ui.TypedEpoxyControllerWithLoader

class MasterLinkSystemInfoEpoxyController :
    TypedEpoxyControllerWithLoader<List<TwoLineText>>() {

    override fun buildModels(data: List<TwoLineText>?) {
        super.buildModels(data)
        data?.forEachIndexed { index, item ->
            hardwareCell {
                // The subtitle and the item's position together form the Epoxy model id, so items
                // with equal subtitles still get distinct ids.
                id(item.subtitle, index.toLong())
                title(item.title)
                subtitle(item.subtitle)
                item.onClick?.let { action ->
                    click(View.OnClickListener { view -> action.perform(view) })
                }
            }
        }
    }
}
