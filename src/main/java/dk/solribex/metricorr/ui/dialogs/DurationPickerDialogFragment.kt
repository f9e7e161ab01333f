/*
 * Shows a dialog where the user types a whole number and picks minutes, hours or days with a radio
 * group, then reports the choice to a listener passed in through navigation arguments. setupUI
 * ties the input hint to the selected unit, and onCreateDialog builds the dialog and, once it is
 * shown, replaces the positive button's handler. That handler maps the checked radio button to an
 * inclusive range and checks the text with validateInput. It then either shows an error and keeps
 * the dialog open, or calls the listener and dismisses.
 */
package dk.solribex.metricorr.ui.dialogs

import android.app.Dialog
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.widget.RadioGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.navArgs
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import dk.solribex.metricorr.R
import java.util.concurrent.TimeUnit

class DurationPickerDialogFragment : DialogFragment() {

    /**
     * Default Parcelable members let an implementer supply only didSelectDuration; writeToParcel
     * writes no fields of its own.
     */
    interface Listener : Parcelable {
        override fun describeContents(): Int = 0

        fun didSelectDuration(duration: Int, unit: TimeUnit)

        override fun writeToParcel(dest: Parcel, flags: Int) {}
    }

    /**
     * Inclusive bounds per unit feed both validation and the hint text, so a change here updates
     * both; for example, minutes accept 10 through 60.
     */
    private val minutesRange = IntRange(10, 60)
    private val hoursRange = IntRange(1, 24)
    private val daysRange = IntRange(1, 7)

    private val args: DurationPickerDialogFragmentArgs by navArgs()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = LayoutInflater.from(requireActivity()).inflate(
            R.layout.fragment_duration_picker,
            null
        )

        setupUI(view)

        val dialog = MaterialAlertDialogBuilder(requireActivity())
            .setTitle(R.string.SAMPLING_INTERVAL)
            .setView(view)
            .setNeutralButton(R.string.CANCEL, null)
            .setPositiveButton(R.string.OK, null)
            .create()

        // The click listener is set after showing so an invalid input keeps the dialog open
        dialog.setOnShowListener { di ->
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {

                // Any id other than minutes or hours, including -1 when no button is checked,
                // falls through to the days range.
                val range = when (view.findViewById<RadioGroup>(R.id.durationTypeGroup).checkedRadioButtonId) {
                    R.id.minutes -> minutesRange
                    R.id.hours -> hoursRange
                    else -> daysRange
                }

                // Examples: "45" with minutes passes, while "5" with minutes, "abc" or an empty
                // field fail and leave the dialog open with an error shown.
                if (!validateInput(
                        view.findViewById<TextInputEditText>(R.id.durationInputField).text.toString(),
                        range
                    )
                ) {
                    view.findViewById<TextInputLayout>(R.id.durationInput).error = getString(R.string.SAMPLING_INTERVAL_INVALID)
                } else {
                    view.findViewById<TextInputLayout>(R.id.durationInput).error = null

                    // This mapping must match the range choice above, so that the unit reported
                    // agrees with the range the number was checked against.
                    val timeUnit: TimeUnit = when (view.findViewById<RadioGroup>(R.id.durationTypeGroup).checkedRadioButtonId) {
                        R.id.minutes -> TimeUnit.MINUTES
                        R.id.hours -> TimeUnit.HOURS
                        else -> TimeUnit.DAYS
                    }

                    // toInt cannot throw here because validateInput has already parsed the same
                    // text successfully.
                    args.listener.didSelectDuration(view.findViewById<TextInputEditText>(R.id.durationInputField).text.toString().toInt(), timeUnit)
                    di.dismiss()
                }
            }
        }

        return dialog
    }

    private fun setupUI(view: View) {

        // Builds the hint from the same range as validation; for example, minutes formats
        // DURATION_HINT with 10, 60 and the MINUTES string.
        fun hint(view: View, fragment: DurationPickerDialogFragment): String {
            return when (view.findViewById<RadioGroup>(R.id.durationTypeGroup).checkedRadioButtonId) {
                R.id.minutes -> fragment.getString(
                    R.string.DURATION_HINT,
                    fragment.minutesRange.first,
                    fragment.minutesRange.last,
                    fragment.getString(R.string.MINUTES)
                )
                R.id.hours -> fragment.getString(
                    R.string.DURATION_HINT,
                    fragment.hoursRange.first,
                    fragment.hoursRange.last,
                    fragment.getString(R.string.HOURS)
                )
                else -> fragment.getString(
                    R.string.DURATION_HINT,
                    fragment.daysRange.first,
                    fragment.daysRange.last,
                    fragment.getString(R.string.DAYS)
                )
            }
        }
        view.findViewById<TextInputLayout>(R.id.durationInput).hint = hint(view, this)
        // Recomputing the hint on every check change keeps it in step with the selected unit.
        view.findViewById<RadioGroup>(R.id.durationTypeGroup).setOnCheckedChangeListener { _, _ ->
            view.findViewById<TextInputLayout>(R.id.durationInput).hint = hint(view, this)
        }
    }

    private fun validateInput(s: String, intRange: IntRange): Boolean {
        // A null from toIntOrNull covers blank, non-numeric and beyond-Int text before contains is
        // ever reached.
        return s.toIntOrNull() != null && intRange.contains(s.toInt())
    }


}
