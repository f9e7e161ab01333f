/*
 * Builds the navigation requests for the app's global destinations. Each companion function
 * returns a NavDirections that pairs a fixed action id with a Bundle of named arguments. A
 * destination that takes arguments gets a private data class, whose arguments getter packs each
 * field into a new Bundle under a key spelled like the field. A destination without arguments uses
 * ActionOnlyNavDirections, whose bundle is empty. Object arguments must be Parcelable or
 * Serializable by their declared type, or reading arguments throws.
 */
package dk.solribex.metricorr

import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.CheckResult
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import dk.solribex.metricorr.data.model.device.IMasterLinkDevice
import dk.solribex.metricorr.data.model.measurement.SingleMeasurement
import dk.solribex.metricorr.data.model.rmu.RMUResult
import dk.solribex.metricorr.ui.dialogs.DurationPickerDialogFragment
import dk.solribex.metricorr.ui.dialogs.SingleChoicePickerDialogFragment
import dk.solribex.metricorr.ui.main.ProgressIndicatorDialogFragment
import java.io.Serializable

/**
 * The constructor is private and there are no instance members, so the outer class only groups the
 * companion factories. Its nested action classes are private too, so callers see every result only
 * as NavDirections.
 */
class NavGraphDirections private constructor() {
    /**
     * Carries everything the progress dialog gets: resource ids, a callback listener, a button
     * style, and either an indeterminate flag or a fixed percentage. As a data class, equals and
     * hashCode cover all eight fields, including the listener instance.
     */
    private data class ActionGlobalProgressIndicatorDialogFragment(
        @DrawableRes val iconRes: Int,
        @StringRes val titleRes: Int,
        @StringRes val subtitleRes: Int,
        @StringRes val buttonRes: Int,
        val listener: ProgressIndicatorDialogFragment.Listener,
        val buttonStyle: ProgressIndicatorDialogFragment.ButtonStyle,
        val isIndeterminate: Boolean,
        val progressPercentage: Int = 0
    ) : NavDirections {
        /**
         * The id is fixed per class, so every instance follows the same global action whatever its
         * field values.
         */
        override fun getActionId(): Int = R.id.action_global_progressIndicatorDialogFragment

        override fun getArguments(): Bundle {
                // The getter builds a new Bundle on every read, so changing a returned bundle does
                // not affect later reads or this object.
                val result = Bundle()
                // Keys are the literal field names, and the destination must read the same
                // strings; Bundle.getInt returns 0 for a missing key, so a spelling mismatch gives
                // 0 rather than an error.
                result.putInt("iconRes", this.iconRes)
                result.putInt("titleRes", this.titleRes)
                result.putInt("subtitleRes", this.subtitleRes)
                result.putInt("buttonRes", this.buttonRes)
                // The test is on the declared Listener type, not on the object passed in, so every
                // instance takes the same branch. Parcelable is tried before Serializable, so a
                // type that is both is stored as a parcelable. If the type is neither,
                // UnsupportedOperationException is thrown here, when arguments is read, not when
                // the direction is created.
                if (Parcelable::class.java.isAssignableFrom(ProgressIndicatorDialogFragment.Listener::class.java)) {
                    result.putParcelable("listener", this.listener as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(ProgressIndicatorDialogFragment.Listener::class.java)) {
                    result.putSerializable("listener", this.listener as Serializable)
                } else {
                    throw UnsupportedOperationException(ProgressIndicatorDialogFragment.Listener::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // The button style follows the same declared-type rule. Java enums are
                // Serializable, so an enum type lands in the second branch.
                if (Parcelable::class.java.isAssignableFrom(ProgressIndicatorDialogFragment.ButtonStyle::class.java)) {
                    result.putParcelable("buttonStyle", this.buttonStyle as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(ProgressIndicatorDialogFragment.ButtonStyle::class.java)) {
                    result.putSerializable("buttonStyle", this.buttonStyle as Serializable)
                } else {
                    throw UnsupportedOperationException(ProgressIndicatorDialogFragment.ButtonStyle::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                result.putBoolean("isIndeterminate", this.isIndeterminate)
                // This is written even when isIndeterminate is true, so the key is always present;
                // with the default it holds 0.
                result.putInt("progressPercentage", this.progressPercentage)
                return result
            }
    }

    /**
     * This data class has an Array field, and Kotlin data-class equality compares arrays by
     * reference. Two directions with arrays of equal contents are therefore not equal.
     */
    private data class ActionGlobalDevicesOutOfRangeFragment(
        val devicesInRange: Array<String>
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_global_devicesOutOfRangeFragment

        override fun getArguments(): Bundle {
                val result = Bundle()
                // An empty array is still written, so the destination finds the key with zero
                // entries.
                result.putStringArray("devicesInRange", this.devicesInRange)
                return result
            }
    }

    /**
     * Passes a device under the masterLink key and a title string under the title key.
     */
    private data class ActionGlobalMasterLinkDeviceFragment(
        val masterLink: IMasterLinkDevice,
        val title: String
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_global_masterLinkDeviceFragment

        override fun getArguments(): Bundle {
                val result = Bundle()
                // The check looks at IMasterLinkDevice itself. If that interface extends neither
                // Parcelable nor Serializable, this always throws, whatever class the passed
                // device actually is.
                if (Parcelable::class.java.isAssignableFrom(IMasterLinkDevice::class.java)) {
                    result.putParcelable("masterLink", this.masterLink as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(IMasterLinkDevice::class.java)) {
                    result.putSerializable("masterLink", this.masterLink as Serializable)
                } else {
                    throw UnsupportedOperationException(IMasterLinkDevice::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                result.putString("title", this.title)
                return result
            }
    }

    /**
     * Carries one measurement plus display flags. isEmbedded defaults to false both here and in
     * the companion function, so leaving it out gives the same bundle value either way.
     */
    private data class ActionGlobalMeasurementResultFragment(
        val measurement: SingleMeasurement,
        val isLoggingMode: Boolean,
        val title: String,
        val isEmbedded: Boolean = false
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_global_measurementResultFragment

        override fun getArguments(): Bundle {
                val result = Bundle()
                // The measurement is packed by the same declared-type rule, under the measurement
                // key.
                if (Parcelable::class.java.isAssignableFrom(SingleMeasurement::class.java)) {
                    result.putParcelable("measurement", this.measurement as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(SingleMeasurement::class.java)) {
                    result.putSerializable("measurement", this.measurement as Serializable)
                } else {
                    throw UnsupportedOperationException(SingleMeasurement::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                result.putBoolean("isLoggingMode", this.isLoggingMode)
                result.putString("title", this.title)
                // The flag is always written, so the destination reads false rather than finding
                // the key missing when the caller leaves it out.
                result.putBoolean("isEmbedded", this.isEmbedded)
                return result
            }
    }

    /**
     * The only argument is the duration listener, packed with the same
     * Parcelable-then-Serializable choice.
     */
    private data class ActionGlobalDurationPickerDialogFragment(
        val listener: DurationPickerDialogFragment.Listener
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_global_durationPickerDialogFragment

        override fun getArguments(): Bundle {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(DurationPickerDialogFragment.Listener::class.java)) {
                    result.putParcelable("listener", this.listener as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(DurationPickerDialogFragment.Listener::class.java)) {
                    result.putSerializable("listener", this.listener as Serializable)
                } else {
                    throw UnsupportedOperationException(DurationPickerDialogFragment.Listener::class.java.name
                            + " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    /**
     * The default selectedItemIndex is 1, the second entry of items, not 0. It is written as
     * given, with no check against items.size.
     */
    private data class ActionGlobalSingleChoicePickerDialogFragment(
        val items: Array<String>,
        val selectedItemIndex: Int = 1,
        val listener: SingleChoicePickerDialogFragment.Listener
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_global_singleChoicePickerDialogFragment

        override fun getArguments(): Bundle {
                val result = Bundle()
                result.putStringArray("items", this.items)
                result.putInt("selectedItemIndex", this.selectedItemIndex)
                // The listener is written after items and selectedItemIndex. If its type is
                // unsupported, the exception still leaves no bundle behind, because the
                // half-filled bundle is never returned.
                if (Parcelable::class.java.isAssignableFrom(SingleChoicePickerDialogFragment.Listener::class.java)) {
                    result.putParcelable("listener", this.listener as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(SingleChoicePickerDialogFragment.Listener::class.java)) {
                    result.putSerializable("listener", this.listener as Serializable)
                } else {
                    throw UnsupportedOperationException(SingleChoicePickerDialogFragment.Listener::class.java.name
                            + " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    /**
     * The only flag is isEmbedded, defaulting to false; the bundle always contains it.
     */
    private data class ActionGlobalTestServerConnectionFragment(
        val isEmbedded: Boolean = false
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_global_testServerConnectionFragment

        override fun getArguments(): Bundle {
                val result = Bundle()
                result.putBoolean("isEmbedded", this.isEmbedded)
                return result
            }
    }

    private data class ActionGlobalRMUResultFragment(
        val rmuResult: RMUResult
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_global_RMUResultFragment

        override fun getArguments(): Bundle {
                val result = Bundle()
                // The result object is stored under the rmuResult key, chosen by the declared
                // class RMUResult rather than by the instance.
                if (Parcelable::class.java.isAssignableFrom(RMUResult::class.java)) {
                    result.putParcelable("rmuResult", this.rmuResult as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(RMUResult::class.java)) {
                    result.putSerializable("rmuResult", this.rmuResult as Serializable)
                } else {
                    throw UnsupportedOperationException(RMUResult::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    companion object {
        /**
         * The factory always passes all eight values. The data class default for
         * progressPercentage only matters if that class is constructed elsewhere in this file, and
         * here both defaults are 0.
         */
        @CheckResult
        fun actionGlobalProgressIndicatorDialogFragment(
            @DrawableRes iconRes: Int,
            @StringRes titleRes: Int,
            @StringRes subtitleRes: Int,
            @StringRes buttonRes: Int,
            listener: ProgressIndicatorDialogFragment.Listener,
            buttonStyle: ProgressIndicatorDialogFragment.ButtonStyle,
            isIndeterminate: Boolean,
            progressPercentage: Int = 0
        ): NavDirections =
            ActionGlobalProgressIndicatorDialogFragment(
                iconRes,
                titleRes,
                subtitleRes,
                buttonRes,
                listener,
                buttonStyle,
                isIndeterminate,
                progressPercentage
            )

        /**
         * devicesInRange is forwarded unchanged; the destination reads it under the devicesInRange
         * key.
         */
        @CheckResult
        fun actionGlobalDevicesOutOfRangeFragment(devicesInRange: Array<String>): NavDirections =
            ActionGlobalDevicesOutOfRangeFragment(devicesInRange)

        /**
         * The devices, login and similar screens take no arguments, so only the action id travels.
         */
        @CheckResult
        fun actionGlobalDevicesFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_global_devicesFragment)

        @CheckResult
        fun actionGlobalLoginFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_global_loginFragment)

        /**
         * The title is required and has no default, unlike the embedded flags of other actions.
         */
        @CheckResult
        fun actionGlobalMasterLinkDeviceFragment(masterLink: IMasterLinkDevice, title: String):
                NavDirections = ActionGlobalMasterLinkDeviceFragment(masterLink, title)

        @CheckResult
        fun actionGlobalPerformSingleMeasurementFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_global_performSingleMeasurementFragment)

        /**
         * isEmbedded defaults to false here as well, matching the data class.
         */
        @CheckResult
        fun actionGlobalMeasurementResultFragment(
            measurement: SingleMeasurement,
            isLoggingMode: Boolean,
            title: String,
            isEmbedded: Boolean = false
        ): NavDirections =
            ActionGlobalMeasurementResultFragment(measurement, isLoggingMode, title, isEmbedded)

        @CheckResult
        fun actionGlobalLoggerActionFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_global_loggerActionFragment)

        @CheckResult
        fun actionGlobalMasterLinkConfigurationFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_global_masterLinkConfigurationFragment)

        /**
         * Reading arguments on the result throws if DurationPickerDialogFragment.Listener is
         * declared neither Parcelable nor Serializable.
         */
        @CheckResult
        fun actionGlobalDurationPickerDialogFragment(listener: DurationPickerDialogFragment.Listener):
            NavDirections = ActionGlobalDurationPickerDialogFragment(listener)

        /**
         * selectedItemIndex sits between two required parameters. A caller relying on its default
         * of 1 must therefore pass listener by name.
         */
        @CheckResult
        fun actionGlobalSingleChoicePickerDialogFragment(
            items: Array<String>,
            selectedItemIndex: Int = 1,
            listener: SingleChoicePickerDialogFragment.Listener
        ): NavDirections = ActionGlobalSingleChoicePickerDialogFragment(
            items,
            selectedItemIndex,
            listener
        )

        /**
         * Leaving out isEmbedded passes false, which is still written to the bundle.
         */
        @CheckResult
        fun actionGlobalTestServerConnectionFragment(isEmbedded: Boolean = false): NavDirections =
            ActionGlobalTestServerConnectionFragment(isEmbedded)

        /**
         * The result is carried as a single object under one key, so the destination gets it back
         * whole.
         */
        @CheckResult
        fun actionGlobalRMUResultFragment(rmuResult: RMUResult): NavDirections =
            ActionGlobalRMUResultFragment(rmuResult)

        @CheckResult
        fun actionGlobalMasterLinkSystemInfoFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_global_masterLinkSystemInfoFragment)

        @CheckResult
        fun actionGlobalSelectLcSensorFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_global_selectLcSensorFragment)

        @CheckResult
        fun actionGlobalOfflineLoginFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_global_offlineLoginFragment)

        /**
         * Like the other action-only factories, this returns a new object on each call.
         */
        @CheckResult
        fun actionGlobalAllDevicesFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_global_allDevicesFragment)
    }
}
