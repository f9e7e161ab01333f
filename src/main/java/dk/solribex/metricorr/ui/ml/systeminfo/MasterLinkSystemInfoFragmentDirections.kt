/*
 * Exposes the navigation graph's global actions from this screen's scope. Every function forwards
 * its arguments unchanged to the matching NavGraphDirections function and returns the
 * NavDirections it builds, ready for a caller to pass to NavController.navigate. Nothing is stored
 * and no call depends on another, so the functions can be used in any order. The default parameter
 * values declared here are the ones that callers of this class receive.
 */
package dk.solribex.metricorr.ui.ml.systeminfo

import androidx.navigation.NavDirections
import dk.solribex.metricorr.NavGraphDirections
import dk.solribex.metricorr.data.model.device.IMasterLinkDevice
import dk.solribex.metricorr.data.model.measurement.SingleMeasurement
import dk.solribex.metricorr.data.model.rmu.RMUResult
import dk.solribex.metricorr.ui.dialogs.DurationPickerDialogFragment
import dk.solribex.metricorr.ui.dialogs.SingleChoicePickerDialogFragment
import dk.solribex.metricorr.ui.main.ProgressIndicatorDialogFragment

/**
 * The private constructor leaves the companion object as the only way in, so the class itself is
 * never instantiated.
 */
class MasterLinkSystemInfoFragmentDirections private constructor() {
  companion object {
    /**
     * progressPercentage defaults to 0, so a caller who omits it opens the dialog at zero percent.
     * isIndeterminate is passed separately and is not derived from the percentage.
     */
    public fun actionGlobalProgressIndicatorDialogFragment(
      iconRes: Int,
      titleRes: Int,
      subtitleRes: Int,
      buttonRes: Int,
      listener: ProgressIndicatorDialogFragment.Listener,
      buttonStyle: ProgressIndicatorDialogFragment.ButtonStyle,
      isIndeterminate: Boolean,
      progressPercentage: Int = 0
    ): NavDirections =
        NavGraphDirections.actionGlobalProgressIndicatorDialogFragment( iconRes,titleRes,subtitleRes,buttonRes,listener,buttonStyle,isIndeterminate,progressPercentage)

    /**
     * The devicesInRange array is passed on as given, whether empty or not.
     */
    public fun actionGlobalDevicesOutOfRangeFragment(devicesInRange: Array<String>): NavDirections
        = NavGraphDirections.actionGlobalDevicesOutOfRangeFragment(devicesInRange)

    public fun actionGlobalDevicesFragment(): NavDirections =
        NavGraphDirections.actionGlobalDevicesFragment()

    public fun actionGlobalLoginFragment(): NavDirections =
        NavGraphDirections.actionGlobalLoginFragment()

    public fun actionGlobalMasterLinkDeviceFragment(masterLink: IMasterLinkDevice, title: String):
        NavDirections = NavGraphDirections.actionGlobalMasterLinkDeviceFragment(masterLink, title)

    public fun actionGlobalPerformSingleMeasurementFragment(): NavDirections =
        NavGraphDirections.actionGlobalPerformSingleMeasurementFragment()

    /**
     * isEmbedded defaults to false, so a call with only measurement, isLoggingMode and title
     * produces directions whose isEmbedded argument is false.
     */
    public fun actionGlobalMeasurementResultFragment(
      measurement: SingleMeasurement,
      isLoggingMode: Boolean,
      title: String,
      isEmbedded: Boolean = false
    ): NavDirections =
        NavGraphDirections.actionGlobalMeasurementResultFragment(measurement, isLoggingMode,
        title, isEmbedded)

    public fun actionGlobalLoggerActionFragment(): NavDirections =
        NavGraphDirections.actionGlobalLoggerActionFragment()

    public fun actionGlobalMasterLinkConfigurationFragment(): NavDirections =
        NavGraphDirections.actionGlobalMasterLinkConfigurationFragment()

    public fun actionGlobalDurationPickerDialogFragment(listener:
        DurationPickerDialogFragment.Listener): NavDirections =
        NavGraphDirections.actionGlobalDurationPickerDialogFragment(listener)

    /**
     * Because selectedItemIndex has a default but comes before listener, a caller relying on the
     * default must pass listener by name. For example, (items, listener = l) sends index 1.
     */
    public fun actionGlobalSingleChoicePickerDialogFragment(
      items: Array<String>,
      selectedItemIndex: Int = 1,
      listener: SingleChoicePickerDialogFragment.Listener
    ): NavDirections =
        NavGraphDirections.actionGlobalSingleChoicePickerDialogFragment(items, selectedItemIndex,
        listener)

    /**
     * With no argument, isEmbedded is false.
     */
    public fun actionGlobalTestServerConnectionFragment(isEmbedded: Boolean = false): NavDirections
        = NavGraphDirections.actionGlobalTestServerConnectionFragment(isEmbedded)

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
