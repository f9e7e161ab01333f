/*
 * Splits raw advertisement bytes into a two-byte name key, a four-byte pairing key and the
 * encrypted name that follows. The name and the auth packet are derived from these parts on every
 * access, because each getter recomputes from raw. The auth packet is the pairing key XORed with a
 * fixed mask, followed by one selector byte.
 */
package dk.solribex.metricorr.data.model.device

import android.os.Parcelable

import dk.solribex.metricorr.utils.toByteArray

import java.nio.ByteBuffer

import kotlinx.parcelize.Parcelize

@Parcelize
class MasterLinkDeviceAdvertisementData private constructor(val raw: ByteArray) : Parcelable {

    /**
     * Raw must hold at least six bytes, or these copyOfRange calls throw.
     */
    val rawDecryptKey: ByteArray get() = raw.copyOfRange(0, 2)
    val rawPairingKey: ByteArray get() = raw.copyOfRange(2, 6)
    val rawEncryptedName: ByteArray get() = raw.copyOfRange(6, raw.size)

    /**
     * ByteBuffer reads big-endian, so raw[2] is the most significant byte.
     */
    val pairingKey: UInt get() = ByteBuffer.wrap(rawPairingKey).int.toUInt()
    val encryptedPairingKey: UInt get() = (pairingKey.toInt() xor STATIC_AUTH_KEY).toUInt()
    val rawEncryptedPairingKey: ByteArray get() = encryptedPairingKey.toByteArray()

    val name: String get() = decryptName(rawDecryptKey, rawEncryptedName)

    val authPacket: ByteArray get() {
        val packet = ByteBuffer.wrap(byteArrayOf(*rawEncryptedPairingKey, AIF_SELECTOR)).array()
        return packet
    }

    companion object {
        const val MANUFACTURER_ID = 0xBEAF

        const val STATIC_AUTH_KEY = 0x2FB6448C
        const val AIF_SELECTOR = 0x5A.toByte()

        fun newInstance(raw: ByteArray) = MasterLinkDeviceAdvertisementData(raw)

        // XORs even bytes with the key's first byte and odd bytes with its second byte.
        private fun decryptBytes(key: Short, data: ByteArray): String {
            val clear = ByteArray(data.size)
            val encrptionKey = ByteBuffer.allocate(2).putShort(key)

            for (i in data.indices) {
                if (i % 2 == 0) {
                    clear[i] = (data[i].toInt() xor encrptionKey.get(0).toInt()).toByte()
                } else {
                    clear[i] = (data[i].toInt() xor encrptionKey.get(1).toInt()).toByte()
                }
            }

            // Kotlin decodes these bytes as UTF-8.
            return String(clear)
        }

        private fun combineKey(byte1: Int, byte2: Int): Short {
            // The first byte becomes the low half of the key. For example, bytes 0x12 and 0x34
            // give 0x3412, which putShort stores as [0x34, 0x12]. So even name bytes are XORed
            // with 0x34 and odd bytes with 0x12.
            return ((byte1 and 0xFF) or (byte2 shl 8)).toShort()
        }

        fun decryptName(rawDecryptKey: ByteArray, rawEncryptedName: ByteArray): String {
            val decrptionKey = combineKey(rawDecryptKey[0].toInt(), rawDecryptKey[1].toInt())
            return decryptBytes(decrptionKey, rawEncryptedName)
        }
    }
}
