/*
 * Holds the nullable sensorId navigation argument and converts it to and from a Bundle under the
 * key "sensorId".
 */
package dk.solribex.metricorr.ui.ml.lcSensor.create

import android.os.Bundle
import androidx.navigation.NavArgs

data class CreateLcSensorFragmentArgs(
        val sensorId: String?
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("sensorId", this.sensorId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CreateLcSensorFragmentArgs {
            // The class loader is set before the bundle is read.
            bundle.classLoader = CreateLcSensorFragmentArgs::class.java.classLoader
            val __sensorId : String?
            if (bundle.containsKey("sensorId")) {
                __sensorId = bundle.getString("sensorId")
            } else {
                throw IllegalArgumentException("Required argument \"sensorId\" is missing and does not have an android:defaultValue")
            }
            return CreateLcSensorFragmentArgs(__sensorId)
        }
    }
}
