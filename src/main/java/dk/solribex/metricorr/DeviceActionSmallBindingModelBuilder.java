/*
 * Declares the chainable setters for the small device-action item. They cover its id, layout,
 * lifecycle and visibility callbacks, span size, and the icon, title, subtitle and click values.
 * Each method returns the builder so calls can follow one another, and the callback types are tied
 * to DeviceActionSmallBindingModel_ and its DataBindingHolder.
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

public interface DeviceActionSmallBindingModelBuilder {
  /**
   * The id overloads build the item's identity from a long, a pair of longs, one or more strings,
   * a string with a long, or any numbers.
   */
  DeviceActionSmallBindingModelBuilder id(long id);

  DeviceActionSmallBindingModelBuilder id(long id1, long id2);

  DeviceActionSmallBindingModelBuilder id(CharSequence key);

  DeviceActionSmallBindingModelBuilder id(CharSequence key1, CharSequence... otherKeys);

  DeviceActionSmallBindingModelBuilder id(CharSequence key, long id);

  DeviceActionSmallBindingModelBuilder id(Number... ids);

  DeviceActionSmallBindingModelBuilder layout(int layoutRes);

  /**
   * Callbacks receive the concrete model type, so they can read its values without casting.
   */
  DeviceActionSmallBindingModelBuilder onBind(
      OnModelBoundListener<DeviceActionSmallBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelBound);

  DeviceActionSmallBindingModelBuilder onUnbind(
      OnModelUnboundListener<DeviceActionSmallBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelUnbound);

  DeviceActionSmallBindingModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<DeviceActionSmallBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityStateChanged);

  DeviceActionSmallBindingModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<DeviceActionSmallBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityChanged);

  DeviceActionSmallBindingModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  /**
   * Boxed Integer, so the icon can be left unset as null.
   */
  DeviceActionSmallBindingModelBuilder iconRes(Integer iconRes);

  DeviceActionSmallBindingModelBuilder title(CharSequence title);

  DeviceActionSmallBindingModelBuilder subtitle(CharSequence subtitle);

  /**
   * One overload takes a listener that receives the model and its holder; the other takes a plain
   * view listener.
   */
  DeviceActionSmallBindingModelBuilder click(
      OnModelClickListener<DeviceActionSmallBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

  DeviceActionSmallBindingModelBuilder click(View.OnClickListener click);
}
