/*
 * Presenter contract for the test-server-connection screen. It is bound to a QueueView with a
 * Boolean parameter and handles the export and neutral-button clicks.
 */
package dk.solribex.metricorr.ui.ml.test_server_connection

import dk.solribex.metricorr.data.model.test_server_connection.QueueContract
import dk.solribex.metricorr.ui.Presenter1

interface TestServerConnectionPresenter : Presenter1<QueueView, Boolean> {
    fun onClickExportButton(data: List<QueueContract.Queue>)
    fun onClickNeutralButton()
}
