/*
 * Holds one title and value pair belonging to a job. Gson reads it from JSON keys "t" and "v", and
 * Parcelize makes it passable as a Parcelable. Equality compares both fields.
 */
package dk.solribex.metricorr.data.model.test_server_connection

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Implementation for the [QueueContract.Job.DataEntry] interface.
 *
 * @param mTitle Title.
 * @param mValue Value.
 */
@Parcelize
class DataEntryImpl(
    @SerializedName("t") private val mTitle: String,
    @SerializedName("v") private val mValue: String?
) : QueueContract.Job.DataEntry, Parcelable {

    override fun getTitle() = mTitle
    override fun getValue() = mValue

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DataEntryImpl

        if (mTitle != other.mTitle) return false
        if (mValue != other.mValue) return false

        return true
    }

    /**
     * Hashes only the title. Entries that are equal in both title and value therefore always share
     * a hash, while entries that differ only in value collide but stay unequal.
     */
    override fun hashCode(): Int {
        return mTitle.hashCode()
    }
}
