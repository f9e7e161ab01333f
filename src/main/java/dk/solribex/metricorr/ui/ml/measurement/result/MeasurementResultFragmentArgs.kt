/*
 * Holds the result screen's navigation arguments and converts them to and from a Bundle under the
 * keys measurement, isLoggingMode, title and isEmbedded. A bundle written by toBundle reads back
 * through fromBundle to an equal object. Measurement, logging mode and title are required;
 * isEmbedded defaults to false.
 */
package dk.solribex.metricorr.ui.ml.measurement.result

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import dk.solribex.metricorr.data.model.measurement.SingleMeasurement

import java.io.Serializable

data class MeasurementResultFragmentArgs(
    val measurement: SingleMeasurement,
    val isLoggingMode: Boolean,
    val title: String,
    val isEmbedded: Boolean = false
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The storage form is chosen from the declared class, not the instance. It is Parcelable
        // first, Serializable second, and toBundle throws if the class is neither.
        if (Parcelable::class.java.isAssignableFrom(SingleMeasurement::class.java)) {
            result.putParcelable("measurement", this.measurement as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SingleMeasurement::class.java)) {
            result.putSerializable("measurement", this.measurement as Serializable)
        } else {
            throw UnsupportedOperationException(SingleMeasurement::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }

        result.putBoolean("isLoggingMode", this.isLoggingMode)
        result.putString("title", this.title)
        result.putBoolean("isEmbedded", this.isEmbedded)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MeasurementResultFragmentArgs {
            // Reading a parcelled or serialised measurement back needs a class loader that can
            // find SingleMeasurement.
            bundle.classLoader = MeasurementResultFragmentArgs::class.java.classLoader
            val measurement: SingleMeasurement?
            if (bundle.containsKey("measurement")) {
                if (!Parcelable::class.java.isAssignableFrom(SingleMeasurement::class.java) && !Serializable::class.java.isAssignableFrom(
                        SingleMeasurement::class.java
                    )
                ) {
                    throw UnsupportedOperationException(
                        SingleMeasurement::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }

                // The stored value is cast back, and a key that is present but holds null is
                // rejected rather than returned.
                measurement = bundle["measurement"] as SingleMeasurement?
                if (measurement == null) {
                    throw IllegalArgumentException("Argument \"measurement\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"measurement\" is missing and does not have an android:defaultValue")
            }

            val isLoggingMode: Boolean
            // getBoolean would quietly return false for a missing key, so the containsKey check is
            // what makes this argument required.
            if (bundle.containsKey("isLoggingMode")) {
                isLoggingMode = bundle.getBoolean("isLoggingMode")
            } else {
                throw IllegalArgumentException("Required argument \"isLoggingMode\" is missing and does not have an android:defaultValue")
            }

            val title: String?
            if (bundle.containsKey("title")) {
                title = bundle.getString("title")
                if (title == null) {
                    throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
            }

			// Unlike the other three, a missing isEmbedded is not an error and reads as false,
			// matching the constructor default.
			val isEmbedded: Boolean = if (bundle.containsKey("isEmbedded")) {
				bundle.getBoolean("isEmbedded")
			} else {
				false
			}
			return MeasurementResultFragmentArgs(measurement, isLoggingMode, title, isEmbedded)
        }
    }
}
