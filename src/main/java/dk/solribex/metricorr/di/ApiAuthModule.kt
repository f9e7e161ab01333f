/*
 * Registers one shared WebApiAuth with Koin, built from the injected Retrofit.Builder and pointed
 * at the auth base URL.
 */
package dk.solribex.metricorr.di

import dk.solribex.metricorr.data.api.WebApiAuth
import dk.solribex.metricorr.domain.repository.APIUrlService

import org.koin.dsl.module

import retrofit2.Retrofit

val apiAuthModule = module {
    single<WebApiAuth> {
        get<Retrofit.Builder>()
            .baseUrl(APIUrlService.apiAuthBaseUrl).build()
            .create(WebApiAuth::class.java)
    }
}
