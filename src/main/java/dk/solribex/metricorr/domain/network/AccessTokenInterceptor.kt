/*
 * Puts a bearer Authorization header on every outgoing request. A token passed to the constructor
 * is used as it is. Otherwise the current user's stored access token is looked up, blocking the
 * calling thread. If that lookup throws, the original request goes ahead without the added header.
 */
package dk.solribex.metricorr.domain.network

import dk.solribex.metricorr.domain.database.CurrentUserDao
import dk.solribex.metricorr.domain.database.UserDao
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import org.koin.core.KoinComponent

class AccessTokenInterceptor(private val bearerToken: String? = null): Interceptor, KoinComponent {

    override fun intercept(chain: Interceptor.Chain): Response {

        val request = try{

            // Without a constructor token, each request triggers a database read of the current
            // user.
            val bearer_token = bearerToken ?: runBlocking {

                val userDao = getKoin().get<UserDao>()

                val currentUserDao = getKoin().get<CurrentUserDao>()

                val currentUsername = currentUserDao.getCurrentUser().username

                val user = userDao.getUser(currentUsername)

                user.auth.access_token
            }

            chain.request().newRequestWithAccessToken(bearer_token)

        }
        catch (e: Throwable){

            chain.request()

        }

        return chain.proceed(request)
    }

    /**
     * header() replaces any Authorization value already on the request.
     */
    private fun Request.newRequestWithAccessToken(accessToken: String): Request {
        return this.newBuilder()
            .header("Authorization", "Bearer $accessToken")
            .build()
    }
}
