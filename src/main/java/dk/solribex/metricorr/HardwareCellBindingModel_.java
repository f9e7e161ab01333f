/*
 * Describes one list cell for an Epoxy controller: a title, a subtitle and a click listener that
 * are pushed into a data-binding layout. Each setter calls onMutation before storing its value and
 * returns this, so calls chain and a change made after the model joins a controller can be caught.
 * Once addTo has registered the model, handlePreBind and handlePostBind check that its state still
 * matches. At bind time setDataBindingVariables writes the three values into the binding, either
 * all of them or only those that differ from the previously bound model. equals and hashCode cover
 * the text values and whether each listener is set, which is what the controller compares when
 * diffing cells.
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
 * Every setter overrides a builder method with this class as the return type, so chained calls
 * keep the concrete type.
 */
public class HardwareCellBindingModel_ extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, HardwareCellBindingModelBuilder {
  /**
   * The four callback fields start null, and null means the callback is skipped, never an error.
   */
  private OnModelBoundListener<HardwareCellBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<HardwareCellBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<HardwareCellBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<HardwareCellBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;
  private CharSequence title;
  private CharSequence subtitle;
  /**
   * Holds either a plain listener or one adapted from an OnModelClickListener, so both click
   * overloads share this field.
   */
  private View.OnClickListener click;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after the base registration so the debug checks have a recorded state to compare
    // against during binding.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final DataBindingEpoxyModel.DataBindingHolder dataBindingHolder, final int position) {
    // Fails when a setter ran between addTo and binding, for example when the model is changed
    // after the controller has already built it.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final DataBindingEpoxyModel.DataBindingHolder dataBindingHolder,
      int position) {
    // The bound listener runs before the validation below, so a listener that changes the model
    // during binding is also caught.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, dataBindingHolder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public HardwareCellBindingModel_ onBind(
      OnModelBoundListener<HardwareCellBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder dataBindingHolder) {
    // The base unbind finishes before the listener sees the holder.
    super.unbind(dataBindingHolder);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, dataBindingHolder);
    }
  }

  @Override
  public HardwareCellBindingModel_ onUnbind(
      OnModelUnboundListener<HardwareCellBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      final DataBindingEpoxyModel.DataBindingHolder dataBindingHolder) {
    // The user callback runs before the base handling, the reverse of unbind, and it gets the same
    // visibilityState value.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, dataBindingHolder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, dataBindingHolder);
  }

  @Override
  public HardwareCellBindingModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<HardwareCellBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth,
      final DataBindingEpoxyModel.DataBindingHolder dataBindingHolder) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, dataBindingHolder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
      }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, dataBindingHolder);
  }

  @Override
  public HardwareCellBindingModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<HardwareCellBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public HardwareCellBindingModel_ title(CharSequence title) {
    onMutation();
    this.title = title;
    return this;
  }

  public CharSequence title() {
    return title;
  }

  @Override
  public HardwareCellBindingModel_ subtitle(CharSequence subtitle) {
    onMutation();
    this.subtitle = subtitle;
    return this;
  }

  public CharSequence subtitle() {
    return subtitle;
  }

  @Override
  public HardwareCellBindingModel_ click(
      OnModelClickListener<HardwareCellBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
    onMutation();
    // A null listener clears the click, so the cell is bound with no click handler.
    if (listener == null) {
        this.click = null;
    } else {
      // Adapts the model-aware listener into a View.OnClickListener, so the binding only ever
      // receives one listener type.
      this.click = new WrappedEpoxyModelClickListener<>(listener);
    }
    return this;
  }

  @Override
  public HardwareCellBindingModel_ click(View.OnClickListener listener) {
    onMutation();
    this.click = listener;
    return this;
  }

  public View.OnClickListener click() {
    return click;
  }

  /**
   * The id overloads only narrow the return type; the id itself is computed and stored by the base
   * model.
   */
  @Override
  public HardwareCellBindingModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public HardwareCellBindingModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public HardwareCellBindingModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public HardwareCellBindingModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public HardwareCellBindingModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public HardwareCellBindingModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public HardwareCellBindingModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public HardwareCellBindingModel_ spanSizeOverride(
      SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public HardwareCellBindingModel_ show() {
    super.show();
    return this;
  }

  @Override
  public HardwareCellBindingModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public HardwareCellBindingModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.epoxy_binding_hardware_cell;
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // setVariable returns false when the layout declares no variable with this id, and the check
    // turns that into an immediate error at bind time instead of a cell that silently shows
    // nothing.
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
    // A null previous model also fails the instanceof test, so a first bind or a cell reused from
    // another model type always gets a full bind.
    if (!(previousModel instanceof HardwareCellBindingModel_)) {
      setDataBindingVariables(binding);
      return;
    }
    HardwareCellBindingModel_ that = (HardwareCellBindingModel_) previousModel;
    // Rewrites a text only when it changed. A previous "A" and a new "A" are skipped, null and
    // null are skipped, and null versus "A" is rewritten.
    if ((title != null ? !title.equals(that.title) : that.title != null)) {
      binding.setVariable(33, title);
    }
    if ((subtitle != null ? !subtitle.equals(that.subtitle) : that.subtitle != null)) {
      binding.setVariable(29, subtitle);
    }
    if ((click == null) != (that.click == null)) {
      binding.setVariable(7, click);
    }
  }

  @Override
  public HardwareCellBindingModel_ reset() {
    // Clears every callback and value before the base reset, so a reused instance starts from an
    // empty state.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    this.title = null;
    this.subtitle = null;
    this.click = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof HardwareCellBindingModel_)) return false;
    // The base comparison runs first, so two models that differ in the state kept by the base
    // class are unequal before any field here is checked.
    if (!super.equals(o)) return false;
    HardwareCellBindingModel_ that = (HardwareCellBindingModel_) o;
    // Listeners are compared only by whether they are set; two models that hold different non-null
    // listeners still count as equal here.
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
    if ((title != null ? !title.equals(that.title) : that.title != null)) {
      return false;
    }
    if ((subtitle != null ? !subtitle.equals(that.subtitle) : that.subtitle != null)) {
      return false;
    }
    if ((click == null) != (that.click == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int _result = super.hashCode();
    // Mirrors equals: each listener adds 1 or 0 instead of its own hash. If only the title is set,
    // the result is h·31⁷ + 961·t, where h is the base hash and t the title hash, and int
    // arithmetic wraps on overflow.
    _result = 31 * _result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (title != null ? title.hashCode() : 0);
    _result = 31 * _result + (subtitle != null ? subtitle.hashCode() : 0);
    _result = 31 * _result + (click != null ? 1 : 0);
    return _result;
  }

  @Override
  public String toString() {
    // Lists the three bound values and then the base model's own text; the four callback fields
    // are left out.
    return "HardwareCellBindingModel_{"
        + "title=" + title
        + ", subtitle=" + subtitle
        + ", click=" + click
        + "}"
        + super.toString();
  }
}
