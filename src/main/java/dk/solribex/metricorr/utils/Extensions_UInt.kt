/*
 * Converts 32-bit integers to four-byte arrays by peeling off the low byte repeatedly, then
 * left-padding with zero bytes to length four.
 */
package dk.solribex.metricorr.utils

fun UInt.toByteArray(isBigEndian: Boolean = true): ByteArray {
    var byteArray = byteArrayOf()
    var value = this

    if (value == 0U) {
        byteArray += value.toByte()
    } else {
        // Bytes are collected least significant first; e.g. 0x0102 yields [0x02, 0x01], which
        // big-endian reverses and pads to [0, 0, 1, 2].
        while (value != 0U) {
            byteArray += value.toByte()
            value = (value shr 8)
        }
    }

    // Pad with leading zero bytes up to 4 bytes
    var newArray = byteArrayOf()
    for (index in 0 until 4 - byteArray.size) {
        newArray += 0
    }

    return if (isBigEndian) {
        newArray + byteArray.reversedArray()
    } else {
        newArray + byteArray
    }
}

fun Int.toByteArray(isBigEndian: Boolean = true): ByteArray {
    var byteArray = byteArrayOf()
    var value = this

    if (value == 0) {
        byteArray += value.toByte()
    } else {
        while (value != 0) {
            byteArray += value.toByte()
            // ushr shifts in zeros, so negative values still reach zero; -1 produces four 0xFF
            // bytes.
            value = (value ushr 8)
        }
    }

    // Pad with leading zero bytes up to 4 bytes
    var newArray = byteArrayOf()
    for (index in 0 until 4 - byteArray.size) {
        newArray += 0
    }

    return if (isBigEndian) {
        newArray + byteArray.reversedArray()
    } else {
        newArray + byteArray
    }
}
