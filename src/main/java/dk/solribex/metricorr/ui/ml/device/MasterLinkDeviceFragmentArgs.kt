/*
 * Carries the device and title this screen needs through a navigation Bundle. toBundle writes them
 * under the keys "masterLink" and "title", and fromBundle reads the same keys back, failing fast
 * when either is missing or null.
 */
package dk.solribex.metricorr.ui.ml.device

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import dk.solribex.metricorr.data.model.device.IMasterLinkDevice
import java.io.Serializable

data class MasterLinkDeviceFragmentArgs(

  val masterLink: IMasterLinkDevice,
  val title: String
) : NavArgs
{

  fun toBundle() = Bundle().also {
    // The check is made on the declared interface, not the runtime object, so every instance takes
    // the same branch; the cast throws ClassCastException if a given instance doesn't implement
    // that type.
    if (Parcelable::class.java.isAssignableFrom(IMasterLinkDevice::class.java)) {
      it.putParcelable("masterLink", masterLink as Parcelable)
    }
    else if (Serializable::class.java.isAssignableFrom(IMasterLinkDevice::class.java)) {
      it.putSerializable("masterLink", masterLink as Serializable)
    }
    else {
      // Reached only when the interface extends neither Parcelable nor Serializable.
      throw UnsupportedOperationException(IMasterLinkDevice::class.java.name + " must implement Parcelable or Serializable or must be an" +
          " Enum.")
    }
    it.putString("title", title)
  }

  companion object
  {

    @JvmStatic
    fun fromBundle(bundle: Bundle): MasterLinkDeviceFragmentArgs
    {
      // Set so the Bundle unmarshals the app's own classes with this class's loader instead of the
      // default one.
      bundle.classLoader = MasterLinkDeviceFragmentArgs::class.java.classLoader
      val __masterLink : IMasterLinkDevice?
      if (bundle.containsKey("masterLink")) {
        if (Parcelable::class.java.isAssignableFrom(IMasterLinkDevice::class.java) ||
            Serializable::class.java.isAssignableFrom(IMasterLinkDevice::class.java)) {
          __masterLink = bundle.get("masterLink") as IMasterLinkDevice?
        } else {
          throw UnsupportedOperationException(IMasterLinkDevice::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected like a missing key, only with a
        // different message.
        if (__masterLink == null) {
          throw IllegalArgumentException("Argument \"masterLink\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"masterLink\" is missing and does not have an android:defaultValue")
      }
      val __title : String?
      if (bundle.containsKey("title")) {
        __title = bundle.getString("title")
        if (__title == null) {
          throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
      }
      // Both values are proven non-null by this point, so the constructor's non-null parameters
      // are satisfied.
      return MasterLinkDeviceFragmentArgs(masterLink = __masterLink, title = __title)
    }
  }
}
