/*
 * Gets a share intent for the connected device's title from the repository and, only while an
 * activity is active, launches a system chooser titled with the EXPORT_VIA string.
 */
package dk.solribex.metricorr.ui.ml.device

import android.content.Intent
import dk.solribex.metricorr.App
import dk.solribex.metricorr.R
import dk.solribex.metricorr.domain.repository.MasterLinkRepository
import dk.solribex.metricorr.utils.ActivityCallbacks
import org.koin.core.get

internal suspend inline fun MasterLinkDevicePresenterImpl.exportMeasurementsShare() {
    val shareIntent = get<MasterLinkRepository>().getExportMeasurementsShareIntent(connection.masterLink.title.toString())
    // With no active activity, the intent is dropped and nothing is shown.
    get<ActivityCallbacks>().activeActivity?.let { activity ->
        activity.startActivity(
            Intent.createChooser(
                shareIntent,
                get<App>().getString(R.string.EXPORT_VIA)
            )
        )
    }
}
