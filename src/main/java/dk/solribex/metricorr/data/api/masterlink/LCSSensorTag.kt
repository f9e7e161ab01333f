/*
 * Describes a sensor tag by serial number and username, with an optional enabled flag and LCS
 * certificate, mapped from JSON keys through Gson annotations.
 */
package dk.solribex.metricorr.data.api.masterlink

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import dk.solribex.metricorr.di.ExcludeFromGson

import kotlinx.parcelize.Parcelize

@Parcelize
data class LCSSensorTag(
    @SerializedName("serial_number")
    val serialNo: String,
    @ExcludeFromGson
    val username: String,
    @SerializedName("enabled")
    var isEnabled: Boolean?,
    @SerializedName("certificate")
    val certificate: LCSCertificate?
) : Parcelable
