/*
 * Builds the navigation actions that the master link configuration screen can trigger, each
 * returned as a NavDirections value for a navigation controller to carry out. Every function only
 * forwards its arguments unchanged, in the same order, to the matching global action on
 * NavGraphDirections, so the destinations and argument handling are defined there. No state is
 * kept and the calls can be made in any order.
 */
package dk.solribex.metricorr.ui.ml.datalogging.configuration

import androidx.navigation.NavDirections
import dk.solribex.metricorr.NavGraphDirections
import dk.solribex.metricorr.data.model.device.IMasterLinkDevice
import dk.solribex.metricorr.data.model.measurement.SingleMeasurement
import dk.solribex.metricorr.data.model.rmu.RMUResult
import dk.solribex.metricorr.ui.dialogs.DurationPickerDialogFragment
import dk.solribex.metricorr.ui.dialogs.SingleChoicePickerDialogFragment
import dk.solribex.metricorr.ui.main.ProgressIndicatorDialogFragment

/**
 * The private constructor stops instances from being made, so callers reach these functions
 * through the companion object, as in
 * MasterLinkConfigurationFragmentDirections.actionGlobalLoginFragment().
 */
class MasterLinkConfigurationFragmentDirections private constructor() {
  companion object {
    /**
     * progressPercentage defaults to 0, so a caller showing an indeterminate dialog can leave it
     * out and pass only the seven earlier arguments.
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
        NavGraphDirections.actionGlobalProgressIndicatorDialogFragment(iconRes, titleRes, subtitleRes,
        buttonRes, listener, buttonStyle, isIndeterminate, progressPercentage)

    /**
     * The array is handed on as the same reference, so changing it after this call also changes
     * the value held by the returned directions.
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
     * isEmbedded defaults to false, so omitting it asks for the non-embedded form of the result
     * screen.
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
     * selectedItemIndex defaults to 1, the second entry of items. Because it comes before
     * listener, a caller who leaves it out must pass listener by name.
     */
    fun actionGlobalSingleChoicePickerDialogFragment(
      items: Array<String>,
      selectedItemIndex: Int = 1,
      listener: SingleChoicePickerDialogFragment.Listener
    ): NavDirections = NavGraphDirections.actionGlobalSingleChoicePickerDialogFragment(items,
        selectedItemIndex, listener)

    /**
     * With no argument this asks for the non-embedded connection test screen.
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
