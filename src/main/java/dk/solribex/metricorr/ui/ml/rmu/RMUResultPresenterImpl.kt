/*
 * Presents an RMU result screen for the connected MasterLink. setView stores the view and
 * navigator and starts connection supervision, getData hands a result straight to the view, and
 * the click handlers either navigate back or export test-server connection logs as an intent
 * started on the current activity.
 */
package dk.solribex.metricorr.ui.ml.rmu

import android.content.Context
import androidx.navigation.NavController
import dk.solribex.metricorr.R
import dk.solribex.metricorr.data.model.rmu.RMUResult
import dk.solribex.metricorr.data.model.test_server_connection.QueueContract
import dk.solribex.metricorr.domain.bluetooth.MasterLinkConnection
import dk.solribex.metricorr.domain.repository.MasterLinkRepository
import dk.solribex.metricorr.ui.MasterLinkConnectionPresenter
import dk.solribex.metricorr.utils.ActivityCallbacks
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.KoinComponent
import org.koin.core.context.GlobalContext
import org.koin.core.get

/**
 * The connection comes from Koin's global context because a superclass constructor argument cannot
 * call this object's own KoinComponent get, which only becomes usable once the instance exists.
 */
class RMUResultPresenterImpl(context: Context) : MasterLinkConnectionPresenter<RMUResultView>(GlobalContext.get().koin.get<MasterLinkConnection>(), context), RMUResultPresenter, KoinComponent {

    override fun setView(v: RMUResultView, navigator: NavController) {
        view = v
        this.navigator = navigator
        superviseConnection()
    }


    override fun getData(data1: RMUResult) {
        view.showData(data1)
    }

    override fun onClickClose() {
        // Pops back to the MasterLink device screen and keeps that screen on the stack, since
        // inclusive is false.
        navigator.popBackStack(R.id.masterLinkDeviceFragment, false)
    }

    override fun onClickExportLogs(logs: List<QueueContract.Queue>) {
        masterLinkScope.launch(Dispatchers.Main) {
            val repository = get<MasterLinkRepository>()
            val intent = repository.getExportTestServerConnectionLogs(connection.masterLink.title.toString(), logs)
            // When no activity is active, the safe call skips startActivity and the export intent
            // is dropped.
            get<ActivityCallbacks>().activeActivity?.startActivity(intent)
        }
    }

}
