/*
 * Adds two actions to what Presenter1 gives the RMU result presenter: closing the screen and
 * exporting a list of queue entries.
 */
package dk.solribex.metricorr.ui.ml.rmu

import dk.solribex.metricorr.data.model.rmu.RMUResult
import dk.solribex.metricorr.data.model.test_server_connection.QueueContract
import dk.solribex.metricorr.ui.Presenter1

interface RMUResultPresenter : Presenter1<RMUResultView, RMUResult> {
    fun onClickClose()

    fun onClickExportLogs(logs: List<QueueContract.Queue>)
}
