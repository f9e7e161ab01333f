/*
 * Exposes, under this screen's name, the navigation actions shared by the whole graph. Each one
 * forwards its arguments unchanged to NavGraphDirections and returns the NavDirections it builds.
 * Nothing is stored here. A caller passes the result to a NavController. Defaults are applied in
 * these signatures before the shared builder sees the arguments, so a caller that leaves an
 * argument out gets this file's value.
 */
package dk.solribex.metricorr.ui.devices

import androidx.navigation.NavDirections

import dk.solribex.metricorr.NavGraphDirections
import dk.solribex.metricorr.data.model.device.IMasterLinkDevice
import dk.solribex.metricorr.data.model.measurement.SingleMeasurement
import dk.solribex.metricorr.data.model.rmu.RMUResult
import dk.solribex.metricorr.ui.dialogs.DurationPickerDialogFragment
import dk.solribex.metricorr.ui.dialogs.SingleChoicePickerDialogFragment
import dk.solribex.metricorr.ui.main.ProgressIndicatorDialogFragment

/**
 * The private constructor means the class is never instantiated; only the companion's functions
 * are used.
 */
class DevicesOutOfRangeFragmentDirections private constructor() {
    companion object {
        /**
         * progressPercentage defaults to 0 when omitted. It is still forwarded when
         * isIndeterminate is true.
         */
        fun actionGlobalProgressIndicatorDialogFragment(
            iconRes: Int,
            titleRes: Int,
            subtitleRes: Int,
            buttonRes: Int,
            listener: ProgressIndicatorDialogFragment.Listener,
            buttonStyle: ProgressIndicatorDialogFragment.ButtonStyle,
            isIndeterminate: Boolean,
            progressPercentage: Int = 0
        ): NavDirections =
            NavGraphDirections.actionGlobalProgressIndicatorDialogFragment(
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
         * The serial array is passed through as it is; an empty array is allowed.
         */
        fun actionGlobalDevicesOutOfRangeFragment(devicesInRange: Array<String>): NavDirections =
            NavGraphDirections.actionGlobalDevicesOutOfRangeFragment(devicesInRange)

        fun actionGlobalDevicesFragment(): NavDirections =
            NavGraphDirections.actionGlobalDevicesFragment()

        fun actionGlobalLoginFragment(): NavDirections =
            NavGraphDirections.actionGlobalLoginFragment()

        fun actionGlobalMasterLinkDeviceFragment(
            masterLink: IMasterLinkDevice,
            title: String
        ): NavDirections =
            NavGraphDirections.actionGlobalMasterLinkDeviceFragment(masterLink, title)

        fun actionGlobalPerformSingleMeasurementFragment(): NavDirections =
            NavGraphDirections.actionGlobalPerformSingleMeasurementFragment()

        /**
         * isEmbedded defaults to false; measurement, isLoggingMode and title must always be given.
         */
        fun actionGlobalMeasurementResultFragment(
            measurement: SingleMeasurement,
            isLoggingMode: Boolean,
            title: String,
            isEmbedded: Boolean = false
        ): NavDirections =
            NavGraphDirections.actionGlobalMeasurementResultFragment(
                measurement,
                isLoggingMode,
                title,
                isEmbedded
            )

        fun actionGlobalLoggerActionFragment(): NavDirections =
            NavGraphDirections.actionGlobalLoggerActionFragment()

        fun actionGlobalMasterLinkConfigurationFragment(): NavDirections =
            NavGraphDirections.actionGlobalMasterLinkConfigurationFragment()

        fun actionGlobalDurationPickerDialogFragment(listener: DurationPickerDialogFragment.Listener): NavDirections =
            NavGraphDirections.actionGlobalDurationPickerDialogFragment(listener)

        /**
         * selectedItemIndex defaults to 1, which is the second entry of items, not the first.
         * Because it comes before listener, a caller that relies on the default must pass listener
         * by name.
         */
        fun actionGlobalSingleChoicePickerDialogFragment(
            items: Array<String>,
            selectedItemIndex: Int = 1,
            listener: SingleChoicePickerDialogFragment.Listener
        ): NavDirections =
            NavGraphDirections.actionGlobalSingleChoicePickerDialogFragment(
                items,
                selectedItemIndex,
                listener
            )

        /**
         * Because isEmbedded defaults to false, the action can be called with no arguments.
         */
        fun actionGlobalTestServerConnectionFragment(isEmbedded: Boolean = false): NavDirections =
            NavGraphDirections.actionGlobalTestServerConnectionFragment(isEmbedded)

        fun actionGlobalRMUResultFragment(rmuResult: RMUResult): NavDirections =
            NavGraphDirections.actionGlobalRMUResultFragment(rmuResult)

        fun actionGlobalMasterLinkSystemInfoFragment(): NavDirections =
            NavGraphDirections.actionGlobalMasterLinkSystemInfoFragment()

        fun actionGlobalSelectLcSensorFragment(): NavDirections =
            NavGraphDirections.actionGlobalSelectLcSensorFragment()

        fun actionGlobalOfflineLoginFragment(): NavDirections =
            NavGraphDirections.actionGlobalOfflineLoginFragment()

        fun actionGlobalAllDevicesFragment(): NavDirections =
            NavGraphDirections.actionGlobalAllDevicesFragment()
    }

}
