/*
 * Declares a view fed a LiveData of sorted master links with pending measurement counts.
 */
package dk.solribex.metricorr.ui.devices

import androidx.lifecycle.LiveData

import dk.solribex.metricorr.domain.database.MasterLinkConfigurationDao
import dk.solribex.metricorr.ui.DataView

interface DevicesOutOfRangeView :
  DataView<LiveData<Set<MasterLinkConfigurationDao.MasterLinkWithPendingMeasurementsCount>>>
