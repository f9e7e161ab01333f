/*
 * Wraps the data logger's operating mode as read from JSON.
 */
package dk.solribex.metricorr.data.api.masterlink

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class LoggerMode(@SerializedName("mode") val mode: LoggerMode.Mode) : Parcelable {
    enum class Mode {
        /**
         * Gson reads only the JSON string "rmu" as RMU, the single mode defined.
         */
        @SerializedName("rmu")
        RMU
    }
}
