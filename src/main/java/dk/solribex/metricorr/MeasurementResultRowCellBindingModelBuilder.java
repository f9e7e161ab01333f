/*
 * Declares the chainable setters for one measurement result row: a key, a value and an optional
 * unit. The id overloads, layout, span size and the bind, unbind and visibility listeners match
 * the other builders; every method returns the builder so a model can be set up in one expression.
 */
package dk.solribex.metricorr;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public interface MeasurementResultRowCellBindingModelBuilder {
  MeasurementResultRowCellBindingModelBuilder id(long id);

  MeasurementResultRowCellBindingModelBuilder id(long id1, long id2);

  MeasurementResultRowCellBindingModelBuilder id(CharSequence key);

  MeasurementResultRowCellBindingModelBuilder id(CharSequence key, long id);

  MeasurementResultRowCellBindingModelBuilder id(CharSequence key, CharSequence... otherKeys);

  MeasurementResultRowCellBindingModelBuilder id(Number... ids);

  MeasurementResultRowCellBindingModelBuilder layout(int layoutRes);

  MeasurementResultRowCellBindingModelBuilder onBind(
      OnModelBoundListener<MeasurementResultRowCellBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

  MeasurementResultRowCellBindingModelBuilder onUnbind(
      OnModelUnboundListener<MeasurementResultRowCellBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

  MeasurementResultRowCellBindingModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<MeasurementResultRowCellBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

  MeasurementResultRowCellBindingModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<MeasurementResultRowCellBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

  MeasurementResultRowCellBindingModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  MeasurementResultRowCellBindingModelBuilder key(CharSequence key);

  MeasurementResultRowCellBindingModelBuilder value(CharSequence value);

  MeasurementResultRowCellBindingModelBuilder unit(CharSequence unit);
}
