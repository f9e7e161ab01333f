/*
 * Holds a certificate's creation date and r_lcs_dc value, both nullable, read from JSON by Gson
 * and parcelable for Android.
 */
package dk.solribex.metricorr.data.api.masterlink

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class LCSCertificate(
        @SerializedName("date_for_creation")
        val dateForCreation: String?,
        @SerializedName("r_lcs_dc")
        val rLcsDc: Double?
) : Parcelable
