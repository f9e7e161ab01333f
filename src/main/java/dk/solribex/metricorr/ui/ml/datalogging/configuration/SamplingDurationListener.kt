/*
 * Handles the duration picker by storing the chosen interval length and unit on the presenter. It
 * then rebuilds and redisplays the board and settings list.
 */
package dk.solribex.metricorr.ui.ml.datalogging.configuration

import dk.solribex.metricorr.data.bluetooth.Command
import dk.solribex.metricorr.data.bluetooth.info.SystemInfoResponse
import dk.solribex.metricorr.data.model.user.User
import dk.solribex.metricorr.ui.dialogs.DurationPickerDialogFragment
import java.util.concurrent.TimeUnit

class SamplingDurationListener(private val presenter: MasterLinkConfigurationPresenterImpl, private val info: SystemInfoResponse, private val user: User, private val measurementSetup: Command.GetServerConnectAndMeasurementSetup.Response, private val samplingIntervalTimeUnit: TimeUnit): DurationPickerDialogFragment.Listener {
    override fun didSelectDuration(duration: Int, unit: TimeUnit) {
        // Both values are written before the rebuild, so the new list is built after the presenter
        // holds the new selection.
        presenter.selectedSamplingIntervalDuration = duration
        presenter.selectedSamplingIntervalDurationTimeUnit = unit
        var view = presenter.view
        // The board rows are rebuilt without the ICL_C serial lookup.
        var components = presenter.getBoardComponents(info).plus(presenter.getSettingsComponents(user, info, measurementSetup, samplingIntervalTimeUnit))
        view.showData(components)
    }
}
