/*
 * Declares the chainable setters for a job group: the id overloads, layout, span size, the bind,
 * unbind and visibility listeners, whether the group saves its view state, and the job, job number
 * and job state attributes of JobModelGroup. Every method returns the builder so a group can be
 * set up in one expression.
 */
package dk.solribex.metricorr.ui.ml.test_server_connection.epoxymodels;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.ModelGroupHolder;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import dk.solribex.metricorr.data.model.test_server_connection.JobImpl;
import dk.solribex.metricorr.data.model.test_server_connection.QueueContract;

public interface JobModelGroupBuilder {
  JobModelGroupBuilder id(long id);

  JobModelGroupBuilder id(long id1, long id2);

  JobModelGroupBuilder id(CharSequence key);

  JobModelGroupBuilder id(CharSequence key, long id);

  JobModelGroupBuilder id(CharSequence key, CharSequence... otherKeys);

  JobModelGroupBuilder id(Number... ids);

  JobModelGroupBuilder layout(int layoutRes);

  JobModelGroupBuilder onBind(OnModelBoundListener<JobModelGroup_, ModelGroupHolder> listener);

  JobModelGroupBuilder onUnbind(OnModelUnboundListener<JobModelGroup_, ModelGroupHolder> listener);

  JobModelGroupBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<JobModelGroup_, ModelGroupHolder> listener);

  JobModelGroupBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<JobModelGroup_, ModelGroupHolder> listener);

  JobModelGroupBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  JobModelGroupBuilder shouldSaveViewState(boolean shouldSaveViewState);

  JobModelGroupBuilder job(JobImpl job);

  JobModelGroupBuilder jobNumber(int jobNumber);

  JobModelGroupBuilder jobState(QueueContract.State jobState);
}
