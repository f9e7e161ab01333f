/*
 * Carries the serial numbers of in-range devices to this screen as a string array stored under the
 * key "devicesInRange". toBundle writes that array. fromBundle requires the key to be present with
 * a non-null value and otherwise throws IllegalArgumentException.
 */
package dk.solribex.metricorr.ui.devices

import android.os.Bundle
import androidx.navigation.NavArgs

data class DevicesOutOfRangeFragmentArgs(
  val devicesInRange: Array<String>
) : NavArgs {
  fun toBundle(): Bundle {
    val __result = Bundle()
    __result.putStringArray("devicesInRange", this.devicesInRange)
    return __result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): DevicesOutOfRangeFragmentArgs {
      // The class loader is set on the bundle before any value is read from it.
      bundle.classLoader = DevicesOutOfRangeFragmentArgs::class.java.classLoader
      val __devicesInRange : Array<String>?
      if (bundle.containsKey("devicesInRange")) {
        __devicesInRange = bundle.getStringArray("devicesInRange")
        if (__devicesInRange == null) {
          throw IllegalArgumentException("Argument \"devicesInRange\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"devicesInRange\" is missing and does not have an android:defaultValue")
      }
      return DevicesOutOfRangeFragmentArgs(__devicesInRange)
    }
  }
}
