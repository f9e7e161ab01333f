/*
 * Declares the chainable setters for the communication-in-progress cell: a text resource. The id
 * overloads, layout, span size and the bind, unbind and visibility listeners match the other
 * builders; every method returns the builder so a model can be set up in one expression.
 */
package dk.solribex.metricorr;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public interface MlCommunicationInProgressCellBindingModelBuilder {
  MlCommunicationInProgressCellBindingModelBuilder id(long id);

  MlCommunicationInProgressCellBindingModelBuilder id(long id1, long id2);

  MlCommunicationInProgressCellBindingModelBuilder id(CharSequence key);

  MlCommunicationInProgressCellBindingModelBuilder id(CharSequence key, long id);

  MlCommunicationInProgressCellBindingModelBuilder id(CharSequence key, CharSequence... otherKeys);

  MlCommunicationInProgressCellBindingModelBuilder id(Number... ids);

  MlCommunicationInProgressCellBindingModelBuilder layout(int layoutRes);

  MlCommunicationInProgressCellBindingModelBuilder onBind(
      OnModelBoundListener<MlCommunicationInProgressCellBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

  MlCommunicationInProgressCellBindingModelBuilder onUnbind(
      OnModelUnboundListener<MlCommunicationInProgressCellBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

  MlCommunicationInProgressCellBindingModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<MlCommunicationInProgressCellBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

  MlCommunicationInProgressCellBindingModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<MlCommunicationInProgressCellBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

  MlCommunicationInProgressCellBindingModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  MlCommunicationInProgressCellBindingModelBuilder textRes(Integer textRes);
}
