/*
 * Wraps a single SingleMeasurement so it can travel between Android components as a Parcelable.
 */
package dk.solribex.metricorr.data.model.rmu

import android.os.Parcelable
import dk.solribex.metricorr.data.model.measurement.SingleMeasurement
import kotlinx.parcelize.Parcelize

@Parcelize
data class RMUResult(val singleMeasurement: SingleMeasurement) : Parcelable
