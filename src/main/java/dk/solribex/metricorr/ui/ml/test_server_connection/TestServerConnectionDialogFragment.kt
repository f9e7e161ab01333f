/*
 * Shows a list of queue items supplied by a presenter, either as a non-cancelable bottom sheet
 * dialog or embedded inline, chosen by a navigation argument. onCreate fixes the mode, builds the
 * adapter and subscribes to events from a shared event bus. onCreateView styles the content for
 * that mode. onActivityCreated attaches the presenter, requests data once, hooks up the list and
 * sets the initial buttons. The presenter answers through showData or showError, and each later
 * bus event re-runs setupUI to relabel the buttons and bind export handlers.
 */
package dk.solribex.metricorr.ui.ml.test_server_connection

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dk.solribex.metricorr.R
import dk.solribex.metricorr.data.model.test_server_connection.QueueContract
import dk.solribex.metricorr.databinding.FragmentTestServerConnectionBinding
import dk.solribex.metricorr.domain.event.EventBus
import dk.solribex.metricorr.domain.event.ml.test_server_connection.TestServerConnectionEvent
import dk.solribex.metricorr.ui.BannerOwner
import dk.solribex.metricorr.utils.findBannerOwner
import dk.solribex.metricorr.utils.roundDimen
import dk.solribex.metricorr.utils.round
import dk.solribex.metricorr.utils.setMargins
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

@Suppress("OPT_IN_USAGE")
class TestServerConnectionDialogFragment : BottomSheetDialogFragment(), QueueView {
    private val presenter by viewModel<TestServerConnectionPresenterImpl>()
    private val args: TestServerConnectionDialogFragmentArgs by navArgs()
    private lateinit var epoxyAdapter: TestServerConnectionAdapter
    private var binding: FragmentTestServerConnectionBinding? = null
    /**
     * Set in onCreate and cleared after the first load, so data is requested once per fragment
     * instance even when the view is recreated and onActivityCreated runs again.
     */
    private var shouldLoadDataWhenActivityCreated = false

    private val onClickNeutralButton: View.OnClickListener = View.OnClickListener {
        presenter.onClickNeutralButton()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // When embedded, showsDialog is false, so the view is placed inline rather than in a
        // dialog. isCancelable false means back presses and outside taps never dismiss it; only
        // the neutral button can.
        showsDialog = !args.isEmbedded
        isCancelable = false

        epoxyAdapter = TestServerConnectionAdapter(isEmbedded = args.isEmbedded)

        shouldLoadDataWhenActivityCreated = true

        lifecycleScope.launch {
            // Collection runs in lifecycleScope, so it outlives view recreation and stops only
            // when the fragment is destroyed. The first emitted value is skipped, and only
            // TestServerConnectionEvent instances get through.
            getKoin().rootScope.get<EventBus>().bus.asFlow().drop(1).filterIsInstance<TestServerConnectionEvent>().collect { event ->
                Timber.d("event: $event")
                // Events that arrive while no view exists are dropped, since setupUI calls
                // requireView and would throw.
                view?.let {
                    launch(Dispatchers.Main) {
                        // Animates the button visibility and label changes that setupUI makes
                        // next.
                        TransitionManager.beginDelayedTransition(view as ViewGroup)
                        setupUI(event = event)
                    }
                }
            }
        }
    }

    @SuppressLint("RestrictedApi")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val bottomSheetBehavior = (dialog as BottomSheetDialog).behavior

        bottomSheetBehavior.isHideable = false
        // Example: a 2000 px tall screen gives a peek height of 1600 px.
        bottomSheetBehavior.peekHeight = (resources.displayMetrics.heightPixels * 0.8).toInt()

        // Waits until resumed so the dialog's sheet container exists. Giving it the peek height as
        // its fixed height makes it open at 80% of the screen instead of wrapping its content.
        lifecycleScope.launchWhenResumed {
            //This will make sure it expands when first opened
            dialog.findViewById<View>(R.id.design_bottom_sheet)?.let { bottomSheet ->
                bottomSheet.layoutParams?.height = bottomSheetBehavior.peekHeight
            }
            view?.requestLayout()
        }

        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = with(FragmentTestServerConnectionBinding.inflate(inflater, container, false)) {
        binding = this

        // Embedded mode draws the content as a card: equal margins on all sides, a cell
        // background, rounded corners and a small elevation. Dialog mode clears all four.
        if (args.isEmbedded) {
            resources.getDimensionPixelSize(R.dimen.content_spacing_normal).apply {
                binding!!.contentView.setMargins(this, this, this, this)

                binding!!.contentView.setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.cellBackgroundColor
                    )
                )

                binding!!.contentView.roundDimen(R.dimen.content_spacing_half)

                binding!!.contentView.apply {
                    elevation =
                        resources.getDimensionPixelSize(R.dimen.content_spacing_quarter).toFloat()
                }
            }
        } else {
            binding!!.contentView.apply {
                setMargins(0, 0, 0, 0)

                background = null

                round(0)
                elevation = 0f
            }
        }

        binding!!.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        Timber.d("onActivityCreated")

        // The view must be attached before loadData, because results come back through showData
        // and showError.
        presenter.setView(v = this, navigator = findNavController())

        if (shouldLoadDataWhenActivityCreated) {
            loadData()
            shouldLoadDataWhenActivityCreated = false
        }

        setupEpoxyRecyclerView()
        setupUI()
    }

    /**
     * Called with null from onActivityCreated for the default state. The cancel button is always
     * hidden when embedded; the export button shows only once the test has ended, and not when embedded.
     */
    fun setupUI(event: TestServerConnectionEvent? = null) {
        requireView().findViewById<Button>(R.id.cancelBtn).setOnClickListener(onClickNeutralButton)

        requireView().findViewById<Button>(R.id.cancelBtn).isVisible = !args.isEmbedded
        requireView().findViewById<Button>(R.id.exportBtn).isVisible = !args.isEmbedded && (event is TestServerConnectionEvent.Success || event is TestServerConnectionEvent.Failed)

        when (event) {
            is TestServerConnectionEvent.Started -> {
                requireView().findViewById<Button>(R.id.cancelBtn).setText(R.string.CANCEL)
            }
            is TestServerConnectionEvent.Success -> {
                // The handler captures this event's logs, and a later Success or Failed event
                // replaces it.
                requireView().findViewById<Button>(R.id.exportBtn).setOnClickListener {
                    presenter.onClickExportButton(data = event.result.logs)
                }
                requireView().findViewById<Button>(R.id.cancelBtn).setText(R.string.CLOSE)
            }
            is TestServerConnectionEvent.Failed -> {
                requireView().findViewById<Button>(R.id.exportBtn).setOnClickListener {
                    presenter.onClickExportButton(data = event.result.logs)
                }
                requireView().findViewById<Button>(R.id.cancelBtn).setText(R.string.CLOSE)
            }
            else -> {

            }
        }
    }

    private fun setupEpoxyRecyclerView() {
        // A null item animator turns off the animations on item changes when the adapter updates.
        requireView().findViewById<RecyclerView>(R.id.recycler).itemAnimator = null
        requireView().findViewById<RecyclerView>(R.id.recycler).adapter = epoxyAdapter
    }

    private fun loadData() {
        presenter.getData(args.isEmbedded)
    }

    override fun showData(data: QueueContract.Queue) {
        // Any exception from setData is logged and shown through showError.
        runCatching {
            epoxyAdapter.setData(data)
        }.onFailure { showError(it) }
    }

    override fun showError(throwable: Throwable) {
        Timber.e(throwable)

        // If no banner owner is found, the error is only logged.
        findBannerOwner().let { bannerOwner ->
            bannerOwner?.banner(
                style = BannerOwner.BannerStyle.FAILURE,
                msg = throwable.localizedMessage.toString()
            )?.show()
        }
    }
}
