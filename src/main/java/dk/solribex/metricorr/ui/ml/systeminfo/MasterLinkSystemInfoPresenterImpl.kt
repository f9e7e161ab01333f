/*
 * Loads a MasterLink's system info and shows it as two-line entries. getData fetches the info on
 * the IO dispatcher and converts it with toInfo. It then overwrites the LC Sensor subtitle with
 * the serial number stored in the configuration database, and shows the list on the main thread.
 * setView must be called first, since it sets the view and starts supervision.
 */
package dk.solribex.metricorr.ui.ml.systeminfo

import android.content.Context

import androidx.navigation.NavController

import dk.solribex.metricorr.data.bluetooth.info.SystemInfoResponse
import dk.solribex.metricorr.data.model.hardware.TwoLineText
import dk.solribex.metricorr.domain.bluetooth.MasterLinkConnection
import dk.solribex.metricorr.domain.database.MasterLinkConfigurationDao
import dk.solribex.metricorr.ui.MasterLinkConnectionPresenter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.koin.core.KoinComponent
import org.koin.core.context.GlobalContext

class MasterLinkSystemInfoPresenterImpl(
    context: Context,
    private val masterLinkConfigurationDao: MasterLinkConfigurationDao,
    private val masterLinkConnection: MasterLinkConnection,
) : MasterLinkConnectionPresenter<MasterLinkSystemInfoView>(
    GlobalContext.get().koin.get(),
    context
), MasterLinkSystemInfoPresenter, KoinComponent {

    /**
     * View and navigator are assigned before connection supervision starts.
     */
    override fun setView(v: MasterLinkSystemInfoView, navigator: NavController) {
        this.view = v
        this.navigator = navigator
        superviseConnection()
    }

    private fun getBoardComponents(response: SystemInfoResponse): List<TwoLineText> {
        return response.toInfo(connection)
    }

    override fun getData() {
        masterLinkScope.launch(Dispatchers.Main) {
            val systemInfo = withContext(Dispatchers.IO) {
                connection.getSystemInfo()
            }
            // Captured now, so the list goes to this view even if view is reassigned during the
            // database lookup.
            val targetView = view
            val infoSystem = getBoardComponents(systemInfo)
            // If there is no stored serial number, or no entry titled exactly "LC Sensor", the
            // list is left as reported.
            withContext(Dispatchers.IO) {
                // Show the stored LC sensor serial number instead of the reported one
                val lcSensor = masterLinkConfigurationDao.getMasterlinkOnce(
                    masterLinkConnection.masterLink.title.toString()
                ).iclcModule?.lcsSensorTag
                lcSensor?.serialNo?.let { serialNo ->
                    infoSystem.firstOrNull {
                        it.title == "LC Sensor"
                    }?.run {
                        this.subtitle = serialNo
                    }
                }
            }
            // Spreading copies the entries into a new list.
            targetView.showData(listOf(*infoSystem.toTypedArray()))
        }
    }
}
