/*
 * Registers Koin factories for HTTP setup: an OkHttp builder with 60-second timeouts and full body
 * logging, and a Retrofit builder that uses it. Both are factories, so each lookup gets a new
 * builder.
 */
package dk.solribex.metricorr.di

import com.google.gson.Gson
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

fun networkModule() = module {
    // Returns the unbuilt builder, so consumers can add settings before building.
    factory {
        OkHttpClient.Builder()
            .callTimeout(60, TimeUnit.SECONDS)
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .addInterceptor(
                HttpLoggingInterceptor().apply {
                    level = HttpLoggingInterceptor.Level.BODY
                }
            )
    }
    // Needs a Gson binding from elsewhere and sets no base URL, so callers must add one before
    // build().
    factory {
        Retrofit.Builder()
            .client(get<OkHttpClient.Builder>().build())
            .addConverterFactory(GsonConverterFactory.create(get<Gson>()))
            .addCallAdapterFactory(CoroutineCallAdapterFactory())
    }
}
