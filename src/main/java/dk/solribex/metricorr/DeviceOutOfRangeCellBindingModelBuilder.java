/*
 * Declares the chainable setters for a known MasterLink: its title, module type, availability and
 * pending measurement count. The id overloads, layout, span size and the bind, unbind and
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

public interface DeviceOutOfRangeCellBindingModelBuilder {
  DeviceOutOfRangeCellBindingModelBuilder id(long id);

  DeviceOutOfRangeCellBindingModelBuilder id(long id1, long id2);

  DeviceOutOfRangeCellBindingModelBuilder id(CharSequence key);

  DeviceOutOfRangeCellBindingModelBuilder id(CharSequence key, long id);

  DeviceOutOfRangeCellBindingModelBuilder id(CharSequence key, CharSequence... otherKeys);

  DeviceOutOfRangeCellBindingModelBuilder id(Number... ids);

  DeviceOutOfRangeCellBindingModelBuilder layout(int layoutRes);

  DeviceOutOfRangeCellBindingModelBuilder onBind(
      OnModelBoundListener<DeviceOutOfRangeCellBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

  DeviceOutOfRangeCellBindingModelBuilder onUnbind(
      OnModelUnboundListener<DeviceOutOfRangeCellBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

  DeviceOutOfRangeCellBindingModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<DeviceOutOfRangeCellBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

  DeviceOutOfRangeCellBindingModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<DeviceOutOfRangeCellBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

  DeviceOutOfRangeCellBindingModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  DeviceOutOfRangeCellBindingModelBuilder title(CharSequence title);

  DeviceOutOfRangeCellBindingModelBuilder type(String type);

  DeviceOutOfRangeCellBindingModelBuilder available(Boolean available);

  DeviceOutOfRangeCellBindingModelBuilder pendingMeasurementsCount(Integer pendingMeasurementsCount);
}
