/*
 * Pressing the progress dialog's button cancels the whole supplied scope, stopping all of its
 * coroutines, then dismisses the dialog.
 */
package dk.solribex.metricorr.ui.ml.device

import android.content.DialogInterface
import dk.solribex.metricorr.ui.main.ProgressIndicatorDialogFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

class PerformRmuCancelListener(private val scope: CoroutineScope): ProgressIndicatorDialogFragment.Listener() {
    override fun onButtonClick(dialog: DialogInterface) {
        scope.cancel()
        dialog.dismiss()
    }
}
