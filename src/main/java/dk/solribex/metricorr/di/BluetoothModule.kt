/*
 * Registers Koin singletons for the BLE UUIDs and the scan filter list, each under its own named
 * qualifier, so consumers must inject a UUID by qualifier rather than by type. The filter bean
 * fetches the UART UUID bean with get, so both must be in the same Koin graph.
 */
package dk.solribex.metricorr.di

import android.bluetooth.le.ScanFilter
import android.os.ParcelUuid
import java.util.UUID
import org.koin.core.qualifier.named
import org.koin.dsl.module

const val BLE_PROTOCOL_SUPPORT_VERSION = "1.1.0"

/**
 * 32_000L milliseconds is 32 seconds.
 */
const val SCAN_TIMEOUT_MILLIS = 32_000L
val CLIENT_UUID_QUALIFIER = named("CLIENT_UUID")
val UART_UUID_QUALIFIER = named("UART_UUID")
val TX_UUID_QUALIFIER = named("TX_UUID")
val RX_UUID_QUALIFIER = named("RX_UUID")

val SCAN_FILTERS_QUALIFIER = named("SERVICE_FILTERS")

fun bluetoothModule() = module {
    single(qualifier = CLIENT_UUID_QUALIFIER) {
        ParcelUuid(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"))
    }
    single(qualifier = UART_UUID_QUALIFIER) {
        ParcelUuid(UUID.fromString("6E400001-B5A3-F393-E0A9-E50E24DCCA9E"))
    }
    single(qualifier = RX_UUID_QUALIFIER) {
        ParcelUuid(UUID.fromString("6E400002-B5A3-F393-E0A9-E50E24DCCA9E"))
    }
    single(qualifier = TX_UUID_QUALIFIER) {
        ParcelUuid(UUID.fromString("6E400003-B5A3-F393-E0A9-E50E24DCCA9E"))
    }
    // Scan only for devices advertising the UART service
    single(qualifier = SCAN_FILTERS_QUALIFIER) {
        // A single filter makes only advertisers of that service UUID match.
        listOf(
            ScanFilter.Builder().setServiceUuid(get(qualifier = UART_UUID_QUALIFIER)).build()
        )
    }
}
