/*
 * Looks up the stored configuration for the connection's MasterLink and returns the serial number
 * of its LCS sensor tag.
 */
package dk.solribex.metricorr.domain.repository

import dk.solribex.metricorr.domain.bluetooth.MasterLinkConnection
import dk.solribex.metricorr.domain.database.MasterLinkConfigurationDao

import org.koin.core.get

internal suspend fun MasterLinkRepository.lcsIdCoroutine(connection: MasterLinkConnection): String? {
    
    val masterLinkConfig = get<MasterLinkConfigurationDao>().getMasterlinkOnce(connection.masterLink.title.toString())
    // A missing iclcModule or sensor tag makes the result null.
    return masterLinkConfig.iclcModule?.lcsSensorTag?.serialNo
}
