/*
 * Declares the chainable setters for a loader cell: a text resource shown next to a progress
 * indicator. The id overloads, layout, span size and the bind, unbind and visibility listeners
 * match the other builders; every method returns the builder so a model can be set up in one
 * expression.
 */
package dk.solribex.metricorr;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public interface LoaderCellBindingModelBuilder {
  LoaderCellBindingModelBuilder id(long id);

  LoaderCellBindingModelBuilder id(long id1, long id2);

  LoaderCellBindingModelBuilder id(CharSequence key);

  LoaderCellBindingModelBuilder id(CharSequence key, long id);

  LoaderCellBindingModelBuilder id(CharSequence key, CharSequence... otherKeys);

  LoaderCellBindingModelBuilder id(Number... ids);

  LoaderCellBindingModelBuilder layout(int layoutRes);

  LoaderCellBindingModelBuilder onBind(
      OnModelBoundListener<LoaderCellBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

  LoaderCellBindingModelBuilder onUnbind(
      OnModelUnboundListener<LoaderCellBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

  LoaderCellBindingModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<LoaderCellBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

  LoaderCellBindingModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<LoaderCellBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

  LoaderCellBindingModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  LoaderCellBindingModelBuilder textRes(Integer textRes);
}
