/*
 * Wraps a MasterLinkConnection that already exists in a Koin module, so Koin returns that same
 * instance.
 */
package dk.solribex.metricorr.di

import dk.solribex.metricorr.domain.bluetooth.MasterLinkConnection
import org.koin.dsl.module

fun masterLinkModule(connection: MasterLinkConnection) = module {
    single<MasterLinkConnection> { connection }
}
