/*
 * Gives the RMU result screen the same global navigation actions as the partial measurement result
 * screen. Each action passes its arguments unchanged to NavGraphDirections and returns the
 * NavDirections that a NavController navigates with. No state is kept, so calls may come in any
 * order. Arguments are passed on by position, so the parameter order, defaults and types here must
 * stay in step with NavGraphDirections.
 */
package dk.solribex.metricorr.ui.ml.rmu

import androidx.navigation.NavDirections

import dk.solribex.metricorr.NavGraphDirections
import dk.solribex.metricorr.data.model.device.IMasterLinkDevice
import dk.solribex.metricorr.data.model.measurement.SingleMeasurement
import dk.solribex.metricorr.data.model.rmu.RMUResult
import dk.solribex.metricorr.ui.dialogs.DurationPickerDialogFragment
import dk.solribex.metricorr.ui.dialogs.SingleChoicePickerDialogFragment
import dk.solribex.metricorr.ui.main.ProgressIndicatorDialogFragment

/**
 * This class cannot be constructed; reach its actions through the companion, as in
 * RMUResultFragmentDirections.actionGlobalDevicesFragment().
 */
class RMUResultFragmentDirections private constructor() {
  companion object {
    /**
     * Only progressPercentage has a default, which is 0. The four resource ids are forwarded as
     * plain Ints, so a wrong id is not caught here.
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
     * The array is forwarded as given, so an empty array reaches the destination unchanged instead
     * of being rejected here.
     */
    fun actionGlobalDevicesOutOfRangeFragment(devicesInRange: Array<String>): NavDirections =
        NavGraphDirections.actionGlobalDevicesOutOfRangeFragment(devicesInRange)

    fun actionGlobalDevicesFragment(): NavDirections =
        NavGraphDirections.actionGlobalDevicesFragment()

    fun actionGlobalLoginFragment(): NavDirections =
        NavGraphDirections.actionGlobalLoginFragment()

    fun actionGlobalMasterLinkDeviceFragment(masterLink: IMasterLinkDevice, title: String):
        NavDirections = NavGraphDirections.actionGlobalMasterLinkDeviceFragment(masterLink, title)

    fun actionGlobalPerformSingleMeasurementFragment(): NavDirections =
        NavGraphDirections.actionGlobalPerformSingleMeasurementFragment()

    /**
     * Leaving isEmbedded out is the same as passing false. RMUResultAdapter builds the same
     * arguments by hand, but with isEmbedded set to true.
     */
    fun actionGlobalMeasurementResultFragment(
      measurement: SingleMeasurement,
      isLoggingMode: Boolean,
      title: String,
      isEmbedded: Boolean = false
    ): NavDirections =
        NavGraphDirections.actionGlobalMeasurementResultFragment(measurement, isLoggingMode, title,
        isEmbedded)

    fun actionGlobalLoggerActionFragment(): NavDirections =
        NavGraphDirections.actionGlobalLoggerActionFragment()

    fun actionGlobalMasterLinkConfigurationFragment(): NavDirections =
        NavGraphDirections.actionGlobalMasterLinkConfigurationFragment()

    fun actionGlobalDurationPickerDialogFragment(listener: DurationPickerDialogFragment.Listener):
        NavDirections = NavGraphDirections.actionGlobalDurationPickerDialogFragment(listener)

    /**
     * The defaulted selectedItemIndex comes before the required listener, so a positional call
     * must give all three values. To keep the default of 1, pass the listener by name.
     */
    fun actionGlobalSingleChoicePickerDialogFragment(
      items: Array<String>,
      selectedItemIndex: Int = 1,
      listener: SingleChoicePickerDialogFragment.Listener
    ): NavDirections =
        NavGraphDirections.actionGlobalSingleChoicePickerDialogFragment(items, selectedItemIndex,
        listener)

    fun actionGlobalTestServerConnectionFragment(isEmbedded: Boolean = false): NavDirections =
        NavGraphDirections.actionGlobalTestServerConnectionFragment(isEmbedded)

    /**
     * As RMUResultFragmentArgs shows, an RMUResult argument must be Parcelable or Serializable;
     * otherwise bundling it throws UnsupportedOperationException.
     */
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
