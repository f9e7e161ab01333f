/*
 * Epoxy data-binding model for the header of a test server connection job: its number, title,
 * badge and state, bound into R.layout.epoxy_binding_job_header. Every setter calls onMutation and
 * returns this; setDataBindingVariables writes each attribute into the binding by its BR id and
 * fails when the layout lacks that variable. Listeners count in equals and hashCode only as set or
 * unset.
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
 * Epoxy model for a job header with five bound attributes: title, badge, badge type, number and
 * state. Each of the four listener fields is null until its setter runs, and reset clears them.
 * The class implements the builder interface with a narrower return type, so a chained call keeps
 * returning JobHeaderBindingModel_.
 */
public class JobHeaderBindingModel_ extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, JobHeaderBindingModelBuilder {
  private OnModelBoundListener<JobHeaderBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<JobHeaderBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<JobHeaderBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<JobHeaderBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;
  /**
   * Each of the five attribute fields may be null. A null is written to the binding as null and
   * compares equal to another null.
   */
  private String jobTitle;
  private String jobBadge;
  private QueueContract.BadgeType jobBadgeType;
  /**
   * Held as an Integer, not an int, so "no number" (null) is different from 0. It is compared with
   * equals: two separate Integer objects holding 1000 are equal, although == would say they
   * differ.
   */
  private Integer jobNumber;
  private QueueContract.State jobState;

  @Override
  public void addTo(EpoxyController controller) {
    // The base add runs first. addWithDebugValidation then records the model so the checks in
    // handlePreBind and handlePostBind can spot later changes.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final DataBindingEpoxyModel.DataBindingHolder dataBindingHolder, final int position) {
    // Before binding, this raises the given message if any setter changed the model after addTo.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final DataBindingEpoxyModel.DataBindingHolder dataBindingHolder,
      int position) {
    // The listener runs after all five variables are written and before the second check. If the
    // listener changes the model, that is reported as a change during bind.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, dataBindingHolder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public JobHeaderBindingModel_ onBind(
      OnModelBoundListener<JobHeaderBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder dataBindingHolder) {
    // The base unbind runs before the listener is told.
    super.unbind(dataBindingHolder);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, dataBindingHolder);
    }
  }

  @Override
  public JobHeaderBindingModel_ onUnbind(
      OnModelUnboundListener<JobHeaderBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      final DataBindingEpoxyModel.DataBindingHolder dataBindingHolder) {
    // The listener is notified before the base class handles the state.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, dataBindingHolder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, dataBindingHolder);
  }

  @Override
  public JobHeaderBindingModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<JobHeaderBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth,
      final DataBindingEpoxyModel.DataBindingHolder dataBindingHolder) {
    // The listener gets the raw percentages and pixel sizes before the base class.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, dataBindingHolder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, dataBindingHolder);
  }

  @Override
  public JobHeaderBindingModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<JobHeaderBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public JobHeaderBindingModel_ jobTitle(String jobTitle) {
    // onMutation comes before the assignment, so a rejected change to an added model leaves the
    // old title in place. Every setter below keeps this order.
    onMutation();
    this.jobTitle = jobTitle;
    return this;
  }

  public String jobTitle() {
    return jobTitle;
  }

  @Override
  public JobHeaderBindingModel_ jobBadge(String jobBadge) {
    onMutation();
    this.jobBadge = jobBadge;
    return this;
  }

  public String jobBadge() {
    return jobBadge;
  }

  @Override
  public JobHeaderBindingModel_ jobBadgeType(QueueContract.BadgeType jobBadgeType) {
    onMutation();
    this.jobBadgeType = jobBadgeType;
    return this;
  }

  public QueueContract.BadgeType jobBadgeType() {
    return jobBadgeType;
  }

  /**
   * Boxed parameter, so callers can pass null to clear the number.
   */
  @Override
  public JobHeaderBindingModel_ jobNumber(Integer jobNumber) {
    onMutation();
    this.jobNumber = jobNumber;
    return this;
  }

  public Integer jobNumber() {
    return jobNumber;
  }

  @Override
  public JobHeaderBindingModel_ jobState(QueueContract.State jobState) {
    onMutation();
    this.jobState = jobState;
    return this;
  }

  public QueueContract.State jobState() {
    return jobState;
  }

  @Override
  public JobHeaderBindingModel_ id(long id) {
    // Each id overload only delegates to the base and narrows the return type for chaining.
    super.id(id);
    return this;
  }

  @Override
  public JobHeaderBindingModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public JobHeaderBindingModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public JobHeaderBindingModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public JobHeaderBindingModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public JobHeaderBindingModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public JobHeaderBindingModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public JobHeaderBindingModel_ spanSizeOverride(
      SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public JobHeaderBindingModel_ show() {
    super.show();
    return this;
  }

  @Override
  public JobHeaderBindingModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public JobHeaderBindingModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // Default resource, replaced if layout() sets another.
    return R.layout.epoxy_binding_job_header;
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // The variables are written in the order title, badge, badge type, number, state. The first
    // one the layout lacks raises at once, and the ones after it are left unwritten. The ids must
    // match the variables declared in the layout.
    if (!binding.setVariable(16, jobTitle)) {
      throw new IllegalStateException("The attribute jobTitle was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(12, jobBadge)) {
      throw new IllegalStateException("The attribute jobBadge was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(13, jobBadgeType)) {
      throw new IllegalStateException("The attribute jobBadgeType was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(14, jobNumber)) {
      throw new IllegalStateException("The attribute jobNumber was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(15, jobState)) {
      throw new IllegalStateException("The attribute jobState was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previousModel) {
    // With no earlier model of this class to compare against, all five variables are written
    // through the full path.
    if (!(previousModel instanceof JobHeaderBindingModel_)) {
      setDataBindingVariables(binding);
      return;
    }
    JobHeaderBindingModel_ that = (JobHeaderBindingModel_) previousModel;
    // Each attribute is rewritten only if it differs from the earlier model. If only the number
    // goes from 3 to 4, just the number variable is set and the other four are left alone. Here a
    // false from setVariable is not turned into an exception.
    if ((jobTitle != null ? !jobTitle.equals(that.jobTitle) : that.jobTitle != null)) {
      binding.setVariable(16, jobTitle);
    }
    if ((jobBadge != null ? !jobBadge.equals(that.jobBadge) : that.jobBadge != null)) {
      binding.setVariable(12, jobBadge);
    }
    if ((jobBadgeType != null ? !jobBadgeType.equals(that.jobBadgeType) : that.jobBadgeType != null)) {
      binding.setVariable(13, jobBadgeType);
    }
    if ((jobNumber != null ? !jobNumber.equals(that.jobNumber) : that.jobNumber != null)) {
      binding.setVariable(14, jobNumber);
    }
    if ((jobState != null ? !jobState.equals(that.jobState) : that.jobState != null)) {
      binding.setVariable(15, jobState);
    }
  }

  @Override
  public JobHeaderBindingModel_ reset() {
    // Listeners and all five attributes are cleared before the base reset, so nothing of the old
    // header carries over.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    this.jobTitle = null;
    this.jobBadge = null;
    this.jobBadgeType = null;
    this.jobNumber = null;
    this.jobState = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof JobHeaderBindingModel_)) return false;
    if (!super.equals(o)) return false;
    JobHeaderBindingModel_ that = (JobHeaderBindingModel_) o;
    // Listeners are compared only by presence. Two headers with the same fields and different
    // listener objects are equal, so swapping a listener alone does not count as a change.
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
    // The attributes are checked in field order, and the first difference ends the comparison.
    if ((jobTitle != null ? !jobTitle.equals(that.jobTitle) : that.jobTitle != null)) {
      return false;
    }
    if ((jobBadge != null ? !jobBadge.equals(that.jobBadge) : that.jobBadge != null)) {
      return false;
    }
    if ((jobBadgeType != null ? !jobBadgeType.equals(that.jobBadgeType) : that.jobBadgeType != null)) {
      return false;
    }
    if ((jobNumber != null ? !jobNumber.equals(that.jobNumber) : that.jobNumber != null)) {
      return false;
    }
    if ((jobState != null ? !jobState.equals(that.jobState) : that.jobState != null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Each step multiplies by 31 and adds one term. With a base hash of 0, no listeners and only
    // jobNumber set to 7, the value is 0 through the badge type, 7 after the number, and 217 after
    // the null state.
    int _result = super.hashCode();
    _result = 31 * _result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (jobTitle != null ? jobTitle.hashCode() : 0);
    _result = 31 * _result + (jobBadge != null ? jobBadge.hashCode() : 0);
    _result = 31 * _result + (jobBadgeType != null ? jobBadgeType.hashCode() : 0);
    _result = 31 * _result + (jobNumber != null ? jobNumber.hashCode() : 0);
    _result = 31 * _result + (jobState != null ? jobState.hashCode() : 0);
    return _result;
  }

  @Override
  public String toString() {
    // The five attributes are printed in field order, followed by the base class's description.
    return "JobHeaderBindingModel_{"
        + "jobTitle=" + jobTitle
        + ", jobBadge=" + jobBadge
        + ", jobBadgeType=" + jobBadgeType
        + ", jobNumber=" + jobNumber
        + ", jobState=" + jobState
        + "}"
        + super.toString();
  }
}
