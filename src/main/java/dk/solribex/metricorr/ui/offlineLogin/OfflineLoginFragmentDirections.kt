/*
 * Exposes the app's global navigation actions to the offline login screen. Each function in the
 * companion object passes its arguments unchanged to the matching NavGraphDirections function and
 * returns the resulting NavDirections, which a caller then hands to a NavController to navigate.
 * No state is kept, so the functions can be called in any order, and the argument defaults match
 * those declared here.
 */
package dk.solribex.metricorr.ui.offlineLogin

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

/**
 * The private constructor means the class cannot be instantiated, so the companion object is the
 * only way to reach these functions.
 */
class OfflineLoginFragmentDirections private constructor() {
  companion object {
    /**
     * If a caller omits progressPercentage it becomes 0; every argument, including the listener
     * and button style, is forwarded as given with no range or null checks.
     */
    fun actionGlobalProgressIndicatorDialogFragment(
      @DrawableRes iconRes: Int,
      @StringRes titleRes: Int,
      @StringRes subtitleRes: Int,
      @StringRes buttonRes: Int,
      listener: ProgressIndicatorDialogFragment.Listener,
      buttonStyle: ProgressIndicatorDialogFragment.ButtonStyle,
      isIndeterminate: Boolean,
      progressPercentage: Int = 0
    ): NavDirections =
        NavGraphDirections.actionGlobalProgressIndicatorDialogFragment(iconRes, titleRes,
            subtitleRes, buttonRes, listener, buttonStyle, isIndeterminate, progressPercentage)

    fun actionGlobalDevicesOutOfRangeFragment(devicesInRange: Array<String>):
        NavDirections = NavGraphDirections.actionGlobalDevicesOutOfRangeFragment(devicesInRange)

    fun actionGlobalDevicesFragment(): NavDirections = NavGraphDirections.actionGlobalDevicesFragment()

    fun actionGlobalLoginFragment(): NavDirections = NavGraphDirections.actionGlobalLoginFragment()

    fun actionGlobalMasterLinkDeviceFragment(masterLink: IMasterLinkDevice, title: String):
        NavDirections = NavGraphDirections.actionGlobalMasterLinkDeviceFragment(masterLink, title)

    fun actionGlobalPerformSingleMeasurementFragment(): NavDirections =
        NavGraphDirections.actionGlobalPerformSingleMeasurementFragment()

    /**
     * isEmbedded defaults to false, so a call that passes only measurement, isLoggingMode and
     * title targets the non-embedded case.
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

    fun actionGlobalDurationPickerDialogFragment(listener: DurationPickerDialogFragment.Listener): NavDirections =
        NavGraphDirections.actionGlobalDurationPickerDialogFragment(listener)

    /**
     * selectedItemIndex has a default but comes before listener, so a caller relying on that
     * default of 1 must name the listener, e.g.
     * actionGlobalSingleChoicePickerDialogFragment(items, listener = l).
     */
    fun actionGlobalSingleChoicePickerDialogFragment(
      items: Array<String>,
      selectedItemIndex: Int = 1,
      listener: SingleChoicePickerDialogFragment.Listener
    ): NavDirections = NavGraphDirections.actionGlobalSingleChoicePickerDialogFragment(items,
        selectedItemIndex, listener)

    /**
     * With no argument, isEmbedded is false, the same default used by
     * actionGlobalMeasurementResultFragment.
     */
    fun actionGlobalTestServerConnectionFragment(isEmbedded: Boolean = false):
        NavDirections = NavGraphDirections.actionGlobalTestServerConnectionFragment(isEmbedded)

    fun actionGlobalRMUResultFragment(rmuResult: RMUResult): NavDirections =
        NavGraphDirections.actionGlobalRMUResultFragment(rmuResult)

    fun actionGlobalMasterLinkSystemInfoFragment(): NavDirections =
        NavGraphDirections.actionGlobalMasterLinkSystemInfoFragment()

    fun actionGlobalSelectLcSensorFragment(): NavDirections =
        NavGraphDirections.actionGlobalSelectLcSensorFragment()

    /**
     * Even the action that leads back to the offline login destination is offered here, like every
     * other global action.
     */
    fun actionGlobalOfflineLoginFragment(): NavDirections =
        NavGraphDirections.actionGlobalOfflineLoginFragment()

    fun actionGlobalAllDevicesFragment(): NavDirections =
        NavGraphDirections.actionGlobalAllDevicesFragment()
  }
}
