/*
 * Boots the application by starting Koin with the app-wide modules, then pulling an activity
 * lifecycle listener and the version service from the root scope and initializing that service. It
 * also serves as WorkManager's configuration provider: it adds the API module to the running Koin
 * graph and gives WorkManager a worker factory backed by Koin.
 */
package dk.solribex.metricorr

import android.app.Application
import android.util.Log
import androidx.work.Configuration
import dk.solribex.metricorr.data.version.IVersionService
import dk.solribex.metricorr.di.apiAuthModule
import dk.solribex.metricorr.di.apiModule
import dk.solribex.metricorr.di.appModule
import dk.solribex.metricorr.di.bluetoothModule
import dk.solribex.metricorr.di.dbModule
import dk.solribex.metricorr.di.networkModule
import dk.solribex.metricorr.di.presenterModule
import dk.solribex.metricorr.di.versionModule
import dk.solribex.metricorr.domain.repository.work.KoinWorkerFactory
import dk.solribex.metricorr.utils.ActivityCallbacks
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.startKoin
import org.koin.core.logger.Level
import org.koin.core.module.Module
import timber.log.Timber

class App : Application(), Configuration.Provider {

    var connectionModule: Module? = null

    override fun onCreate() {
        super.onCreate()

        // Koin must be started before the getKoin() lookups below, or they have no container to
        // resolve from.
        startKoin {
            androidLogger(Level.DEBUG)
            androidContext(this@App)
            modules(
                listOf(
                    appModule(),
                    dbModule,
                    networkModule(),
                    presenterModule(),
                    bluetoothModule(),
                    apiAuthModule,
                    versionModule
                )
            )
        }

        registerActivityLifecycleCallbacks(getKoin().rootScope.get<ActivityCallbacks>())

        initVersion()
    }

    private fun initVersion() {
        getKoin().rootScope.get<IVersionService>().initialize()
    }

    override fun getWorkManagerConfiguration(): Configuration {
        try {
            // A failure while adding this module is only logged, so WorkManager still gets a
            // configuration even when the API definitions did not load.
            loadKoinModules(apiModule)
        } catch (ex: Throwable) {
            Timber.e(ex)
        }

        // The factory receives the global Koin instance that onCreate started, so workers are
        // built from the same graph as the rest of the app.
        return Configuration.Builder()
            .setWorkerFactory(KoinWorkerFactory(GlobalContext.get()))
            .setMinimumLoggingLevel(Log.DEBUG)
            .build()
    }
}
