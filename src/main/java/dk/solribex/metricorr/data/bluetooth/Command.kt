/*
 * Defines the commands sent to the device as a sealed hierarchy, plus the Gson shapes of the
 * device's replies. Each command carries a short code in cmd, and its input fields are named for
 * JSON by @SerializedName. toString turns the whole command into JSON with a Gson taken from Koin,
 * so the string form of a command is its JSON form. Nested Response classes are Gson targets for
 * the replies, and their enums map reply strings through @SerializedName on each constant.
 * Equality and hashing look only at the code.
 */
package dk.solribex.metricorr.data.bluetooth

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import dk.solribex.metricorr.data.model.measurement.PartialMeasurementResult
import java.util.concurrent.TimeUnit
import org.koin.core.KoinComponent
import org.koin.core.inject

/**
 * Every subclass passes a fixed code to cmd, and several codes are shared between a get and a set
 * command. The injected Gson's configuration decides how this private field and the subclass
 * fields appear in the JSON.
 */
sealed class Command(private val cmd: String) : KoinComponent {

    override fun toString(): String {
        // The delegate resolves Gson from Koin on each call, so Koin must already be started with
        // a Gson definition whenever a command is turned into a string.
        val gson: Gson by inject()
        return gson.toJson(this)
    }

    /**
     * Only cmd is compared, so subclass fields are ignored. SetNetworkState("a") equals
     * SetNetworkState("b"), and both equal GetNetworkState() because all three use "netst".
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Command) return false
        if (cmd != other.cmd) return false
        return true
    }

    /**
     * Hashes the same single field that equals compares, so equal commands always share a hash.
     */
    override fun hashCode(): Int {
        return cmd.hashCode()
    }

    /**
     * Get Network State
     */
    class GetNetworkState : Command("netst") {
    }

    /**
     * Uses the same code as GetNetworkState. The two differ only by the net field in the JSON.
     */
    class SetNetworkState(@SerializedName("net") val net: String) : Command("netst") {
    }

    /**
     * Get System Information
     *
     *
     * Used to get system information.
     * Inputs: NONE
     */
    class GetSystemInfo : Command("info") {

    }

    /**
     * Get Server Connection and Measurement Setup
     *
     *
     * Used to get the hardware settings of the server connection and measurement interval
     * Inputs: NONE
     * Outputs:
     * srvtime - The next scheduled server connection as a UNIX epoch time.
     * srvint - The interval of server connection timer in seconds.
     * meatime - The next scheduled measurement as a UNIX epoch time.
     * meaint - The interval for measurement in seconds.
     * insenb - A bit indicating if the intensive measurement mode is enabled or not.
     */
    class GetServerConnectAndMeasurementSetup : Command("gsams") {
        /**
         * Gson fills these fields from the reply keys in the annotations. The epoch times are held
         * as Int.
         */
        class Response(
            @SerializedName("srvtime") val nextServerConnectTimeEpoch: Int,
            @SerializedName("srvint") val serverConnectIntervalSeconds: Int,
            @SerializedName("meatime") val nextMeasurementTimeEpoch: Int,
            @SerializedName("meaint") val measurementIntervalSeconds: Int,
            @SerializedName("insenb") val intensiveModeBit: Int
        ) {
            /**
             * Picks a display unit from the interval and is computed on each access. For example,
             * 1800 gives MINUTES, 3600 and 86399 give HOURS, and 86400 gives DAYS.
             */
            val measurementTimeUnit: TimeUnit
                get() = when {
                    measurementIntervalSeconds < 3600 -> TimeUnit.MINUTES
                    measurementIntervalSeconds < 3600 * 24 -> TimeUnit.HOURS
                    else -> TimeUnit.DAYS
                }
        }

    }

    /**
     * Set Server Connection and Measurement Setup
     *
     * Used to set the hardware settings for the measurement execution
     * Inputs:
     * meaint - The interval for measurement in seconds. (optional)
     * insenb - The intensive measurement mode is enabled (1) or not (0) (optional)
     * chen1 - Whether channel 1 is enabled (optional)
     * chen2 - Whether channel 2 is enabled (optional)
     * Outputs: NONE
     */
    class SetServerConnectAndMeasurementSetup(
        @SerializedName("meaint") val measurementIntervalSeconds: Int? = null,
        @SerializedName("insenb") val intensiveMode: Int? = null,
        @SerializedName("chen1") val Channel1Enabled: Int? = null,
        @SerializedName("chen2") val Channel2Enabled: Int? = null
    ) : Command("gsams") {

    }

    /**
     * Set GNSS Location
     *
     * Used to set the GNSS location collected from a Mobile Phone.
     *
     * Inputs:
     * long - The longitude.
     * lat - The latitude.
     * ns - The N (north) or S (south) indicator for the latitude.
     * ew - The E (east) or W (west) indicator for the longitude.
     * alt - The altitude in meters.
     * utc - The UTC unix epoch timestamp
     * acc - The accuracy estimate in meters
     */
    class SetGNSSLocation(
        @SerializedName("long") val longitudeDMm: Double,
        @SerializedName("lat") val latitudeDMm: Double,
        @SerializedName("ns") val northOrSouth: Char,
        @SerializedName("ew") val eastOrWest: Char,
        @SerializedName("alt") val altitudeMeters: Int,
        @SerializedName("utc") val timeUTCEpoch: Long,
        @SerializedName("acc") val accuracyMeters: Int
    ) : Command("gnss") {
    }

    /**
     * Shares "gnss" with SetGNSSLocation but has no input fields, so only the code tells the two
     * apart.
     */
    class GetGNSSLocation : Command("gnss") {
        /**
         * Mirrors the SetGNSSLocation fields, except that utc is read as Int here while the setter
         * sends a Long.
         */
        class Response(
            @SerializedName("long") val longitudeDMm: Double,
            @SerializedName("lat") val latitudeDMm: Double,
            @SerializedName("ns") val northOrSouth: Char,
            @SerializedName("ew") val eastOrWest: Char,
            @SerializedName("alt") val altitudeMeters: Int,
            @SerializedName("utc") val timeUTCEpoch: Int,
            @SerializedName("acc") val accuracyMeters: Int
        )
    }

    /**
     * bin is sent as a plain Int flag asking for binary output.
     */
    class GetProbeCalibrationData(@SerializedName("bin") val bin: Int) : Command("gclst") {
        /**
         * The list is nullable, so callers must handle a reply without calB.
         */
        class Response(
            // Calibrations in binary encoding
            @SerializedName("calB") val calibrationsBinary: List<String>?
        )
    }

    /**
     * Starts a server connection test of the given type.
     */
    class PerformTestServerConnection(@SerializedName("typ") val type: String) : Command("ptsc") {
        /**
         * Gson maps "ok" and "error" to the constants through their annotations. A value matching
         * neither leaves ret null.
         */
        class Response(@SerializedName("ret") val ret: Ret) {
            enum class Ret {
                /** Returned: {"ret": "ok"}
                 */
                @SerializedName("ok")
                OK,

                /**
                 * Returned: {"ret":"error"}
                 */
                @SerializedName("error")
                ERROR
            }

        }

    }

    /**
     * When no type is given, the JSON carries typ "soft".
     */
    class StopTestServerConnection(@SerializedName("typ") val type: String = "soft") : Command("stsc") {
        class Response(@SerializedName("ret") val ret: Ret) {
            enum class Ret {
                /** Returned: {"ret": "ok"}
                 */
                @SerializedName("ok")
                OK,

                /**
                 * Returned: {"ret":"error"}
                 */
                @SerializedName("error")
                ERROR
            }

        }

    }

    /**
     * Has no inputs, so its JSON holds only the code. No Response type is declared for the reply.
     */
    class GetTestServerConnection : Command("gtsc") {
    }


    /**
     * Has no inputs and no Response type.
     */
    class GetUnreadMeasurementsAmount : Command("gumea") {
    }

    /**
     * Perform New Measurement
     * Used to perform an immediate measurement. The measurement is returned using the “gpmea”
     * command.
     * Inputs: NONE
     * Outputs:
     * ret - ok in case the measurement was started successfully and error if not
     */
    class PerformNewMeasurement : Command("pmea") {
        /**
         * Reports only whether the measurement started. The result itself is read later through
         * GetNewMeasurement.
         */
        class Response(
            @SerializedName("ret") val ret: State
        ) {
            /**
             * A ret value other than "ok" or "error" leaves ret null.
             */
            enum class State {
                @SerializedName("ok")
                OK,

                @SerializedName("error")
                ERROR
            }
        }

    }

    /**
     * Stop performing the measurement
     * Used to stop the measurement.
     * Inputs: NONE
     * Outputs: NONE
     */
    class StopPerformingMeasurement : Command("stopmea")

    /**
     * Store the performed measurement
     * Used to store the measurement.
     * Inputs: NONE
     * Outputs: NONE
     */
    class StorePerformedMeasurement : Command("savemea")

    /**
     * Get a new measurement
     * Used to get a new in progress or latest measurement result.
     * Inputs:
     * bin - Parameter to get binary output in the “meaB” field.
     *
     * Outputs:
     * state - idle, running or done.
     * meaA - The measurement results in JSON format.
     * meaB - Optional measurement encoded using a custom encoding.
     */
    class GetNewMeasurement(@SerializedName("bin") val bin: Int) : Command("gpmea") {
        /**
         * Both payload fields are nullable, since which one is filled depends on the bin flag and
         * the reply.
         */
        class Response(
            @SerializedName("state") val state: State,
            @SerializedName("meaA") val measurementReadable: List<PartialMeasurementResult>?,
            @SerializedName("meaB") val measurementBinary: String?
        ) {
            /**
             * The reply string "running" maps to MEASURING, so the device strings and the constant
             * names do not all match.
             */
            enum class State {
                @SerializedName("idle")
                IDLE,

                @SerializedName("running")
                MEASURING,

                @SerializedName("done")
                DONE
            }

            /**
             * Builds the text by hand rather than through Gson, which keeps log output readable.
             */
            override fun toString(): String {
                return "NewMeasurement < state: $state, meaA: $measurementReadable, meaB: $measurementBinary>"
            }
        }

    }

    /**
     * Get the last measurement
     * Used to get the last stored measurement.
     * Inputs:
     * bin - Parameter to get binary output in the “meaB” field.
     * Outputs:
     * meaA - The measurement results in JSON format.
     * meaB - Optional measurement encoded using a custom encoding.
     */
    class GetLastStoredMeasurement(@SerializedName("bin") val bin: Int) : Command("glmea") {
        /**
         * Same payload as GetNewMeasurement.Response but without a state, because it reads a
         * stored measurement.
         */
        class Response(
            @SerializedName("meaA") val measurementReadable: List<PartialMeasurementResult>?,
            @SerializedName("meaB") val measurementBinary: String?
        ) {
            /**
             * Hand-built text, like GetNewMeasurement.Response, so logs name which reply they came
             * from.
             */
            override fun toString(): String {
                return "LastStoredMeasurement < meaA: $measurementReadable, meaB: $measurementBinary>"
            }
        }

    }

    /**
     * Get N number of Measurements
     * INPUTS:
     *
     * num - The amount of measurements to get
     * bin - Parameter to get binary output in the meaB field. Default is set to 1
     *
     * OUTPUTS:
     *
     * meaB - The binary encoded array of measurements.
     */
    class GetNMeasurements(
        @SerializedName("num") val n: Int,
        @SerializedName("bin") val binary: Int = 1
    ) : Command("gnmea") {
        /**
         * Each list element is one binary-encoded measurement string taken from meaB.
         */
        class Response(@SerializedName("meaB") val binaryMeasurements: List<String>)

    }

    /**
     * Move the read marker for measurements.
     * INPUTS:
     * num - The amount read measurements to move
     * OUTPUTS:
     * num - The amount the read marker was moved.
     * gumea - The remaining unread measurements count.
     */
    class MoveReadMarker(@SerializedName("num") val moveBy: Int) : Command("mov") {
        /**
         * num reports how far the marker actually moved, and gumea gives the unread count left
         * afterwards. Callers can compare num with moveBy.
         */
        class Response(
            @SerializedName("num") val markerMovedBy: Int,
            @SerializedName("gumea") val remainingUnreadMeasurements: Int
        )
    }

    /**
     * The Kotlin property Rlcdc is written to JSON under the key "R".
     */
    class SetLCRandZValue(@SerializedName("R") val Rlcdc: Double) : Command("serz") {
        class Response(val rpl: State) {
            /**
             * The only accepted reply is "serz", the command's own code, which maps to OK. Any
             * other value leaves rpl null.
             */
            enum class State {
                @SerializedName("serz")
                OK
            }
        }
    }
}
