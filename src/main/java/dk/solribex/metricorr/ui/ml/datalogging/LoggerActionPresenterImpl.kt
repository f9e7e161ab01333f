/*
 * Presents the logger actions of the connected MasterLink. setView stores the view and navigator
 * and starts connection supervision; getData shows the actions, of which the configuration action
 * opens the logging configuration screen.
 */
package dk.solribex.metricorr.ui.ml.datalogging

import android.content.Context
import android.view.View
import androidx.navigation.NavController
import dk.solribex.metricorr.R
import dk.solribex.metricorr.data.model.log.LogAction
import dk.solribex.metricorr.data.model.log.LoggerActions
import dk.solribex.metricorr.domain.bluetooth.MasterLinkConnection
import dk.solribex.metricorr.ui.MasterLinkConnectionPresenter
import org.koin.core.KoinComponent
import org.koin.core.context.GlobalContext

/**
 * The MasterLinkConnection is fetched from Koin's global context while the superclass is being
 * built, so Koin must already be started when this presenter is constructed.
 */
class LoggerActionPresenterImpl(context: Context)
    : MasterLinkConnectionPresenter<LoggerActionView>(GlobalContext.get().koin.get<MasterLinkConnection>(), context),
    LoggerActionPresenter, KoinComponent {

    /**
     * Stores the view and the navigator before calling superviseConnection, because getData and
     * the configuration action both read these fields.
     */
    override fun setView(v: LoggerActionView, navigator: NavController) {
        this.view = v
        this.navigator = navigator
        superviseConnection()
    }

    /**
     * Shows a list with one entry. Its title and description come from string resources, and its
     * action opens the logging configuration screen through a global navigation action.
     */
    override fun getData() {
        view.showData(
            LoggerActions(
                listOf(
                    LogAction(
                        context.getString(R.string.LOGGING_CONFIGURATION),
                        context.getString(R.string.LOGGING_CONFIGURATION_DESCRIPTION),
                        object : LogAction.Action() {
                            // navigator is read only when perform runs, so the action uses
                            // whichever navigator setView stored last.
                            override fun perform(v: View) {
                                navigator.navigate(LoggerActionFragmentDirections.actionGlobalMasterLinkConfigurationFragment())
                            }
                        }
                    )
                )
            )
        )
    }
}
