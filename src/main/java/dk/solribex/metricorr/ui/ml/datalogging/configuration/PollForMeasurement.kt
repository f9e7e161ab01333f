/*
 * Bridges polling to a suspended caller: run() reads getNewMeasurement from the presenter's
 * connection repeatedly and hands the last response to the supplied continuation. That
 * continuation is resumed at most once, and only while it is still active.
 */
package dk.solribex.metricorr.ui.ml.datalogging.configuration

import dk.solribex.metricorr.data.bluetooth.Command
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.delay
import kotlin.coroutines.resume

/**
 * Polls the MasterLink connection once a second (at most 60 times) until the measurement is done,
 * then resumes the continuation with the last response.
 */
internal class PollForMeasurement(private val presenter: MasterLinkConfigurationPresenterImpl, private val cancellableContinuation: CancellableContinuation<Command.GetNewMeasurement.Response>) {

    suspend fun run() {

        // Counts reads that were not DONE, so the loop makes up to 60 timed reads after the
        // initial request, about a minute at most.
        var fetchCount = 0

        // Request a new measurement
        var getNewMeasurement = presenter.connection.getNewMeasurement(false)

        // Keep asking until the measurement is done, the continuation is no longer active or the attempts run out
        while (fetchCount < 60) {

            // Wait one second before the next read
            delay(1000)

            // Ask for data
            getNewMeasurement = presenter.connection.getNewMeasurement(false)

            // This is checked after each read, so a cancelled caller stops the polling after at
            // most one more request. If all 60 attempts pass, the last non-DONE response is still
            // delivered.
            if (!cancellableContinuation.isActive || getNewMeasurement.state == Command.GetNewMeasurement.Response.State.DONE) break

            fetchCount++
        }

        // Return the last response
        if (cancellableContinuation.isActive) {
            cancellableContinuation.resume(getNewMeasurement)
        }
    }
}
