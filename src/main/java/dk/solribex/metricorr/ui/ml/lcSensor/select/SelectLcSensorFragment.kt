/*
 * Lets the user choose which LC sensor tag is active, or turn the LC sensor off, from an Epoxy
 * list driven by the injected view model. List clicks and the result returned by the create screen
 * go into viewModel.selectSensor, and the select button follows selectedSensor. Saving always goes
 * through showDataOnMLDialog: if measurements exist and the selection differs from the stored
 * sensor, the user must fetch or delete them first, and only then does the save block run under a
 * progress dialog. That dialog is opened by navigation and closed by popping the back stack, so
 * each block runs between those two calls.
 */
package dk.solribex.metricorr.ui.ml.lcSensor.select

import android.app.AlertDialog
import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.epoxy.TypedEpoxyController
import dk.solribex.metricorr.DividerBindingModel_
import dk.solribex.metricorr.NavGraphDirections
import dk.solribex.metricorr.R
import dk.solribex.metricorr.SelectLcSensorBindingModel_
import dk.solribex.metricorr.SelectLcSensorCreateButtonBindingModel_
import dk.solribex.metricorr.data.api.masterlink.LCSSensorTag
import dk.solribex.metricorr.ui.BannerOwner
import dk.solribex.metricorr.ui.CardItemDecoration
import dk.solribex.metricorr.ui.main.ProgressIndicatorDialogFragment
import dk.solribex.metricorr.utils.findBannerOwner
import dk.solribex.metricorr.utils.fromHtml
import dk.solribex.metricorr.utils.onFragmentResult
import dk.solribex.metricorr.utils.withController
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.koin.android.ext.android.inject
import timber.log.Timber

/**
 * Implements SelectLcSensorView so it can be handed to the view model, and OnBackPressedListener
 * so a deleted selection can be handled on back press.
 */
class SelectLcSensorFragment : Fragment(), SelectLcSensorView, OnBackPressedListener {

    /**
     * Resolved through Koin when first accessed.
     */
    val viewModel: SelectLcSensorViewModel by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_select_lc_sensor, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Hands this fragment, as its SelectLcSensorView, and the current nav controller to the
        // view model.
        viewModel.setView(this, findNavController())

        // A null selection disables the select button, so the select path never saves null.
        viewModel.selectedSensor.observe(viewLifecycleOwner) {
            requireView().findViewById<Button>(R.id.selectLcSensorButton).isEnabled = it != null
        }

        // Disable LC sensor
        requireView().findViewById<Button>(R.id.disableLcSensorButton).setOnClickListener {
            // The disable path turns the sensor off and then clears the saved sensor, both only
            // after the measurement check in showDataOnMLDialog.
            lifecycleScope.launch {
                showDataOnMLDialog {
                    viewModel.setLCSensorEnabled(false)
                    viewModel.saveSelectedSensor(null)
                }
            }
        }

        // Select LC sensor
        requireView().findViewById<Button>(R.id.selectLcSensorButton).setOnClickListener {
            // Read at click time, before the coroutine starts, so the saved sensor is the one
            // selected when the button was pressed.
            val selectedSensorValue = viewModel.selectedSensor.value
            lifecycleScope.launch {
                showDataOnMLDialog {
                    viewModel.setLCSensorEnabled(true)
                    viewModel.saveSelectedSensor(selectedSensorValue)
                }
            }
        }

        // Spacing for the create button row only, matched by its layout id.
        requireView().findViewById<EpoxyRecyclerView>(R.id.epoxyRecycler).addItemDecoration(
            CardItemDecoration(
                R.dimen.content_spacing_quarter,
                R.dimen.content_spacing_eight,
                R.layout.epoxy_binding_select_lc_sensor_create_button
            )
        )

        // A separate decoration for sensor rows, passing the layout through the vararg parameter
        // with a spread.
        requireView().findViewById<EpoxyRecyclerView>(R.id.epoxyRecycler).addItemDecoration(
            CardItemDecoration(
                R.dimen.content_spacing_quarter,
                appliedModelLayoutRes = *intArrayOf(
                    R.layout.epoxy_binding_select_lc_sensor
                )
            )
        )

        // Each emission rebuilds the whole list through setData.
        lifecycleScope.launch {
            viewModel.sensorsWithSelected.observe(viewLifecycleOwner) {
                controller.setData(it)
            }
        }

        // First access to the lazy controller, which needs requireView, so this must stay after
        // the view exists.
        requireView().findViewById<EpoxyRecyclerView>(R.id.epoxyRecycler).setController(controller)

        // A tag returned from the create screen becomes the current selection.
        findNavController().onFragmentResult(viewLifecycleOwner) { tag: LCSSensorTag ->
            viewModel.selectSensor(tag)
        }
    }

    /**
     * Only launches a new coroutine and returns at once, so callers resume before the dialog, the
     * sync or block has finished.
     */
    private suspend fun showDataOnMLDialog(block: suspend () -> Unit) {
        lifecycleScope.launch {

            val measurementsCount = viewModel.measurementsCount()

            // With zero measurements there is nothing to keep or discard, so block runs directly
            // under the progress dialog.
            if (measurementsCount > 0) {

                val selected = viewModel.selectedSensor.value

                // Selected sensor has changed
                if (selected != viewModel.currentlySelectedSensor()) {

                    // Picks the message by whether a sensor is already stored: with 12
                    // measurements and a stored sensor, the first string is formatted with 12 and
                    // its serialNo; with none, the second string is formatted with 12 alone.
                    AlertDialog.Builder(requireContext())
                        .setMessage(
                            viewModel.currentlySelectedSensor()?.let {
                                getString(
                                    R.string.LC_SENSOR_CHANGED_EXISTING_MEASUREMENTS_FOUND_MESSAGE_FORMATTED,
                                    measurementsCount,
                                    it.serialNo
                                )
                            } ?: getString(
                                R.string.LC_SENSOR_CHANGED_EXISTING_MEASUREMENTS_FOUND_MESSAGE_NO_INITIAL_FORMATTED,
                                measurementsCount
                            )
                        )
                        .setPositiveButton("Fetch measurements") { dialog, _ ->

                            lifecycleScope.launch {

                                // Dismissed before navigating to the progress dialog.
                                dialog.dismiss()

                                // The same listener object goes to both the progress dialog and
                                // syncMeasurements, linking the two.
                                val listener = object : ProgressIndicatorDialogFragment.Listener() {}

                                showProgressDialogWhile(
                                    iconRes = R.drawable.ic_bottom_sheet_syncing_measurements,
                                    titleRes = R.string.SYNCING_MEASUREMENTS,
                                    subtitleRes = R.string.SYNCING_MEASUREMENTS_MESSAGE,
                                    listener = listener
                                ) {
                                    // block is passed as a callback, so the save runs only when
                                    // syncMeasurements invokes it.
                                    viewModel.syncMeasurements(listener) {
                                        block()
                                    }
                                }
                            }
                        }
                        .setNegativeButton("Delete measurements") { _, _ ->

                            lifecycleScope.launch {
                                showProgressDialogWhile(
                                    iconRes = R.drawable.ic_bottom_sheet_logging,
                                    titleRes = R.string.DELETING_MEASUREMENTS,
                                    subtitleRes = R.string.DELETING_MEASUREMENTS_MESSAGE
                                ) {
                                    // Measurements are deleted before the save block runs.
                                    viewModel.deleteMeasurements()
                                    block()
                                }
                            }
                        }
                        .setNeutralButton("Cancel", null)
                        .show()

                    // Skips the default path below; each button runs block on its own, and Cancel
                    // runs nothing.
                    return@launch
                }
            }

            // Reached when there are no measurements or the selection is unchanged.
            showProgressDialogWhile(
                iconRes = R.drawable.ic_bottom_sheet_logging,
                titleRes = R.string.COMMUNICATING_WITH_ML,
                subtitleRes = R.string.UPDATING_LC_SENSOR_CONFIG
            ) {
                block()
            }
        }
    }

    /**
     * Shows a progress dialog, runs block, then pops back to this fragment's destination
     * inclusively, which also removes this screen.
     */
    suspend fun showProgressDialogWhile(
        iconRes: Int,
        titleRes: Int,
        subtitleRes: Int,
        listener: ProgressIndicatorDialogFragment.Listener = object : ProgressIndicatorDialogFragment.Listener() {},
        block: suspend () -> Unit
    ) {
        // Also passes the cancel label, the listener, ButtonStyle.NONE and a true flag to the
        // dialog destination.
        findNavController().navigate(
            NavGraphDirections.actionGlobalProgressIndicatorDialogFragment(
                iconRes,
                titleRes,
                subtitleRes,
                R.string.CANCEL,
                listener,
                ProgressIndicatorDialogFragment.ButtonStyle.NONE,
                true
            )
        )

        // The pop below happens only after block returns; if block throws, the pop is skipped.
        block()

        // Inclusive is true, so this fragment's own entry is popped along with the dialog.
        findNavController().popBackStack(R.id.selectLcSensorFragment, true)
    }

    override fun onResume() {
        super.onResume()

        lifecycleScope.launch {
            // Short delay before scrolling to the selected sensor
            delay(100)

            // Only scrolls when a sensor is selected and the sensor list has a value.
            viewModel.selectedSensor.value?.let { tag ->
                val index = viewModel.sensors.value?.indexOf(tag)

                // indexOf gives -1 for a tag not in the list, which skips the scroll; the
                // third sensor, index 2, maps to position 4.
                index?.takeIf { it >= 0 }?.let {
                    // Offset by the create button and the divider
                    requireView().findViewById<EpoxyRecyclerView>(R.id.epoxyRecycler)
                        ?.smoothScrollToPosition(it + 2)
                }
            }
        }

    }

    /**
     * Built on first access and then reused; each setData call runs the builder below with the
     * latest SensorsWithSelected.
     */
    val controller: TypedEpoxyController<SelectLcSensorViewModel.SensorsWithSelected> by lazy {
        val epoxyRecycler = requireView().findViewById<EpoxyRecyclerView>(R.id.epoxyRecycler)

        // Row order is fixed: create button, divider, then one row per sensor, which is what the
        // +2 offset in onResume relies on.
        epoxyRecycler.withController { model ->
            add(
                SelectLcSensorCreateButtonBindingModel_().apply {
                    id("SLECECT_SENSOR_CREATE_BUTTON")
                    click { view ->
                        view.findNavController().navigate(
                            SelectLcSensorFragmentDirections.actionSelectLcSensorFragmentToCreateLcSensorFragment(
                                null
                            )
                        )
                    }
                }
            )

            add(
                DividerBindingModel_().apply {
                    id("SELECT_SENSOR_DIVIDER")
                }
            )

            // serialNo is used both as the Epoxy id and as the displayed sensor id.
            model.sensors.forEach { tag ->
                add(
                    SelectLcSensorBindingModel_().apply {
                        id(tag.serialNo)
                        sensorId(tag.serialNo)
                        // Compared by serialNo, so a selected tag counts as selected even when it
                        // is a different object.
                        selected(tag.serialNo == model.selectedSensor?.serialNo)

                        // Shows 0.0 when the certificate or its rLcsDc is null.
                        tag.certificate?.rLcsDc?.let {
                            value(it)
                        } ?: value(0.0)

                        // Listeners are set on every bind so each captures the tag of the row
                        // currently bound to the holder.
                        onBind { _, holder, _ ->
                            holder.dataBinding.root.findViewById<View>(R.id.container).apply {
                                isLongClickable = true
                                setOnLongClickListener { view ->

                                    view.performHapticFeedback(
                                        HapticFeedbackConstants.LONG_PRESS,
                                        HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
                                    )

                                    // Deletion happens only after the user confirms with OK;
                                    // Cancel does nothing.
                                    AlertDialog.Builder(requireContext())
                                        .setTitle(R.string.DELTE_LC_SENSOR)
                                        .setMessage(
                                            getString(
                                                R.string.DELTE_LC_SENSOR_MESSAGE,
                                                tag.serialNo
                                            ).fromHtml
                                        )
                                        .setNegativeButton(R.string.CANCEL, null)
                                        .setPositiveButton(
                                            R.string.OK
                                        ) { _, _ -> viewModel.deleteSensor(tag) }
                                        .show()

                                    // Returning true consumes the long press so the click listener
                                    // does not also fire.
                                    true
                                }

                                // A plain tap only changes the selection; nothing is saved until
                                // the select button runs.
                                setOnClickListener { viewModel.selectSensor(tag) }
                            }
                        }
                    }
                )
            }
        }
    }

    /**
     * Logs the error and shows a failure banner when a banner owner is found; without one, only
     * the log is written.
     */
    override fun showError(throwable: Throwable) {
        Timber.e(throwable)

        findBannerOwner()?.banner(
            BannerOwner.BannerStyle.FAILURE,
            throwable.localizedMessage
        )?.show()
    }

    /**
     * Returns true to consume the back press only when the selected sensor was deleted; otherwise
     * normal back handling continues.
     */
    override fun onBackPressed(): Boolean {

        return if (viewModel.hasDeletedSelectedSensor) {

            // runBlocking returns once showDataOnMLDialog has launched its coroutine, so the
            // disable and clear run after this method has returned true.
            runBlocking {
                showDataOnMLDialog {
                    viewModel.setLCSensorEnabled(false)
                    viewModel.saveSelectedSensor(null)
                }
            }

            true
        } else {

            false
        }
    }
}
