/*
 * Fetches system info, then starts a separate IO coroutine that fetches probe calibration data and
 * schedules a repository update with both results; the caller gets the system info without waiting
 * for that coroutine.
 */
package dk.solribex.metricorr.domain.bluetooth

import dk.solribex.metricorr.data.bluetooth.Command
import dk.solribex.metricorr.data.bluetooth.info.SystemInfoResponse
import dk.solribex.metricorr.domain.repository.MasterLinkRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.koin.core.get

suspend fun MasterLinkConnectionNRF.MLApi.getSystemInfo(nrf: MasterLinkConnectionNRF): SystemInfoResponse {
    val response = commander.tryAwaitResponse(Command.GetSystemInfo(), SystemInfoResponse::class.java, true)
    // Store the ML info in the repository
    GlobalScope.launch(Dispatchers.IO) {
        runCatching {
            val cal = getProbeCalibrationData()
            // nrf is a KoinComponent, so its get resolves the MasterLinkRepository.
            nrf.get<MasterLinkRepository>().scheduleMLInfoUpdate(
                masterLink.title.toString(), cal, response
            )
        }
    }
    return response
}
