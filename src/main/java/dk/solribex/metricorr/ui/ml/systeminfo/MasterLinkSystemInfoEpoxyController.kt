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
        data?.forEach { item ->
            hardwareCell {
                // The subtitle doubles as the Epoxy model id, so items in one list need distinct
                // subtitles.
                id(item.subtitle)
                title(item.title)
                subtitle(item.subtitle)
                item.onClick?.let { action ->
                    click(View.OnClickListener { view -> action.perform(view) })
                }
            }
        }
    }
}
