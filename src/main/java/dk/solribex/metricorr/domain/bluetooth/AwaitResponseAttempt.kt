/*
 * Sends one command to the MasterLink as JSON over BLE, waits up to 5000 ms for the notification
 * reply, and then resolves the caller's continuation with the response, fails it, or retries. The
 * request chain's callback objects resume the inner suspendCancellableCoroutine, and its Result
 * decides which banner to show, whether to cache, and whether to recurse through
 * commander.tryAwaitResponse with one fewer retry. Each attempt clears the shared fullResponse
 * first. The outer continuation is only resumed while it is still active.
 */
package dk.solribex.metricorr.domain.bluetooth

import dk.solribex.metricorr.R
import dk.solribex.metricorr.data.bluetooth.Command
import dk.solribex.metricorr.ui.BannerOwner
import dk.solribex.metricorr.utils.ActivityCallbacks
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlin.text.Charsets
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import org.koin.core.get

private suspend fun MasterLinkConnectionNRF.awaitResponseAttempt(
    timeoutAfterRetries: Int,
    allowCaching: Boolean,
    commander: MasterLinkConnectionNRF.Commander,
    command: Command,
    cancellableContinuation: CancellableContinuation<Command.Response>,
    clazz: Class<out Command.Response>
) {
    val result = try {
        Result.success(suspendCancellableCoroutine<Command.Response> { continuation ->

            while (!isConnected) connect(masterLink.bluetoothDevice).await()

            // Packet counter shared with the data merger
            val packetCount = Ref.IntRef()
            var debugStringPayload = gson.toJson(command)

            // Clearing fullResponse at the start of every attempt means a retry never begins with
            // bytes left over from the previous attempt.
            fullResponse.clear()

            // The order matters here: the wait on tx is armed first and then triggered by the
            // split write to rx. Packets are merged until complete, and the 5000 ms timeout covers
            // this whole wait.
            waitForNotification(tx).before(AwaitResponseBeforeCallback(debugStringPayload))
                .trigger(
                    writeCharacteristic(
                        rx!!,
                        debugStringPayload.toByteArray(Charsets.UTF_8)
                    ).split().fail(AwaitResponseSentFailCallback(continuation))
                        .with(AwaitResponseSentCallback(this))
                )
                .merge(AwaitResponseDataMerger(packetCount))
                .timeout(5000)
                .fail(AwaitResponseTimeoutFailCallback(continuation))
                .with(
                    AwaitResponseDataCallback(
                        commander,
                        this,
                        clazz,
                        continuation
                    )
                )
                .enqueue()

            // Registered after enqueueing, so cancelling the inner coroutine hands this connection
            // to the cancel handler.
            continuation.invokeOnCancellation(AwaitResponseCancelHandler(this))
        })
    } catch (e: Exception) {
        // Every exception becomes a failure Result, including cancellation, so the retry branch
        // below can tell the two apart.
        Result.failure(e)
    }

    if (result.isSuccess) {
        // Each retry passes the count minus one. A call started at 5 that succeeds on its second
        // attempt (count 4) therefore shows the back-online banner.
        if (timeoutAfterRetries < 5) {
            get<ActivityCallbacks>().activeActivity?.let { activity ->
                (activity as? BannerOwner)?.banner(
                    BannerOwner.BannerStyle.SUCCESS,
                    context.getString(R.string.INFO_ML_BACK_ONLINE)
                )?.show()
            }
        }
        if (allowCaching) commander.cachedResponses.add(
            MasterLinkConnectionNRF.CachedResponse(
                command,
                result.getOrThrow()
            )
        )
        // The isActive check avoids resuming a continuation that was already cancelled or resumed,
        // which would throw.
        cancellableContinuation.takeIf { it.isActive }?.resumeWith(result)
    } else {
        // Gives up when no retries remain or the attempt was cancelled, and keeps the original
        // exception as the cause. For example, count 1 fails and retries at 0, and a failure there
        // ends here.
        if (timeoutAfterRetries <= 0 || result.exceptionOrNull() is CancellationException) {
            cancellableContinuation.takeIf { it.isActive }
                ?.resumeWith(
                    Result.failure(
                        MasterLinkConnection.MasterLinkConnectionError.TriesRanOutError(
                            context.getString(R.string.ERROR_RESPONSE_TIMED_OUT),
                            result.exceptionOrNull()
                        )
                    )
                )
        } else {
            get<ActivityCallbacks>().activeActivity?.let { activity ->
                (activity as? BannerOwner)?.banner(
                    BannerOwner.BannerStyle.INFO,
                    context.getString(R.string.INFO_ML_CONNECTION_SLUGGISH_RETRYING)
                )?.show()
            }
            // The outer continuation is resumed with whatever the nested tryAwaitResponse call
            // returns, so the result of the recursion passes straight to the caller.
            cancellableContinuation.takeIf(CancellableContinuation<*>::isActive)?.let {
                it.resume(
                    commander.tryAwaitResponse(
                        command,
                        clazz,
                        allowCaching,
                        timeoutAfterRetries - 1
                    )
                )
            }
        }
    }
}
