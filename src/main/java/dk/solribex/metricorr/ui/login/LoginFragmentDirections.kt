/*
 * Gives screens one entry point for the app-wide navigation actions. Every companion function
 * forwards its arguments unchanged to the matching NavGraphDirections function and returns that
 * NavDirections, which a caller hands to a NavController. Nothing is stored, and the private
 * constructor leaves the companion functions as the only way in.
 */
package dk.solribex.metricorr.ui.login

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.navigation.NavDirections

import dk.solribex.metricorr.NavGraphDirections
import dk.solribex.metricorr.data.model.device.IMasterLinkDevice
import dk.solribex.metricorr.data.model.measurement.SingleMeasurement
import dk.solribex.metricorr.data.model.rmu.RMUResult
import dk.solribex.metricorr.ui.dialogs.DurationPickerDialogFragment
import dk.solribex.metricorr.ui.dialogs.SingleChoicePickerDialogFragment
import dk.solribex.metricorr.ui.main.ProgressIndicatorDialogFragment

class LoginFragmentDirections private constructor() {
  public companion object {
    /**
     * Arguments go to NavGraphDirections by name, so reordering this parameter list cannot swap
     * values. progressPercentage is 0 unless given.
     */
    public fun actionGlobalProgressIndicatorDialogFragment(
      @DrawableRes iconRes: Int,
      @StringRes titleRes: Int,
      @StringRes subtitleRes: Int,
      @StringRes buttonRes: Int,
      listener: ProgressIndicatorDialogFragment.Listener,
      buttonStyle: ProgressIndicatorDialogFragment.ButtonStyle,
      isIndeterminate: Boolean,
      progressPercentage: Int = 0,
    ): NavDirections = NavGraphDirections.actionGlobalProgressIndicatorDialogFragment(
      iconRes = iconRes,
      titleRes = titleRes,
      subtitleRes = subtitleRes,
      buttonRes = buttonRes,
      listener = listener,
      buttonStyle = buttonStyle,
      isIndeterminate = isIndeterminate,
      progressPercentage = progressPercentage
    )

    /**
     * The array is forwarded as is, and an empty array is passed along like any other.
     */
    public fun actionGlobalDevicesOutOfRangeFragment(devicesInRange: Array<String>):
        NavDirections = NavGraphDirections.actionGlobalDevicesOutOfRangeFragment(devicesInRange)

    public fun actionGlobalDevicesFragment(): NavDirections =
        NavGraphDirections.actionGlobalDevicesFragment()

    public fun actionGlobalLoginFragment(): NavDirections =
        NavGraphDirections.actionGlobalLoginFragment()

    /**
     * Forwards positionally, so masterLink and title must stay in the order the NavGraphDirections
     * function declares them.
     */
    public fun actionGlobalMasterLinkDeviceFragment(masterLink: IMasterLinkDevice, title: String):
        NavDirections = NavGraphDirections.actionGlobalMasterLinkDeviceFragment(masterLink, title)

    public fun actionGlobalPerformSingleMeasurementFragment(): NavDirections =
        NavGraphDirections.actionGlobalPerformSingleMeasurementFragment()

    /**
     * isEmbedded is false unless given. measurement, isLoggingMode and title have no default and
     * must always be supplied.
     */
    public fun actionGlobalMeasurementResultFragment(
      measurement: SingleMeasurement,
      isLoggingMode: Boolean,
      title: String,
      isEmbedded: Boolean = false,
    ): NavDirections = NavGraphDirections.actionGlobalMeasurementResultFragment(
      measurement = measurement,
      isLoggingMode = isLoggingMode,
      title = title,
      isEmbedded = isEmbedded
    )

    public fun actionGlobalLoggerActionFragment(): NavDirections =
        NavGraphDirections.actionGlobalLoggerActionFragment()

    public fun actionGlobalMasterLinkConfigurationFragment(): NavDirections =
        NavGraphDirections.actionGlobalMasterLinkConfigurationFragment()

    public fun
        actionGlobalDurationPickerDialogFragment(listener: DurationPickerDialogFragment.Listener):
        NavDirections = NavGraphDirections.actionGlobalDurationPickerDialogFragment(listener)

    /**
     * selectedItemIndex has a default of 1 but comes before listener, so a caller that skips it
     * must name listener. For example, actionGlobalSingleChoicePickerDialogFragment(items,
     * listener = l) sends index 1.
     */
    public fun actionGlobalSingleChoicePickerDialogFragment(
      items: Array<String>,
      selectedItemIndex: Int = 1,
      listener: SingleChoicePickerDialogFragment.Listener,
    ): NavDirections =
        NavGraphDirections.actionGlobalSingleChoicePickerDialogFragment(items, selectedItemIndex,
        listener)

    /**
     * A bare call builds the action with isEmbedded set to false.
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
