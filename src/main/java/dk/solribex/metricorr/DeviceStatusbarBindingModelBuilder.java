/*
 * Declares the chainable setters for the device status bar: the network name and the data and
 * Bluetooth signal strengths. The id overloads, layout, span size and the bind, unbind and
 * visibility listeners match the other builders; every method returns the builder so a model can
 * be set up in one expression.
 */
package dk.solribex.metricorr;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import dk.solribex.metricorr.ui.ml.device.MasterLinkDeviceView;

public interface DeviceStatusbarBindingModelBuilder {
  DeviceStatusbarBindingModelBuilder id(long id);

  DeviceStatusbarBindingModelBuilder id(long id1, long id2);

  DeviceStatusbarBindingModelBuilder id(CharSequence key);

  DeviceStatusbarBindingModelBuilder id(CharSequence key, long id);

  DeviceStatusbarBindingModelBuilder id(CharSequence key, CharSequence... otherKeys);

  DeviceStatusbarBindingModelBuilder id(Number... ids);

  DeviceStatusbarBindingModelBuilder layout(int layoutRes);

  DeviceStatusbarBindingModelBuilder onBind(
      OnModelBoundListener<DeviceStatusbarBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

  DeviceStatusbarBindingModelBuilder onUnbind(
      OnModelUnboundListener<DeviceStatusbarBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

  DeviceStatusbarBindingModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<DeviceStatusbarBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

  DeviceStatusbarBindingModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<DeviceStatusbarBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

  DeviceStatusbarBindingModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  DeviceStatusbarBindingModelBuilder networkName(CharSequence networkName);

  DeviceStatusbarBindingModelBuilder networkSignalStrength(MasterLinkDeviceView.DataSignalStrength networkSignalStrength);

  DeviceStatusbarBindingModelBuilder bluetoothSignalStrength(MasterLinkDeviceView.SignalStrength bluetoothSignalStrength);
}
