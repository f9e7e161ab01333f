/*
 * Builds NavDirections values for the sensor-selection screen. There is one local action to the
 * sensor-creation screen, which carries an optional sensor id in a Bundle. The rest are
 * pass-through factories that forward every argument unchanged to NavGraphDirections for the
 * app-wide global actions. Callers use only the companion functions, and each call returns a fresh
 * value holding a destination id and its arguments.
 */
package dk.solribex.metricorr.ui.ml.lcSensor.select

import android.os.Bundle
import androidx.navigation.NavDirections
import dk.solribex.metricorr.NavGraphDirections
import dk.solribex.metricorr.R
import dk.solribex.metricorr.data.model.device.IMasterLinkDevice
import dk.solribex.metricorr.data.model.measurement.SingleMeasurement
import dk.solribex.metricorr.data.model.rmu.RMUResult
import dk.solribex.metricorr.ui.dialogs.DurationPickerDialogFragment
import dk.solribex.metricorr.ui.dialogs.SingleChoicePickerDialogFragment
import dk.solribex.metricorr.ui.main.ProgressIndicatorDialogFragment

/**
 * The private constructor leaves the companion factories as the only way in.
 */
class SelectLcSensorFragmentDirections private constructor() {
  /**
   * Value object for the local action; as a data class, two instances with the same sensorId
   * compare equal.
   */
  private data class ActionSelectLcSensorFragmentToCreateLcSensorFragment(
    public val sensorId: String?
  ) : NavDirections {
    /**
     * Read from the resource id of the navigation action each time it is accessed.
     */
    public override fun getActionId(): Int =
      R.id.action_selectLcSensorFragment_to_createLcSensorFragment

    /**
     * A new Bundle is built on every access, so changing one returned Bundle does not affect later
     * reads.
     */
    public override fun getArguments(): Bundle {
        val result = Bundle()
        // Stored even when null, so the key is always present and a null id reaches the
        // destination as a null string.
        result.putString("sensorId", this.sensorId)
        return result
      }
  }

  public companion object {
    /**
     * The only factory here that builds its own direction rather than delegating; sensorId may be
     * null.
     */
    public fun actionSelectLcSensorFragmentToCreateLcSensorFragment(sensorId: String?):
        NavDirections = ActionSelectLcSensorFragmentToCreateLcSensorFragment(sensorId)

    /**
     * Forwards all eight arguments in order; progressPercentage defaults to 0, so callers may omit
     * it.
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
        titleRes, subtitleRes, buttonRes, listener, buttonStyle, isIndeterminate, progressPercentage)

    /**
     * The array of identifiers is passed through as-is.
     */
    public fun actionGlobalDevicesOutOfRangeFragment(devicesInRange: Array<String>):
        NavDirections = NavGraphDirections.actionGlobalDevicesOutOfRangeFragment(devicesInRange)

    public fun actionGlobalDevicesFragment(): NavDirections =
        NavGraphDirections.actionGlobalDevicesFragment()

    public fun actionGlobalLoginFragment(): NavDirections = NavGraphDirections.actionGlobalLoginFragment()

    public fun actionGlobalMasterLinkDeviceFragment(masterLink: IMasterLinkDevice, title: String):
        NavDirections = NavGraphDirections.actionGlobalMasterLinkDeviceFragment(masterLink, title)

    public fun actionGlobalPerformSingleMeasurementFragment(): NavDirections =
        NavGraphDirections.actionGlobalPerformSingleMeasurementFragment()

    /**
     * isEmbedded defaults to false when a caller omits it.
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
     * selectedItemIndex has a default, but listener comes after it, so callers must pass listener
     * by name to skip the index.
     */
    public fun actionGlobalSingleChoicePickerDialogFragment(
      items: Array<String>,
      selectedItemIndex: Int = 1,
      listener: SingleChoicePickerDialogFragment.Listener
    ): NavDirections =
        NavGraphDirections.actionGlobalSingleChoicePickerDialogFragment(items, selectedItemIndex,
        listener)

    /**
     * isEmbedded defaults to false here as well.
     */
    public fun actionGlobalTestServerConnectionFragment(isEmbedded: Boolean = false):
        NavDirections = NavGraphDirections.actionGlobalTestServerConnectionFragment(isEmbedded)

    public fun actionGlobalRMUResultFragment(rmuResult: RMUResult): NavDirections =
        NavGraphDirections.actionGlobalRMUResultFragment(rmuResult)

    public fun actionGlobalMasterLinkSystemInfoFragment(): NavDirections =
        NavGraphDirections.actionGlobalMasterLinkSystemInfoFragment()

    /**
     * A global route back to this same selection screen.
     */
    public fun actionGlobalSelectLcSensorFragment(): NavDirections =
        NavGraphDirections.actionGlobalSelectLcSensorFragment()

    public fun actionGlobalOfflineLoginFragment(): NavDirections =
        NavGraphDirections.actionGlobalOfflineLoginFragment()

    public fun actionGlobalAllDevicesFragment(): NavDirections =
        NavGraphDirections.actionGlobalAllDevicesFragment()
  }
}
