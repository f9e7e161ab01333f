/*
 * Exposes, under this fragment's name, every global action of the app's navigation graph. Each
 * function forwards its arguments unchanged to the matching NavGraphDirections function and
 * returns the resulting NavDirections for a NavController to navigate with. Nothing is computed
 * here, so parameter order and types must stay aligned with NavGraphDirections. A caller that
 * leaves out a defaulted argument gets the default declared in this file.
 */
package dk.solribex.metricorr.ui.ml.datalogging

import androidx.navigation.NavDirections
import dk.solribex.metricorr.NavGraphDirections
import dk.solribex.metricorr.data.model.device.IMasterLinkDevice
import dk.solribex.metricorr.data.model.measurement.SingleMeasurement
import dk.solribex.metricorr.data.model.rmu.RMUResult
import dk.solribex.metricorr.ui.dialogs.DurationPickerDialogFragment
import dk.solribex.metricorr.ui.dialogs.SingleChoicePickerDialogFragment
import dk.solribex.metricorr.ui.main.ProgressIndicatorDialogFragment

/**
 * The private constructor means the class is never instantiated; all access goes through the
 * companion object.
 */
class LoggerActionFragmentDirections private constructor() {
    companion object {
        /**
         * progressPercentage defaults to 0, so a caller showing a determinate indicator without
         * passing it starts at zero percent.
         */
        fun actionGlobalProgressIndicatorDialogFragment(iconRes: Int, titleRes: Int, subtitleRes: Int, buttonRes: Int, listener: ProgressIndicatorDialogFragment.Listener, buttonStyle: ProgressIndicatorDialogFragment.ButtonStyle, isIndeterminate: Boolean, progressPercentage: Int = 0): NavDirections =
                NavGraphDirections.actionGlobalProgressIndicatorDialogFragment(iconRes, titleRes, subtitleRes, buttonRes, listener, buttonStyle, isIndeterminate, progressPercentage)
        fun actionGlobalDevicesOutOfRangeFragment(devicesInRange: Array<String>): NavDirections =
                NavGraphDirections.actionGlobalDevicesOutOfRangeFragment(devicesInRange)
        fun actionGlobalDevicesFragment(): NavDirections =
                NavGraphDirections.actionGlobalDevicesFragment()
        fun actionGlobalLoginFragment(): NavDirections =
                NavGraphDirections.actionGlobalLoginFragment()
        fun actionGlobalMasterLinkDeviceFragment(masterLink: IMasterLinkDevice, title: String): NavDirections =
                NavGraphDirections.actionGlobalMasterLinkDeviceFragment(masterLink, title)
        fun actionGlobalPerformSingleMeasurementFragment(): NavDirections =
                NavGraphDirections.actionGlobalPerformSingleMeasurementFragment()
        /**
         * isEmbedded defaults to false when a caller omits it.
         */
        fun actionGlobalMeasurementResultFragment(measurement: SingleMeasurement, isLoggingMode: Boolean, title: String, isEmbedded: Boolean = false): NavDirections =
                NavGraphDirections.actionGlobalMeasurementResultFragment(measurement, isLoggingMode, title, isEmbedded)
        fun actionGlobalLoggerActionFragment(): NavDirections =
                NavGraphDirections.actionGlobalLoggerActionFragment()
        fun actionGlobalMasterLinkConfigurationFragment(): NavDirections =
                NavGraphDirections.actionGlobalMasterLinkConfigurationFragment()
        fun actionGlobalDurationPickerDialogFragment(listener: DurationPickerDialogFragment.Listener): NavDirections =
                NavGraphDirections.actionGlobalDurationPickerDialogFragment(listener)
        /**
         * selectedItemIndex defaults to 1, so the second entry of items is preselected unless
         * another index is passed. Because listener follows it, leaving out the index requires
         * passing listener by name.
         */
        fun actionGlobalSingleChoicePickerDialogFragment(items: Array<String>, selectedItemIndex: Int = 1, listener: SingleChoicePickerDialogFragment.Listener): NavDirections =
                NavGraphDirections.actionGlobalSingleChoicePickerDialogFragment(items, selectedItemIndex, listener)
        /**
         * Called with no argument, this opens the screen with isEmbedded set to false.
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
