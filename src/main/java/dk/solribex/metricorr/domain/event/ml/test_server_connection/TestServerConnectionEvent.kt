/*
 * Models the result of testing the server connection as a closed set of a start marker, a success
 * or a failure. Both outcomes carry a time and a list of queue logs, so a `when` over this class
 * must handle all three cases.
 */
package dk.solribex.metricorr.domain.event.ml.test_server_connection

import dk.solribex.metricorr.data.model.test_server_connection.QueueContract
import java.time.Instant

sealed class TestServerConnectionEvent{
    class Started: TestServerConnectionEvent()
    class Success(val result: TestServerConnectionEvent.Success.Data): TestServerConnectionEvent(){
        class Data(val time: Instant, val logs: List<QueueContract.Queue>)
    }
    class Failed(val result: TestServerConnectionEvent.Failed.Data): TestServerConnectionEvent(){
        class Data(val time: Instant, val logs: List<QueueContract.Queue>)
    }
}
