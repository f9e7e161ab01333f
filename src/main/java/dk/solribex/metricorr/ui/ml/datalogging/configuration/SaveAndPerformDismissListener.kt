/*
 * Handles the progress dialog's button: it cancels the shared job, then dismisses the dialog.
 */
package dk.solribex.metricorr.ui.ml.datalogging.configuration

import android.content.DialogInterface
import dk.solribex.metricorr.ui.main.ProgressIndicatorDialogFragment
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job

class SaveAndPerformDismissListener(private val performJob: Ref.ObjectRef<Job>): ProgressIndicatorDialogFragment.Listener() {

    override fun onButtonClick(dialog: DialogInterface) {
        // The ref is read at click time, so a job stored after this listener was built is still
        // cancelled. If the ref is null, cancelling is skipped.
        performJob.element?.cancel()
        dialog.dismiss()
    }
}
