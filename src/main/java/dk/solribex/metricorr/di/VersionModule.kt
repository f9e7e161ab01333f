/*
 * Binds IVersionService to one shared OfflineVersionService instance for the whole Koin container.
 */
package dk.solribex.metricorr.di

import dk.solribex.metricorr.data.version.IVersionService
import dk.solribex.metricorr.data.version.OfflineVersionService
import org.koin.dsl.module

val versionModule = module {
    single<IVersionService> {
        OfflineVersionService()
    }
}
