/*
 * Provides one builder-style shortcut per generated data-binding Epoxy model, each an extension on
 * ModelCollector. A call creates a fresh model, runs the caller's lambda on it through the model's
 * builder interface, and adds it to the collector. This lets a controller's build code list its
 * cells as nested blocks.
 */
package dk.solribex.metricorr

import com.airbnb.epoxy.ModelCollector

/**
 * Each call adds a new instance, so calling it twice adds two separate models.
 */
inline fun ModelCollector.accountHeader(modelInitializer: AccountHeaderBindingModelBuilder.() -> Unit) {

    add(AccountHeaderBindingModel_().apply(modelInitializer))
}
/**
 * The model is not returned, so everything it needs must be set inside the lambda before add runs.
 */
inline fun ModelCollector.buttonCell(modelInitializer: ButtonCellBindingModelBuilder.() -> Unit) {

    add(ButtonCellBindingModel_().apply(modelInitializer))
}
/**
 * Because the function is inline, a bare return inside the lambda leaves the caller's function
 * before add, and the model is never collected.
 */
inline fun ModelCollector.deviceActionLarge(modelInitializer: DeviceActionLargeBindingModelBuilder.() -> Unit) {

    add(DeviceActionLargeBindingModel_().apply(modelInitializer))
}
inline fun ModelCollector.deviceActionSmall(modelInitializer: DeviceActionSmallBindingModelBuilder.() -> Unit) {

    add(DeviceActionSmallBindingModel_().apply(modelInitializer))
}
inline fun ModelCollector.deviceCell(modelInitializer: DeviceCellBindingModelBuilder.() -> Unit) {

    add(DeviceCellBindingModel_().apply(modelInitializer))
}
inline fun ModelCollector.deviceOutOfRangeCell(modelInitializer: DeviceOutOfRangeCellBindingModelBuilder.() -> Unit) {

    add(DeviceOutOfRangeCellBindingModel_().apply(modelInitializer))
}
inline fun ModelCollector.deviceStatusbar(modelInitializer: DeviceStatusbarBindingModelBuilder.() -> Unit) {

    add(DeviceStatusbarBindingModel_().apply(modelInitializer))
}
inline fun ModelCollector.divider(modelInitializer: DividerBindingModelBuilder.() -> Unit) {

    add(DividerBindingModel_().apply(modelInitializer))
}
inline fun ModelCollector.hardwareCell(modelInitializer: HardwareCellBindingModelBuilder.() -> Unit) {

    add(HardwareCellBindingModel_().apply(modelInitializer))
}
/**
 * The lambda's receiver is typed as the builder, so only the setters that the builder exposes are
 * in reach.
 */
inline fun ModelCollector.jobDataEntry(modelInitializer: JobDataEntryBindingModelBuilder.() -> Unit) {

    add(JobDataEntryBindingModel_().apply(modelInitializer))
}
inline fun ModelCollector.jobHeader(modelInitializer: JobHeaderBindingModelBuilder.() -> Unit) {

    add(JobHeaderBindingModel_().apply(modelInitializer))
}
inline fun ModelCollector.loaderCell(modelInitializer: LoaderCellBindingModelBuilder.() -> Unit) {

    add(LoaderCellBindingModel_().apply(modelInitializer))
}
inline fun ModelCollector.loggerAction(modelInitializer: LoggerActionBindingModelBuilder.() -> Unit) {

    add(LoggerActionBindingModel_().apply(modelInitializer))
}
/**
 * If the lambda throws, add is never reached and the exception passes to the caller.
 */
inline fun ModelCollector.measurementResultRowCell(modelInitializer: MeasurementResultRowCellBindingModelBuilder.() -> Unit) {

    add(MeasurementResultRowCellBindingModel_().apply(modelInitializer))
}
inline fun ModelCollector.mlCommunicationInProgressCell(modelInitializer: MlCommunicationInProgressCellBindingModelBuilder.() -> Unit) {

    add(MlCommunicationInProgressCellBindingModel_().apply(modelInitializer))
}
inline fun ModelCollector.noDevicesFoundCell(modelInitializer: NoDevicesFoundCellBindingModelBuilder.() -> Unit) {

    add(NoDevicesFoundCellBindingModel_().apply(modelInitializer))
}
inline fun ModelCollector.queueHeader(modelInitializer: QueueHeaderBindingModelBuilder.() -> Unit) {

    add(QueueHeaderBindingModel_().apply(modelInitializer))
}
inline fun ModelCollector.queueHeaderSuccess(modelInitializer: QueueHeaderSuccessBindingModelBuilder.() -> Unit) {

    add(QueueHeaderSuccessBindingModel_().apply(modelInitializer))
}
/**
 * The collector receives the model only after the whole lambda has run, so it never sees a
 * half-configured instance.
 */
inline fun ModelCollector.selectLcSensor(modelInitializer: SelectLcSensorBindingModelBuilder.() -> Unit) {

    add(SelectLcSensorBindingModel_().apply(modelInitializer))
}
/**
 * This maps to its own generated model class, separate from the one behind selectLcSensor.
 */
inline fun ModelCollector.selectLcSensorCreateButton(modelInitializer: SelectLcSensorCreateButtonBindingModelBuilder.() -> Unit) {

    add(SelectLcSensorCreateButtonBindingModel_().apply(modelInitializer))
}
