/*
 * For each successful test-server event, logs it, stores it as the presenter's latest success and
 * then calls getData, so getData already sees the new value.
 */
package dk.solribex.metricorr.ui.ml.device

import dk.solribex.metricorr.domain.event.ml.test_server_connection.TestServerConnectionEvent
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class SetViewEventCollector(private val presenter: MasterLinkDevicePresenterImpl) : FlowCollector<TestServerConnectionEvent.Success> {
    override suspend fun emit(value: TestServerConnectionEvent.Success) {
        Timber.d("event: $value")
        presenter.lastSuccessfulTestServerConnection = value
        presenter.getData()
    }
}
