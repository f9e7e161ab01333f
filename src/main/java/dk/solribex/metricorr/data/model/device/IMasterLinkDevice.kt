/*
 * Specializes Device so that connect returns a MasterLinkConnection.
 */
package dk.solribex.metricorr.data.model.device

import dk.solribex.metricorr.domain.bluetooth.MasterLinkConnection

interface IMasterLinkDevice : Device<MasterLinkConnection>
