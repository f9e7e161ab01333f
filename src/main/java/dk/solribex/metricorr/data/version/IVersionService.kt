/*
 * Declares a source for the app protocol version the app supports, plus an initialize hook.
 */
package dk.solribex.metricorr.data.version

import io.github.g00fy2.versioncompare.Version

interface IVersionService {
    /**
     * Gets the version of the app protocol the app is currently compatible with.
     */
    val latestSupportedAppProtocolVersion: Version

    fun initialize()
}
