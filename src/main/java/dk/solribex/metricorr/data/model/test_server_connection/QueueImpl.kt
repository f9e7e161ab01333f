/*
 * Implements a queue of jobs that Gson builds from JSON, where each queue has a title, a state and
 * a list of JobImpl. It always shows the same test-server-connection icon and hands its jobs out
 * as a FIFO queue. Parcelize lets it be passed between Android components.
 */
package dk.solribex.metricorr.data.model.test_server_connection

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import dk.solribex.metricorr.R
import kotlinx.parcelize.Parcelize
import java.util.LinkedList

/**
 * Implementation for the [QueueContract.Queue] interface.
 *
 * @param mTitle Title.
 * @param mState State.
 * @property mJobs List of Jobs.
 */
@Parcelize
data class QueueImpl(
    @SerializedName("titl") private val mTitle: String,
    @SerializedName("state") private val mState: QueueContract.State,
    @SerializedName("jobs") private val mJobs: List<JobImpl>
) : QueueContract.Queue, Parcelable {

    override fun getIconRes(): Int = R.drawable.ic_test_server_connection

    override fun getTitle(): CharSequence = mTitle
    override fun getState() = mState
    /**
     * Copies mJobs into a fresh LinkedList on every call. Polling or removing from the returned
     * queue therefore never changes this object, and each call starts again from the first job.
     */
    override fun getJobQueue(): java.util.Queue<QueueContract.Job> = LinkedList<QueueContract.Job>(mJobs)

    /**
     * Only the title decides equality, so queues with the same title but a different state or
     * different jobs compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is QueueImpl) return false

        return when {
            mTitle != other.mTitle -> false
            else -> true
        }
    }

    override fun hashCode(): Int {
        return mTitle.hashCode()
    }
}
