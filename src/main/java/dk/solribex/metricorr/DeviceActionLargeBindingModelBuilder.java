/*
 * Declares the chainable setters for a large device action: an icon, a title, a subtitle and a
 * click listener. The id overloads, layout, span size and the bind, unbind and visibility
 * listeners match the other builders; every method returns the builder so a model can be set up in
 * one expression.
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

public interface DeviceActionLargeBindingModelBuilder {
  DeviceActionLargeBindingModelBuilder id(long id);

  DeviceActionLargeBindingModelBuilder id(long id1, long id2);

  DeviceActionLargeBindingModelBuilder id(CharSequence key);

  DeviceActionLargeBindingModelBuilder id(CharSequence key, long id);

  DeviceActionLargeBindingModelBuilder id(CharSequence key, CharSequence... otherKeys);

  DeviceActionLargeBindingModelBuilder id(Number... ids);

  DeviceActionLargeBindingModelBuilder layout(int layoutRes);

  DeviceActionLargeBindingModelBuilder onBind(
      OnModelBoundListener<DeviceActionLargeBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

  DeviceActionLargeBindingModelBuilder onUnbind(
      OnModelUnboundListener<DeviceActionLargeBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

  DeviceActionLargeBindingModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<DeviceActionLargeBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

  DeviceActionLargeBindingModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<DeviceActionLargeBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

  DeviceActionLargeBindingModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  DeviceActionLargeBindingModelBuilder iconRes(Integer iconRes);

  DeviceActionLargeBindingModelBuilder title(CharSequence title);

  DeviceActionLargeBindingModelBuilder subtitle(CharSequence subtitle);

  DeviceActionLargeBindingModelBuilder click(
      OnModelClickListener<DeviceActionLargeBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

  DeviceActionLargeBindingModelBuilder click(View.OnClickListener listener);
}
