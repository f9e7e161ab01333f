/*
 * Epoxy data-binding model for one data entry of a test server connection job, bound into
 * R.layout.epoxy_binding_job_data_entry. Every setter calls onMutation and returns this;
 * setDataBindingVariables writes each attribute into the binding by its BR id and fails when the
 * layout lacks that variable. Listeners count in equals and hashCode only as set or unset.
 */
package dk.solribex.metricorr;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import dk.solribex.metricorr.data.model.test_server_connection.QueueContract;

/**
 * Epoxy model whose only bound attribute is dataEntry. Each of the four listener fields is null
 * until its setter runs, and reset clears them again. The class implements the builder interface
 * with a narrower return type, so every setter in a chain keeps returning
 * JobDataEntryBindingModel_.
 */
public class JobDataEntryBindingModel_ extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, JobDataEntryBindingModelBuilder {
  private OnModelBoundListener<JobDataEntryBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<JobDataEntryBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<JobDataEntryBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<JobDataEntryBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;
  /**
   * The entry handed to the layout. Null is accepted and bound as null. Two null entries count as
   * equal in equals and in the diff bind.
   */
  private QueueContract.Job.DataEntry dataEntry;

  @Override
  public void addTo(EpoxyController controller) {
    // The base add runs first. addWithDebugValidation then records the model so that handlePreBind
    // and handlePostBind can later compare its state with the state it had when it was added.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final DataBindingEpoxyModel.DataBindingHolder dataBindingHolder, final int position) {
    // Before anything is bound, this raises the given message if a setter changed the model after
    // addTo. Models must stay unchanged once they are handed to the controller.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final DataBindingEpoxyModel.DataBindingHolder dataBindingHolder,
      int position) {
    // The bound listener runs after the layout variables are written but before the second check.
    // A listener that changes this model is therefore reported as a change made during the bind
    // call.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, dataBindingHolder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public JobDataEntryBindingModel_ onBind(
      OnModelBoundListener<JobDataEntryBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
    // onMutation runs before the assignment, so if it rejects a change to an added model, the
    // field keeps its old value. The same order holds in every setter below.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder dataBindingHolder) {
    // The base unbind runs first, so the listener receives a holder that Epoxy has already
    // unbound.
    super.unbind(dataBindingHolder);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, dataBindingHolder);
    }
  }

  @Override
  public JobDataEntryBindingModel_ onUnbind(
      OnModelUnboundListener<JobDataEntryBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      final DataBindingEpoxyModel.DataBindingHolder dataBindingHolder) {
    // The listener is notified before the base class handles the new visibility state.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, dataBindingHolder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, dataBindingHolder);
  }

  @Override
  public JobDataEntryBindingModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<JobDataEntryBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth,
      final DataBindingEpoxyModel.DataBindingHolder dataBindingHolder) {
    // As with the state listener, the callback sees the raw percentages and pixel sizes before the
    // base class handles them.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, dataBindingHolder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, dataBindingHolder);
  }

  @Override
  public JobDataEntryBindingModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<JobDataEntryBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public JobDataEntryBindingModel_ dataEntry(QueueContract.Job.DataEntry dataEntry) {
    onMutation();
    this.dataEntry = dataEntry;
    return this;
  }

  /**
   * Plain getter. Reading does not call onMutation, so it is allowed after the model is added.
   */
  public QueueContract.Job.DataEntry dataEntry() {
    return dataEntry;
  }

  @Override
  public JobDataEntryBindingModel_ id(long id) {
    // Each id overload only delegates to the base class and narrows the return type for chaining.
    super.id(id);
    return this;
  }

  @Override
  public JobDataEntryBindingModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public JobDataEntryBindingModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public JobDataEntryBindingModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public JobDataEntryBindingModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public JobDataEntryBindingModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public JobDataEntryBindingModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public JobDataEntryBindingModel_ spanSizeOverride(
      SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public JobDataEntryBindingModel_ show() {
    super.show();
    return this;
  }

  @Override
  public JobDataEntryBindingModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public JobDataEntryBindingModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // Layout used unless layout() has set another resource.
    return R.layout.epoxy_binding_job_data_entry;
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // setVariable returns false when the binding declares no variable with this id. The model then
    // fails at once instead of leaving the entry unbound.
    if (!binding.setVariable(9, dataEntry)) {
      throw new IllegalStateException("The attribute dataEntry was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previousModel) {
    // With no earlier model of this class, for example on a first bind, every variable is written
    // in full.
    if (!(previousModel instanceof JobDataEntryBindingModel_)) {
      setDataBindingVariables(binding);
      return;
    }
    JobDataEntryBindingModel_ that = (JobDataEntryBindingModel_) previousModel;
    // Writes the variable only if it changed. If both entries are null or equal, nothing is
    // rebound. Unlike the full path, the result of setVariable is not checked here.
    if ((dataEntry != null ? !dataEntry.equals(that.dataEntry) : that.dataEntry != null)) {
      binding.setVariable(9, dataEntry);
    }
  }

  @Override
  public JobDataEntryBindingModel_ reset() {
    // All listeners and the entry are cleared before the base reset, so a reused instance starts
    // with no state of its own.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    this.dataEntry = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof JobDataEntryBindingModel_)) return false;
    if (!super.equals(o)) return false;
    JobDataEntryBindingModel_ that = (JobDataEntryBindingModel_) o;
    // Listeners are compared only by whether they are set. Two models with the same entry but
    // different listener objects are equal, so replacing a listener does not count as a change.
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
    if ((dataEntry != null ? !dataEntry.equals(that.dataEntry) : that.dataEntry != null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Each step multiplies by 31 and adds one term. With a base hash of 0, only the bound listener
    // set and a null entry, the value runs 1, 31, 961, 29791, 923521. A listener adds 1 whether or
    // not it is the same object.
    int _result = super.hashCode();
    _result = 31 * _result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (dataEntry != null ? dataEntry.hashCode() : 0);
    return _result;
  }

  @Override
  public String toString() {
    // This model's fields are printed first, followed by the base class's own description.
    return "JobDataEntryBindingModel_{"
        + "dataEntry=" + dataEntry
        + "}"
        + super.toString();
  }
}
