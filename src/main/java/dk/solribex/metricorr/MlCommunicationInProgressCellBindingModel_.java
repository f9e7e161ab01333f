/*
 * Describes one list cell for an Epoxy controller whose only data is a nullable textRes Integer,
 * which is pushed into a data-binding layout. Every setter calls onMutation and returns this, so
 * calls can be chained. addTo registers the model, and the handlePreBind and handlePostBind checks
 * then fail if its state changes after adding or during binding. Bind, unbind and visibility
 * events are passed on to optional listeners held in fields. equals and hashCode cover textRes but
 * only whether each listener is set, so diffing treats models with different listener objects as
 * equal.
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

public class MlCommunicationInProgressCellBindingModel_ extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, MlCommunicationInProgressCellBindingModelBuilder {
  /**
   * Optional callbacks; each is null until its setter runs and is set back to null by reset.
   */
  private OnModelBoundListener<MlCommunicationInProgressCellBindingModel_, DataBindingHolder> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<MlCommunicationInProgressCellBindingModel_, DataBindingHolder> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<MlCommunicationInProgressCellBindingModel_, DataBindingHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<MlCommunicationInProgressCellBindingModel_, DataBindingHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * The only data the cell binds; null is allowed and is handed to the layout unchanged.
   */
  private Integer textRes;

  @Override
  public void addTo(EpoxyController controller) {
    // The model is added first, and then addWithDebugValidation records its state, which
    // validateStateHasNotChangedSinceAdded later compares against.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final DataBindingHolder object,
      final int position) {
    // Fails with this message if the model differs from the state it had when it was added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final DataBindingHolder object, int position) {
    // The listener runs before the state check, so a listener that changes this model makes the
    // check fail with the during-bind message.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public MlCommunicationInProgressCellBindingModel_ onBind(
      OnModelBoundListener<MlCommunicationInProgressCellBindingModel_, DataBindingHolder> listener) {
    // onMutation runs before the field is written, so changing a model that has already been added
    // is reported before the change takes effect.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(DataBindingHolder object) {
    // Here the listener is called after the base unbind, while the visibility handlers below call
    // their listener before super.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public MlCommunicationInProgressCellBindingModel_ onUnbind(
      OnModelUnboundListener<MlCommunicationInProgressCellBindingModel_, DataBindingHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, final DataBindingHolder object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public MlCommunicationInProgressCellBindingModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<MlCommunicationInProgressCellBindingModel_, DataBindingHolder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, final DataBindingHolder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public MlCommunicationInProgressCellBindingModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<MlCommunicationInProgressCellBindingModel_, DataBindingHolder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // Used as the cell's layout unless layout(int) set another one.
    return R.layout.epoxy_binding_ml_communication_in_progress_cell;
  }

  @Override
  public MlCommunicationInProgressCellBindingModel_ textRes(@org.jetbrains.annotations.Nullable Integer textRes) {
    onMutation();
    this.textRes = textRes;
    return this;
  }

  /**
   * Plain getter with no onMutation call, so reading never counts as a change.
   */
  public @org.jetbrains.annotations.Nullable Integer textRes() {
    return textRes;
  }

  /**
   * The id, layout, span and show/hide overrides only narrow the return type to this class, so
   * chained calls keep the concrete type.
   */
  @Override
  public MlCommunicationInProgressCellBindingModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public MlCommunicationInProgressCellBindingModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public MlCommunicationInProgressCellBindingModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public MlCommunicationInProgressCellBindingModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public MlCommunicationInProgressCellBindingModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public MlCommunicationInProgressCellBindingModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public MlCommunicationInProgressCellBindingModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public MlCommunicationInProgressCellBindingModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public MlCommunicationInProgressCellBindingModel_ show() {
    super.show();
    return this;
  }

  @Override
  public MlCommunicationInProgressCellBindingModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public MlCommunicationInProgressCellBindingModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // setVariable returns false when the layout has no variable with this id. That result is
    // turned into an exception, so a layout without textRes fails on its first bind instead of
    // silently showing nothing.
    if (!binding.setVariable(32, textRes)) {
      throw new IllegalStateException("The attribute textRes was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previousModel) {
    // Without a previous model of this class there is nothing to compare against, so every
    // variable is set in full.
    if (!(previousModel instanceof MlCommunicationInProgressCellBindingModel_)) {
      setDataBindingVariables(binding);
      return;
    }
    MlCommunicationInProgressCellBindingModel_ that = (MlCommunicationInProgressCellBindingModel_) previousModel;
    // Only a changed textRes is rebound. For example, 5 then 5 skips the call, null then 5 sets
    // it, and null then null skips it. Unlike the full path, a false return here is ignored.
    if (textRes != null ? !textRes.equals(that.textRes) : that.textRes != null) {
      binding.setVariable(32, textRes);
    }
  }

  @Override
  public MlCommunicationInProgressCellBindingModel_ reset() {
    // Clears every listener and textRes before the base reset, returning the model to its unset
    // state.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    this.textRes = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof MlCommunicationInProgressCellBindingModel_)) return false;
    if (!super.equals(o)) return false;
    MlCommunicationInProgressCellBindingModel_ that = (MlCommunicationInProgressCellBindingModel_) o;
    // Listeners are compared only by presence, so two models holding different listener objects
    // still count as equal.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) return false;
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) return false;
    if (textRes != null ? !textRes.equals(that.textRes) : that.textRes != null) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each listener adds only 1 or 0, in line with equals. With only the bound listener set, it
    // contributes 31^4 = 923521 to the final result, because four more steps each multiply by 31.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (textRes != null ? textRes.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Shows textRes only; the listener fields are left out.
    return "MlCommunicationInProgressCellBindingModel_{"
        + "textRes=" + textRes
        + "}"
        + super.toString();
  }
}
