/*
 * Asks the web API for JSON by putting an Accept: application/json header on every outgoing
 * request.
 */
package dk.solribex.metricorr.domain.network

import okhttp3.Interceptor
import okhttp3.Response

class JsonResponseInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(
            chain.request().newBuilder()
                .header("Accept", "application/json")
                .build()
        )
    }
}
