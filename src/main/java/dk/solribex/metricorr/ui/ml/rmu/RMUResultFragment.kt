/*
 * Shows an RMU result in a two-tab pager, with a measurement log tab and a connection log tab, and
 * updates the screen as TestServerConnectionEvent values arrive on the EventBus. The adapter is
 * built in onCreate, and the pager and tabs are wired to it in onActivityCreated. Once the
 * fragment is resumed, it starts collecting events and asks the presenter for data. Each event
 * re-runs setupUI, which sets the progress spinner, the button labels, the export action and the
 * connection tab title.
 */
package dk.solribex.metricorr.ui.ml.rmu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.transition.TransitionManager
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import dk.solribex.metricorr.R
import dk.solribex.metricorr.data.model.rmu.RMUResult
import dk.solribex.metricorr.domain.event.EventBus
import dk.solribex.metricorr.domain.event.ml.test_server_connection.TestServerConnectionEvent
import dk.solribex.metricorr.ui.BannerOwner
import dk.solribex.metricorr.utils.findBannerOwner
import dk.solribex.metricorr.databinding.FragmentRMUResultBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filterIsInstance
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

// Views of fragment_r_m_u_result, looked up through its view binding.
private val View.cancelBtn get() = FragmentRMUResultBinding.bind(this).cancelBtn
private val View.exportBtn get() = FragmentRMUResultBinding.bind(this).exportBtn
private val View.progress_circular get() = FragmentRMUResultBinding.bind(this).progressCircular
private val View.tabs get() = FragmentRMUResultBinding.bind(this).tabs
private val View.viewpager get() = FragmentRMUResultBinding.bind(this).viewpager

class RMUResultFragment: Fragment(), RMUResultView {

    private val presenter by viewModel<RMUResultPresenterImpl>()
    private val args: RMUResultFragmentArgs by navArgs()
    /**
     * One listener instance is reused, so calling setupUI again only reassigns the same close
     * action.
     */
    private val onClickCloseButton = View.OnClickListener { presenter.onClickClose() }


    /**
     * Must be assigned in onCreate before setupTabLayout runs in onActivityCreated, or reading it
     * there throws.
     */
    private lateinit var adapter: RMUResultAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        adapter = RMUResultAdapter(f = this)

        // The block starts only once the fragment is resumed, which comes after onActivityCreated,
        // so the presenter already has its view when loadData runs.
        lifecycleScope.launchWhenResumed {

            /**
             * Observe [TestServerConnectionEvent]'s in [EventBus] and update the UI
             */
            launch (Dispatchers.IO) {
                // The first value the flow emits is dropped, and only TestServerConnectionEvent
                // values pass; collection runs on the IO dispatcher.
                getKoin().rootScope.get<EventBus>().bus
                    .asFlow()
                    .drop(1)
                    .filterIsInstance<TestServerConnectionEvent>()
                    .collect { event ->

                        Timber.d("event: $event")

                        // Events that arrive after the view is destroyed are ignored, because
                        // setupUI calls requireView.
                        if (view == null) {
                            return@collect
                        }

                        // View changes must run on the main thread, while the collector itself
                        // runs on IO.
                        launch(Dispatchers.Main) {

                            val root = view as? ViewGroup ?: return@launch
                            // Animates the visibility and text changes that setupUI makes next.
                            TransitionManager.beginDelayedTransition(root);
                            setupUI(event)

                        }
                    }
            }

            loadData()
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_r_m_u_result, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        presenter.setView(this, findNavController())

        setupTabLayout()
        setupUI()
    }

    /**
     * With a null event the screen is in its initial state: the spinner and cancel button are
     * shown, the export button is hidden until Success or Failed, and the tab title stays as it is.
     */
    private fun setupUI(event: TestServerConnectionEvent? = null) {

        with(requireView()) {
            cancelBtn.setOnClickListener(onClickCloseButton)
        }

        // Started or null keeps the spinner visible; Success and Failed both hide it.
        requireView().progress_circular.visibility =
            if (event is TestServerConnectionEvent.Success || event is TestServerConnectionEvent.Failed) View.GONE else View.VISIBLE

        with(requireView().cancelBtn) {
            visibility = View.VISIBLE
        }

        with(requireView().exportBtn) {
            visibility = if (event is TestServerConnectionEvent.Success || event is TestServerConnectionEvent.Failed) View.VISIBLE else View.GONE
        }

        if (event is TestServerConnectionEvent.Started) {
            with(requireView().cancelBtn) {
                setText(R.string.CANCEL)
            }
            connectionTab?.setText(R.string.CONNECTION_LOG_IN_PROGRESS)
        } else if (event is TestServerConnectionEvent.Success) {
            // The export action is bound to the logs of this specific event, so a later event
            // replaces it.
            with(requireView().exportBtn) {
                setOnClickListener {
                    presenter.onClickExportLogs(event.result.logs)
                }
            }
            with(requireView().cancelBtn) {
                setText(R.string.CLOSE)
            }
            connectionTab?.setText(R.string.CONNECTION_LOG_DONE_OR_FAILED)
        } else if (event is TestServerConnectionEvent.Failed) {
            with(requireView().exportBtn) {
                setOnClickListener {
                    presenter.onClickExportLogs(event.result.logs)
                }
            }
            with(requireView().cancelBtn) {
                setText(R.string.CLOSE)
            }
            connectionTab?.setText(R.string.CONNECTION_LOG_DONE_OR_FAILED)

        }

    }

    /**
     * Set by the tab mediator for every position other than 0, and stays null until attach runs,
     * hence the safe calls in setupUI.
     */
    private var connectionTab: TabLayout.Tab? = null

    private var tabLayoutMediator: TabLayoutMediator? = null

    private fun setupTabLayout() {
        requireView().viewpager.offscreenPageLimit = 3
        requireView().viewpager.adapter = adapter
        // Swiping is disabled, so pages change only by selecting tabs.
        requireView().viewpager.isUserInputEnabled = false

        // Position 0 becomes the measurement log, and any other position is treated as the
        // connection tab.
        TabLayoutMediator(requireView().tabs, requireView().viewpager) {
                tab, position ->
            // Styling each tab here
            if (position == 0) {
                tab.setText(R.string.MEASUREMENT_LOG)
            } else {
                connectionTab = tab
                tab.setText(R.string.CONNECTION_LOG_IN_PROGRESS)
            }
        }.also { tabLayoutMediator = it }.attach()
    }

    override fun onDestroyView() {
        tabLayoutMediator?.detach()
        tabLayoutMediator = null
        requireView().viewpager.adapter = null
        super.onDestroyView()
    }

    private fun loadData() {
        presenter.getData(args.rmuResult)
    }

    override fun showData(data: RMUResult) {
        // The adapter receives the whole result for its pages.
        adapter.setData(data)
    }

    override fun showError(throwable: Throwable) {
        Timber.e(throwable)
        // No banner appears if no BannerOwner is found; without a localized message, the
        // throwable's toString text is shown.
        findBannerOwner()?.banner(
            BannerOwner.BannerStyle.FAILURE,
            throwable.localizedMessage ?: throwable.toString()
        )?.show()
    }
}
