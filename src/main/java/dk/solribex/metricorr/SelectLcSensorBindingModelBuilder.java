/*
 * Declares the chainable setters for a selectable LC sensor row: its sensor id, value, selected
 * flag and a click listener. The id overloads, layout, span size and the bind, unbind and
 * visibility listeners match the other builders; every method returns the builder so a model can
 * be set up in one expression.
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

public interface SelectLcSensorBindingModelBuilder {
  SelectLcSensorBindingModelBuilder id(long id);

  SelectLcSensorBindingModelBuilder id(long id1, long id2);

  SelectLcSensorBindingModelBuilder id(CharSequence key);

  SelectLcSensorBindingModelBuilder id(CharSequence key, long id);

  SelectLcSensorBindingModelBuilder id(CharSequence key, CharSequence... otherKeys);

  SelectLcSensorBindingModelBuilder id(Number... ids);

  SelectLcSensorBindingModelBuilder layout(int layoutRes);

  SelectLcSensorBindingModelBuilder onBind(
      OnModelBoundListener<SelectLcSensorBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

  SelectLcSensorBindingModelBuilder onUnbind(
      OnModelUnboundListener<SelectLcSensorBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

  SelectLcSensorBindingModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<SelectLcSensorBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

  SelectLcSensorBindingModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<SelectLcSensorBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

  SelectLcSensorBindingModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  SelectLcSensorBindingModelBuilder sensorId(CharSequence sensorId);

  SelectLcSensorBindingModelBuilder value(double value);

  SelectLcSensorBindingModelBuilder click(
      OnModelClickListener<SelectLcSensorBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

  SelectLcSensorBindingModelBuilder click(View.OnClickListener listener);

  SelectLcSensorBindingModelBuilder selected(Boolean selected);
}
