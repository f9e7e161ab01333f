/*
 * Lists the interval units, which Gson reads and writes as the lowercase strings "minutes",
 * "hours" and "days".
 */
package dk.solribex.metricorr.data.api.masterlink

import com.google.gson.annotations.SerializedName

enum class SamplingIntervalUnit {
    @SerializedName("minutes")
    MINUTES,

    @SerializedName("hours")
    HOURS,

    @SerializedName("days")
    DAYS,
}
