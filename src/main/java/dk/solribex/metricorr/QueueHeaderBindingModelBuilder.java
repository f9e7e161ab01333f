/*
 * Declares the chainable setters for the header of a running test server connection queue. The id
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

import dk.solribex.metricorr.data.model.test_server_connection.QueueContract;

public interface QueueHeaderBindingModelBuilder {
  QueueHeaderBindingModelBuilder id(long id);

  QueueHeaderBindingModelBuilder id(long id1, long id2);

  QueueHeaderBindingModelBuilder id(CharSequence key);

  QueueHeaderBindingModelBuilder id(CharSequence key, long id);

  QueueHeaderBindingModelBuilder id(CharSequence key, CharSequence... otherKeys);

  QueueHeaderBindingModelBuilder id(Number... ids);

  QueueHeaderBindingModelBuilder layout(int layoutRes);

  QueueHeaderBindingModelBuilder onBind(
      OnModelBoundListener<QueueHeaderBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

  QueueHeaderBindingModelBuilder onUnbind(
      OnModelUnboundListener<QueueHeaderBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

  QueueHeaderBindingModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<QueueHeaderBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

  QueueHeaderBindingModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<QueueHeaderBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

  QueueHeaderBindingModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  QueueHeaderBindingModelBuilder queue(QueueContract.Queue queue);
}
