/*
 * Builds navigation actions for the all-devices screen by forwarding each call, with its arguments
 * unchanged, to the function of the same name in NavGraphDirections. Because every function here
 * is a global action of the navigation graph, the same destinations can be reached from any
 * screen. The class holds no state and no logic of its own. Its default argument values are the
 * only behaviour it adds before delegating.
 */
package dk.solribex.metricorr.ui.devices.allDevices

import androidx.navigation.NavDirections

import dk.solribex.metricorr.NavGraphDirections
import dk.solribex.metricorr.data.model.device.IMasterLinkDevice
import dk.solribex.metricorr.data.model.measurement.SingleMeasurement
import dk.solribex.metricorr.data.model.rmu.RMUResult
import dk.solribex.metricorr.ui.dialogs.DurationPickerDialogFragment
import dk.solribex.metricorr.ui.dialogs.SingleChoicePickerDialogFragment
import dk.solribex.metricorr.ui.main.ProgressIndicatorDialogFragment

/**
 * The private constructor means the class is never instantiated, so callers use only the companion
 * functions.
 */
class AllDevicesFragmentDirections private constructor() {
  companion object {
    /**
     * progressPercentage defaults to 0, so callers showing an indeterminate dialog can leave it
     * out.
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
        NavGraphDirections.actionGlobalProgressIndicatorDialogFragment(iconRes, titleRes,
        subtitleRes, buttonRes, listener, buttonStyle, isIndeterminate, progressPercentage)

    /**
     * The serial strings passed in become the destination's argument array unchanged; an empty
     * array is forwarded as is.
     */
    fun actionGlobalDevicesOutOfRangeFragment(devicesInRange: Array<String>): NavDirections =
        NavGraphDirections.actionGlobalDevicesOutOfRangeFragment(devicesInRange)

    fun actionGlobalDevicesFragment(): NavDirections =
        NavGraphDirections.actionGlobalDevicesFragment()

    fun actionGlobalLoginFragment(): NavDirections = NavGraphDirections.actionGlobalLoginFragment()

    fun actionGlobalMasterLinkDeviceFragment(masterLink: IMasterLinkDevice, title: String):
        NavDirections = NavGraphDirections.actionGlobalMasterLinkDeviceFragment(masterLink, title)

    fun actionGlobalPerformSingleMeasurementFragment(): NavDirections =
        NavGraphDirections.actionGlobalPerformSingleMeasurementFragment()

    /**
     * isEmbedded defaults to false, so a plain call opens the result screen in its ordinary,
     * non-embedded form.
     */
    fun actionGlobalMeasurementResultFragment(
      measurement: SingleMeasurement,
      isLoggingMode: Boolean,
      title: String,
      isEmbedded: Boolean = false
    ): NavDirections = NavGraphDirections.actionGlobalMeasurementResultFragment(measurement,
        isLoggingMode, title, isEmbedded)

    fun actionGlobalLoggerActionFragment(): NavDirections =
        NavGraphDirections.actionGlobalLoggerActionFragment()

    fun actionGlobalMasterLinkConfigurationFragment(): NavDirections =
        NavGraphDirections.actionGlobalMasterLinkConfigurationFragment()

    fun actionGlobalDurationPickerDialogFragment(listener: DurationPickerDialogFragment.Listener):
        NavDirections = NavGraphDirections.actionGlobalDurationPickerDialogFragment(listener)

    /**
     * selectedItemIndex defaults to 1, so the second item is preselected unless the caller passes
     * an index; listener comes last and must be named when the default is used.
     */
    fun actionGlobalSingleChoicePickerDialogFragment(
      items: Array<String>,
      selectedItemIndex: Int = 1,
      listener: SingleChoicePickerDialogFragment.Listener
    ): NavDirections = NavGraphDirections.actionGlobalSingleChoicePickerDialogFragment(items,
        selectedItemIndex, listener)

    /**
     * isEmbedded defaults to false here as well.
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

    /**
     * Navigates to this same all-devices destination.
     */
    fun actionGlobalAllDevicesFragment(): NavDirections =
        NavGraphDirections.actionGlobalAllDevicesFragment()
  }
}
