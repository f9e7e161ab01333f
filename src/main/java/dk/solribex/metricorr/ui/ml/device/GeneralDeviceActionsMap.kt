/*
 * Builds the general action list for a MasterLink device from a measurement count. Sync or export
 * wording is chosen by the customer's account type, and NO_DATA accounts also get a
 * clear-measurements entry. apply stores the list in the presenter's cachedGeneralDeviceActions on
 * every call before returning it. Click handlers call back into presenter methods and launch
 * coroutines in its viewModelScope where needed.
 */
package dk.solribex.metricorr.ui.ml.device

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.arch.core.util.Function
import androidx.lifecycle.viewModelScope
import dk.solribex.metricorr.R
import dk.solribex.metricorr.data.api.customer.CustomerResponse.AccountType
import dk.solribex.metricorr.data.model.user.User
import dk.solribex.metricorr.ui.ml.device.MasterLinkDeviceView.DeviceAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class GeneralDeviceActionsMap(
    private val presenter: MasterLinkDevicePresenterImpl,
    private val user: User
) : Function<Any, List<DeviceAction>> {
    /**
     * input must be an Int, because the cast throws ClassCastException otherwise. A count below 1,
     * such as 0, leaves onClick null on both entries.
     */
    override fun apply(input: Any): List<DeviceAction> {
        // listOfNotNull drops the second entry when the account is not NO_DATA, so such accounts
        // get a one-item list.
        val generalDeviceActions = listOfNotNull(
            DeviceAction(
                iconRes = R.drawable.ic_sync_measurement,
                title = presenter.context.getString(if(user.customer.accountType == AccountType.NORMAL) R.string.SYNC_MEASUREMENTS else R.string.EXPORT_MEASUREMENTS),
                subtitle = presenter.context.getString(if(user.customer.accountType == AccountType.NORMAL) R.string.SYNC_MEASUREMENTS_DESCRIPTION_FORMATTED else R.string.EXPORT_MEASUREMENTS_DESCRIPTION_FORMATTED,input as Int),
                onClick = if (input < 1) null else object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // For account types other than NORMAL or NO_DATA, the title shows export
                        // wording but the click does nothing.
                        if(user.customer.accountType == AccountType.NORMAL){
                            presenter.onClickSyncMeasurements(v!!)
                        }else if(user.customer.accountType == AccountType.NO_DATA){
                            // Export runs on Dispatchers.IO inside viewModelScope, so it is
                            // cancelled along with that scope.
                            presenter.viewModelScope.launch(Dispatchers.IO) {
                                presenter.onClickExportMeasurements(v!!)
                            }
                        }
                    }
                }
            ),
            if(user.customer.accountType == AccountType.NO_DATA) {
                DeviceAction(iconRes = R.drawable.ic_baseline_close_24,
                    title = presenter.context.getString(R.string.CLEAR_MEASUREMENTS),
                    subtitle = presenter.context.getString(R.string.CLEAR_MERASUREMENTS_SUBTITLE),
                    onClick = if ((input as Int) < 1) null else object : View.OnClickListener {
                        override fun onClick(v: View) {
                            AlertDialog.Builder(v.context)
                                .setTitle(presenter.context.getString(R.string.CLEAR_MEASUREMENTS))
                                .setMessage(presenter.context.getString(R.string.CLEAR_MEASUREMENTS_DIALOG_MESSAGE))
                                .setPositiveButton(
                                    presenter.context.getString(R.string.CLEAR_MEASUREMENTS),
                                    DialogInterface.OnClickListener { _, _ -> presenter.viewModelScope.launch { presenter.onClickClearMeasurements() } }
                                )
                                .setNegativeButton(R.string.CANCEL, null).show()
                        }
                    }
                )
            } else{null}
        )
        this.presenter.cachedGeneralDeviceActions = generalDeviceActions
        return generalDeviceActions
    }
}
