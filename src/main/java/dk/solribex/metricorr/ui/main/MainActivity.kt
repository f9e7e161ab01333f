/*
 * Hosts the app's single navigation graph and wraps it with a toolbar, a side drawer and a
 * slide-in banner system. On creation it picks the graph's start destination from the login state,
 * builds the drawer menu, ties the toolbar to the nav controller and registers a destination
 * listener. That listener rebuilds the drawer on top-level screens, locks the drawer everywhere
 * but the devices screen, dismisses open banners and hides the keyboard. Banners are built by
 * banner() and tracked in a shared set, so show(), dismiss() and the destination listener all add
 * to and remove from the same collection.
 */
package dk.solribex.metricorr.ui.main

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.Button
import android.widget.FrameLayout
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.ViewDataBinding
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupWithNavController

import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.navigation.NavigationView
import com.google.android.material.textview.MaterialTextView

import dk.solribex.connectivitylib.activities.NetworkAwareActivity
import dk.solribex.connectivitylib.activities.NetworkBannerSettings
import dk.solribex.metricorr.App
import dk.solribex.metricorr.NavGraphDirections
import dk.solribex.metricorr.R
import dk.solribex.metricorr.data.model.user.User
import dk.solribex.metricorr.databinding.BannerFailureBinding
import dk.solribex.metricorr.databinding.BannerInfoBinding
import dk.solribex.metricorr.databinding.BannerSuccessBinding
import dk.solribex.metricorr.domain.repository.APIUrlService
import dk.solribex.metricorr.domain.repository.DocumentsRepository
import dk.solribex.metricorr.domain.repository.LoginRepository
import dk.solribex.metricorr.ui.BannerInterface
import dk.solribex.metricorr.ui.BannerOwner
import dk.solribex.metricorr.ui.ml.lcSensor.select.OnBackPressedListener
import dk.solribex.metricorr.utils.getContactIntent
import dk.solribex.metricorr.utils.fromHtml
import dk.solribex.metricorr.utils.inputMethodManager

import kotlinx.coroutines.launch

import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Single activity that owns the nav controller and acts as the BannerOwner for its fragments,
 * keeping track of the banners that are currently attached to the banner container.
 */
class MainActivity: NetworkAwareActivity(), BannerOwner {

    private val viewModel: MainViewModel by viewModel()
    /**
     * Assigned in onCreate from the NavHostFragment, so it must not be read before onCreate has
     * run.
     */
    lateinit var navigator: NavController
    /**
     * Holds every banner whose show() has run and which has not yet been removed. This lets show()
     * ignore repeat calls and lets navigation dismiss all open banners at once.
     */
    private var showingBanners = mutableSetOf<BannerInterface>()
    /**
     * True while the current destination is a dialog destination; it is updated on every
     * destination change.
     */
    private var isCurrentlyShowingDialog = false
    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate and setContentView so that the layout inflates
        // with the no-action-bar theme, which lets the toolbar act as the action bar.
        setTheme(R.style.AppTheme_NoActionBar)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        APIUrlService.setup(context = this)

        // Setup top level nav controller
        navigator = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

        // The graph is inflated and assigned here, after the nav controller is obtained and before
        // the toolbar is bound to it.
        setupGraphInitialDestination()

        // Setup top level draw & tool bars
        setSupportActionBar(findViewById(R.id.topAppBar))

        // These three destinations count as top level, so the toolbar shows the drawer toggle on
        // them instead of an up arrow.
        val appBarConfiguration = AppBarConfiguration.Builder(setOf(R.id.devicesFragment, R.id.loginFragment, R.id.offlineLoginFragment))
            .setOpenableLayout(findViewById<DrawerLayout>(R.id.drawerLayout)).build()
        findViewById<MaterialToolbar>(R.id.topAppBar).setupWithNavController(navigator, appBarConfiguration)
        // This replaces the default up handling. The first child fragment of the last fragment
        // (the nav host's current screen) can consume the click through OnBackPressedListener;
        // only if it does not is navigateUp called.
        findViewById<MaterialToolbar>(R.id.topAppBar).setNavigationOnClickListener {
            with (supportFragmentManager.fragments.lastOrNull()?.childFragmentManager?.fragments?.firstOrNull()) {
                if (this !is OnBackPressedListener || !this.onBackPressed()) {
                    navigator.navigateUp(appBarConfiguration)
                }
            }
        }

        setupNetworkBanner()

        // Runs on every navigation, including dialog destinations; the work is posted with
        // runOnUiThread because it touches views.
        navigator.addOnDestinationChangedListener { _, destination, _ ->
            runOnUiThread {
                // Update drawer to match current destination
                if ((destination.id == R.id.loginFragment) || (destination.id == R.id.offlineLoginFragment) || (destination.id == R.id.devicesFragment)) {
                    // The drawer menu is rebuilt only when arriving at a top-level screen, so it
                    // reflects whatever user the LoginRepository holds at that moment.
                    setupDrawerStart(user = this.getKoin().rootScope.get<LoginRepository>().getUser())
                }
                // Only allow the drawer to be opened on the devices screen
                findViewById<DrawerLayout>(R.id.drawerLayout).setDrawerLockMode(if (this.navigator.currentDestination?.id == R.id.devicesFragment) DrawerLayout.LOCK_MODE_UNLOCKED else DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
                // Dismiss banners when changing navigation fragment, except those shown across destinations
                if ((destination.navigatorName == "fragment") || (destination.navigatorName == "activity")) {
                    // Removing through the iterator allows the set to be emptied while it is being
                    // traversed.
                    showingBanners.iterator().let {
                        while (it.hasNext()) { val b = it.next(); if (!b.options.showAcrossDestinations) { b.dismiss(); it.remove() } }
                    }
                }
                // Hide keyboard when navigating
                inputMethodManager().hideSoftInputFromWindow(currentFocus?.windowToken, 0);
                // For example, navigating to a destination whose navigatorName is "dialog" sets
                // this to true, and the next fragment destination sets it back to false.
                isCurrentlyShowingDialog = destination.navigatorName == "dialog"
            }
        }

        // The empty observer keeps measurementsCount observed for as long as the activity lives;
        // the clear-measurements dialog reads its value directly with a non-null assertion.
        viewModel.measurementsCount.observe(this) { }
    }

    /**
     * System back follows the same rule as the toolbar: the current screen gets the first chance
     * to consume it, and the default back behaviour runs only otherwise.
     */
    override fun onBackPressed() {
        with (supportFragmentManager.fragments.lastOrNull()?.childFragmentManager?.fragments?.firstOrNull()){
            if (this !is OnBackPressedListener || !this.onBackPressed()) {
                super.onBackPressed()
            }
        }
    }

    /**
     * Chooses the graph's start destination before it is attached. When the LoginRepository
     * reports no login the graph starts at offlineLoginFragment; otherwise it starts at
     * devicesFragment.
     */
    private fun setupGraphInitialDestination() {
        val navInflater = navigator.navInflater
        val graph = navInflater.inflate(R.navigation.nav_graph)
        val isLoggedOut = !(getKoin().rootScope.get<LoginRepository>().isLoggedIn())
        graph.startDestination = if (isLoggedOut) R.id.offlineLoginFragment else if (isLoggedOut) R.id.loginFragment else R.id.devicesFragment
        navigator.graph = graph
        setupDrawerStart(user = this.getKoin().rootScope.get<LoginRepository>().getUser())
    }

    /**
     * Rebuilds the drawer menu from scratch. Clearing it first means repeated calls from the
     * destination listener never produce duplicate items.
     */
    private fun setupDrawerStart(user: User?) {
        // Clear any current start drawer items
        findViewById<NavigationView>(R.id.navigationView).menu.clear()

        // Add all devices to start
        findViewById<NavigationView>(R.id.navigationView).menu.add(getString(R.string.ALL_MASTERLINKS)).let {
            it.setIcon(R.drawable.ic_bluetooth_24)
            // Returning true from each item listener marks the click as handled.
            it.setOnMenuItemClickListener {
                navigator.navigate(NavGraphDirections.actionGlobalAllDevicesFragment())
                true
            }
        }

        // Add clear measurement data menu item
        findViewById<NavigationView>(R.id.navigationView).menu.add(getString(R.string.CLEAR_MEASUREMENT_DATA)).let {
            it.setIcon(R.drawable.ic_attention)
            it.setOnMenuItemClickListener {
                // The message is formatted with the current measurement count and rendered as
                // HTML. The data is cleared in a coroutine tied to the activity's lifecycle only
                // after the user confirms.
                AlertDialog.Builder(this).setTitle(R.string.ALERT_CONFIRM_CLEAR_MEASUREMENTS_TITLE).setMessage(getString(R.string.ALERT_CONFIRM_CLEAR_MEASUREMENTS_MESSAGE, viewModel.measurementsCount.value!!.toString()).fromHtml)
                    .setNegativeButton(R.string.CANCEL, null)
                    .setPositiveButton(R.string.OK) { _, _ ->
                    lifecycleScope.launch { viewModel.clearMeasurementData()}}.show()
                true
            }
        }

        // Add clear access data menu item
        findViewById<NavigationView>(R.id.navigationView).menu.add(getString(R.string.CLEAR_ACCESS_DATA)).let {
            it.setIcon(R.drawable.ic_attention)
            it.setOnMenuItemClickListener {
                AlertDialog.Builder(this).setTitle(R.string.ALERT_CONFIRM_CLEAR_ACCESS_TITLE).setMessage(getString(R.string.ALERT_CONFIRM_CLEAR_ACCESS_MESSAGE).fromHtml)
                    .setNegativeButton(R.string.CANCEL, null)
                    .setPositiveButton(R.string.OK) { _, _ ->  lifecycleScope.launch { viewModel.clearAccessData()
                    navigator.popBackStack(R.id.nav_graph, false)
                    navigator.navigate(R.id.offlineLoginFragment)
                    }}.show()
                true
            }
        }

        findViewById<MaterialTextView>(R.id.versionTxt).text = "v1.5.9"

        // Opens the Play Services open-source licenses screen after setting its title.
        findViewById<Button>(R.id.licensesBtn).setOnClickListener {
            OssLicensesMenuActivity.setActivityTitle(getString(R.string.OPEN_SOURCE_LICENSES))
            startActivity(Intent(this, OssLicensesMenuActivity::class.java))
        }

    }

    /**
     * Passes the network banner configuration to NetworkAwareActivity. The banner style is
     * non-blocking and is placed in networkBannerContainer rather than over the content.
     */
    private fun setupNetworkBanner(){
        setBannerSettings(NetworkBannerSettings.Builder(this)
            .setDisableBanner(true)
            .setBannerTextRes(R.string.LIMITED_OR_NO_CONNECTION)
            .setBackgroundColorRes(R.color.colorAccent)
            .setTextColorRes(R.color.common_google_signin_btn_text_light)
            .setBannerStyle(
                NetworkBannerSettings.BannerStyle.BannerNonBlocking(findViewById<FrameLayout>(
                R.id.networkBannerContainer)))
        )
    }

    companion object{
        /**
         * Refuses to sign out while offline and shows an explanatory dialog instead. Online, it
         * asks for confirmation, then logs out, navigates to offline login and closes the drawer,
         * all in a lifecycle-scoped coroutine.
         */
        private fun onSignOutClick(activity: MainActivity, it: MenuItem): Boolean {
            if (!activity.isNetworkAvaiable()) {
                AlertDialog.Builder(activity).setTitle(activity.getString(R.string.NO_INTERNET_CONNECTION)).setMessage(activity.getString(R.string.CANNOT_SIGN_OUT_WHILE_OFFLINE)).setPositiveButton(
                    R.string.OK, null
                ).show()
            } else {
                AlertDialog.Builder(activity)
                    .setTitle(activity.getString(R.string.ALERT_CONFIRM_SIGN_OUT_TITLE))
                    .setMessage(activity.getString(R.string.ALERT_CONFIRM_SIGN_OUT_SUBTITLE))
                    .setPositiveButton(
                        activity.getString(R.string.SIGN_OUT)
                    ) { _, _ ->
                        activity.lifecycleScope.launch {
                            activity.getKoin().rootScope.get<LoginRepository>().logout()
                            activity.navigator.navigate(NavGraphDirections.actionGlobalOfflineLoginFragment())
                            activity.findViewById<DrawerLayout>(R.id.drawerLayout).close()
                        }
                    }
                    .setNegativeButton(activity.getString(R.string.CANCEL), null).show()
            }
            return true
        }

        /**
         * Any exception thrown while building or starting the contact intent is reported to the
         * user as a short generic error toast.
         */
        private fun onContactClick(it: MenuItem, activity: MainActivity, item: MenuItem): Boolean {
            try {
                activity.startActivity(activity.getKoin().rootScope.get<App>().getContactIntent())
            } catch (e: Exception) {
                Toast.makeText(activity, activity.getString(R.string.ERROR_UNKNOWN), Toast.LENGTH_SHORT).show()
            }
            return true
        }

        /**
         * Each manual handler delegates to DocumentsRepository with a different document name and
         * always reports the click as handled.
         */
        private fun onManualClick(activity: MainActivity, item: MenuItem): Boolean {
            DocumentsRepository.openDocument(DocumentsRepository.DocumentName.DOCUMENT_APP_MANUAL, activity)
            return true
        }

        private fun onIclManualClick(activity: MainActivity, item: MenuItem): Boolean {
            DocumentsRepository.openDocument(DocumentsRepository.DocumentName.DOCUMENT_ICL_MANUAL, activity)
            return true
        }

        private fun onIclcManualClick(activity: MainActivity, item: MenuItem): Boolean {
            DocumentsRepository.openDocument(DocumentsRepository.DocumentName.DOCUMENT_ICLC_MANUAL, activity)
            return true
        }
    }

    /**
     * Builds a banner object without attaching it to any view. Nothing is inflated or shown until
     * the caller invokes show().
     */
    override fun banner(
        style: BannerOwner.BannerStyle,
        msg: CharSequence,
        options: BannerOwner.BannerOptions
    ): BannerInterface {
        return object: BannerInterface {
            override val style: BannerOwner.BannerStyle = style
            override val text: CharSequence = msg
            override val options: BannerOwner.BannerOptions = options
            /**
             * Set only inside show(), which is why dismiss() has to tolerate it being
             * uninitialized.
             */
            lateinit var view: View
            /**
             * Every read inflates a new binding of the layout that matches the style and fills in
             * the text. The click handler dismisses the banner and removes it from showingBanners
             * only when options.dismissOnClick is set.
             */
            private val binding: ViewDataBinding
                get() {
                    return when (style) {
                        BannerOwner.BannerStyle.SUCCESS -> {
                            val binding = BannerSuccessBinding.inflate(layoutInflater)
                            binding.setText(msg)
                            binding.setClick {
                                if (options.dismissOnClick) {
                                    dismiss()
                                    showingBanners.remove(this)
                                }
                            }
                            binding
                        }
                        BannerOwner.BannerStyle.FAILURE -> {
                            val binding = BannerFailureBinding.inflate(layoutInflater)
                            binding.setText(msg)
                            binding.setClick {
                                if (options.dismissOnClick) {
                                    dismiss()
                                    showingBanners.remove(this)
                                }
                            }
                            binding
                        }
                        BannerOwner.BannerStyle.INFO -> {
                            val binding = BannerInfoBinding.inflate(layoutInflater)
                            binding.setText(msg)
                            binding.setClick {
                                if (options.dismissOnClick) {
                                    dismiss()
                                    showingBanners.remove(this)
                                }
                            }
                            binding
                        }
                    }
                }

            /**
             * Adding the banner to the set before posting to the UI thread means a second show()
             * on the same banner returns early.
             */
            override fun show() {
                if (showingBanners.contains(this)) {
                    return
                } else {
                    showingBanners.add(this)
                }
                runOnUiThread {
                    view = this.binding.root
                    // The view is measured before it is attached so that it can start one full
                    // height above its final place. For example, a banner 120 px tall starts at
                    // translationY -120 and overshoots down to 0.
                    view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
                    view.translationY = -view.measuredHeight.toFloat()

                    val layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    findViewById<CoordinatorLayout>(R.id.bannerContainer).addView(view, layoutParams)
                    view.animate().translationY(0f).setInterpolator(OvershootInterpolator())
                        .withEndAction {
                            // Auto-dismiss starts counting only after the slide-in animation ends,
                            // so the banner stays fully visible for dismissAfterMillis.
                            if (options.dismissAfterMillis != null) {
                                Handler(Looper.getMainLooper()).postDelayed({
                                    dismiss()
                                    showingBanners.remove(this)
                                }, options.dismissAfterMillis!!)
                            }
                        }.start()
                }
            }

            /**
             * Measures a separately inflated binding at the full screen width with unbounded
             * height. Pending bindings are executed first so the bound text affects the height.
             */
            override val measuredHeight: Int
                get() {
                    val binding = this.binding
                    binding.executePendingBindings()
                    val view = binding.root
                    view.measure(
                        View.MeasureSpec.makeMeasureSpec(
                            resources.displayMetrics.widthPixels, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.UNSPECIFIED);
                    return view.measuredHeight
                }

            /**
             * Slides the view up by its laid-out height and removes it from the container when the
             * animation ends. Callers remove the banner from showingBanners themselves.
             */
            override fun dismiss() {
                runOnUiThread {
                    try {
                        view.animate().translationY(-view.height.toFloat()).setInterpolator(AccelerateDecelerateInterpolator()).withEndAction {
                            findViewById<CoordinatorLayout>(R.id.bannerContainer).removeView(view)
                        }.start()
                    } catch (e: Throwable) {
                        // The banner view may not have been created yet
                    }
                }
            }
        }
    }

    /**
     * No reaction is needed here; sign-out checks connectivity when it is requested, through
     * isNetworkAvaiable.
     */
    override fun onNetworkStateChanged(networkAvailable: Boolean) { }
}
