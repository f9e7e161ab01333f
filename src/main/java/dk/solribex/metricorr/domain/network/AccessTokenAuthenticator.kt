/*
 * Lets OkHttp recover from an authentication error by refreshing the current user's tokens and
 * retrying the request with a new bearer header. authenticate first skips responses whose request
 * carried no bearer token. Then, holding a lock on this instance, it blocks on the IO dispatcher
 * while it reads the stored refresh token, calls reAuthenticate, saves the returned auth on the
 * user record and rebuilds the request. Returning null tells OkHttp to stop and deliver the failed
 * response.
 */
package dk.solribex.metricorr.domain.network

import dk.solribex.metricorr.data.api.WebApiAuth
import dk.solribex.metricorr.data.api.auth.AuthenticateResponse
import dk.solribex.metricorr.domain.database.CurrentUserDao
import dk.solribex.metricorr.domain.database.UserDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import org.koin.core.KoinComponent
import timber.log.Timber

class AccessTokenAuthenticator : Authenticator, KoinComponent {

    override fun authenticate(route: Route?, response: Response): Request? {

        Timber.d("Authentication error ${response.code} on ${response.request.url}")

        // Null here means OkHttp does not retry requests that were sent without a bearer token.
        if(isRequestWithAccessToken(response) == false) return null

        // Locking this instance makes concurrent authentication failures refresh one after another
        // instead of overlapping.
        return synchronized(this) {

            // Blocks the OkHttp thread until the lookups and refresh finish, because authenticate
            // must return its request synchronously.
            runBlocking(Dispatchers.IO) {

                try {

                    val userDao = getKoin().get<UserDao>()
                    val currentUserDao = getKoin().get<CurrentUserDao>()
                    val currentUsername = currentUserDao.getCurrentUser().username

                    val refresh_token = userDao.getUser(currentUsername).auth.refresh_token

                    var accessToken: AuthenticateResponse?= null
                    // Only thrown attempts advance tryNumber, so after 20 throws the loop ends
                    // with accessToken still null.
                    var tryNumber = 0

                    // Retry refreshing the token up to 20 times, stopping at the first call that does not throw
                    while(tryNumber < 20){

                        Timber.d("Attempting to refresh AuthResponse from user using refresh_token, tryNumber: $tryNumber")

                        try {

                            val webApiAuth = getKoin().get<WebApiAuth>()
                            accessToken = webApiAuth.reAuthenticate(refresh_token = refresh_token)
                            break

                        }
                        catch(e: Throwable){
                            tryNumber++
                        }
                    }

                    // The user is read again and copied with only auth replaced, and that copy is
                    // what gets stored.
                    accessToken?.let{

                        val userDao = getKoin().get<UserDao>()
                        val currentUserDao = getKoin().get<CurrentUserDao>()
                        val currentUsername = currentUserDao.getCurrentUser().username

                        userDao.getUser(currentUsername).copy(auth = it).also {
                            getKoin().get<UserDao>().update(it)
                        }
                    }

                    // When every attempt failed this evaluates to null, so OkHttp hands back the
                    // original error response.
                    accessToken?.let{
                        response.request.newRequestWithAccessToken(it.access_token)
                    }

                }
                catch (e: Throwable){
                    // A failure in the user lookups or the update also ends in null, which gives
                    // up on the retry.
                    null
                }

            }
        }
    }

    /**
     * A missing Authorization header gives false, and so does one not starting with "Bearer".
     */
    private fun isRequestWithAccessToken(response: Response): Boolean {
        val header = response.request.header("Authorization")
        return header != null && header.startsWith("Bearer")
    }

    /**
     * header() replaces any existing Authorization value instead of adding a second one.
     */
    private fun Request.newRequestWithAccessToken(accessToken: String): Request {
        return this.newBuilder()
            .header("Authorization", "Bearer $accessToken")
            .build()
    }
}
