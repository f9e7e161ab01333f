/*
 * Provides navigation actions for the measurement result screen. Each companion function builds a
 * NavDirections by passing its arguments unchanged to the function of the same name on
 * NavGraphDirections, so every action here is a global action of the graph. The private
 * constructor leaves the companion functions as the only way in. The defaults for
 * progressPercentage (0), isEmbedded (false) and selectedItemIndex (1) are applied here before
 * delegation, so callers may leave those arguments out.
 */
package dk.solribex.metricorr.ui.ml.measurement.result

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

class MeasurementResultFragmentDirections private constructor() {
  public companion object {
    /**
     * The resource parameters carry drawable and string annotations, so lint flags a caller that
     * passes a plain number. They are forwarded in the same order as declared, along with the
     * listener, the button style and the progress values.
     */
    public fun actionGlobalProgressIndicatorDialogFragment(
      @DrawableRes
      iconRes: Int,
      @StringRes
      titleRes: Int,
      @StringRes
      subtitleRes: Int,
      @StringRes
      buttonRes: Int,
      listener: ProgressIndicatorDialogFragment.Listener,
      buttonStyle: ProgressIndicatorDialogFragment.ButtonStyle,
      isIndeterminate: Boolean,
      progressPercentage: Int = 0
    ): NavDirections = NavGraphDirections.actionGlobalProgressIndicatorDialogFragment(iconRes, titleRes,
        subtitleRes, buttonRes, listener, buttonStyle, isIndeterminate, progressPercentage)

    /**
     * The array is forwarded as it is; an empty array is passed along without any check here.
     */
    public fun actionGlobalDevicesOutOfRangeFragment(devicesInRange: Array<String>): NavDirections =
        NavGraphDirections.actionGlobalDevicesOutOfRangeFragment(devicesInRange)

    public fun actionGlobalDevicesFragment(): NavDirections =
        NavGraphDirections.actionGlobalDevicesFragment()

    public fun actionGlobalLoginFragment(): NavDirections =
        NavGraphDirections.actionGlobalLoginFragment()

    public fun actionGlobalMasterLinkDeviceFragment(masterLink: IMasterLinkDevice, title: String):
        NavDirections = NavGraphDirections.actionGlobalMasterLinkDeviceFragment(masterLink, title)

    public fun actionGlobalPerformSingleMeasurementFragment(): NavDirections =
        NavGraphDirections.actionGlobalPerformSingleMeasurementFragment()

    /**
     * Takes the measurement to show, the logging-mode flag and the screen title; isEmbedded is
     * false unless it is given.
     */
    public fun actionGlobalMeasurementResultFragment(
      measurement: SingleMeasurement,
      isLoggingMode: Boolean,
      title: String,
      isEmbedded: Boolean = false
    ): NavDirections = NavGraphDirections.actionGlobalMeasurementResultFragment(measurement,
        isLoggingMode, title, isEmbedded)

    public fun actionGlobalLoggerActionFragment(): NavDirections =
        NavGraphDirections.actionGlobalLoggerActionFragment()

    public fun actionGlobalMasterLinkConfigurationFragment(): NavDirections =
        NavGraphDirections.actionGlobalMasterLinkConfigurationFragment()

    public fun actionGlobalDurationPickerDialogFragment(listener: DurationPickerDialogFragment.Listener):
        NavDirections = NavGraphDirections.actionGlobalDurationPickerDialogFragment(listener)

    /**
     * selectedItemIndex has a default but comes before listener, so a caller that leaves it out
     * must pass listener by name, for example listener = this.
     */
    public fun actionGlobalSingleChoicePickerDialogFragment(
      items: Array<String>,
      selectedItemIndex: Int = 1,
      listener: SingleChoicePickerDialogFragment.Listener
    ): NavDirections = NavGraphDirections.actionGlobalSingleChoicePickerDialogFragment(items,
        selectedItemIndex, listener)

    /**
     * isEmbedded is the only argument and is false when left out.
     */
    public fun actionGlobalTestServerConnectionFragment(isEmbedded: Boolean = false): NavDirections =
        NavGraphDirections.actionGlobalTestServerConnectionFragment(isEmbedded)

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
