/*
 * Gets a new-measurement response by delegating entirely to pollForMeasurement on the presenter.
 */
package dk.solribex.metricorr.ui.ml.datalogging.configuration

import dk.solribex.metricorr.data.bluetooth.Command

suspend fun MasterLinkConfigurationPresenterImpl.requestNewMeasurement(): Command.GetNewMeasurement.Response = pollForMeasurement(this)
