/*
 * Formats each byte as lowercase two-digit hex, space-joined for arrays: [0x0A, -1] gives "0a ff".
 */
package dk.solribex.metricorr.utils

val Byte.asHexString: String
    get() = String.format("%02x", this)

val ByteArray.asHexString: String
    get() = joinToString(" ")
    {it.asHexString}
