/*
 * Declares the Retrofit endpoint of the auth server: a form-encoded OAuth token request, either a
 * password grant for signing in or a refresh-token grant for renewing the tokens. Both answer with
 * an AuthenticateResponse.
 */
package dk.solribex.metricorr.data.api

import dk.solribex.metricorr.data.api.auth.AuthenticateResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface WebApiAuth {

    @FormUrlEncoded
    @POST(value = "token")
    suspend fun authenticate(
        @Field("grant_type") grantType: String = "password",
        @Field("username") username: String,
        @Field("password") password: String,
        @Field("client_id") clientId: String = "MetricorrApp"
    ): AuthenticateResponse

    @FormUrlEncoded
    @POST(value = "token")
    suspend fun reAuthenticate(
        @Field("refresh_token") refresh_token: String,
        @Field("grant_type") grantType: String = "refresh_token",
        @Field("client_id") clientId: String = "MetricorrApp"
    ): AuthenticateResponse
}
