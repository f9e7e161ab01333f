/*
 * Builds the device screen's Epoxy list from three inputs: a connection status, large actions and
 * small actions. The status bar and the large actions are combined into one divided group, and the
 * small actions go into a second group. Each group is added only when its inputs allow it, so null
 * or empty inputs drop that group.
 */
package dk.solribex.metricorr.ui.ml.device

import com.airbnb.epoxy.EpoxyModelGroup
import dk.solribex.metricorr.BR
import dk.solribex.metricorr.DeviceActionLargeBindingModel_
import dk.solribex.metricorr.DeviceActionSmallBindingModel_
import dk.solribex.metricorr.DeviceStatusbarBindingModel_
import dk.solribex.metricorr.R
import dk.solribex.metricorr.ui.Typed3EpoxyControllerWithLoader
import dk.solribex.metricorr.ui.ml.device.MasterLinkDeviceView.DeviceAction
import dk.solribex.metricorr.ui.ml.device.MasterLinkDeviceView.DeviceConnectionStatus

class MasterLinkDeviceController : Typed3EpoxyControllerWithLoader<DeviceConnectionStatus?, List<DeviceAction>?, List<DeviceAction>?>() {

    override fun buildModels(data1: DeviceConnectionStatus?, data2: List<DeviceAction>?, data3: List<DeviceAction>?) {
        super.buildModels(data1, data2, data3)

        val statusbarModel = if(data1 != null) {
            DeviceStatusbarBindingModel_()
                .id("connectionModel")
                .networkName(data1.dataConnectionName)
                .networkSignalStrength(data1.dataConnectionStatus)
                .bluetoothSignalStrength(data1.bluetoothConnectionStatus)
        }
        else {
            null
        }

        // Ids come from the list index, so the second action becomes deviceActionLarge:1.
        // Reordering data2 therefore changes which action each id refers to.
        val actionLarge = data2?.mapIndexed { index, deviceAction ->
            DeviceActionLargeBindingModel_()
                .id("deviceActionLarge:${index}")
                .iconRes(deviceAction.iconRes)
                .title(deviceAction.title)
                .subtitle(deviceAction.subtitle)
                .click(deviceAction.onClick)
        }

        // The device group needs both a status bar and at least one large action. With a status
        // but no actions, or with actions but a null data1, neither the status bar nor the large
        // actions are shown.
        if(actionLarge.isNullOrEmpty().not() && statusbarModel != null) {
            // The status bar goes first in the group, followed by the large actions in list order.
            val actionLargeWithStatusbar = mutableListOf(statusbarModel, *actionLarge!!.toTypedArray())

            EpoxyModelGroup(R.layout.group_divider_small, actionLargeWithStatusbar)
                .id("group:device").addTo(this)
        }

        val actionSmall = data3?.mapIndexed { index, deviceAction ->
            DeviceActionSmallBindingModel_()
                .id("deviceActionSmall:${index}")
                .iconRes(deviceAction.iconRes)
                .title(deviceAction.title)
                .click(deviceAction.onClick)
                .subtitle(deviceAction.subtitle)
                .onBind { _, holder, _ ->

                    // Dim actions without a click handler; 7 is the generated binding variable id of click
                    holder.dataBinding.root.alpha = if(deviceAction.onClick != null) 1.0f else 0.25f
                    // The click handler passed to click() is also set on variable 7.
                    // executePendingBindings then applies it right away rather than waiting for a
                    // later binding pass.
                    holder.dataBinding.setVariable(BR.click, deviceAction.onClick)
                    holder.dataBinding.executePendingBindings()

                }.onUnbind { _, holder ->

                    holder.dataBinding.root.alpha = if(deviceAction.onClick != null) 1.0f else 0.25f
                    holder.dataBinding.setVariable(BR.click, deviceAction.onClick)
                    holder.dataBinding.executePendingBindings()

                }
        }

        // Small actions form their own group regardless of data1, so two small actions with a null
        // status still appear.
        if(actionSmall.isNullOrEmpty().not()) {
            EpoxyModelGroup(R.layout.group_divider_small, actionSmall!!)
                .id("group:general").addTo(this)
        }
    }

}
