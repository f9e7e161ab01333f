/*
 * Declares the chainable setters for the header of a finished test server connection queue. The id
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

public interface QueueHeaderSuccessBindingModelBuilder {
  QueueHeaderSuccessBindingModelBuilder id(long id);

  QueueHeaderSuccessBindingModelBuilder id(long id1, long id2);

  QueueHeaderSuccessBindingModelBuilder id(CharSequence key);

  QueueHeaderSuccessBindingModelBuilder id(CharSequence key, long id);

  QueueHeaderSuccessBindingModelBuilder id(CharSequence key, CharSequence... otherKeys);

  QueueHeaderSuccessBindingModelBuilder id(Number... ids);

  QueueHeaderSuccessBindingModelBuilder layout(int layoutRes);

  QueueHeaderSuccessBindingModelBuilder onBind(
      OnModelBoundListener<QueueHeaderSuccessBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

  QueueHeaderSuccessBindingModelBuilder onUnbind(
      OnModelUnboundListener<QueueHeaderSuccessBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

  QueueHeaderSuccessBindingModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<QueueHeaderSuccessBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

  QueueHeaderSuccessBindingModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<QueueHeaderSuccessBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

  QueueHeaderSuccessBindingModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  QueueHeaderSuccessBindingModelBuilder queue(QueueContract.Queue queue);
}
