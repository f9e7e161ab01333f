/*
 * Declares the chainable setters for a found device: its title, module type, Bluetooth signal
 * strength, online flag and the cell and connect clicks. The id overloads, layout, span size and
 * the bind, unbind and visibility listeners match the other builders; every method returns the
 * builder so a model can be set up in one expression.
 */
package dk.solribex.metricorr;

import android.view.View;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import dk.solribex.metricorr.ui.ml.device.MasterLinkDeviceView;

public interface DeviceCellBindingModelBuilder {
  DeviceCellBindingModelBuilder id(long id);

  DeviceCellBindingModelBuilder id(long id1, long id2);

  DeviceCellBindingModelBuilder id(CharSequence key);

  DeviceCellBindingModelBuilder id(CharSequence key, long id);

  DeviceCellBindingModelBuilder id(CharSequence key, CharSequence... otherKeys);

  DeviceCellBindingModelBuilder id(Number... ids);

  DeviceCellBindingModelBuilder layout(int layoutRes);

  DeviceCellBindingModelBuilder onBind(
      OnModelBoundListener<DeviceCellBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

  DeviceCellBindingModelBuilder onUnbind(
      OnModelUnboundListener<DeviceCellBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

  DeviceCellBindingModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<DeviceCellBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

  DeviceCellBindingModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<DeviceCellBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

  DeviceCellBindingModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  DeviceCellBindingModelBuilder title(CharSequence title);

  DeviceCellBindingModelBuilder click(
      OnModelClickListener<DeviceCellBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

  DeviceCellBindingModelBuilder click(View.OnClickListener listener);

  DeviceCellBindingModelBuilder connectClick(
      OnModelClickListener<DeviceCellBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

  DeviceCellBindingModelBuilder connectClick(View.OnClickListener listener);

  DeviceCellBindingModelBuilder bluetoothSignalStrength(MasterLinkDeviceView.SignalStrength bluetoothSignalStrength);

  DeviceCellBindingModelBuilder online(Boolean online);

  DeviceCellBindingModelBuilder type(String type);
}
