/*
 * Turns a QueueContract.Queue into Epoxy rows and updates the adapter in place. buildModels
 * produces the full row list: an optional header, then one group per job holding the job header
 * and its data entries. setData compares that list with the rows already shown. It keeps an
 * existing header of the matching kind, drops every other row, and then appends the newly built
 * rows. The outcome depends on isEmbedded and the queue state, which pick the header kind.
 */
package dk.solribex.metricorr.ui.ml.test_server_connection

import com.airbnb.epoxy.EpoxyAdapter
import com.airbnb.epoxy.EpoxyModel
import dk.solribex.metricorr.JobDataEntryBindingModel_
import dk.solribex.metricorr.JobHeaderBindingModel_
import dk.solribex.metricorr.QueueHeaderBindingModel_
import dk.solribex.metricorr.QueueHeaderSuccessBindingModel_
import dk.solribex.metricorr.data.model.test_server_connection.JobImpl
import dk.solribex.metricorr.data.model.test_server_connection.QueueContract
import dk.solribex.metricorr.ui.ml.test_server_connection.epoxymodels.JobModelGroup_

/**
 * When isEmbedded is true, no header row is ever built, so only job groups are shown.
 */
class TestServerConnectionAdapter(private val isEmbedded: Boolean) : EpoxyAdapter() {
    init {
        // Stable ids are turned off for this adapter, even though every model is given an id in
        // buildModels.
        setHasStableIds(false)
    }

    /**
     * Example: a running queue with two jobs is already shown as [header, group0, group1]. The
     * header is kept and both groups are removed. The rebuilt [header, g0, g1] loses its header,
     * so the result is [header, g0, g1] with the original header still in place.
     */
    fun setData(q: QueueContract.Queue?) {
        // Build both header update elements here
        val replaceHeader: Boolean = !isEmbedded && q!!.getState() == QueueContract.State.RUNNING
        val replaceHeaderSuccess: Boolean = !isEmbedded && q!!.getState() != QueueContract.State.RUNNING
        val modelIterator = models.listIterator()
        // Reassigned below whenever an existing header makes its new copy redundant.
        var elementsToInsert = buildModels(q)
        // Iterate through existing elements
        while (modelIterator.hasNext()) {
            val nextModel = modelIterator.next()
            when {
                // If we have an incoming header replacement, find it in the list of existing rows
                replaceHeader && nextModel is QueueHeaderBindingModel_ -> {
                    // ... remove that one from the elements we want to insert
                    elementsToInsert = elementsToInsert?.filter { it !is QueueHeaderBindingModel_ }?.toMutableList()
                }
                // If the state has just left RUNNING, the old running header does not match this
                // branch and falls to else, so it is removed and the success header is added.
                replaceHeaderSuccess && nextModel is QueueHeaderSuccessBindingModel_ -> {
                    // ... remove that one from the elements we want to insert
                    elementsToInsert = elementsToInsert?.filter { it !is QueueHeaderSuccessBindingModel_ }?.toMutableList()
                }
                // Otherwise, remove it, since we will re-add it in the insertion operation below
                // The model list tells no one of a removal, so the recycler is told here.
                else -> {
                    modelIterator.remove()
                    notifyItemRemoved(modelIterator.nextIndex())
                }
            }
        }
        // Add the final set of models for insertion
        addModels(elementsToInsert)
    }

    /**
     * Always returns a list, which is empty when data is null. The header always comes first, so
     * it can be kept at the top while the other rows are appended after it.
     */
    private fun buildModels(data: QueueContract.Queue?): Collection<EpoxyModel<*>>? {
        val elements: MutableList<EpoxyModel<*>> = mutableListOf()
        if (data != null) {
            // Queue header item instantiated as a type so we can replace it in the list
            val queueHeader =
                QueueHeaderBindingModel_().id("queueHeader").queue(data)
            // Only one of the two headers is added, because the two state conditions are mutually
            // exclusive.
            if (!isEmbedded && data.getState() == QueueContract.State.RUNNING) {
                elements.add(queueHeader)
            }
            // Queue success header item instantiated as a type so we can replace it in the list
            val queueSuccessHeader =
                QueueHeaderSuccessBindingModel_().id("queueHeaderSuccess").queue(data)
            if (!isEmbedded && data.getState() != QueueContract.State.RUNNING) {
                elements.add(queueSuccessHeader)
            }
            // Build groups of elements for each job item in the queue
            data.getJobQueue().forEachIndexed { idxJob, job ->
                val jobModels = mutableListOf<EpoxyModel<*>>()
                // Every job in jobQueue must be a JobImpl, or this cast throws.
                val epoxyJob = job as JobImpl
                jobModels.add(
                    JobHeaderBindingModel_()
                        .id("jobHeader:${idxJob}")
                        .jobNumber(idxJob + 1) // increment by one for UI
                        .jobTitle(job.getTitle().toString())
                        .jobBadge(job.getBadge())
                        .jobBadgeType(job.getBadgeType())
                )
                // Ids combine the job and entry indices, for example "jobDataEntry:1:0" for the
                // first entry of the second job, so they stay unique across groups.
                job.getData().forEachIndexed { idxData, entry ->
                    jobModels.add(
                        JobDataEntryBindingModel_()
                            .id("jobDataEntry:${idxJob}:${idxData}")
                            .dataEntry(entry)
                    )
                }
                // The group receives the zero-based idxJob, while its header row shows idxJob + 1.
                elements.add(
                    JobModelGroup_(jobModels)
                        .id("jobGroup:${idxJob}")
                        .jobNumber(idxJob)
                        .job(epoxyJob)
                        .jobState(job.getState())
                )
            }
        }
        return elements
    }
}
