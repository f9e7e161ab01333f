/*
 * Epoxy data-binding model for a loader cell: a text resource shown next to a progress indicator,
 * bound into R.layout.epoxy_binding_loader_cell. Every setter calls onMutation and returns this;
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

/**
 * The class holds four optional listeners and one nullable attribute, textRes. textRes is written
 * under variable id 32 in both setDataBindingVariables overloads. If the id changes in only one of
 * them, the incremental path writes a different variable than the one the full bind checks.
 */
public class LoaderCellBindingModel_ extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, LoaderCellBindingModelBuilder {
  /**
   * Each listener field stays null until its setter is called. Every callback below skips a null
   * listener, and equals and hashCode look only at whether each field is set.
   */
  private OnModelBoundListener<LoaderCellBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<LoaderCellBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<LoaderCellBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<LoaderCellBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;
  /**
   * Nullable boxed resource id. Null is handed straight to the layout variable, and equality goes
   * through Integer.equals, so two models holding the same number compare equal.
   */
  private Integer textRes;

  @Override
  public void addTo(EpoxyController controller) {
    // super.addTo runs first, so the model is registered with the controller before
    // addWithDebugValidation records it for the state checks in handlePreBind and handlePostBind.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final DataBindingEpoxyModel.DataBindingHolder dataBindingHolder, final int position) {
    // Runs before the view is bound and compares the model against what addTo recorded. The
    // position only goes into the error report.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final DataBindingEpoxyModel.DataBindingHolder dataBindingHolder,
      int position) {
    // The bound listener runs before the second check, so a listener that changes this model
    // during the bind is caught by that check.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, dataBindingHolder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public LoaderCellBindingModel_ onBind(
      OnModelBoundListener<LoaderCellBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
    // onMutation runs before the field is written, so a model that may no longer change fails
    // before any of its state is touched. Every setter in this class keeps the same order.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder dataBindingHolder) {
    // Unlike the visibility callbacks, the base class runs first here and the unbound listener
    // second.
    super.unbind(dataBindingHolder);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, dataBindingHolder);
    }
  }

  @Override
  public LoaderCellBindingModel_ onUnbind(
      OnModelUnboundListener<LoaderCellBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      final DataBindingEpoxyModel.DataBindingHolder dataBindingHolder) {
    // The listener is told first and the base class handler runs after it; onVisibilityChanged
    // below uses the same order.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, dataBindingHolder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, dataBindingHolder);
  }

  @Override
  public LoaderCellBindingModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<LoaderCellBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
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
  public LoaderCellBindingModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<LoaderCellBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public LoaderCellBindingModel_ textRes(Integer textRes) {
    // Passing null clears the text, and the next full bind hands null to the layout variable.
    onMutation();
    this.textRes = textRes;
    return this;
  }

  /**
   * Plain accessor with no onMutation call, so it can be read at any time, even after the model
   * has been added.
   */
  public Integer textRes() {
    return textRes;
  }

  @Override
  public LoaderCellBindingModel_ id(long id) {
    // Each id overload only delegates to the base class and narrows the return type to this class.
    // That way chained calls keep access to textRes and the listener setters.
    super.id(id);
    return this;
  }

  @Override
  public LoaderCellBindingModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public LoaderCellBindingModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public LoaderCellBindingModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public LoaderCellBindingModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public LoaderCellBindingModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public LoaderCellBindingModel_ layout(int layoutRes) {
    // Replaces the layout returned by getDefaultLayout. The replacement must still declare the
    // textRes variable, or the full bind throws.
    super.layout(layoutRes);
    return this;
  }

  @Override
  public LoaderCellBindingModel_ spanSizeOverride(
      SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public LoaderCellBindingModel_ show() {
    // show, show(boolean) and hide are not part of the builder interface, but they still return
    // this class so they can sit in a chain.
    super.show();
    return this;
  }

  @Override
  public LoaderCellBindingModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public LoaderCellBindingModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.epoxy_binding_loader_cell;
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // setVariable returns false when the binding has no variable with this id. That result is
    // turned into an exception rather than leaving a blank cell.
    if (!binding.setVariable(32, textRes)) {
      throw new IllegalStateException("The attribute textRes was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previousModel) {
    // A previous model of another type, or null, gives nothing to diff against, so the full bind
    // with its checks runs instead.
    if (!(previousModel instanceof LoaderCellBindingModel_)) {
      setDataBindingVariables(binding);
      return;
    }
    LoaderCellBindingModel_ that = (LoaderCellBindingModel_) previousModel;
    // textRes is rewritten only when it differs from the previous model's value. With previous 5
    // and new 5 nothing is written; null then 5 writes 5; 5 then null writes null. The setVariable
    // result is not checked on this path.
    if ((textRes != null ? !textRes.equals(that.textRes) : that.textRes != null)) {
      binding.setVariable(32, textRes);
    }
  }

  @Override
  public LoaderCellBindingModel_ reset() {
    // Clears every listener and the attribute before super.reset, leaving this class's fields as
    // null as on a new instance.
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
    if (!(o instanceof LoaderCellBindingModel_)) return false;
    // super.equals compares the base model state first, and a mismatch there returns before any
    // field of this class is read.
    if (!super.equals(o)) return false;
    LoaderCellBindingModel_ that = (LoaderCellBindingModel_) o;
    // Listeners compare only by presence. Two models with different non-null bound listeners are
    // equal, while a model with a listener and one without are not.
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
    // Null-safe comparison: two nulls count as equal, and one null against a value counts as
    // different.
    if ((textRes != null ? !textRes.equals(that.textRes) : that.textRes != null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Each step computes 31 times the previous result plus a term; a listener adds 1 when set and
    // 0 when not. With base hash h, only the bound listener set and textRes null, the result is
    // h·28629151 + 923521 (h·31^5 + 31^4), wrapping on int overflow. The presence terms keep the
    // hash consistent with equals.
    int _result = super.hashCode();
    _result = 31 * _result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (textRes != null ? textRes.hashCode() : 0);
    return _result;
  }

  @Override
  public String toString() {
    // Only textRes is listed; the listeners are left out, and the base class text follows the
    // closing brace.
    return "LoaderCellBindingModel_{"
        + "textRes=" + textRes
        + "}"
        + super.toString();
  }
}
