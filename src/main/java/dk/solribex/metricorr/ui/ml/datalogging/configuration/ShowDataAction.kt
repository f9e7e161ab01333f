/*
 * Builds the configuration screen's list from board rows followed by settings rows and hands it to
 * the view. For ICL_C boards it first fills in the last board row's serial subtitle.
 */
package dk.solribex.metricorr.ui.ml.datalogging.configuration

import dk.solribex.metricorr.data.bluetooth.Command
import dk.solribex.metricorr.data.bluetooth.info.IOBoardType
import dk.solribex.metricorr.data.bluetooth.info.SystemInfoResponse
import dk.solribex.metricorr.data.model.user.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.TimeUnit

class ShowDataAction(private val presenter: MasterLinkConfigurationPresenterImpl, private val info: SystemInfoResponse, private val user: User, private val measurementSetup: Command.GetServerConnectAndMeasurementSetup.Response, private val samplingIntervalTimeUnit:TimeUnit) {

    suspend operator fun invoke() {
        var infoComponents = presenter.getBoardComponents(info)

        if(info.ioBoardType == IOBoardType.ICL_C) {
            // The database read runs on the IO dispatcher and finishes before the list is shown,
            // so the subtitle is already set. The board list must not be empty, because last()
            // throws on an empty list.
            withContext(Dispatchers.IO) { // get serial no from db
                BoardSubtitleUpdate(presenter = presenter, target = infoComponents.last(), info = info)()
            }
        }
        var components = infoComponents.plus(presenter.getSettingsComponents(user, info, measurementSetup, samplingIntervalTimeUnit))

        presenter.view.showData(components)
    }
}
