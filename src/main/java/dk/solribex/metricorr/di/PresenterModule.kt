/*
 * Declares the Koin bindings that build the app's presenters and view models, plus one shared
 * MasterLinkRepository. Each viewModel block runs when a screen requests that type, and the
 * instance is kept in the Android ViewModel store. Every get() resolves a constructor argument by
 * type from the loaded modules. androidContext() works only if a context was registered when Koin
 * started; otherwise it fails when the definition is resolved.
 */
package dk.solribex.metricorr.di

import dk.solribex.metricorr.domain.repository.MasterLinkRepository
import dk.solribex.metricorr.ui.devices.DevicesOutOfRangePresenterImpl
import dk.solribex.metricorr.ui.devices.DevicesPresenterImpl
import dk.solribex.metricorr.ui.devices.allDevices.AllDevicesViewModel
import dk.solribex.metricorr.ui.main.MainViewModel
import dk.solribex.metricorr.ui.ml.datalogging.LoggerActionPresenterImpl
import dk.solribex.metricorr.ui.ml.datalogging.configuration.MasterLinkConfigurationPresenterImpl
import dk.solribex.metricorr.ui.ml.device.MasterLinkDevicePresenterImpl
import dk.solribex.metricorr.ui.ml.lcSensor.create.CreateLcSensorViewModel
import dk.solribex.metricorr.ui.ml.lcSensor.select.SelectLcSensorViewModel
import dk.solribex.metricorr.ui.ml.measurement.perform.PerformSingleMeasurementPresenterImpl
import dk.solribex.metricorr.ui.ml.measurement.result.MeasurementResultPresenterImpl
import dk.solribex.metricorr.ui.ml.measurement.result.values.PartialMeasurementResultPresenterImpl
import dk.solribex.metricorr.ui.ml.rmu.RMUResultPresenterImpl
import dk.solribex.metricorr.ui.ml.systeminfo.MasterLinkSystemInfoPresenterImpl
import dk.solribex.metricorr.ui.ml.test_server_connection.TestServerConnectionPresenterImpl
import dk.solribex.metricorr.ui.offlineLogin.OfflineLoginViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Returns a new Module on each call. Declaration order inside does not matter, because each
 * definition is resolved only when it is requested.
 */
fun presenterModule() = module {
    viewModel {
        DevicesPresenterImpl(androidContext())
    }

    viewModel {
        DevicesOutOfRangePresenterImpl()
    }

    viewModel { MasterLinkDevicePresenterImpl(androidContext(), get(), get()) }

    viewModel{
        PerformSingleMeasurementPresenterImpl(androidContext(), get())
    }

    viewModel { MeasurementResultPresenterImpl(androidContext(), get()) }
    viewModel { PartialMeasurementResultPresenterImpl() }

    viewModel { LoggerActionPresenterImpl(androidContext()) }
    viewModel{ MasterLinkConfigurationPresenterImpl(androidContext(), get()) }
    viewModel{ TestServerConnectionPresenterImpl(androidContext()) }

    viewModel{ RMUResultPresenterImpl(androidContext()) }

    viewModel { MasterLinkSystemInfoPresenterImpl(androidContext(), get(), get()) }


    // single keeps one instance for the whole Koin container, so all definitions that request
    // MasterLinkRepository share its state.
    single { MasterLinkRepository() }
    // Each get() takes its type from the matching constructor parameter, so parameters of the same
    // type receive the same binding.
    viewModel { SelectLcSensorViewModel(get(), get(), get(), get(), get(), androidContext()) }
    viewModel { CreateLcSensorViewModel(get(), get(), get(), get(),) }

    viewModel{ OfflineLoginViewModel(get(), get(),) }
    viewModel{ AllDevicesViewModel(get(), get(), get(),) }

    viewModel{ MainViewModel(get()) }
}
