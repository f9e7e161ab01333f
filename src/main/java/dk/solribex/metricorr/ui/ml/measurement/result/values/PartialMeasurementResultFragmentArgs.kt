/*
 * Holds the single required navigation argument of the partial measurement result screen and
 * converts it to and from a Bundle under the key partialMeasurementResult. toBundle stores it as a
 * Parcelable or a Serializable, depending on which one the model class implements. fromBundle
 * reads it back and rejects a missing key, a null value or a model class that is neither.
 */
package dk.solribex.metricorr.ui.ml.measurement.result.values

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import dk.solribex.metricorr.data.model.measurement.PartialMeasurementResult
import java.io.Serializable

data class PartialMeasurementResultFragmentArgs(
  val partialMeasurementResult: PartialMeasurementResult
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is checked first, so a class that implements both interfaces is stored as a
    // Parcelable.
    if (Parcelable::class.java.isAssignableFrom(PartialMeasurementResult::class.java)) {
      result.putParcelable("partialMeasurementResult", this.partialMeasurementResult as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(PartialMeasurementResult::class.java)) {
      result.putSerializable("partialMeasurementResult", this.partialMeasurementResult as Serializable)
    } else {
      throw UnsupportedOperationException(PartialMeasurementResult::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): PartialMeasurementResultFragmentArgs {
      // Sets this class's loader on the bundle so it can recreate app model classes when it
      // unparcels the value.
      bundle.classLoader = PartialMeasurementResultFragmentArgs::class.java.classLoader
      val __partialMeasurementResult : PartialMeasurementResult?
      if (bundle.containsKey("partialMeasurementResult")) {
        if (Parcelable::class.java.isAssignableFrom(PartialMeasurementResult::class.java) ||
            Serializable::class.java.isAssignableFrom(PartialMeasurementResult::class.java)) {
          // If a value of another type is stored under this key, the cast throws
          // ClassCastException.
          __partialMeasurementResult = bundle.get("partialMeasurementResult") as PartialMeasurementResult?
        } else {
          throw UnsupportedOperationException(PartialMeasurementResult::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__partialMeasurementResult == null) {
          throw IllegalArgumentException("Argument \"partialMeasurementResult\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"partialMeasurementResult\" is missing and does not have an android:defaultValue")
      }
      return PartialMeasurementResultFragmentArgs(__partialMeasurementResult)
    }
  }
}
