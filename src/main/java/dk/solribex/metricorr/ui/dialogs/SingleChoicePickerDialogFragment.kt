/*
 * Shows a titled single-choice list taken from navigation arguments, records the tapped row in
 * selectedIndex, and on OK passes that index to the listener; Cancel reports nothing.
 */
package dk.solribex.metricorr.ui.dialogs

import android.app.Dialog
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.navArgs
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dk.solribex.metricorr.R

class SingleChoicePickerDialogFragment : DialogFragment() {

    interface Listener : Parcelable {
        override fun describeContents(): Int = 0

        fun didSelectItem(position: Int)

        override fun writeToParcel(dest: Parcel, flags: Int) {}
    }

    private val args: SingleChoicePickerDialogFragmentArgs by navArgs()

    /**
     * Starts at the preselected row and is updated on every row tap, so the OK handler sees the
     * last position the user tapped.
     */
    private var selectedIndex: Int? = 0

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        selectedIndex = args.selectedItemIndex
        return MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.LOGGING_MODE)
            .setNeutralButton(R.string.CANCEL, null)
            .setPositiveButton(R.string.OK) { dialog, which ->
                selectedIndex?.let {
                    // Runs only when selectedIndex is non-null, and only from the positive button.
                    args.listener.didSelectItem(it)
                }
            }
            .setSingleChoiceItems(args.items, args.selectedItemIndex) { dialog, which ->
                selectedIndex = which
            }.create()
    }
}
