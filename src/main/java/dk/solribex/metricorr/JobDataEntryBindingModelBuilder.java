/*
 * Declares the chainable calls for configuring a job data-entry cell: the id overloads, the
 * layout, the bind, unbind and visibility callbacks, the span size and the entry to show. Every
 * call returns the builder, so a configuration is written as a single chained expression.
 */
package dk.solribex.metricorr;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import dk.solribex.metricorr.data.model.test_server_connection.QueueContract;

public interface JobDataEntryBindingModelBuilder {

  /**
   * The id overloads give the cell its identity from numbers, text or a mix of both.
   */
  JobDataEntryBindingModelBuilder id(long id);

  JobDataEntryBindingModelBuilder id(long id1, long id2);

  JobDataEntryBindingModelBuilder id(CharSequence key);

  JobDataEntryBindingModelBuilder id(CharSequence key, long id);

  JobDataEntryBindingModelBuilder id(CharSequence key, CharSequence... otherKeys);

  JobDataEntryBindingModelBuilder id(Number... ids);

  JobDataEntryBindingModelBuilder layout(int layoutRes);

  /**
   * The four callback setters are typed to the concrete model and holder, so a callback gets them
   * without casting.
   */
  JobDataEntryBindingModelBuilder onBind(
      OnModelBoundListener<JobDataEntryBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

  JobDataEntryBindingModelBuilder onUnbind(
      OnModelUnboundListener<JobDataEntryBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

  JobDataEntryBindingModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<JobDataEntryBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

  JobDataEntryBindingModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<JobDataEntryBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

  JobDataEntryBindingModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  /**
   * Supplies the QueueContract.Job.DataEntry that the cell displays.
   */
  JobDataEntryBindingModelBuilder dataEntry(QueueContract.Job.DataEntry entry);
}
