/*
 * Adds a generated JobModelGroup_ holding the given child models to the collector, after applying
 * the builder block.
 */
package dk.solribex.metricorr.ui.ml.test_server_connection.epoxymodels

import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.ModelCollector

inline fun ModelCollector.jobModelGroup(models: List<EpoxyModel<*>>, modelInitializer: JobModelGroupBuilder.() -> Unit) {
    add(JobModelGroup_(models).apply(modelInitializer))
}
