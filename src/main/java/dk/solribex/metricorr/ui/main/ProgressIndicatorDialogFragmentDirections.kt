/*
 * Provides companion functions for the global navigation actions reachable from the progress
 * indicator dialog. Each one returns the NavDirections built by the same-named NavGraphDirections
 * function, passing every argument through unchanged and in order. The object holds no state. Its
 * default values only fill in arguments a caller omits here; they are then passed on explicitly.
 */
package dk.solribex.metricorr.ui.main

import androidx.navigation.NavDirections
import dk.solribex.metricorr.NavGraphDirections
import dk.solribex.metricorr.data.model.device.IMasterLinkDevice
import dk.solribex.metricorr.data.model.measurement.SingleMeasurement
import dk.solribex.metricorr.data.model.rmu.RMUResult
import dk.solribex.metricorr.ui.dialogs.DurationPickerDialogFragment
import dk.solribex.metricorr.ui.dialogs.SingleChoicePickerDialogFragment
import dk.solribex.metricorr.ui.main.ProgressIndicatorDialogFragment.ButtonStyle
import dk.solribex.metricorr.ui.main.ProgressIndicatorDialogFragment.Listener

/**
 * The private constructor means the type is used only through its companion functions.
 */
class ProgressIndicatorDialogFragmentDirections private constructor() {
    companion object {
        /**
         * progressPercentage defaults to 0, the same default ProgressIndicatorDialogFragmentArgs
         * uses. The arguments are forwarded positionally, so reordering these parameters would
         * silently swap the four Int resource values.
         */
        fun actionGlobalProgressIndicatorDialogFragment(
            iconRes: Int,
            titleRes: Int,
            subtitleRes: Int,
            buttonRes: Int,
            listener: Listener,
            buttonStyle: ButtonStyle,
            isIndeterminate: Boolean,
            progressPercentage: Int = 0
        ): NavDirections = NavGraphDirections.actionGlobalProgressIndicatorDialogFragment(iconRes,
                titleRes, subtitleRes, buttonRes, listener, buttonStyle, isIndeterminate,
                progressPercentage)

        fun actionGlobalDevicesOutOfRangeFragment(devicesInRange: Array<String>): NavDirections =
                NavGraphDirections.actionGlobalDevicesOutOfRangeFragment(devicesInRange)

        /**
         * Actions without parameters carry no arguments, so their result depends only on
         * NavGraphDirections.
         */
        fun actionGlobalDevicesFragment(): NavDirections =
                NavGraphDirections.actionGlobalDevicesFragment()

        fun actionGlobalLoginFragment(): NavDirections = NavGraphDirections.actionGlobalLoginFragment()

        /**
         * Both arguments are required here, and title is forwarded unchanged.
         */
        fun actionGlobalMasterLinkDeviceFragment(masterLink: IMasterLinkDevice, title: String):
                NavDirections = NavGraphDirections.actionGlobalMasterLinkDeviceFragment(masterLink,
                title)

        fun actionGlobalPerformSingleMeasurementFragment(): NavDirections =
                NavGraphDirections.actionGlobalPerformSingleMeasurementFragment()

        /**
         * isEmbedded defaults to false. The other three arguments are required and forwarded in
         * the same order.
         */
        fun actionGlobalMeasurementResultFragment(
            measurement: SingleMeasurement,
            isLoggingMode: Boolean,
            title: String,
            isEmbedded: Boolean = false
        ): NavDirections =
                NavGraphDirections.actionGlobalMeasurementResultFragment(measurement, isLoggingMode,
                title, isEmbedded)

        fun actionGlobalLoggerActionFragment(): NavDirections =
                NavGraphDirections.actionGlobalLoggerActionFragment()

        fun actionGlobalMasterLinkConfigurationFragment(): NavDirections =
                NavGraphDirections.actionGlobalMasterLinkConfigurationFragment()

        /**
         * The listener is the only argument and is forwarded unchanged.
         */
        fun actionGlobalDurationPickerDialogFragment(listener: DurationPickerDialogFragment.Listener):
                NavDirections = NavGraphDirections.actionGlobalDurationPickerDialogFragment(listener)

        /**
         * selectedItemIndex defaults to 1. Because a required listener follows it, a caller
         * skipping the index must name the listener. For example, a call with items and listener =
         * l forwards index 1.
         */
        fun actionGlobalSingleChoicePickerDialogFragment(
            items: Array<String>,
            selectedItemIndex: Int = 1,
            listener: SingleChoicePickerDialogFragment.Listener
        ): NavDirections =
                NavGraphDirections.actionGlobalSingleChoicePickerDialogFragment(items,
                selectedItemIndex, listener)

        /**
         * isEmbedded defaults to false, so a call with no arguments forwards false.
         */
        fun actionGlobalTestServerConnectionFragment(isEmbedded: Boolean = false): NavDirections =
                NavGraphDirections.actionGlobalTestServerConnectionFragment(isEmbedded)

        /**
         * The RMUResult is the only argument and is forwarded unchanged to NavGraphDirections.
         */
        fun actionGlobalRMUResultFragment(rmuResult: RMUResult): NavDirections =
                NavGraphDirections.actionGlobalRMUResultFragment(rmuResult)

        fun actionGlobalMasterLinkSystemInfoFragment(): NavDirections =
                NavGraphDirections.actionGlobalMasterLinkSystemInfoFragment()

        fun actionGlobalSelectLcSensorFragment(): NavDirections =
                NavGraphDirections.actionGlobalSelectLcSensorFragment()

        fun actionGlobalOfflineLoginFragment(): NavDirections =
                NavGraphDirections.actionGlobalOfflineLoginFragment()

        /**
         * Like the other parameterless actions, this returns whatever NavGraphDirections builds
         * for the action.
         */
        fun actionGlobalAllDevicesFragment(): NavDirections =
                NavGraphDirections.actionGlobalAllDevicesFragment()
    }
}
