/*
 * Runs fetchLcsSensorTag on Dispatchers.IO first, then chooses between two outcomes. If the board has
 * no enabled channel and is neither TRM nor VL100, it shows a no-probes dialog. Otherwise it hands
 * the status check to the presenter's long-running-action notice.
 */
package dk.solribex.metricorr.ui.ml.device

import android.view.View
import androidx.appcompat.app.AlertDialog
import dk.solribex.metricorr.R
import dk.solribex.metricorr.data.bluetooth.info.IOBoardType
import dk.solribex.metricorr.data.bluetooth.info.SystemInfoResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeviceActionCheck(
    private val systemInfo: SystemInfoResponse,
    private val view: View,
    private val presenter: MasterLinkDevicePresenterImpl
) {

    /**
     * Once withContext returns, execution is back on the caller's dispatcher, and the dialog is
     * built there, so call this where UI work is allowed.
     */
    suspend operator fun invoke() {
        val lcsSensorTag = withContext(Dispatchers.IO) { presenter.fetchLcsSensorTag() }

        // Without an enabled probe channel the check only makes sense for TRM and VL100 boards
        if (
            systemInfo.channel1?.isEnabled != true
            && systemInfo.channel2?.isEnabled != true
            && !listOf(IOBoardType.TRM, IOBoardType.VL100).contains(systemInfo.ioBoardType)

        ) {
            val noProbesDialog = AlertDialog.Builder(view.context)
                .setTitle(view.context.getString(R.string.NO_PROBES))
                .setMessage(presenter.context.getString(R.string.NO_PROBE_MESSAGE))
                .setPositiveButton(R.string.OK, null)
            noProbesDialog.show()
        } else {
                // clickRmuStatusCheck is passed as a trailing lambda rather than called here, so
                // noticeUserOfTimeConsumingAction decides when it runs.
                presenter.noticeUserOfTimeConsumingAction(
                    presenter,
                    R.string.RMU_STATUS_CHECK,
                    R.string.RMU_STATUS_CHECK_CAN_TAKE_A_LONG_TIME_MESSAGE
                ) {
                    presenter.clickRmuStatusCheck()
                }
        }
    }
}
