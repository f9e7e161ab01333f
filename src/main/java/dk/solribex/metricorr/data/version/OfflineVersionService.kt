/*
 * Fixed implementation that always reports protocol version 1.0.0 and whose initialize does
 * nothing.
 */
package dk.solribex.metricorr.data.version

import io.github.g00fy2.versioncompare.Version

class OfflineVersionService : IVersionService {
    override val latestSupportedAppProtocolVersion: Version
        get() = Version("1.0.0")

    override fun initialize() {

    }
}
