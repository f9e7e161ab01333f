/*
 * Marks a view that receives QueueContract.Queue data through the DataView contract.
 */
package dk.solribex.metricorr.ui.ml.test_server_connection

import dk.solribex.metricorr.data.model.test_server_connection.QueueContract
import dk.solribex.metricorr.ui.DataView

interface QueueView : DataView<QueueContract.Queue>
