/*
 * Turns a LoggerActions value into Epoxy list rows. Each action becomes one bound row whose id and
 * title come from the action's title, and whose click runs the action's optional onClick with the
 * clicked view. All rows are wrapped in one divider group. The base class's buildModels runs
 * first.
 */
package dk.solribex.metricorr.ui.ml.datalogging

import android.view.View
import com.airbnb.epoxy.EpoxyModelGroup
import dk.solribex.metricorr.LoggerActionBindingModel_
import dk.solribex.metricorr.R
import dk.solribex.metricorr.data.model.log.LoggerActions
import dk.solribex.metricorr.ui.TypedEpoxyControllerWithLoader

class LoggerActionEpoxyController : TypedEpoxyControllerWithLoader<LoggerActions>() {

    override fun buildModels(data: LoggerActions?) {
        super.buildModels(data)

        val actionsModel = data?.actions?.map {
            LoggerActionBindingModel_()
                .id(it.title)
                .title(it.title)
                .subtitle(it.subtitle)
                .click { view: View -> it.onClick?.perform(view) }
        }

        // Null data or an empty action list adds no group, leaving only what the base class built.
        if (actionsModel.isNullOrEmpty()) return

        EpoxyModelGroup(
            R.layout.group_divider_small,
            *actionsModel.toTypedArray()
        )
            .id("group:actions")
            .addTo(this)
    }
}
