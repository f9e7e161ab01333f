/*
 * Runs the login screen. It shows the current auth base URL, then waits in a coroutine for the
 * Bluetooth permission check before wiring observers and listeners. Form-validation state from the
 * view model drives a single failure banner. A login result re-enables the button and hides the
 * spinner, then either shows the error in a banner or moves to the devices screen. The action bar
 * is hidden while the fragment is resumed and shown again on pause only if it was visible before.
 */
package dk.solribex.metricorr.ui.login

import android.bluetooth.BluetoothManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import dk.solribex.metricorr.NavGraphDirections
import dk.solribex.metricorr.R
import dk.solribex.metricorr.databinding.FragmentLoginBinding
import dk.solribex.metricorr.domain.repository.APIUrlService
import dk.solribex.metricorr.ui.BannerInterface
import dk.solribex.metricorr.ui.BannerOwner
import dk.solribex.metricorr.utils.ensureBluetoothPermissionsBlocking
import dk.solribex.metricorr.utils.findBannerOwner
import kotlinx.coroutines.launch

class LoginFragment : Fragment() {

    private lateinit var loginViewModel: LoginViewModel
    private lateinit var binding: FragmentLoginBinding

    /**
     * Records whether the action bar was showing at resume time, so onPause only re-shows a bar
     * that this fragment itself hid.
     */
    private var didHaveActionBarWhenResumed = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentLoginBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The view model is scoped to this fragment and built through LoginViewModelFactory.
        loginViewModel = ViewModelProvider(this,
            LoginViewModelFactory()
        )[LoginViewModel::class.java]

        val usernameInput = requireView().findViewById<TextInputLayout>(R.id.username)
        val passwordInput = requireView().findViewById<TextInputLayout>(R.id.password)
        val login = requireView().findViewById<Button>(R.id.login)
        val loading = requireView().findViewById<ProgressBar>(R.id.loading)

        // Show current api endpoint
        val apiUrlText: TextInputEditText = getView()!!.findViewById(R.id.apiUrlInput)
        // Prefills the endpoint field. performLogin later writes this field back through
        // apiBaseUrl, so an edit here applies to the next login attempt.
        apiUrlText.setText(APIUrlService.apiAuthBaseUrl)

        // Everything in this block runs only after ensureBluetoothPermissionsBlocking returns.
        // Until then the login button and the password field have no listeners, so taps and IME
        // actions do nothing.
        lifecycleScope.launch {
            val bluetoothAdapter =
                (requireActivity().getSystemService(AppCompatActivity.BLUETOOTH_SERVICE) as BluetoothManager).adapter

            bluetoothAdapter.ensureBluetoothPermissionsBlocking(requireActivity())

            // Holds the one validation banner currently shown, shared by the username and password
            // branches below.
            var errorBanner: BannerInterface? = null

            loginViewModel.loginFormState.observe(viewLifecycleOwner, Observer {
                val loginState = it ?: return@Observer

                loginState.usernameError?.let {
                    // A new banner is built only when the message differs from the one already
                    // shown, so repeated validation with the same error does not stack banners. If
                    // both errors are set, the password branch runs second and its banner ends up
                    // in errorBanner.
                    if (errorBanner?.text != getString(it)) {
                        errorBanner = this@LoginFragment.findBannerOwner()?.banner(
                            BannerOwner.BannerStyle.FAILURE, getString(it),
                            BannerOwner.BannerOptions.Builder().dismissOnClick(false).build()
                        )
                        errorBanner?.show()
                    }
                }
                loginState.passwordError?.let {
                    if (errorBanner?.text != getString(it)) {
                        errorBanner = this@LoginFragment.findBannerOwner()?.banner(
                            BannerOwner.BannerStyle.FAILURE, getString(it),
                            BannerOwner.BannerOptions.Builder().dismissOnClick(false).build()
                        )
                        errorBanner?.show()
                    }
                }

                // The banner is dismissed and the reference cleared only when both errors are
                // null, so the next error always creates a fresh banner.
                if (loginState.usernameError == null && loginState.passwordError == null) {
                    errorBanner?.dismiss()
                    errorBanner = null
                }
            })

            loginViewModel.loginResult.observe(viewLifecycleOwner, Observer {
                val loginResult = it ?: return@Observer

                // Runs for both success and failure, undoing the disabled button and visible
                // spinner that performLogin set.
                login.isEnabled = true
                loading.visibility = View.GONE
                loginResult.error?.let {
                    showLoginFailed(it)
                }
                loginResult.success?.let {
                    updateUiWithUser(it)
                }
            })

            // Only IME_ACTION_DONE starts a login. Returning false leaves the event unconsumed for
            // other actions too.
            passwordInput.editText!!.setOnEditorActionListener { _, actionId, _ ->
                when (actionId) {
                    EditorInfo.IME_ACTION_DONE ->
                        performLogin(this@LoginFragment, usernameInput, passwordInput, login, loading)
                }
                false
            }

            login.setOnClickListener {
                performLogin(this@LoginFragment, usernameInput, passwordInput, login, loading)
            }
        }


    }

    private fun performLogin(loginFragment: LoginFragment, usernameInput: TextInputLayout, passwordInput: TextInputLayout, loginButton: Button, loadingWheel: ProgressBar) {
        loginFragment.loginViewModel.loginDataChanged(
            usernameInput.editText!!.text.toString().trim(),
            passwordInput.editText!!.text.toString().trim()
        )

        // Reads the state synchronously right after loginDataChanged. A null value counts as
        // invalid, so no login is attempted.
        if (loginFragment.loginViewModel.loginFormState.value?.isDataValid == true) {
            loginButton.isEnabled = false
            loadingWheel.visibility = View.VISIBLE

            // The base URL is set before login is called, so the request uses whatever is in the
            // endpoint field at that moment.
            APIUrlService.apiBaseUrl = loginFragment.view!!.findViewById<TextInputEditText>(R.id.apiUrlInput).text.toString()

            loginFragment.loginViewModel.login(
                usernameInput.editText!!.text.toString(),
                passwordInput.editText!!.text.toString()
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // The safe cast and elvis give false when the activity is not an AppCompatActivity or has
        // no action bar.
        didHaveActionBarWhenResumed = (requireActivity() as? AppCompatActivity)?.supportActionBar?.isShowing ?: false
        if (didHaveActionBarWhenResumed) {
            (requireActivity() as? AppCompatActivity)?.supportActionBar?.hide()
        }
    }

    override fun onPause() {
        super.onPause()
        if (didHaveActionBarWhenResumed) {
            (requireActivity() as? AppCompatActivity)?.supportActionBar?.show()
        }
    }

    private fun updateUiWithUser(model: LoggedInUserView) {
        // popUpTo with inclusive true removes the login destination from the back stack, so
        // pressing back on the devices screen does not return here.
        findNavController().navigate(
            NavGraphDirections.actionGlobalDevicesFragment(),
            NavOptions.Builder().setPopUpTo(R.id.loginFragment, true).build()
        )
    }

    private fun showLoginFailed(errorString: String) {
        // Uses the owner's default banner options, unlike the validation banners. Nothing is shown
        // if no banner owner is found.
        this.findBannerOwner()?.banner(BannerOwner.BannerStyle.FAILURE, errorString)?.show()
    }
}
