/*
 * A data-binding Epoxy model that shows the layout in getDefaultLayout and hands it one click
 * listener. Builder-style setters store the click listener and four optional lifecycle listeners,
 * calling onMutation before each change. Epoxy then drives addTo, handlePreBind,
 * setDataBindingVariables, handlePostBind, the visibility callbacks and unbind, and each forwards
 * to the matching stored listener. equals and hashCode look only at whether each listener is set.
 * So the diff, and the partial rebind in setDataBindingVariables(binding, previousModel), ignore
 * which listener instance is used.
 */
package dk.solribex.metricorr;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;

public class SelectLcSensorCreateButtonBindingModel_ extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, SelectLcSensorCreateButtonBindingModelBuilder {
  /**
   * Set through onBind, onUnbind and the two visibility builders, and called from the matching
   * callbacks; equals and hashCode only check whether each one is null.
   */
  private OnModelBoundListener<SelectLcSensorCreateButtonBindingModel_, DataBindingHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<SelectLcSensorCreateButtonBindingModel_, DataBindingHolder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<SelectLcSensorCreateButtonBindingModel_, DataBindingHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<SelectLcSensorCreateButtonBindingModel_, DataBindingHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * Listener passed to the layout in setDataBindingVariables; set directly, or built by wrapping
   * an OnModelClickListener, and null when no click handling is wanted.
   */
  private View.OnClickListener click;

  @Override
  public void addTo(EpoxyController controller) {
    // The base addTo registers the model first, then Epoxy's debug validation runs, so later
    // checks in handlePreBind and handlePostBind can detect changes.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final DataBindingHolder object,
      final int position) {
    // Throws with this message if the model was changed after addTo and before binding started.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final DataBindingHolder object, int position) {
    // The bound listener runs after the binding variables are set; the state is then checked
    // again, so a listener that changes this model fails with the during-bind message.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public SelectLcSensorCreateButtonBindingModel_ onBind(
      OnModelBoundListener<SelectLcSensorCreateButtonBindingModel_, DataBindingHolder> listener) {
    // onMutation comes before each assignment so Epoxy can reject changes to a model already added
    // to a controller.
    onMutation();
    onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(DataBindingHolder object) {
    // The base unbind runs first, so the unbound listener sees a holder that is already unbound.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public SelectLcSensorCreateButtonBindingModel_ onUnbind(
      OnModelUnboundListener<SelectLcSensorCreateButtonBindingModel_, DataBindingHolder> listener) {
    onMutation();
    onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, final DataBindingHolder object) {
    // The listener is told before the base class handles the new visibility state.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public SelectLcSensorCreateButtonBindingModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<SelectLcSensorCreateButtonBindingModel_, DataBindingHolder> listener) {
    onMutation();
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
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
  public SelectLcSensorCreateButtonBindingModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<SelectLcSensorCreateButtonBindingModel_, DataBindingHolder> listener) {
    onMutation();
    onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public SelectLcSensorCreateButtonBindingModel_ click(
      @Nullable OnModelClickListener<SelectLcSensorCreateButtonBindingModel_, DataBindingHolder> listener) {
    // A null listener clears click; otherwise the model-aware listener is wrapped into the
    // View.OnClickListener type the field holds. Both click overloads write the same field, so the
    // last call wins.
    onMutation();
    if (listener == null) {
      this.click = null;
    } else {
      this.click = new WrappedEpoxyModelClickListener<>(listener);
    }
    return this;
  }

  @Override
  @SuppressWarnings("unchecked")
  public SelectLcSensorCreateButtonBindingModel_ click(
      @Nullable View.OnClickListener click) {
    onMutation();
    this.click = click;
    return this;
  }

  /**
   * Returns whichever listener was set last, or null after reset or when none was given.
   */
  @Nullable
  public View.OnClickListener click() {
    return click;
  }

  /**
   * The id, layout, span and visibility overloads only delegate to the base class, returning this
   * typed as the subclass so chained builder calls keep the concrete type.
   */
  @Override
  public SelectLcSensorCreateButtonBindingModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public SelectLcSensorCreateButtonBindingModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public SelectLcSensorCreateButtonBindingModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public SelectLcSensorCreateButtonBindingModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public SelectLcSensorCreateButtonBindingModel_ id(@Nullable CharSequence key,
      @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public SelectLcSensorCreateButtonBindingModel_ id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public SelectLcSensorCreateButtonBindingModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public SelectLcSensorCreateButtonBindingModel_ spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public SelectLcSensorCreateButtonBindingModel_ show() {
    super.show();
    return this;
  }

  @Override
  public SelectLcSensorCreateButtonBindingModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public SelectLcSensorCreateButtonBindingModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // setVariable returns false when the layout has no variable under this id. That is turned into
    // an exception rather than silently dropping the listener.
    if (!binding.setVariable(7, click)) {
      throw new IllegalStateException("The attribute click was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previousModel) {
    // Without a previous model of this class the binding's current values are unknown, so every
    // variable is set.
    if (!(previousModel instanceof SelectLcSensorCreateButtonBindingModel_)) {
      setDataBindingVariables(binding);
      return;
    }

    SelectLcSensorCreateButtonBindingModel_ that = (SelectLcSensorCreateButtonBindingModel_) previousModel;
    // Only a change in whether click is set causes a rebind; two different non-null listeners
    // count as the same, matching equals.
    if ((that.click == null) != (click == null)) {
      binding.setVariable(7, click);
    }
  }

  @Override
  public SelectLcSensorCreateButtonBindingModel_ reset() {
    // Clears every listener and click before the base reset, so the model returns fully to its
    // unconfigured state.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    click = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof SelectLcSensorCreateButtonBindingModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }

    SelectLcSensorCreateButtonBindingModel_ that = (SelectLcSensorCreateButtonBindingModel_) o;
    // Listeners are compared only by null-ness; a model rebuilt with a fresh lambda for click
    // equals the earlier one, so Epoxy's diff does not treat it as changed.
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
    if ((click == null) != (that.click == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Mirrors equals: each field adds 1 if set and 0 if not. With base hash h and only click set,
    // the result is 31^5·h + 1.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (click != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints click first, then appends the base model's own description.
    return "SelectLcSensorCreateButtonBindingModel_{"
        + "click=" + click
        + "}"
        + super.toString();
  }

  @Override
  protected int getDefaultLayout() {
    // Layout used unless layout() was called with another resource.
    return R.layout.epoxy_binding_select_lc_sensor_create_button;
  }
}
