/*
 * Versions count as compatible exactly when their major numbers match.
 */
package dk.solribex.metricorr.utils

import io.github.g00fy2.versioncompare.Version

fun Version.isCompatibleWith(other: Version): Boolean {
    return major == other.major
}
