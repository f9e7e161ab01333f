/*
 * Packs and unpacks the arguments of the single-choice picker dialog: a list of item labels, the
 * index of the preselected item and a listener. toBundle writes the three values under the keys
 * items, selectedItemIndex and listener. fromBundle reads those same keys back, so the key strings
 * in both methods must stay identical. fromBundle rejects a missing or null items array or
 * listener. A missing index falls back to 1, matching the constructor default.
 */
package dk.solribex.metricorr.ui.dialogs

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable

data class SingleChoicePickerDialogFragmentArgs(
    val items:Array<String>,
    val selectedItemIndex:Int = 1,
    val listener: SingleChoicePickerDialogFragment.Listener
):NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle():Bundle{
        val result = Bundle()
        result.putStringArray("items",this.items)
        result.putInt("selectedItemIndex",this.selectedItemIndex)
        // The check is made on the declared Listener type, not on the runtime listener object, so
        // the same branch runs on every call. If Listener extends neither interface, every call
        // throws.
        if(Parcelable::class.java.isAssignableFrom(SingleChoicePickerDialogFragment.Listener::class.java)){
            result.putParcelable("listener",this.listener as Parcelable)
        }else if(Serializable::class.java.isAssignableFrom(SingleChoicePickerDialogFragment.Listener::class.java)){
            result.putSerializable("listener",this.listener as Serializable)
        }else{
            throw UnsupportedOperationException(SingleChoicePickerDialogFragment.Listener::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object{
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle:Bundle):SingleChoicePickerDialogFragmentArgs{
            // The class loader is set before any read so the bundle can resolve the listener's
            // Parcelable or Serializable class when the listener is unmarshalled.
            bundle.classLoader = SingleChoicePickerDialogFragmentArgs::class.java.classLoader
            val __items : Array<String>?
            if(bundle.containsKey("items")){
                __items = bundle.getStringArray("items")
                if(__items == null){
                    throw IllegalArgumentException("Argument \"items\" is marked as non-null but was passed a null value.")
                }
            }else{
                throw IllegalArgumentException("Required argument \"items\" is missing and does not have an android:defaultValue")
            }

            val __selectedItemIndex : Int
            if(bundle.containsKey("selectedItemIndex")){
                __selectedItemIndex = bundle.getInt("selectedItemIndex")
            }else{
                __selectedItemIndex = 1
            }
            val __listener : SingleChoicePickerDialogFragment.Listener?
            if(bundle.containsKey("listener")){
                if(Parcelable::class.java.isAssignableFrom(SingleChoicePickerDialogFragment.Listener::class.java) || Serializable::class.java.isAssignableFrom(SingleChoicePickerDialogFragment.Listener::class.java)){
                    // The cast is to a nullable type, so a stored null passes through here and is
                    // then reported by the explicit null check below.
                    __listener = bundle.get("listener") as SingleChoicePickerDialogFragment.Listener?
                }else{
                    throw UnsupportedOperationException(SingleChoicePickerDialogFragment.Listener::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                if(__listener == null){
                    throw IllegalArgumentException("Argument \"listener\" is marked as non-null but was passed a null value.")
                }
            }else{
                throw IllegalArgumentException("Required argument \"listener\" is missing and does not have an android:defaultValue")
            }
            return SingleChoicePickerDialogFragmentArgs( items = __items , selectedItemIndex = __selectedItemIndex, listener = __listener)
        }
    }

}
