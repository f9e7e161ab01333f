/*
 * Gives this screen typed navigation actions. Each companion function builds a NavDirections by
 * delegating to the matching global action in NavGraphDirections, so the destination and argument
 * bundle come from the shared graph, and callers pass the result to a NavController. The private
 * constructor leaves the companion functions as the only entry point. Optional parameters get
 * their default values here, and NavGraphDirections always receives them explicitly.
 */
package dk.solribex.metricorr.ui.ml.device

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

class MasterLinkDeviceFragmentDirections private constructor() {
  companion object {
    /**
     * progressPercentage defaults to 0 when omitted; the listener and button style objects are
     * forwarded unchanged with the resource ids.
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
    ): NavDirections = NavGraphDirections.actionGlobalProgressIndicatorDialogFragment(iconRes, titleRes, subtitleRes, buttonRes, listener, buttonStyle,
        isIndeterminate, progressPercentage)

    /**
     * devicesInRange is forwarded as a String array argument.
     */
    fun actionGlobalDevicesOutOfRangeFragment(devicesInRange: Array<String>): NavDirections =
        NavGraphDirections.actionGlobalDevicesOutOfRangeFragment(devicesInRange)

    fun actionGlobalDevicesFragment(): NavDirections = NavGraphDirections.actionGlobalDevicesFragment()

    fun actionGlobalLoginFragment(): NavDirections = NavGraphDirections.actionGlobalLoginFragment()

    /**
     * Takes the same two values that MasterLinkDeviceFragmentArgs carries, so it can open another
     * instance of this screen.
     */
    fun actionGlobalMasterLinkDeviceFragment(masterLink: IMasterLinkDevice, title: String): NavDirections =
        NavGraphDirections.actionGlobalMasterLinkDeviceFragment(masterLink, title)

    fun actionGlobalPerformSingleMeasurementFragment(): NavDirections = NavGraphDirections.actionGlobalPerformSingleMeasurementFragment()

    /**
     * isEmbedded defaults to false; the measurement, logging flag and title are forwarded
     * unchanged.
     */
    fun actionGlobalMeasurementResultFragment(
        measurement: SingleMeasurement,
        isLoggingMode: Boolean,
        title: String,
        isEmbedded: Boolean = false
    ): NavDirections = NavGraphDirections.actionGlobalMeasurementResultFragment(measurement, isLoggingMode, title, isEmbedded)

    fun actionGlobalLoggerActionFragment(): NavDirections = NavGraphDirections.actionGlobalLoggerActionFragment()

    fun actionGlobalMasterLinkConfigurationFragment(): NavDirections = NavGraphDirections.actionGlobalMasterLinkConfigurationFragment()

    fun actionGlobalDurationPickerDialogFragment(listener: DurationPickerDialogFragment.Listener): NavDirections =
        NavGraphDirections.actionGlobalDurationPickerDialogFragment(listener)

    /**
     * selectedItemIndex defaults to 1 when omitted, and items is forwarded as the list of choices.
     */
    fun actionGlobalSingleChoicePickerDialogFragment(
        items: Array<String>,
        selectedItemIndex: Int = 1,
        listener:
        SingleChoicePickerDialogFragment.Listener
    ): NavDirections = NavGraphDirections.actionGlobalSingleChoicePickerDialogFragment(items, selectedItemIndex, listener)

    /**
     * isEmbedded defaults to false, as in actionGlobalMeasurementResultFragment.
     */
    fun actionGlobalTestServerConnectionFragment(isEmbedded: Boolean = false): NavDirections =
        NavGraphDirections.actionGlobalTestServerConnectionFragment(isEmbedded)

    /**
     * The RMUResult is forwarded as the single argument.
     */
    fun actionGlobalRMUResultFragment(rmuResult: RMUResult): NavDirections = NavGraphDirections.actionGlobalRMUResultFragment(rmuResult)

    fun actionGlobalMasterLinkSystemInfoFragment(): NavDirections = NavGraphDirections.actionGlobalMasterLinkSystemInfoFragment()

    fun actionGlobalSelectLcSensorFragment(): NavDirections = NavGraphDirections.actionGlobalSelectLcSensorFragment()

    fun actionGlobalOfflineLoginFragment(): NavDirections = NavGraphDirections.actionGlobalOfflineLoginFragment()

    fun actionGlobalAllDevicesFragment(): NavDirections = NavGraphDirections.actionGlobalAllDevicesFragment()
  }
}
