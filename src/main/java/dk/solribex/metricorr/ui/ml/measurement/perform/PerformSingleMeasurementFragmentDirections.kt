/*
 * Offers navigation actions for this screen by forwarding each call to the global action of the
 * same name in NavGraphDirections. Each function passes its arguments through unchanged and
 * returns that call's result, so the destinations and argument handling are defined by
 * NavGraphDirections. Some functions have defaults: progressPercentage is 0, isEmbedded is false
 * and selectedItemIndex is 1.
 */
package dk.solribex.metricorr.ui.ml.measurement.perform

import dk.solribex.metricorr.NavGraphDirections
import dk.solribex.metricorr.data.model.device.IMasterLinkDevice
import dk.solribex.metricorr.data.model.measurement.SingleMeasurement
import dk.solribex.metricorr.data.model.rmu.RMUResult
import dk.solribex.metricorr.ui.dialogs.DurationPickerDialogFragment
import dk.solribex.metricorr.ui.dialogs.SingleChoicePickerDialogFragment
import dk.solribex.metricorr.ui.main.ProgressIndicatorDialogFragment

/**
 * The constructor is private and every member lives in the companion, so callers use the class
 * name only and never create an instance.
 */
class PerformSingleMeasurementFragmentDirections private constructor() {
    companion object {
        /**
         * The default of 0 for progressPercentage lets callers that pass isIndeterminate as true
         * leave out the percentage.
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
        ) = NavGraphDirections.actionGlobalProgressIndicatorDialogFragment(iconRes, titleRes, subtitleRes, buttonRes, listener, buttonStyle, isIndeterminate, progressPercentage)
        fun actionGlobalDevicesOutOfRangeFragment(devicesInRange: Array<String>) = NavGraphDirections.actionGlobalDevicesOutOfRangeFragment(devicesInRange)
        fun actionGlobalDevicesFragment() = NavGraphDirections.actionGlobalDevicesFragment()
        fun actionGlobalLoginFragment() = NavGraphDirections.actionGlobalLoginFragment()
        fun actionGlobalMasterLinkDeviceFragment(masterLink: IMasterLinkDevice, title: String) = NavGraphDirections.actionGlobalMasterLinkDeviceFragment(masterLink, title)
        fun actionGlobalPerformSingleMeasurementFragment() = NavGraphDirections.actionGlobalPerformSingleMeasurementFragment()
        /**
         * isEmbedded defaults to false, so callers that do not embed the result screen can leave
         * it out.
         */
        fun actionGlobalMeasurementResultFragment(measurement: SingleMeasurement, isLoggingMode: Boolean, title: String, isEmbedded: Boolean = false) = NavGraphDirections.actionGlobalMeasurementResultFragment(measurement, isLoggingMode, title, isEmbedded)
        fun actionGlobalLoggerActionFragment() = NavGraphDirections.actionGlobalLoggerActionFragment()
        fun actionGlobalMasterLinkConfigurationFragment() = NavGraphDirections.actionGlobalMasterLinkConfigurationFragment()
        fun actionGlobalDurationPickerDialogFragment(listener: DurationPickerDialogFragment.Listener) = NavGraphDirections.actionGlobalDurationPickerDialogFragment(listener)
        /**
         * selectedItemIndex defaults to 1, not 0, so if it is left out the second item is
         * preselected.
         */
        fun actionGlobalSingleChoicePickerDialogFragment(items: Array<String>, selectedItemIndex: Int = 1, listener: SingleChoicePickerDialogFragment.Listener) = NavGraphDirections.actionGlobalSingleChoicePickerDialogFragment(items, selectedItemIndex, listener)
        fun actionGlobalTestServerConnectionFragment(isEmbedded: Boolean = false) = NavGraphDirections.actionGlobalTestServerConnectionFragment(isEmbedded)
        fun actionGlobalRMUResultFragment(rmuResult: RMUResult) = NavGraphDirections.actionGlobalRMUResultFragment(rmuResult)
        fun actionGlobalMasterLinkSystemInfoFragment() = NavGraphDirections.actionGlobalMasterLinkSystemInfoFragment()
        fun actionGlobalSelectLcSensorFragment() = NavGraphDirections.actionGlobalSelectLcSensorFragment()
        fun actionGlobalOfflineLoginFragment() = NavGraphDirections.actionGlobalOfflineLoginFragment()
        fun actionGlobalAllDevicesFragment() = NavGraphDirections.actionGlobalAllDevicesFragment()
    }
}
