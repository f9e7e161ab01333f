/*
 * Carries the progress indicator dialog's eight arguments through navigation as a Bundle and
 * rebuilds them from one. toBundle writes each property under a key equal to its name, and
 * fromBundle reads those same keys back, so the two must change together. The listener and button
 * style are stored as Parcelable or Serializable depending on which interface their declared types
 * extend, checked at runtime. On read every key is required except progressPercentage, and a
 * missing one throws IllegalArgumentException.
 */
package dk.solribex.metricorr.ui.main

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import dk.solribex.metricorr.ui.main.ProgressIndicatorDialogFragment.ButtonStyle
import dk.solribex.metricorr.ui.main.ProgressIndicatorDialogFragment.Listener
import java.io.Serializable

/**
 * Property order matters because fromBundle builds the instance positionally. progressPercentage
 * is the only argument with a default, 0, matching the fallback fromBundle uses.
 */
data class ProgressIndicatorDialogFragmentArgs(
    val iconRes: Int,
    val titleRes: Int,
    val subtitleRes: Int,
    val buttonRes: Int,
    val listener: Listener,
    val buttonStyle: ButtonStyle,
    val isIndeterminate: Boolean,
    val progressPercentage: Int = 0
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("iconRes", this.iconRes)
        result.putInt("titleRes", this.titleRes)
        result.putInt("subtitleRes", this.subtitleRes)
        result.putInt("buttonRes", this.buttonRes)
        // The check runs on the declared type Listener, not on the object held. Parcelable is
        // tried first, so a type implementing both is stored with putParcelable. If neither
        // matches, the exception discards the partly filled bundle.
        if (Parcelable::class.java.isAssignableFrom(Listener::class.java)) {
            result.putParcelable("listener", this.listener as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Listener::class.java)) {
            result.putSerializable("listener", this.listener as Serializable)
        } else {
            throw UnsupportedOperationException(Listener::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Uses the same Parcelable-then-Serializable choice as the listener, and fails the same
        // way if neither applies.
        if (Parcelable::class.java.isAssignableFrom(ButtonStyle::class.java)) {
            result.putParcelable("buttonStyle", this.buttonStyle as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ButtonStyle::class.java)) {
            result.putSerializable("buttonStyle", this.buttonStyle as Serializable)
        } else {
            throw UnsupportedOperationException(ButtonStyle::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putBoolean("isIndeterminate", this.isIndeterminate)
        // Always written, even when 0, so a round trip reads the stored value instead of relying
        // on the fallback.
        result.putInt("progressPercentage", this.progressPercentage)
        return result
    }

    companion object {
        @JvmStatic
        @Suppress("CAST_NEVER_SUCCEEDS")
        fun fromBundle(bundle: Bundle): ProgressIndicatorDialogFragmentArgs {
            // Setting the class loader before any get lets the bundle instantiate the app's own
            // Parcelable or Serializable classes for the listener and button style.
            bundle.classLoader = ProgressIndicatorDialogFragmentArgs::class.java.classLoader
            val __iconRes : Int
            if (bundle.containsKey("iconRes")) {
                __iconRes = bundle.getInt("iconRes")
            } else {
                throw IllegalArgumentException("Required argument \"iconRes\" is missing and does not have an android:defaultValue")
            }
            val __titleRes : Int
            if (bundle.containsKey("titleRes")) {
                __titleRes = bundle.getInt("titleRes")
            } else {
                throw IllegalArgumentException("Required argument \"titleRes\" is missing and does not have an android:defaultValue")
            }
            val __subtitleRes : Int
            if (bundle.containsKey("subtitleRes")) {
                __subtitleRes = bundle.getInt("subtitleRes")
            } else {
                throw IllegalArgumentException("Required argument \"subtitleRes\" is missing and does not have an android:defaultValue")
            }
            val __buttonRes : Int
            if (bundle.containsKey("buttonRes")) {
                __buttonRes = bundle.getInt("buttonRes")
            } else {
                throw IllegalArgumentException("Required argument \"buttonRes\" is missing and does not have an android:defaultValue")
            }
            val __listener : Listener
            if (bundle.containsKey("listener")) {
                // A present key holding null hits the elvis operator and throws
                // IllegalArgumentException. A value of some other type makes the as-cast throw
                // ClassCastException.
                if (Parcelable::class.java.isAssignableFrom(Listener::class.java) || Serializable::class.java.isAssignableFrom(Listener::class.java)) {
                    __listener = bundle.get("listener") as Listener?
                        ?: throw IllegalArgumentException("Argument \"listener\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(Listener::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"listener\" is missing and does not have an android:defaultValue")
            }
            val __buttonStyle : ButtonStyle
            if (bundle.containsKey("buttonStyle")) {
                if (Parcelable::class.java.isAssignableFrom(ButtonStyle::class.java) || Serializable::class.java.isAssignableFrom(ButtonStyle::class.java)) {
                    __buttonStyle = bundle.get("buttonStyle") as ButtonStyle?
                        ?: throw IllegalArgumentException("Argument \"buttonStyle\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(ButtonStyle::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"buttonStyle\" is missing and does not have an android:defaultValue")
            }
            val __isIndeterminate : Boolean
            if (bundle.containsKey("isIndeterminate")) {
                __isIndeterminate = bundle.getBoolean("isIndeterminate")
            } else {
                throw IllegalArgumentException("Required argument \"isIndeterminate\" is missing and does not have an android:defaultValue")
            }
            val __progressPercentage : Int
            // The only optional key. A bundle from toBundle with 42 yields 42, while a bundle
            // without the key yields 0.
            if (bundle.containsKey("progressPercentage")) {
                __progressPercentage = bundle.getInt("progressPercentage")
            } else {
                __progressPercentage = 0
            }
            // The arguments are positional, so this order must match the constructor: icon, title,
            // subtitle, button, listener, style, indeterminate flag, percentage.
            return ProgressIndicatorDialogFragmentArgs(__iconRes, __titleRes, __subtitleRes,
                    __buttonRes, __listener, __buttonStyle, __isIndeterminate, __progressPercentage)
        }
    }
}
