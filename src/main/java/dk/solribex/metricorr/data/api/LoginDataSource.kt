/*
 * Signs a user in by calling the injected WebApiAuth on the IO dispatcher. Any throwable from that
 * call comes back as Result.failure instead of being thrown to the caller.
 */
package dk.solribex.metricorr.data.api

import dk.solribex.metricorr.data.api.auth.AuthenticateResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.KoinComponent
import org.koin.core.inject

class LoginDataSource : KoinComponent {

    private val apiAuth: WebApiAuth by inject()

    suspend fun login(username: String, password: String): Result<AuthenticateResponse> {
        return withContext(Dispatchers.IO) {
                try {
                    // The first and last arguments are fixed literals, so only the username and
                    // password change from call to call.
                    val resp = apiAuth.authenticate("password", username, password, "MetricorrApp")
                    Result.success(resp)
                } catch (err: Throwable) {
                    Result.failure(err)
                }
            }
    }
}
