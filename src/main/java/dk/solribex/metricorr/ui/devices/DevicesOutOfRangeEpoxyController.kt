/*
 * Turns a search query and a set of master-link records into Epoxy list rows, one per record, with
 * its serial number highlighted against the query in the accent colour. Each bound row gets a
 * long-press listener that gives haptic feedback and hands that row's record to the optional
 * callback. A null set builds no rows.
 */
package dk.solribex.metricorr.ui.devices

import android.content.Context
import android.view.HapticFeedbackConstants
import androidx.core.content.ContextCompat
import com.airbnb.epoxy.Typed2EpoxyController
import dk.solribex.metricorr.DeviceOutOfRangeCellBindingModel_
import dk.solribex.metricorr.R
import dk.solribex.metricorr.domain.database.MasterLinkConfigurationDao
import dk.solribex.metricorr.utils.highlighting

class DevicesOutOfRangeEpoxyController(private val context: Context, private val onLongClick: ((MasterLinkConfigurationDao.MasterLinkWithPendingMeasurementsCount) -> Unit)? = null) : Typed2EpoxyController<String?, Set<MasterLinkConfigurationDao.MasterLinkWithPendingMeasurementsCount>?>(){

    override fun buildModels(query: String?, data: Set<MasterLinkConfigurationDao.MasterLinkWithPendingMeasurementsCount>?) {
        data?.forEach {
            // Keyed by serial number so Epoxy can match rows between rebuilds when the data or
            // query changes.
            add(
                    DeviceOutOfRangeCellBindingModel_()
                            .id(it.masterLinkSerialNumber)
                            .title(it.masterLinkSerialNumber.highlighting(query, ContextCompat.getColor(context, R.color.colorAccent)))
                            .type(it.type?.name)
                            .available(it.available)
                            .pendingMeasurementsCount(it.pendingMeasurementsCount)
                            .onBind { _, holder, _ ->
                                with(holder.dataBinding.root){
                                    // Set in onBind so a recycled view is re-bound to the record
                                    // it currently shows.
                                    setOnLongClickListener { view ->
                                        view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
                                        // With no callback, the press still gives haptic feedback
                                        // and nothing more.
                                        onLongClick?.invoke(it)
                                        // True marks the long press as consumed.
                                        return@setOnLongClickListener true
                                    }
                                }
                            }
            )
        }
    }
}
