/*
 * Exposes the global navigation actions available from the create-sensor screen. Each one forwards
 * its arguments, in order, to the same-named factory in NavGraphDirections and returns the
 * NavDirections it produces. The private constructor means no instance is ever made, so callers
 * use the companion functions and pass the result to a NavController. Defaults set here apply when
 * a caller omits an argument: progressPercentage 0, selectedItemIndex 1 and isEmbedded false.
 */
package dk.solribex.metricorr.ui.ml.lcSensor.create

import androidx.navigation.NavDirections

import dk.solribex.metricorr.NavGraphDirections
import dk.solribex.metricorr.data.model.device.IMasterLinkDevice
import dk.solribex.metricorr.data.model.measurement.SingleMeasurement
import dk.solribex.metricorr.data.model.rmu.RMUResult
import dk.solribex.metricorr.ui.dialogs.DurationPickerDialogFragment
import dk.solribex.metricorr.ui.dialogs.SingleChoicePickerDialogFragment
import dk.solribex.metricorr.ui.main.ProgressIndicatorDialogFragment

class CreateLcSensorFragmentDirections private constructor() {
  companion object {
    /**
     * Leaving progressPercentage out sends 0 together with whatever isIndeterminate flag the
     * caller gave.
     */
    public fun actionGlobalProgressIndicatorDialogFragment(
      iconRes: Int,
      titleRes: Int,
      subtitleRes: Int,
      buttonRes: Int,
      listener: ProgressIndicatorDialogFragment.Listener,
      buttonStyle: ProgressIndicatorDialogFragment.ButtonStyle,
      isIndeterminate: Boolean,
      progressPercentage: Int = 0,
    ): NavDirections = NavGraphDirections.actionGlobalProgressIndicatorDialogFragment(
        iconRes, titleRes, subtitleRes, buttonRes, listener, buttonStyle, isIndeterminate,
        progressPercentage)

    /**
     * The devicesInRange array is forwarded as given, and an empty array is not rejected here.
     */
    public fun actionGlobalDevicesOutOfRangeFragment(devicesInRange: Array<String>):
        NavDirections = NavGraphDirections.actionGlobalDevicesOutOfRangeFragment(devicesInRange)

    public fun actionGlobalDevicesFragment(): NavDirections =
        NavGraphDirections.actionGlobalDevicesFragment()

    public fun actionGlobalLoginFragment(): NavDirections =
        NavGraphDirections.actionGlobalLoginFragment()

    /**
     * Passes the device object and its title unchanged to the global master-link screen action.
     */
    public fun actionGlobalMasterLinkDeviceFragment(masterLink: IMasterLinkDevice, title: String):
        NavDirections = NavGraphDirections.actionGlobalMasterLinkDeviceFragment(masterLink, title)

    public fun actionGlobalPerformSingleMeasurementFragment(): NavDirections =
        NavGraphDirections.actionGlobalPerformSingleMeasurementFragment()

    /**
     * isEmbedded defaults to false, so a call such as (measurement, true, title) opens the result
     * screen with logging mode on and not embedded.
     */
    public fun actionGlobalMeasurementResultFragment(
      measurement: SingleMeasurement,
      isLoggingMode: Boolean,
      title: String,
      isEmbedded: Boolean = false,
    ): NavDirections =
        NavGraphDirections.actionGlobalMeasurementResultFragment(measurement, isLoggingMode, title,
        isEmbedded)

    public fun actionGlobalLoggerActionFragment(): NavDirections =
        NavGraphDirections.actionGlobalLoggerActionFragment()

    public fun actionGlobalMasterLinkConfigurationFragment(): NavDirections =
        NavGraphDirections.actionGlobalMasterLinkConfigurationFragment()

    /**
     * The listener object is carried inside the action unchanged.
     */
    public fun actionGlobalDurationPickerDialogFragment(listener: DurationPickerDialogFragment.Listener):
        NavDirections = NavGraphDirections.actionGlobalDurationPickerDialogFragment(listener)

    /**
     * An omitted selectedItemIndex sends 1, not 0, and the index is forwarded without being
     * compared to items.size.
     */
    public fun
        actionGlobalSingleChoicePickerDialogFragment(items: Array<String>,
        selectedItemIndex: Int = 1, listener: SingleChoicePickerDialogFragment.Listener):
        NavDirections =
        NavGraphDirections.actionGlobalSingleChoicePickerDialogFragment(items, selectedItemIndex,
        listener)

    /**
     * Called with no argument, isEmbedded is false.
     */
    public fun actionGlobalTestServerConnectionFragment(isEmbedded: Boolean = false):
        NavDirections = NavGraphDirections.actionGlobalTestServerConnectionFragment(isEmbedded)

    public fun actionGlobalRMUResultFragment(rmuResult: RMUResult): NavDirections =
        NavGraphDirections.actionGlobalRMUResultFragment(rmuResult)

    public fun actionGlobalMasterLinkSystemInfoFragment(): NavDirections =
        NavGraphDirections.actionGlobalMasterLinkSystemInfoFragment()

    public fun actionGlobalSelectLcSensorFragment(): NavDirections =
        NavGraphDirections.actionGlobalSelectLcSensorFragment()

    public fun actionGlobalOfflineLoginFragment(): NavDirections =
        NavGraphDirections.actionGlobalOfflineLoginFragment()

    public fun actionGlobalAllDevicesFragment(): NavDirections =
        NavGraphDirections.actionGlobalAllDevicesFragment()
  }
}
