/*
 * Represents one job inside a queue. Gson builds it from JSON, where its data entries arrive as a
 * nullable list of DataEntryImpl. Callers see that data only through getData, which returns it as
 * a set. Parcelize lets the job be handed between Android components.
 */
package dk.solribex.metricorr.data.model.test_server_connection

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Implementation for the [QueueContract.Job] interface.
 *
 * @param mTitle Title.
 * @param mState State.
 * @param mBadge Badge or null for no badge.
 */
@Parcelize
data class JobImpl(
    @SerializedName("titl") private val mTitle: String,
    @SerializedName("state") private val mState: QueueContract.State,
    @SerializedName("badg") private val mBadge: String?,
    @SerializedName("btyp") private val mBadgeType: QueueContract.BadgeType?,
    @SerializedName("data") private val data: List<DataEntryImpl>?

) : QueueContract.Job, Parcelable {

    override fun getTitle(): CharSequence = mTitle
    override fun getBadge() = mBadge
    override fun getBadgeType() = mBadgeType
    override fun getState() = mState
    /**
     * Builds a new set on each call. A null list gives an empty set. Duplicates collapse according
     * to DataEntryImpl equality, so two ("a", "1") entries become one, while ("a", "1") and ("a",
     * "2") both stay.
     */
    override fun getData(): Set<QueueContract.Job.DataEntry> = data?.toSet() ?: emptySet()

    /**
     * Only the title decides equality, so two jobs with the same title but different state, badge
     * or data compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is JobImpl)
            return false

        return when {
            mTitle != other.mTitle -> false
            else -> true
        }
    }

    override fun hashCode(): Int {
        return mTitle.hashCode()
    }
}
