/*
 * Defines the read-only shape of a queue of jobs, each job carrying its own data entries. It also
 * defines the shared state and badge enums that Gson maps from JSON strings. Implementations such
 * as QueueImpl and JobImpl supply the values.
 */
package dk.solribex.metricorr.data.model.test_server_connection

import android.graphics.drawable.ColorDrawable
import android.os.Parcelable
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.google.gson.annotations.SerializedName
import dk.solribex.metricorr.App
import dk.solribex.metricorr.R
import org.koin.core.context.GlobalContext

/**
 * Interface for defining a Job Queue.
 */
interface QueueContract : Parcelable {

    /**
     * Interface for defining an "Queue" of Jobs.
     */
    interface Queue : Parcelable {
        /**
         * Must return a drawable resource id, which the annotation lets lint check.
         */
        @DrawableRes
        fun getIconRes(): Int
        fun getTitle(): CharSequence?
        fun getState(): State
        /**
         * The Queue returned here is a java.util.Queue, so callers can poll jobs in order.
         */
        fun getJobQueue(): java.util.Queue<Job>
    }


    /**
     * Interface defining a "Job".
     */
    interface Job : Parcelable {

        /**
         * Interface for defining a data entry for a job.
         */
        interface DataEntry : Parcelable {
            fun getTitle(): String
            fun getValue(): String?
        }

        fun getTitle(): CharSequence?
        fun getBadge(): String?
        fun getBadgeType(): BadgeType?
        fun getState(): State
        /**
         * Returned as a set, so each entry appears at most once as judged by its own equals.
         */
        fun getData(): Set<DataEntry>
    }

    /**
     * Enum defining the states of the items.
     */
    enum class State {
        /**
         * Gson maps the JSON strings "running", "done", "idle" and "failed" to these constants.
         * Note that "failed" maps to FAILURE, not to a constant named FAILED.
         */
        @SerializedName("running")
        RUNNING,

        @SerializedName("done")
        DONE,

        @SerializedName("idle")
        IDLE,

        @SerializedName("failed")
        FAILURE
    }

    /**
     * Enum defining the badge types for the items.
     *
     * @param colorDrawable Color drawable specific to badge type.
     * @param textColor Text color specific to badge type.
     */
    enum class BadgeType(val colorDrawable: ColorDrawable, @ColorInt val textColor: Int) {
        /**
         * Each constant resolves its colors once, when the enum class is first loaded, by fetching
         * App from Koin's global context. Koin must therefore already be started with App
         * registered before any BadgeType is first touched, including during Gson parsing. The
         * JSON string "failed" maps to ERROR here.
         */
        @SerializedName("info")
        INFO(
            ColorDrawable(
                ContextCompat.getColor(
                    GlobalContext.get().koin.get<App>(),
                    R.color.headerInfoBackgroundColor
                )
            ),
            ContextCompat.getColor(GlobalContext.get().koin.get<App>(), R.color.headerInfoTextColor)
        ),

        @SerializedName("failed")
        ERROR(
            ColorDrawable(
                ContextCompat.getColor(
                    GlobalContext.get().koin.get<App>(),
                    R.color.headerFailureBackgroundColor
                )
            ),
            ContextCompat.getColor(GlobalContext.get().koin.get<App>(), R.color.headerFailureTextColor)
        ),

        @SerializedName("success")
        SUCCESS(
            ColorDrawable(
                ContextCompat.getColor(
                    GlobalContext.get().koin.get<App>(),
                    R.color.headerSuccessBackgroundColor
                )
            ),
            ContextCompat.getColor(
                GlobalContext.get().koin.get<App>(),
                R.color.headerSuccessTextColor
            )
        )
    }
}
