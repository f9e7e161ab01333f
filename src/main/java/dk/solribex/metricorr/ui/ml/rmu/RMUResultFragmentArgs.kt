/*
 * Moves the one required RMUResult argument of the RMU result screen into and out of a Bundle
 * under the key "rmuResult". toBundle picks putParcelable or putSerializable by checking at
 * runtime which interface RMUResult implements. fromBundle reads the value back and rejects a
 * missing key or a null value. Both methods throw UnsupportedOperationException if RMUResult
 * implements neither interface.
 */
package dk.solribex.metricorr.ui.ml.rmu

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import dk.solribex.metricorr.data.model.rmu.RMUResult

import java.io.Serializable

data class RMUResultFragmentArgs(
  val rmuResult: RMUResult
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is checked first, so a class that implements both interfaces is always stored as
    // a Parcelable.
    if (Parcelable::class.java.isAssignableFrom(RMUResult::class.java)) {
      result.putParcelable("rmuResult", this.rmuResult as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(RMUResult::class.java)) {
      result.putSerializable("rmuResult", this.rmuResult as Serializable)
    } else {
      throw UnsupportedOperationException(RMUResult::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): RMUResultFragmentArgs {
      // The class loader is set before reading so the Bundle can unparcel app classes such as
      // RMUResult.
      bundle.classLoader = RMUResultFragmentArgs::class.java.classLoader
      val __rmuResult : RMUResult?
      if (bundle.containsKey("rmuResult")) {
        if (Parcelable::class.java.isAssignableFrom(RMUResult::class.java) ||
            Serializable::class.java.isAssignableFrom(RMUResult::class.java)) {
          // bundle.get returns whichever form was stored, so one cast covers both branches of
          // toBundle.
          __rmuResult = bundle.get("rmuResult") as RMUResult?
        } else {
          throw UnsupportedOperationException(RMUResult::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected here, apart from the missing-key case
        // below.
        if (__rmuResult == null) {
          throw IllegalArgumentException("Argument \"rmuResult\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"rmuResult\" is missing and does not have an android:defaultValue")
      }
      return RMUResultFragmentArgs(__rmuResult)
    }
  }
}
