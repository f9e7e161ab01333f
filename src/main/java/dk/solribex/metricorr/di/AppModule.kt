/*
 * Registers the app-wide singletons that no other module provides: the App itself (androidContext
 * only registers it as Context and Application), a Gson that skips fields marked ExcludeFromGson,
 * the activity lifecycle listener, the login repository and the event bus.
 */
package dk.solribex.metricorr.di

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import dk.solribex.metricorr.App
import dk.solribex.metricorr.domain.event.EventBus
import dk.solribex.metricorr.domain.repository.LoginRepository
import dk.solribex.metricorr.utils.ActivityCallbacks
import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.module

fun appModule() = module {
    single { androidApplication() as App }
    single<Gson> { GsonBuilder().setExclusionStrategies(MetricorrExclusionStrategy()).create() }
    single { ActivityCallbacks() }
    single { LoginRepository() }
    single { EventBus() }
}
