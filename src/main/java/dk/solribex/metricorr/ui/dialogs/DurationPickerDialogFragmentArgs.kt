/*
 * Carries the single required listener argument for the duration dialog to and from a Bundle under
 * the key "listener". toBundle and fromBundle must use the same key, and fromBundle rejects a
 * bundle that lacks the key or holds null under it.
 */
package dk.solribex.metricorr.ui.dialogs

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable

data class DurationPickerDialogFragmentArgs(
  val listener: DurationPickerDialogFragment.Listener
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // Listener extends Parcelable, so this is always the branch taken.
    if (Parcelable::class.java.isAssignableFrom(DurationPickerDialogFragment.Listener::class.java)) {
      result.putParcelable("listener", this.listener as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(DurationPickerDialogFragment.Listener::class.java)) {
      result.putSerializable("listener", this.listener as Serializable)
    } else {
      throw UnsupportedOperationException(DurationPickerDialogFragment.Listener::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): DurationPickerDialogFragmentArgs {
      // Setting the class loader lets the Bundle find the listener's concrete class when it
      // unparcels the value.
      bundle.classLoader = DurationPickerDialogFragmentArgs::class.java.classLoader
      val __listener : DurationPickerDialogFragment.Listener?
      if (bundle.containsKey("listener")) {
        if (Parcelable::class.java.isAssignableFrom(DurationPickerDialogFragment.Listener::class.java) ||
            Serializable::class.java.isAssignableFrom(DurationPickerDialogFragment.Listener::class.java)) {
          __listener = bundle.get("listener") as DurationPickerDialogFragment.Listener?
        } else {
          throw UnsupportedOperationException(DurationPickerDialogFragment.Listener::class.java.name
              + " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A present key with a null value throws IllegalArgumentException, just as a missing key
        // does below.
        if (__listener == null) {
          throw IllegalArgumentException("Argument \"listener\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"listener\" is missing and does not have an android:defaultValue")
      }
      return DurationPickerDialogFragmentArgs(__listener)
    }
  }
}
