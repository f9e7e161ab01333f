/*
 * Shows a non-cancelable bottom sheet with an icon, texts, an optional styled button and a
 * determinate or indeterminate progress bar, all read from navigation arguments into a data
 * binding. The caller keeps a Listener that travels in those arguments. onCreateView hooks the
 * Listener's progress callback to the binding, so the caller's later setProgress calls redraw the
 * bar. The Listener also passes button clicks back to the caller together with the live dialog.
 */
package dk.solribex.metricorr.ui.main

import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dk.solribex.metricorr.databinding.FragmentProgressIndicatorDialogBinding
import timber.log.Timber

/**
 * Bottom sheet fragment to show modal with a progress indicator.
 * */
class ProgressIndicatorDialogFragment : BottomSheetDialogFragment() {

    private val args : ProgressIndicatorDialogFragmentArgs by navArgs()
    private var binding : FragmentProgressIndicatorDialogBinding? = null

    /**
     * Parcelled by constant name. createFromParcel uses valueOf, which throws if the stored name
     * matches no constant.
     */
    enum class ButtonStyle : Parcelable{
        POSITIVE, NEUTRAL, NEGATIVE, NONE;

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(name)
        }

        override fun describeContents() = 0

        companion object CREATOR : Parcelable.Creator<ButtonStyle> {
            override fun createFromParcel(parcel: Parcel): ButtonStyle {
                return valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<ButtonStyle?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Only a placeholder int is written to the parcel, and createFromParcel always builds a base
     * Listener. A subclass's onButtonClick override and any installed progress callback therefore
     * do not survive parcelling.
     */
    open class Listener() : Parcelable {

        /**
         * Defaults to a no-op, so setProgress calls made before onCreateView installs the callback
         * are dropped.
         */
        private var onProgressChangedListener : (Int)->Unit = { }

        fun setProgress(progressPercentage : Int){
            onProgressChangedListener(progressPercentage)
        }

        internal fun setOnProgressUpdatedListener(l : (Int)->Unit){
            onProgressChangedListener = l
        }

        open fun onButtonClick(dialog: DialogInterface){ }

        private constructor(parcel: Parcel) : this() {
            parcel.readInt()
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        override fun describeContents() = 0

        companion object CREATOR : Parcelable.Creator<Listener> {
            override fun createFromParcel(parcel: Parcel): Listener {
                return Listener(parcel)
            }

            override fun newArray(size: Int): Array<Listener?> {
                return arrayOfNulls(size)
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside taps cannot close the sheet. Dismissal is left to code that
        // holds the dialog, such as an onButtonClick override.
        setCancelable(false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentProgressIndicatorDialogBinding.inflate(inflater, container, false)
        binding.apply {
            iconRes = args.iconRes
            titleRes = args.titleRes
            subtitleRes = args.subtitleRes
            buttonTextRes = args.buttonRes
            buttonStyle = args.buttonStyle
            isIndeterminate = args.isIndeterminate
            // requireDialog hands the listener the showing dialog, so the listener can dismiss it
            // when the button is clicked.
            buttonClick = View.OnClickListener { args.listener.onButtonClick(requireDialog()) }
        }
        // Each onCreateView replaces the callback, so progress always targets the most recently
        // inflated binding.
        args.listener.setOnProgressUpdatedListener { progressPercentage ->
            Timber.d("progressPercentage: $progressPercentage")
            binding.apply {
                this.progressPercentage = progressPercentage
                // Applies the new percentage immediately instead of waiting for the binding's next
                // scheduled pass.
                executePendingBindings()
            }
        }

        return binding.root
    }
}
