/*
 * Runs a server-connection test on the connected device and shows its progress in a queue view.
 * getData shows a placeholder "connecting" queue and sends a Started event. It then launches
 * testServerConnection on the device scope and, whenever that job completes, sends a stop command.
 * testServerConnection starts the test with retries, polls the device state once a second, keeps
 * every polled queue, and ends by sending a Success or Failed event with that history. getData and
 * the test both use the view and navigator that setView supplies.
 */
package dk.solribex.metricorr.ui.ml.test_server_connection

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.navigation.NavController
import dk.solribex.metricorr.App
import dk.solribex.metricorr.R
import dk.solribex.metricorr.data.bluetooth.Command
import dk.solribex.metricorr.data.model.test_server_connection.JobImpl
import dk.solribex.metricorr.data.model.test_server_connection.QueueContract
import dk.solribex.metricorr.data.model.test_server_connection.QueueImpl
import dk.solribex.metricorr.domain.bluetooth.MasterLinkConnection
import dk.solribex.metricorr.domain.event.EventBus
import dk.solribex.metricorr.domain.event.ml.test_server_connection.TestServerConnectionEvent
import dk.solribex.metricorr.domain.repository.MasterLinkRepository
import dk.solribex.metricorr.ui.MasterLinkConnectionPresenter
import dk.solribex.metricorr.utils.ActivityCallbacks
import java.time.Instant
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import org.koin.core.context.GlobalContext
import org.koin.core.get
import timber.log.Timber

class TestServerConnectionPresenterImpl(context: Context) : MasterLinkConnectionPresenter<QueueView>(GlobalContext.get().koin.get<MasterLinkConnection>(), context), TestServerConnectionPresenter {
    /**
     * Every polled queue is appended here, and this same list goes into the final event, so it
     * holds the whole run's history.
     */
    private var testServerResponses = mutableListOf<QueueContract.Queue>()
    /**
     * Picks the argument of the start command: "sync" when true, "test" otherwise.
     */
    private var isEmbedded = false

    override fun setView(v: QueueView, navigator: NavController) {
        view = v
        this.navigator = navigator
        superviseConnection()
    }

    override fun getData(isEmbedded: Boolean) {
        // Cleared first so a repeated run does not carry queues from an earlier run into its
        // event.
        testServerResponses.clear()
        this.isEmbedded = isEmbedded
        QueueImpl(
            mTitle = get<App>().getString(R.string.TEST_SERVER_CONNECTION),
            mState = QueueContract.State.IDLE,
            mJobs = listOf(JobImpl(
                get<App>().getString(R.string.COMMUNICATING_WITH_ML),
                QueueContract.State.RUNNING,
                get<App>().getString(R.string.CONNECTING),
                QueueContract.BadgeType.INFO,
                null
            ))
        ).let {
            Timber.d("Sending event: started")
            get<EventBus>().send(TestServerConnectionEvent.Started())
            view.showData(it)
        }

        // Runs on Main because the test touches the view and shows a dialog; each device call
        // inside switches to IO itself.
        masterLinkScope.launch(Dispatchers.Main) {
            testServerConnection()
        }.invokeOnCompletion {
            // Always stop the test on the device, retrying up to 5 times
            GlobalScope.launch(Dispatchers.IO) {
                // Stops at the first OK response; if all five attempts fail, nothing further
                // happens. GlobalScope lets the stop run even when the test job ended because its
                // own scope was cancelled.
                repeat(5) {
                    val response = connection.stopTestServerConnection()
                    if (response.ret == Command.StopTestServerConnection.Response.Ret.OK)
                        return@launch
                }
            }
        }
    }

    override fun onClickNeutralButton() {
        // Pops back to the device screen and keeps that screen on the stack.
        navigator.popBackStack(R.id.masterLinkDeviceFragment, false)
    }

    override fun onClickExportButton(data: List<QueueContract.Queue>) {
        masterLinkScope.launch(Dispatchers.Main) {
            // Builds an export intent from the given queues and the device title, and starts it on
            // the current activity if there is one.
            get<MasterLinkRepository>().getExportTestServerConnectionLogs(
                masterLinkSerial = connection.masterLink.title.toString(),
                responses = data,
            ).also { intent ->
                get<ActivityCallbacks>().activeActivity?.startActivity(intent)
            }
        }
    }

    private suspend fun testServerConnection() {
        // The inner launch uses the caller's context, so its job is a child of the caller and is
        // cancelled along with it. The loops below also check continuation.isActive to stop early.
        suspendCancellableCoroutine<Unit> { continuation ->
            CoroutineScope(continuation.context).launch {
                // Try to start the test up to 5 times; give up and leave the screen after the last failure
                var attempt = 0
                // attempt runs from 0 to 4, which gives five start attempts; an OK response breaks
                // out to polling.
                while (attempt < 5 && continuation.isActive) {
                    val response =
                        withContext(Dispatchers.IO) { connection.performTestServerConnection(if (isEmbedded) "sync" else "test") }
                    if (response.ret == Command.PerformTestServerConnection.Response.Ret.OK) {
                        break
                    }
                    // On the fifth failure it shows an error and pops back after 1.5 s.
                    // runCatching swallows any exception from the view or navigator. It then
                    // leaves without polling and without sending a result event.
                    if (attempt == 4) {
                        runCatching {
                            view.showError(MasterLinkConnection.MasterLinkConnectionError.UnknownError(
                                msg = get<App>().getString(R.string.ERROR_TESTING_SERVER_CONNECTION)
                            ))
                            Handler(Looper.getMainLooper()).postDelayed({ navigator.popBackStack(R.id.masterLinkDeviceFragment, false) }, 1500)
                        }
                        if (continuation.isActive)
                            continuation.resume(Unit)
                        return@launch
                    }
                    attempt++
                }

                // Poll the test state once a second until it has finished
                var testServerConnectionState: QueueContract.Queue? = null
                var times = 0
                // Allows at most 1800 polls, each followed by a one-second delay. When times
                // reaches 600, roughly ten minutes in, a one-time dialog appears.
                while (times < 1800 && continuation.isActive) {
                    if (times == 600 && get<ActivityCallbacks>().activeActivity != null) {
                        AlertDialog.Builder(get<ActivityCallbacks>().activeActivity!!)
                            .setTitle(R.string.TEST_SERVER_CONNECTION)
                            .setMessage(R.string.TEST_SERVER_CONNECTION_IS_TAKING_LONGER_THAN_EXPECTED_MESSAGE)
                            .setNeutralButton(android.R.string.ok, null)
                            .show()
                    }

                    val queue = withContext(Dispatchers.IO) { connection.getTestServerConnection() }
                    testServerResponses.add(queue)
                    view.showData(queue)
                    // Stops only when the queue is DONE or FAILURE and no job is still RUNNING.
                    // For example, state DONE with one job RUNNING keeps polling.
                    if ((queue.getState() == QueueContract.State.DONE || queue.getState() == QueueContract.State.FAILURE) && queue.getJobQueue().all { it.getState() != QueueContract.State.RUNNING }) {
                        testServerConnectionState = queue
                        break
                    }
                    delay(1000)
                    times++
                }

                val finalState = testServerConnectionState
                // finalState stays null if the polls ran out or the loop was cancelled, and then
                // no result event is sent.
                if (finalState != null && (finalState.getState() == QueueContract.State.DONE || finalState.getState() == QueueContract.State.FAILURE)) {
                    Timber.d("Sending event: started|failed")
                    get<EventBus>().send(
                        when {
                            // DONE maps to Success and FAILURE to Failed. Both events carry the
                            // current time and the full response list.
                            finalState.getState() == QueueContract.State.DONE -> TestServerConnectionEvent.Success(
                                result = TestServerConnectionEvent.Success.Data(
                                    time = Instant.now(),
                                    logs = testServerResponses,
                                )
                            )
                            else -> TestServerConnectionEvent.Failed(
                                result = TestServerConnectionEvent.Failed.Data(
                                    time = Instant.now(),
                                    logs = testServerResponses,
                                )
                            )
                        }
                    )
                }

                // Resuming lets testServerConnection return, which completes the launched job and
                // triggers the stop command in getData.
                if (continuation.isActive)
                    continuation.resume(Unit)
            }
        }
    }
}
