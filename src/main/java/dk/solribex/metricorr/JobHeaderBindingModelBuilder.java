/*
 * Declares the chainable setters for the header of a test server connection job: its number,
 * title, badge and state. The id overloads, layout, span size and the bind, unbind and visibility
 * listeners match the other builders; every method returns the builder so a model can be set up in
 * one expression.
 */
package dk.solribex.metricorr;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import dk.solribex.metricorr.data.model.test_server_connection.QueueContract;

public interface JobHeaderBindingModelBuilder {
  JobHeaderBindingModelBuilder id(long id);

  JobHeaderBindingModelBuilder id(long id1, long id2);

  JobHeaderBindingModelBuilder id(CharSequence key);

  JobHeaderBindingModelBuilder id(CharSequence key, long id);

  JobHeaderBindingModelBuilder id(CharSequence key, CharSequence... otherKeys);

  JobHeaderBindingModelBuilder id(Number... ids);

  JobHeaderBindingModelBuilder layout(int layoutRes);

  JobHeaderBindingModelBuilder onBind(
      OnModelBoundListener<JobHeaderBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

  JobHeaderBindingModelBuilder onUnbind(
      OnModelUnboundListener<JobHeaderBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

  JobHeaderBindingModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<JobHeaderBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

  JobHeaderBindingModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<JobHeaderBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

  JobHeaderBindingModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  JobHeaderBindingModelBuilder jobTitle(String jobTitle);

  JobHeaderBindingModelBuilder jobBadge(String jobBadge);

  JobHeaderBindingModelBuilder jobBadgeType(QueueContract.BadgeType jobBadgeType);

  JobHeaderBindingModelBuilder jobNumber(Integer jobNumber);

  JobHeaderBindingModelBuilder jobState(QueueContract.State jobState);
}
