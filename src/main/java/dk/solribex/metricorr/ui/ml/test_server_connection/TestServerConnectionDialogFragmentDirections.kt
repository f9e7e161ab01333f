/*
 * Exposes the navigation graph's global actions from the test-server-connection dialog. Each
 * function passes its arguments unchanged to the NavGraphDirections function of the same name and
 * returns the NavDirections it produces. The callers are expected to hand that result to a
 * NavController. The parameter order and the defaults have to stay in step with
 * NavGraphDirections, because every call here is a plain pass-through with no logic of its own.
 */
package dk.solribex.metricorr.ui.ml.test_server_connection

import androidx.navigation.NavDirections
import dk.solribex.metricorr.NavGraphDirections
import dk.solribex.metricorr.data.model.device.IMasterLinkDevice
import dk.solribex.metricorr.data.model.measurement.SingleMeasurement
import dk.solribex.metricorr.data.model.rmu.RMUResult
import dk.solribex.metricorr.ui.dialogs.DurationPickerDialogFragment
import dk.solribex.metricorr.ui.dialogs.SingleChoicePickerDialogFragment
import dk.solribex.metricorr.ui.main.ProgressIndicatorDialogFragment

/**
 * The private constructor means the class is never instantiated, so it is used only through its
 * companion functions.
 */
public class TestServerConnectionDialogFragmentDirections private constructor() {
  public companion object {
    /**
     * progressPercentage defaults to 0. Callers that show an indeterminate indicator can leave it
     * out.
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
    ): NavDirections = NavGraphDirections.actionGlobalProgressIndicatorDialogFragment(iconRes,
        titleRes, subtitleRes, buttonRes, listener, buttonStyle,
        isIndeterminate, progressPercentage)

    /**
     * devicesInRange is passed as the same array, without being copied or filtered here.
     */
    public fun actionGlobalDevicesOutOfRangeFragment(devicesInRange: Array<String>):
        NavDirections = NavGraphDirections.actionGlobalDevicesOutOfRangeFragment(devicesInRange)

    public fun actionGlobalDevicesFragment(): NavDirections = NavGraphDirections.actionGlobalDevicesFragment()

    public fun actionGlobalLoginFragment(): NavDirections = NavGraphDirections.actionGlobalLoginFragment()

    /**
     * The device and the title are passed on unchanged as arguments of the destination.
     */
    public fun actionGlobalMasterLinkDeviceFragment(masterLink: IMasterLinkDevice, title: String):
        NavDirections = NavGraphDirections.actionGlobalMasterLinkDeviceFragment(masterLink, title)

    public fun actionGlobalPerformSingleMeasurementFragment(): NavDirections =
        NavGraphDirections.actionGlobalPerformSingleMeasurementFragment()

    /**
     * isEmbedded defaults to false, the same default as TestServerConnectionDialogFragmentArgs
     * uses.
     */
    public fun actionGlobalMeasurementResultFragment(
      measurement: SingleMeasurement,
      isLoggingMode: Boolean,
      title: String,
      isEmbedded: Boolean = false
    ): NavDirections = NavGraphDirections.actionGlobalMeasurementResultFragment(measurement,
        isLoggingMode, title, isEmbedded)

    public fun actionGlobalLoggerActionFragment(): NavDirections = NavGraphDirections.actionGlobalLoggerActionFragment()

    public fun actionGlobalMasterLinkConfigurationFragment(): NavDirections =
        NavGraphDirections.actionGlobalMasterLinkConfigurationFragment()

    public fun actionGlobalDurationPickerDialogFragment(listener: DurationPickerDialogFragment.Listener):
        NavDirections = NavGraphDirections.actionGlobalDurationPickerDialogFragment(listener)

    /**
     * selectedItemIndex defaults to 1, not 0, so the second item starts selected unless the caller
     * passes an index. listener comes after it, so callers that omit the index must name listener.
     */
    public fun actionGlobalSingleChoicePickerDialogFragment(
      items: Array<String>,
      selectedItemIndex: Int = 1,
      listener: SingleChoicePickerDialogFragment.Listener
    ): NavDirections = NavGraphDirections.actionGlobalSingleChoicePickerDialogFragment(items,
        selectedItemIndex, listener)

    /**
     * The isEmbedded value given here becomes the argument that
     * TestServerConnectionDialogFragmentArgs.fromBundle reads back. It defaults to false when
     * omitted.
     */
    public fun actionGlobalTestServerConnectionFragment(isEmbedded: Boolean = false):
        NavDirections = NavGraphDirections.actionGlobalTestServerConnectionFragment(isEmbedded)

    /**
     * The RMUResult instance is handed to the destination as its only argument.
     */
    public fun actionGlobalRMUResultFragment(rmuResult: RMUResult): NavDirections =
        NavGraphDirections.actionGlobalRMUResultFragment(rmuResult)

    public fun actionGlobalMasterLinkSystemInfoFragment(): NavDirections =
        NavGraphDirections.actionGlobalMasterLinkSystemInfoFragment()

    public fun actionGlobalSelectLcSensorFragment(): NavDirections =
        NavGraphDirections.actionGlobalSelectLcSensorFragment()

    public fun actionGlobalOfflineLoginFragment(): NavDirections = NavGraphDirections.actionGlobalOfflineLoginFragment()

    public fun actionGlobalAllDevicesFragment(): NavDirections = NavGraphDirections.actionGlobalAllDevicesFragment()
  }
}
