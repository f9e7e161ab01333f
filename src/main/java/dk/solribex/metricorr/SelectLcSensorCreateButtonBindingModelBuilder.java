/*
 * Declares the chainable setters for the create-sensor button row: a click listener. The id
 * overloads, layout, span size and the bind, unbind and visibility listeners match the other
 * builders; every method returns the builder so a model can be set up in one expression.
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

public interface SelectLcSensorCreateButtonBindingModelBuilder {
  SelectLcSensorCreateButtonBindingModelBuilder id(long id);

  SelectLcSensorCreateButtonBindingModelBuilder id(long id1, long id2);

  SelectLcSensorCreateButtonBindingModelBuilder id(CharSequence key);

  SelectLcSensorCreateButtonBindingModelBuilder id(CharSequence key, long id);

  SelectLcSensorCreateButtonBindingModelBuilder id(CharSequence key, CharSequence... otherKeys);

  SelectLcSensorCreateButtonBindingModelBuilder id(Number... ids);

  SelectLcSensorCreateButtonBindingModelBuilder layout(int layoutRes);

  SelectLcSensorCreateButtonBindingModelBuilder onBind(
      OnModelBoundListener<SelectLcSensorCreateButtonBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

  SelectLcSensorCreateButtonBindingModelBuilder onUnbind(
      OnModelUnboundListener<SelectLcSensorCreateButtonBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

  SelectLcSensorCreateButtonBindingModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<SelectLcSensorCreateButtonBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

  SelectLcSensorCreateButtonBindingModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<SelectLcSensorCreateButtonBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

  SelectLcSensorCreateButtonBindingModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  SelectLcSensorCreateButtonBindingModelBuilder click(
      OnModelClickListener<SelectLcSensorCreateButtonBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

  SelectLcSensorCreateButtonBindingModelBuilder click(View.OnClickListener listener);
}
