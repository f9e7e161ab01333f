/*
 * Builds the app's single WebApi instance through Koin: a Retrofit client whose OkHttp chain adds
 * token and JSON interceptors, a token authenticator, and a final interceptor that turns
 * unresolved 401 responses into a one-time sign-off. The file-level flag and ConditionVariable are
 * shared by all OkHttp threads. The first thread that sees a 401 claims the flag and closes the
 * lock, and other 401 threads wait on that lock. A main-thread runnable posted 1500 ms later logs
 * out, navigates to login, then reopens the lock and clears the flag.
 */
package dk.solribex.metricorr.di

import android.os.ConditionVariable
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import dk.solribex.metricorr.NavGraphDirections
import dk.solribex.metricorr.R
import dk.solribex.metricorr.data.api.APIError
import dk.solribex.metricorr.data.api.WebApi
import dk.solribex.metricorr.domain.network.AccessTokenAuthenticator
import dk.solribex.metricorr.domain.network.AccessTokenInterceptor
import dk.solribex.metricorr.domain.network.JsonResponseInterceptor
import dk.solribex.metricorr.domain.repository.APIUrlService
import dk.solribex.metricorr.domain.repository.LoginRepository
import dk.solribex.metricorr.ui.BannerOwner
import dk.solribex.metricorr.ui.main.MainActivity
import dk.solribex.metricorr.utils.ActivityCallbacks
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module
import retrofit2.Retrofit
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Timeout in milliseconds for waiting on a running sign-off after 401 errors
 */
const val SIGN_OUT_WAIT_TIMEOUT_MILLIS = 10_000L

/**
 * Atomic flag indicating whether a signing off process is taking place
 */
private val mIsSigningOff: AtomicBoolean = AtomicBoolean(false)

/**
 * Lock to ensure that only one 401 action is being processed at a time
 */
private val LOCK = ConditionVariable(true)

/**
 * The module is created on first access and then reused; `single` makes Koin build the WebApi once
 * and give the same instance to every consumer.
 */
val apiModule: Module by lazy {
    module {
        single {
            get<Retrofit.Builder>()
                .baseUrl(APIUrlService.apiBaseUrl)
                .client(
                    get<OkHttpClient.Builder>()
                        .addInterceptor(AccessTokenInterceptor())
                        .addInterceptor(JsonResponseInterceptor())
                        .authenticator(AccessTokenAuthenticator())
                        .addInterceptor { chain ->
                            val request = chain.request()
                            // The authenticator runs below the application interceptors, so a 401
                            // seen here is one that the authenticator's handling did not replace.
                            var response = chain.proceed(request)

                            // Log out if there is a response with the status code 401
                            if (response.code == 401) {
                                // Example: threads A and B both get a 401. A wins the
                                // compare-and-set and closes the lock, while B fails it and blocks
                                // for up to 10,000 ms. When A's runnable opens the lock about 1500
                                // ms later, block returns true and B returns its plain 401. The
                                // lock starts open, so block returns at once when no sign-off has
                                // closed it.
                                if (mIsSigningOff.compareAndSet(false, true)) {
                                    // If this block is reached, the 401 response is the *first*
                                    // such response and this thread handles the sign-off.
                                    // Close the lock so that all other OkHttp threads will have to
                                    // wait until the sign-off has finished running
                                    LOCK.close()
                                } else if (LOCK.block(SIGN_OUT_WAIT_TIMEOUT_MILLIS)) {
                                    // If this block is reached, another OkHttp thread has already
                                    // responded to a 401 response and started a sign-off process,
                                    // so this thread simply has to wait for that process to
                                    // finish before simply returning the received response.
                                    // If the waiting has timed out, this thread goes on with
                                    // the sign-off itself
                                    return@addInterceptor response
                                }

                                // When no MainActivity is active, isOnLoginScreen is false and the
                                // sign-off path below is attempted.
                                val activity = this.get<ActivityCallbacks>().activeActivity
                                val isOnLoginScreen =
                                    (activity as? MainActivity)?.navigator?.currentDestination?.id == R.id.loginFragment

                                // On the login screen the 401 passes through unchanged, so a
                                // rejected login does not trigger another logout.
                                if (!isOnLoginScreen) {
                                    // Any failure inside, such as the cast below throwing when the
                                    // active activity is null or not a FragmentActivity, is caught
                                    // and the original 401 response is returned.
                                    runCatching {
                                        val activeActivity = this.get<ActivityCallbacks>().activeActivity
                                        val navController =
                                            activeActivity?.findNavController(R.id.nav_host_fragment)
                                        val fragmentActivity = activeActivity as FragmentActivity

                                        // Wait a little bit before logging out and moving
                                        // to the login screen
                                        Handler(Looper.getMainLooper())
                                            .postDelayed({
                                                // Runs on the main thread; the inner runCatching
                                                // lets the lock reopen and the flag clear even if
                                                // launching the coroutine throws.
                                                runCatching {
                                                    fragmentActivity.lifecycleScope.launch {
                                                        // `this@single` names the Koin scope, because `this`
                                                        // inside launch is the coroutine scope.
                                                        val loginRepository: LoginRepository = this@single.get()
                                                        loginRepository.logout()

                                                        // Navigation happens only after logout returns, and
                                                        // only while the activity's lifecycle scope is still
                                                        // active.
                                                        navController?.navigate(NavGraphDirections.actionGlobalLoginFragment())
                                                    }
                                                }
                                                // Reopening the lock wakes the threads blocked on
                                                // it; clearing the flag afterward lets a later 401
                                                // start a new sign-off.
                                                LOCK.open()
                                                mIsSigningOff.set(false)
                                            }, 1500)

                                        (fragmentActivity as? BannerOwner)
                                            ?.banner(
                                                style = BannerOwner.BannerStyle.FAILURE,
                                                msg = fragmentActivity.getString(R.string.SESSION_ENDED_LOGGING_OUT)
                                            )
                                            ?.show()

                                        // The replacement keeps the original body but carries code
                                        // 600 and the session-ended message, so callers receive
                                        // 600 instead of 401 for a forced sign-off.
                                        response = Response.Builder()
                                            .code(APIError.CODE_API_ERROR)
                                            .body(response.body)
                                            .protocol(Protocol.HTTP_2)
                                            .message(this.androidContext().getString(R.string.SESSION_ENDED_LOGGING_OUT))
                                            .request(request)
                                            .build()
                                    }.onFailure {
                                        LOCK.open()
                                        mIsSigningOff.set(false)
                                    }
                                } else {
                                    LOCK.open()
                                    mIsSigningOff.set(false)
                                }
                            }
                            // Every path except the waiting thread's early return ends here,
                            // returning either the untouched response or the code-600 replacement.
                            return@addInterceptor response
                        }
                        .build()
                )
                .build()
                .create(WebApi::class.java)
        }
    }
}
