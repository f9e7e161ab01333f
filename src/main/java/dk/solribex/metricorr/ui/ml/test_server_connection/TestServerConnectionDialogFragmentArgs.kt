/*
 * Holds the single isEmbedded navigation argument. It writes the value into a Bundle under the key
 * "isEmbedded" and reads it back.
 */
package dk.solribex.metricorr.ui.ml.test_server_connection

import android.os.Bundle
import androidx.navigation.NavArgs

data class TestServerConnectionDialogFragmentArgs(
  val isEmbedded: Boolean = false
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("isEmbedded", this.isEmbedded)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): TestServerConnectionDialogFragmentArgs {
      // The bundle's class loader is set before any value is read from it.
      bundle.classLoader = TestServerConnectionDialogFragmentArgs::class.java.classLoader
      val __isEmbedded : Boolean
      // A missing key gives false, the same as the constructor default.
      if (bundle.containsKey("isEmbedded")) {
        __isEmbedded = bundle.getBoolean("isEmbedded")
      } else {
        __isEmbedded = false
      }
      return TestServerConnectionDialogFragmentArgs(__isEmbedded)
    }
  }
}
