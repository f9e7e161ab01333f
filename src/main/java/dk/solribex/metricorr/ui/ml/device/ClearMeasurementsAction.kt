/*
 * Clears a MasterLink's stored measurements through MasterLinkRepository. It uses the connected
 * device title as the serial number and the logged-in username as the customer.
 */
package dk.solribex.metricorr.ui.ml.device

import dk.solribex.metricorr.domain.repository.LoginRepository
import dk.solribex.metricorr.domain.repository.MasterLinkRepository
import org.koin.core.get

class ClearMeasurementsAction(
    private val presenter: MasterLinkDevicePresenterImpl
) {
    suspend operator fun invoke() {
        // If LoginRepository has no user, the !! throws while the arguments are being evaluated,
        // so nothing is cleared.
        presenter.get<MasterLinkRepository>().clearMeasurementsOfMasterLink(
            masterLinkSerial = presenter.connection.masterLink.title.toString(),
            username = presenter.get<LoginRepository>().getUser()!!.username
        )
    }
}
