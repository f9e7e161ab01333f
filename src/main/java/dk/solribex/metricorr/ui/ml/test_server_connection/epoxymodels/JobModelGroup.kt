/*
 * Shows one queue job as a group of child Epoxy models inside a shared simple layout. The
 * annotation processor generates JobModelGroup_, whose setters fill the attributes below. Every
 * bind overload first lets the base group bind its children, then calls bindView to style the
 * group's root view with opacity, rounded corners and an alternating background.
 */
package dk.solribex.metricorr.ui.ml.test_server_connection.epoxymodels

import androidx.core.content.ContextCompat

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelGroup
import com.airbnb.epoxy.ModelGroupHolder

import dk.solribex.metricorr.R
import dk.solribex.metricorr.data.model.test_server_connection.JobImpl
import dk.solribex.metricorr.data.model.test_server_connection.QueueContract
import dk.solribex.metricorr.utils.roundDimen

import timber.log.Timber

@EpoxyModelClass
open class JobModelGroup @JvmOverloads constructor(
    models: List<EpoxyModel<*>>
) : EpoxyModelGroup(
    R.layout.group_simple, models
) {
    @EpoxyAttribute
    lateinit var job: JobImpl

    @EpoxyAttribute
    var jobNumber: Int = 0

    /**
     * Must be assigned before binding: bindView reads it, and reading an unassigned lateinit
     * throws.
     */
    @EpoxyAttribute
    lateinit var jobState: QueueContract.State

    private fun bindView(holder: ModelGroupHolder) {
        // Idle jobs are drawn at half opacity. Every other state sets full opacity again, which
        // matters because recycled views keep their last alpha.
        when (jobState) {
            QueueContract.State.IDLE -> holder.rootView.alpha = 0.5f
            else -> holder.rootView.alpha = 1.0f
        }

        holder.rootView.roundDimen(R.dimen.content_spacing_half)

        // Alternate the background color between even and odd jobs
        val backgroundColor = ContextCompat.getColor(
            holder.rootView.context,
            when (jobNumber % 2 == 0) {
                true -> R.color.cellBackgroundColorSecondary
                false -> R.color.cellBackgroundColor
            },
        )
        holder.rootView.setBackgroundColor(backgroundColor)
    }

    /**
     * All three overloads follow the same order, base bind then bindView, so the styling always
     * comes after the children are bound.
     */
    override fun bind(holder: ModelGroupHolder) {
        Timber.d("bind holder: $jobNumber")
        super.bind(holder)
        bindView(holder)
    }

    override fun bind(holder: ModelGroupHolder, payloads: List<Any>) {
        Timber.d("bind holder payloads: $jobNumber")
        super.bind(holder, payloads)
        bindView(holder)
    }

    override fun bind(
        holder: ModelGroupHolder,
        previouslyBoundModel: EpoxyModel<*>
    ) {
        Timber.d("bind holder previouslyBoundModel: $jobNumber")
        super.bind(holder, previouslyBoundModel)
        bindView(holder)
    }
}
