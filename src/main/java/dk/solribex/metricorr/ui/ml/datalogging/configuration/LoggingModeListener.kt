/*
 * Handles the logging-mode picker by storing the chosen mode on the presenter. It then rebuilds
 * and redisplays the whole board and settings list so the list reflects the choice.
 */
package dk.solribex.metricorr.ui.ml.datalogging.configuration

import dk.solribex.metricorr.data.bluetooth.Command
import dk.solribex.metricorr.data.bluetooth.info.ConnectionType
import dk.solribex.metricorr.data.bluetooth.info.SystemInfoResponse
import dk.solribex.metricorr.data.model.user.User
import dk.solribex.metricorr.ui.dialogs.SingleChoicePickerDialogFragment
import java.util.concurrent.TimeUnit

class LoggingModeListener(private val presenter: MasterLinkConfigurationPresenterImpl, private val info: SystemInfoResponse, private val user: User, private val measurementSetup: Command.GetServerConnectAndMeasurementSetup.Response, private val samplingIntervalTimeUnit: TimeUnit): SingleChoicePickerDialogFragment.Listener {

    override fun didSelectItem(position: Int) {
        // Only the first entry means cellular. Any other position, for example 1, sets NONE.
        presenter.selectedLoggingMode = if(position == 0) ConnectionType.CELLULAR else ConnectionType.NONE
        var view = presenter.view
        // The board rows are rebuilt here without the ICL_C serial lookup that ShowDataAction
        // performs.
        var components = presenter.getBoardComponents(info).plus(presenter.getSettingsComponents(user, info, measurementSetup, samplingIntervalTimeUnit))
        view.showData(components)
    }
}
