/*
 * Gives the partial measurement result screen its navigation actions. Each one passes its
 * arguments unchanged to the matching action in NavGraphDirections and returns the NavDirections
 * it gets back, which callers then hand to a NavController's navigate call. No state is kept, so
 * the actions can be called in any order. Destination ids and argument handling all come from
 * NavGraphDirections, so the defaults and parameter order here must stay in step with it.
 */
package dk.solribex.metricorr.ui.ml.measurement.result.values

import androidx.navigation.NavDirections

import dk.solribex.metricorr.NavGraphDirections
import dk.solribex.metricorr.data.model.device.IMasterLinkDevice
import dk.solribex.metricorr.data.model.measurement.SingleMeasurement
import dk.solribex.metricorr.data.model.rmu.RMUResult
import dk.solribex.metricorr.ui.dialogs.DurationPickerDialogFragment
import dk.solribex.metricorr.ui.dialogs.SingleChoicePickerDialogFragment
import dk.solribex.metricorr.ui.main.ProgressIndicatorDialogFragment

/**
 * The private constructor means no instance is ever made; every action is reached through the
 * companion, as in PartialMeasurementResultFragmentDirections.actionGlobalLoginFragment().
 */
class PartialMeasurementResultFragmentDirections private constructor() {
  companion object {
    /**
     * Only progressPercentage has a default, which is 0, so an indeterminate dialog can leave it
     * out. The resource ids, the listener and the button style must always be supplied.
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
     * With isEmbedded left out, the call is the same as passing false. A caller that wants the
     * embedded variant must pass true.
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
     * selectedItemIndex defaults to 1 but sits between two required parameters. To keep that
     * default, a caller must name the listener, as in (items, listener = l). The index is
     * forwarded without being checked against the size of items.
     */
    fun actionGlobalSingleChoicePickerDialogFragment(
      items: Array<String>,
      selectedItemIndex: Int = 1,
      listener: SingleChoicePickerDialogFragment.Listener
    ): NavDirections =
        NavGraphDirections.actionGlobalSingleChoicePickerDialogFragment(items, selectedItemIndex,
        listener)

    /**
     * Defaults to false, so the embedded variant needs an explicit true.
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
