/*
 * Describes one list item for an Epoxy controller that shows an icon resource, a title, a subtitle
 * and a click handler through a data-binding layout. Every setter calls onMutation() before
 * writing, so the base model can catch changes made after the item was added to a controller. The
 * pre- and post-bind hooks check that nothing changed between adding and binding. Binding sets the
 * four values as layout variables, either all of them or, when a previous model of this class is
 * given, only those that differ. equals and hashCode cover the same values plus whether each
 * listener is set, which lets the controller's diffing tell which items changed.
 */
package dk.solribex.metricorr;

import android.view.View;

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

/**
 * Each setter returns this concrete type, so calls chain while the item is built.
 */
public class DeviceActionLargeBindingModel_ extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, DeviceActionLargeBindingModelBuilder {
  /**
   * Optional callbacks: each stays null until set and is invoked only when non-null.
   */
  private OnModelBoundListener<DeviceActionLargeBindingModel_, DataBindingHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<DeviceActionLargeBindingModel_, DataBindingHolder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<DeviceActionLargeBindingModel_, DataBindingHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<DeviceActionLargeBindingModel_, DataBindingHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;
  /**
   * Boxed so that an unset icon stays null, and that null is passed to the layout unchanged.
   */
  private Integer iconRes;

  private CharSequence title;

  private CharSequence subtitle;

  /**
   * Holds either a plain view listener or a wrapped model-click listener, whichever click overload
   * was called last.
   */
  private View.OnClickListener click;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the state at the moment of adding, so the validation calls in the bind hooks have
    // something to compare against.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final DataBindingHolder dataBindingHolder,
      final int position) {
    // Runs before the views are set, and reports with this message if any field changed after
    // addTo.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final DataBindingHolder dataBindingHolder, int position) {
    // The bound listener runs first, so the check that follows also catches fields that the
    // listener itself changed during bind.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, dataBindingHolder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public DeviceActionLargeBindingModel_ onBind(
      OnModelBoundListener<DeviceActionLargeBindingModel_, DataBindingHolder> listener) {
    // onMutation() comes before the write, so a model already added to a controller cannot be
    // changed quietly.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(DataBindingHolder dataBindingHolder) {
    // The base unbind finishes before the unbind listener is told.
    super.unbind(dataBindingHolder);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, dataBindingHolder);
    }
  }

  @Override
  public DeviceActionLargeBindingModel_ onUnbind(
      OnModelUnboundListener<DeviceActionLargeBindingModel_, DataBindingHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      final DataBindingHolder dataBindingHolder) {
    // The listener hears the new state before the base class handles it.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, dataBindingHolder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, dataBindingHolder);
  }

  @Override
  public DeviceActionLargeBindingModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<DeviceActionLargeBindingModel_, DataBindingHolder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth,
      final DataBindingHolder dataBindingHolder) {
    // The listener gets the visible percentages and sizes before the base class is called with the
    // same values.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, dataBindingHolder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, dataBindingHolder);
  }

  @Override
  public DeviceActionLargeBindingModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<DeviceActionLargeBindingModel_, DataBindingHolder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public DeviceActionLargeBindingModel_ iconRes(Integer iconRes) {
    onMutation();
    this.iconRes = iconRes;
    return this;
  }

  public Integer iconRes() {
    return iconRes;
  }

  @Override
  public DeviceActionLargeBindingModel_ title(CharSequence title) {
    onMutation();
    this.title = title;
    return this;
  }

  public CharSequence title() {
    return title;
  }

  @Override
  public DeviceActionLargeBindingModel_ subtitle(CharSequence subtitle) {
    onMutation();
    this.subtitle = subtitle;
    return this;
  }

  public CharSequence subtitle() {
    return subtitle;
  }

  @Override
  public DeviceActionLargeBindingModel_ click(
      OnModelClickListener<DeviceActionLargeBindingModel_, DataBindingHolder> listener) {
    onMutation();
    // A null listener clears click. Otherwise the model listener is wrapped as a
    // View.OnClickListener, so both overloads fill the same field.
    if (listener == null) {
      this.click = null;
    } else {
      this.click = new WrappedEpoxyModelClickListener<>(listener);
    }
    return this;
  }

  @Override
  public DeviceActionLargeBindingModel_ click(View.OnClickListener click) {
    onMutation();
    this.click = click;
    return this;
  }

  public View.OnClickListener click() {
    return click;
  }

  @Override
  public DeviceActionLargeBindingModel_ id(long id) {
    // The id, layout, spanSizeOverride, show and hide overrides only hand the call to the base
    // class and narrow the return type, so chaining keeps this class.
    super.id(id);
    return this;
  }

  @Override
  public DeviceActionLargeBindingModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public DeviceActionLargeBindingModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public DeviceActionLargeBindingModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public DeviceActionLargeBindingModel_ id(CharSequence key1, CharSequence... otherKeys) {
    super.id(key1, otherKeys);
    return this;
  }

  @Override
  public DeviceActionLargeBindingModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public DeviceActionLargeBindingModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public DeviceActionLargeBindingModel_ spanSizeOverride(
      SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public DeviceActionLargeBindingModel_ show() {
    super.show();
    return this;
  }

  @Override
  public DeviceActionLargeBindingModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public DeviceActionLargeBindingModel_ hide() {
    super.hide();
    return this;
  }

  // Variable ids are the generated data binding ids for iconRes, title, subtitle and click.
  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // setVariable returns false when the layout declares no such variable, and that is turned into
    // an exception naming the attribute.
    if (!binding.setVariable(10, iconRes)) {
      throw new IllegalStateException("The attribute iconRes was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(33, title)) {
      throw new IllegalStateException("The attribute title was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(29, subtitle)) {
      throw new IllegalStateException("The attribute subtitle was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(7, click)) {
      throw new IllegalStateException("The attribute click was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previousModel) {
    // Without a previous model of this class there is nothing to compare against, so every
    // variable is set.
    if (!(previousModel instanceof DeviceActionLargeBindingModel_)) {
      setDataBindingVariables(binding);
      return;
    }
    DeviceActionLargeBindingModel_ that = (DeviceActionLargeBindingModel_) previousModel;
    // Null-safe comparison. For example, if iconRes is null and that.iconRes is 5, they differ and
    // null is set; if both are null, nothing is set.
    if (iconRes != null ? !iconRes.equals(that.iconRes) : that.iconRes != null) {
      binding.setVariable(10, iconRes);
    }
    if (title != null ? !title.equals(that.title) : that.title != null) {
      binding.setVariable(33, title);
    }
    if (subtitle != null ? !subtitle.equals(that.subtitle) : that.subtitle != null) {
      binding.setVariable(29, subtitle);
    }
    // click is compared only by whether it is set, so swapping one non-null listener for another
    // sets nothing here.
    if ((click == null) != (that.click == null)) {
      binding.setVariable(7, click);
    }
  }

  @Override
  public DeviceActionLargeBindingModel_ reset() {
    // Clears every listener and value, then the base state, leaving the model as if newly made.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    iconRes = null;
    title = null;
    subtitle = null;
    click = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof DeviceActionLargeBindingModel_)) return false;
    // Base model state is compared first, then this class's fields.
    if (!super.equals(o)) return false;
    DeviceActionLargeBindingModel_ that = (DeviceActionLargeBindingModel_) o;
    // Listeners count only as present or absent, which matches how hashCode treats them.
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
    if (iconRes != null ? !iconRes.equals(that.iconRes) : that.iconRes != null) {
      return false;
    }
    if (title != null ? !title.equals(that.title) : that.title != null) {
      return false;
    }
    if (subtitle != null ? !subtitle.equals(that.subtitle) : that.subtitle != null) {
      return false;
    }
    if ((click == null) != (that.click == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each listener and click adds only 1 or 0, so models holding different non-null listeners
    // hash alike, consistent with equals.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (iconRes != null ? iconRes.hashCode() : 0);
    result = 31 * result + (title != null ? title.hashCode() : 0);
    result = 31 * result + (subtitle != null ? subtitle.hashCode() : 0);
    result = 31 * result + (click != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // The base model's own description is appended after the closing brace.
    return "DeviceActionLargeBindingModel_{"
        + "iconRes=" + iconRes
        + ", title=" + title
        + ", subtitle=" + subtitle
        + ", click=" + click
        + "}"
        + super.toString();
  }

  @Override
  protected int getDefaultLayout() {
    // Used as the layout when layout(int) is never called.
    return R.layout.epoxy_binding_device_action_large;
  }
}
