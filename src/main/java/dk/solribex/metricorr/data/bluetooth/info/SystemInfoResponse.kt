/*
 * Carries the device's system info reply as parsed by Gson and turns it into label/value rows for
 * display. toHardware yields the master link title, IO board serial and probe channel rows. toInfo
 * yields those same rows followed by time, temperature, supply voltage and version strings. Both
 * methods take their label strings from MasterLinkConnectionError.context, and both drop absent
 * rows with filterNotNull, so the list length varies with the reply.
 */
package dk.solribex.metricorr.data.bluetooth.info

import com.google.gson.annotations.SerializedName

import dk.solribex.metricorr.R
import dk.solribex.metricorr.data.model.hardware.TwoLineText
import dk.solribex.metricorr.domain.bluetooth.MasterLinkConnection
import dk.solribex.metricorr.domain.bluetooth.MasterLinkConnection.MasterLinkConnectionError

import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * The formatting in toInfo treats time as epoch seconds, temp10 as tenths of a degree Celsius and
 * voltageMV as millivolts. The serial and both channels are nullable because the device may omit
 * them.
 */
class SystemInfoResponse(
    @SerializedName("iobtp")
    val ioBoardType: IOBoardType,
    @SerializedName("ch1")
    val channel1: ProbeChannel?,
    @SerializedName("ch2")
    val channel2: ProbeChannel?,
    @SerializedName("iobsn")
    val ioBoardSerialNo: String?,
    @SerializedName("time")
    val time: Long,
    @SerializedName("temp")
    val temp10: Int,
    @SerializedName("vcc")
    val voltageMV: Int,
    @SerializedName("hw")
    val hardwareVersion: String,
    @SerializedName("sw")
    val softwareVersion: String,
    @SerializedName("ptcl")
    val aifProtocolVersion: String,
    @SerializedName("net")
    val connectionType: ConnectionType
) {
    override fun toString(): String {
        return """
            SystemInfoResponse < ioBoardType: $ioBoardType, ioSerial: $ioBoardSerialNo, chn1: $channel1, chn2: $channel2, time: $time, temp10: $temp10, voltageMV: $voltageMV, hardwareVersion: $hardwareVersion, softwareVersion: $softwareVersion, aifProtocolVersion: $aifProtocolVersion >
        """.trimIndent()
    }

    /**
     * Builds up to four rows in a fixed order: master link, IO board, channel 1, then channel 2.
     * The IO board row uses the enum constant name as its label, for example ICL_C, and appears
     * only when a serial was sent.
     */
    fun toHardware(connection: MasterLinkConnection): List<TwoLineText> {
        // An ICL_C board labels its second channel with the fixed text LC Sensor; every other
        // board uses the localized channel 2 label.
        val ch2Desc = if (ioBoardType == IOBoardType.ICL_C) {
            "LC Sensor"
        } else {
            MasterLinkConnectionError.context.getString(R.string.PROBE_CHANNEL_2)
        }

        return listOf(
            TwoLineText(
                MasterLinkConnectionError.context.getString(R.string.MASTER_LINK),
                connection.masterLink.title
            ),
            ioBoardSerialNo?.let {
                TwoLineText(
                    ioBoardType.toString(),
                    ioBoardSerialNo
                )
            },
            channel1?.takeIf { listOf(IOBoardType.ICL_C, IOBoardType.ICL).contains(ioBoardType) }
                ?.let {
                // Channel rows exist only for ICL and ICL_C boards, so a VL100 yields null here
                // even when ch1 was sent. A disabled channel still gets a row, with the Disabled
                // text in place of its serial.
                if (it.isEnabled) {
                    TwoLineText(
                        MasterLinkConnectionError.context.getString(R.string.PROBE_CHANNEL_1),
                        it.serialNo
                    )
                } else {
                    TwoLineText(
                        MasterLinkConnectionError.context.getString(R.string.PROBE_CHANNEL_1),
                        MasterLinkConnectionError.context.getString(R.string.DISABLED)
                    )
                }
            },
            channel2?.takeIf { listOf(IOBoardType.ICL_C, IOBoardType.ICL).contains(ioBoardType) }
                ?.let {
                // Follows the same rule as channel 1, but the label comes from ch2Desc.
                if (it.isEnabled) {
                    TwoLineText(ch2Desc, it.serialNo)
                } else {
                    TwoLineText(
                        ch2Desc,
                        MasterLinkConnectionError.context.getString(R.string.DISABLED)
                    )
                }
            }
        ).filterNotNull()
    }

    /**
     * Starts with the same up to four rows as toHardware, then always appends six fixed rows. For
     * example, an ICL board with a serial and both channels present yields ten rows.
     */
    fun toInfo(connection: MasterLinkConnection): List<TwoLineText> {
        val ch2Desc = if (ioBoardType == IOBoardType.ICL_C) {
            "LC Sensor"
        } else {
            MasterLinkConnectionError.context.getString(R.string.PROBE_CHANNEL_2)
        }

        // The time row renders epoch seconds in the system default zone and locale, so 0 in UTC
        // with an English locale gives 1. Jan 1970, 00:00:00. Temperature divides tenths by 10 to
        // one decimal, so 235 gives 23.5 °C. Voltage divides millivolts by 1000 to three decimals,
        // so 3300 gives 3.300 V. String.format uses the default locale, so the decimal mark may be
        // a comma.
        return listOf(
            TwoLineText(
                MasterLinkConnectionError.context.getString(R.string.MASTER_LINK),
                connection.masterLink.title
            ),
            ioBoardSerialNo?.let {
                TwoLineText(
                    ioBoardType.toString(),
                    ioBoardSerialNo
                )
            },
            channel1?.takeIf { listOf(IOBoardType.ICL_C, IOBoardType.ICL).contains(ioBoardType) }
                ?.let {
                    if (it.isEnabled) {
                        TwoLineText(
                            MasterLinkConnectionError.context.getString(R.string.PROBE_CHANNEL_1),
                            it.serialNo
                        )
                    } else {
                        TwoLineText(
                            MasterLinkConnectionError.context.getString(R.string.PROBE_CHANNEL_1),
                            MasterLinkConnectionError.context.getString(R.string.DISABLED)
                        )
                    }
                },
            channel2?.takeIf { listOf(IOBoardType.ICL_C, IOBoardType.ICL).contains(ioBoardType) }
                ?.let {
                    if (it.isEnabled) {
                        TwoLineText(ch2Desc, it.serialNo)
                    } else {
                        TwoLineText(
                            ch2Desc,
                            MasterLinkConnectionError.context.getString(R.string.DISABLED)
                        )
                    }
                },
            TwoLineText(
                MasterLinkConnectionError.context.getString(R.string.TIME),
                DateTimeFormatter
                    .ofPattern("d. MMM yyyy, HH:mm:ss", Locale.getDefault())
                    .withZone(ZoneOffset.systemDefault())
                    .format(Instant.ofEpochSecond(time))
            ),
            TwoLineText(
                MasterLinkConnectionError.context.getString(R.string.TEMPERATURE),
                String.format("%.1f", (temp10.toDouble() / 10)) + " °C"
            ),
            TwoLineText(
                MasterLinkConnectionError.context.getString(R.string.VCC),
                String.format("%.3f", (voltageMV.toDouble()) / 1000) + " V"
            ),
            TwoLineText(
                MasterLinkConnectionError.context.getString(R.string.HARDWARE),
                hardwareVersion
            ),
            TwoLineText(
                MasterLinkConnectionError.context.getString(R.string.SOFTWARE),
                softwareVersion
            ),
            TwoLineText(
                MasterLinkConnectionError.context.getString(R.string.BLE_SOFTWARE_VERSION),
                aifProtocolVersion
            )
        ).filterNotNull()
    }
}
