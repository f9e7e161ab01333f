/*
 * Gathers the global navigation actions that can be started from this dialog, and each one is
 * built by the same-named NavGraphDirections method. Every function forwards its arguments by
 * name, unchanged, and returns the resulting NavDirections. Callers can then write
 * SingleChoicePickerDialogFragmentDirections.actionGlobalLoginFragment() and hand the result to a
 * NavController. Default values declared here are applied before forwarding, so they are the
 * values a caller gets when leaving an argument out.
 */
package dk.solribex.metricorr.ui.dialogs

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.navigation.NavDirections
import dk.solribex.metricorr.NavGraphDirections
import dk.solribex.metricorr.data.model.device.IMasterLinkDevice
import dk.solribex.metricorr.data.model.measurement.SingleMeasurement
import dk.solribex.metricorr.data.model.rmu.RMUResult
import dk.solribex.metricorr.ui.main.ProgressIndicatorDialogFragment

/**
 * The private constructor together with the companion object means no instance is ever created,
 * and the class is used only through its companion functions.
 */
class SingleChoicePickerDialogFragmentDirections private constructor() {
    companion object{
        /**
         * Only progressPercentage has a default, 0. The other seven arguments, including the
         * listener and the button style, must always be supplied.
         */
        fun actionGlobalProgressIndicatorDialogFragment(@DrawableRes iconRes:Int, @StringRes titleRes:Int, @StringRes subtitleRes:Int, @StringRes buttonRes:Int, listener: ProgressIndicatorDialogFragment.Listener, buttonStyle:ProgressIndicatorDialogFragment.ButtonStyle, isIndeterminate:Boolean, progressPercentage:Int = 0): NavDirections = NavGraphDirections.actionGlobalProgressIndicatorDialogFragment(iconRes=iconRes, titleRes=titleRes, subtitleRes=subtitleRes, buttonRes=buttonRes, listener=listener, buttonStyle=buttonStyle, isIndeterminate=isIndeterminate, progressPercentage = progressPercentage)
        /**
         * The devicesInRange array is handed on as the same reference, not copied here.
         */
        fun actionGlobalDevicesOutOfRangeFragment(devicesInRange:Array<String>): NavDirections = NavGraphDirections.actionGlobalDevicesOutOfRangeFragment(devicesInRange = devicesInRange)
        fun actionGlobalDevicesFragment(): NavDirections = NavGraphDirections.actionGlobalDevicesFragment()
        fun actionGlobalLoginFragment(): NavDirections = NavGraphDirections.actionGlobalLoginFragment()
        fun actionGlobalMasterLinkDeviceFragment(masterLink: IMasterLinkDevice, title:String): NavDirections = NavGraphDirections.actionGlobalMasterLinkDeviceFragment(masterLink = masterLink, title = title)
        fun actionGlobalPerformSingleMeasurementFragment(): NavDirections = NavGraphDirections.actionGlobalPerformSingleMeasurementFragment()
        /**
         * Only isEmbedded has a default, false. The measurement, the logging-mode flag and the
         * title are required.
         */
        fun actionGlobalMeasurementResultFragment(measurement: SingleMeasurement, isLoggingMode:Boolean, title:String, isEmbedded:Boolean = false): NavDirections = NavGraphDirections.actionGlobalMeasurementResultFragment(measurement = measurement, isLoggingMode = isLoggingMode, title = title, isEmbedded = isEmbedded)
        fun actionGlobalLoggerActionFragment(): NavDirections = NavGraphDirections.actionGlobalLoggerActionFragment()
        fun actionGlobalMasterLinkConfigurationFragment(): NavDirections = NavGraphDirections.actionGlobalMasterLinkConfigurationFragment()
        fun actionGlobalDurationPickerDialogFragment(listener: DurationPickerDialogFragment.Listener): NavDirections = NavGraphDirections.actionGlobalDurationPickerDialogFragment(listener = listener)
        /**
         * Takes the same three values as SingleChoicePickerDialogFragmentArgs, with the same
         * default index of 1. Leaving the index out here therefore gives the same value that
         * fromBundle uses when the key is absent.
         */
        fun actionGlobalSingleChoicePickerDialogFragment(items:Array<String>, selectedItemIndex:Int = 1, listener: SingleChoicePickerDialogFragment.Listener): NavDirections = NavGraphDirections.actionGlobalSingleChoicePickerDialogFragment(items = items, selectedItemIndex = selectedItemIndex, listener = listener)
        /**
         * isEmbedded defaults to false when omitted, and it is the only argument.
         */
        fun actionGlobalTestServerConnectionFragment(isEmbedded:Boolean = false): NavDirections = NavGraphDirections.actionGlobalTestServerConnectionFragment( isEmbedded = isEmbedded )
        fun actionGlobalRMUResultFragment(rmuResult: RMUResult): NavDirections = NavGraphDirections.actionGlobalRMUResultFragment(rmuResult = rmuResult)
        fun actionGlobalMasterLinkSystemInfoFragment(): NavDirections = NavGraphDirections.actionGlobalMasterLinkSystemInfoFragment()
        fun actionGlobalSelectLcSensorFragment(): NavDirections = NavGraphDirections.actionGlobalSelectLcSensorFragment()
        fun actionGlobalOfflineLoginFragment(): NavDirections = NavGraphDirections.actionGlobalOfflineLoginFragment()
        fun actionGlobalAllDevicesFragment(): NavDirections = NavGraphDirections.actionGlobalAllDevicesFragment()
    }

}
