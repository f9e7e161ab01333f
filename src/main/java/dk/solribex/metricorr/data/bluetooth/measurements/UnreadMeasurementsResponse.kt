/*
 * Holds the unread measurement count, which Gson reads from the "gumea" key.
 */
package dk.solribex.metricorr.data.bluetooth.measurements

import com.google.gson.annotations.SerializedName

class UnreadMeasurementsResponse(@SerializedName("gumea") val unreadMeasurements: Int)
