/*
 * Exposes the navigation graph's global actions to the devices screen, each a one-line delegation
 * to NavGraphDirections that returns the NavDirections object a NavController navigates with. No
 * method adds logic: arguments are forwarded unchanged and in the same order, and the only
 * behaviour here is the default values some parameters carry.
 */
package dk.solribex.metricorr.ui.devices

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.navigation.NavDirections

import dk.solribex.metricorr.data.model.device.IMasterLinkDevice
import dk.solribex.metricorr.data.model.measurement.SingleMeasurement
import dk.solribex.metricorr.data.model.rmu.RMUResult
import dk.solribex.metricorr.ui.dialogs.DurationPickerDialogFragment
import dk.solribex.metricorr.ui.dialogs.SingleChoicePickerDialogFragment
import dk.solribex.metricorr.ui.main.ProgressIndicatorDialogFragment

/**
 * The private constructor blocks instances, so every action is reached through the companion
 * object.
 */
class DevicesFragmentDirections private constructor() {
    companion object {
        /**
         * Passes a drawable, three string resources, the listener and button style straight
         * through; progressPercentage defaults to 0 when the caller leaves it out.
         */
        fun actionGlobalProgressIndicatorDialogFragment(@DrawableRes iconRes: Int, @StringRes titleRes: Int, @StringRes subtitleRes: Int, @StringRes buttonRes: Int, listener: ProgressIndicatorDialogFragment.Listener, buttonStyle: ProgressIndicatorDialogFragment.ButtonStyle, isIndeterminate: Boolean, progressPercentage: Int = 0): NavDirections = dk.solribex.metricorr.NavGraphDirections.actionGlobalProgressIndicatorDialogFragment(iconRes, titleRes, subtitleRes, buttonRes, listener, buttonStyle, isIndeterminate, progressPercentage)
        /**
         * The array of in-range device names is handed on as given, without copying or filtering.
         */
        fun actionGlobalDevicesOutOfRangeFragment(devicesInRange: Array<String>): NavDirections = dk.solribex.metricorr.NavGraphDirections.actionGlobalDevicesOutOfRangeFragment(devicesInRange)
        fun actionGlobalDevicesFragment(): NavDirections = dk.solribex.metricorr.NavGraphDirections.actionGlobalDevicesFragment()
        fun actionGlobalLoginFragment(): NavDirections = dk.solribex.metricorr.NavGraphDirections.actionGlobalLoginFragment()
        /**
         * Needs both the device and the title the destination displays.
         */
        fun actionGlobalMasterLinkDeviceFragment(masterLink: IMasterLinkDevice, title: String): NavDirections = dk.solribex.metricorr.NavGraphDirections.actionGlobalMasterLinkDeviceFragment(masterLink, title)
        fun actionGlobalPerformSingleMeasurementFragment(): NavDirections = dk.solribex.metricorr.NavGraphDirections.actionGlobalPerformSingleMeasurementFragment()
        /**
         * isEmbedded defaults to false, so callers name it only when the result screen is
         * embedded.
         */
        fun actionGlobalMeasurementResultFragment(measurement: SingleMeasurement, isLoggingMode: Boolean, title: String, isEmbedded: Boolean = false): NavDirections = dk.solribex.metricorr.NavGraphDirections.actionGlobalMeasurementResultFragment(measurement, isLoggingMode, title, isEmbedded)
        fun actionGlobalLoggerActionFragment(): NavDirections = dk.solribex.metricorr.NavGraphDirections.actionGlobalLoggerActionFragment()
        fun actionGlobalMasterLinkConfigurationFragment(): NavDirections = dk.solribex.metricorr.NavGraphDirections.actionGlobalMasterLinkConfigurationFragment()
        /**
         * The listener travels with the action so the picker can report the chosen duration back.
         */
        fun actionGlobalDurationPickerDialogFragment(listener: DurationPickerDialogFragment.Listener): NavDirections = dk.solribex.metricorr.NavGraphDirections.actionGlobalDurationPickerDialogFragment(listener)
        /**
         * selectedItemIndex defaults to 1, not 0, when omitted; pass it explicitly to preselect
         * another item.
         */
        fun actionGlobalSingleChoicePickerDialogFragment(items: Array<String>, selectedItemIndex: Int = 1, listener: SingleChoicePickerDialogFragment.Listener): NavDirections = dk.solribex.metricorr.NavGraphDirections.actionGlobalSingleChoicePickerDialogFragment(items, selectedItemIndex, listener)
        /**
         * Like the measurement result action, isEmbedded defaults to false here.
         */
        fun actionGlobalTestServerConnectionFragment(isEmbedded: Boolean = false): NavDirections = dk.solribex.metricorr.NavGraphDirections.actionGlobalTestServerConnectionFragment(isEmbedded)
        /**
         * Carries the RMUResult to its result screen unchanged.
         */
        fun actionGlobalRMUResultFragment(rmuResult: RMUResult): NavDirections = dk.solribex.metricorr.NavGraphDirections.actionGlobalRMUResultFragment(rmuResult)
        fun actionGlobalMasterLinkSystemInfoFragment(): NavDirections = dk.solribex.metricorr.NavGraphDirections.actionGlobalMasterLinkSystemInfoFragment()
        fun actionGlobalSelectLcSensorFragment(): NavDirections = dk.solribex.metricorr.NavGraphDirections.actionGlobalSelectLcSensorFragment()
        fun actionGlobalOfflineLoginFragment(): NavDirections = dk.solribex.metricorr.NavGraphDirections.actionGlobalOfflineLoginFragment()
        /**
         * Like the other parameterless actions here, it returns the graph's direction with no
         * arguments.
         */
        fun actionGlobalAllDevicesFragment(): NavDirections = dk.solribex.metricorr.NavGraphDirections.actionGlobalAllDevicesFragment()
    }
}
