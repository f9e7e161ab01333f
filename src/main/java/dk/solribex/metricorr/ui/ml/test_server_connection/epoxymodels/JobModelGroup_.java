/*
 * Epoxy model for JobModelGroup, in the form the annotation processor gives a model group: it
 * keeps the group's child models from the constructor, and its setters fill the job, jobNumber and
 * jobState attributes through the Kotlin properties of JobModelGroup. Every setter calls onMutation
 * and returns this. Listeners count in equals and hashCode only as set or unset.
 */
package dk.solribex.metricorr.ui.ml.test_server_connection.epoxymodels;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.ModelGroupHolder;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import java.util.List;

import dk.solribex.metricorr.data.model.test_server_connection.JobImpl;
import dk.solribex.metricorr.data.model.test_server_connection.QueueContract;

/**
 * The four listener fields start out null. They are set only through the chainable setters and are
 * cleared again by reset.
 */
public class JobModelGroup_ extends JobModelGroup implements GeneratedModel<ModelGroupHolder>, JobModelGroupBuilder {
  private OnModelBoundListener<JobModelGroup_, ModelGroupHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<JobModelGroup_, ModelGroupHolder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<JobModelGroup_, ModelGroupHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<JobModelGroup_, ModelGroupHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * The child models are handed straight to JobModelGroup's constructor; nothing in this class
   * stores or changes them.
   */
  public JobModelGroup_(List<? extends EpoxyModel<?>> models) {
    super(models);
  }

  /**
   * super.addTo puts the model in the controller. addWithDebugValidation then records the model's
   * hash, which the bind hooks later compare against. Any state counted in hashCode must therefore
   * stay fixed once the model has been added.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final ModelGroupHolder object,
      final int position) {
    // Runs before binding and fails if the attributes changed after the model was added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final ModelGroupHolder object, int position) {
    // The bound listener runs before the second check, so a listener that changes the model is
    // caught there.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public JobModelGroup_ onBind(OnModelBoundListener<JobModelGroup_, ModelGroupHolder> listener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(ModelGroupHolder object) {
    // The group's own unbind runs first, and only then is the optional unbound listener told.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public JobModelGroup_ onUnbind(
      OnModelUnboundListener<JobModelGroup_, ModelGroupHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, final ModelGroupHolder object) {
    // The listener hears the new visibility state before the group's base handling runs.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public JobModelGroup_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<JobModelGroup_, ModelGroupHolder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, final ModelGroupHolder object) {
    // As with the state change, the listener is called first and the percentages and pixel sizes
    // are passed on unchanged.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public JobModelGroup_ onVisibilityChanged(
      OnModelVisibilityChangedListener<JobModelGroup_, ModelGroupHolder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public JobModelGroup_ job(JobImpl job) {
    // Every attribute setter calls onMutation before writing, so Epoxy can object to changing a
    // model that is already in a controller. The value is then stored through JobModelGroup's
    // Kotlin property setter.
    onMutation();
    super.setJob(job);
    return this;
  }

  /**
   * The overload without an argument is the getter, and it reads the same Kotlin property the
   * setter writes.
   */
  public JobImpl job() {
    return super.getJob();
  }

  @Override
  public JobModelGroup_ jobNumber(int jobNumber) {
    onMutation();
    super.setJobNumber(jobNumber);
    return this;
  }

  public int jobNumber() {
    return super.getJobNumber();
  }

  @Override
  public JobModelGroup_ jobState(QueueContract.State jobState) {
    onMutation();
    super.setJobState(jobState);
    return this;
  }

  public QueueContract.State jobState() {
    return super.getJobState();
  }

  /**
   * Unlike the id, layout and span setters below, this one calls onMutation itself before
   * delegating.
   */
  @Override
  public JobModelGroup_ shouldSaveViewState(boolean shouldSaveViewState) {
    onMutation();
    super.shouldSaveViewState(shouldSaveViewState);
    return this;
  }

  /**
   * The id, layout, span and show or hide overloads only delegate to the base model and narrow the
   * return type, so chains keep returning JobModelGroup_.
   */
  @Override
  public JobModelGroup_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public JobModelGroup_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public JobModelGroup_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public JobModelGroup_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public JobModelGroup_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public JobModelGroup_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public JobModelGroup_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public JobModelGroup_ spanSizeOverride(SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public JobModelGroup_ show() {
    super.show();
    return this;
  }

  @Override
  public JobModelGroup_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public JobModelGroup_ hide() {
    super.hide();
    return this;
  }

  /**
   * Returns every listener and attribute to its default: the job and the job state become null,
   * and the job number becomes 0. Only after that does the base reset run.
   */
  @Override
  public JobModelGroup_ reset() {
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.setJob(null);
    super.setJobNumber(0);
    super.setJobState(null);
    super.reset();
    return this;
  }

  /**
   * Listeners are compared only by being present or absent. Two models that hold different
   * listener objects are therefore still equal here, while the job, job number and job state are
   * compared by value.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof JobModelGroup_)) return false;
    // The base model's own state is compared first, before any of the fields below.
    if (!super.equals(o)) return false;
    JobModelGroup_ that = (JobModelGroup_) o;
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((getJob() != null ? !getJob().equals(that.getJob()) : that.getJob() != null)) {
      return false;
    }
    if ((getJobNumber() != that.getJobNumber())) {
      return false;
    }
    if ((getJobState() != null ? !getJobState().equals(that.getJobState()) : that.getJobState() != null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Each step multiplies the running result by 31 and adds the next term. A listener adds 1 if
    // it is set and 0 if not. For example, a base hash of 0, no listeners, a null job and state
    // and jobNumber 5 gives 0 through the listeners and job, then 5, then 5×31 = 155.
    int _result = super.hashCode();
    _result = 31 * _result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (getJob() != null ? getJob().hashCode() : 0);
    _result = 31 * _result + getJobNumber();
    _result = 31 * _result + (getJobState() != null ? getJobState().hashCode() : 0);
    return _result;
  }

  @Override
  public String toString() {
    // The base model's own toString is appended after the closing brace of the job attributes.
    return "JobModelGroup_{"
        + "job=" + getJob()
        + ", jobNumber=" + getJobNumber()
        + ", jobState=" + getJobState()
        + "}"
        + super.toString();
  }
}
