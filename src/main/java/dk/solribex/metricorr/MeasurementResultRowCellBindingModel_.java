/*
 * Epoxy data-binding model for one measurement result row: a key, a value and an optional unit,
 * bound into R.layout.epoxy_binding_measurement_result_row_cell. Every setter calls onMutation and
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

/**
 * Key, value and unit are written under ids 17, 38 and 37 in both setDataBindingVariables
 * overloads. The full bind requires the layout to declare all three, including unit, which
 * receives null when unset.
 */
public class MeasurementResultRowCellBindingModel_ extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, MeasurementResultRowCellBindingModelBuilder {
  /**
   * Each listener field stays null until set. Callbacks skip null listeners, and equals and
   * hashCode only note whether each is set.
   */
  private OnModelBoundListener<MeasurementResultRowCellBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<MeasurementResultRowCellBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<MeasurementResultRowCellBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<MeasurementResultRowCellBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;
  /**
   * This displayed key is separate from the key parameter of the id overloads: id(CharSequence
   * key) sets the model id and leaves this field alone.
   */
  private CharSequence key;
  /**
   * CharSequence fields are compared with their own equals, so whether equal text in two different
   * CharSequence types matches depends on those types.
   */
  private CharSequence value;
  private CharSequence unit;

  @Override
  public void addTo(EpoxyController controller) {
    // The model is registered with the controller before addWithDebugValidation records it for the
    // state checks run at bind time.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final DataBindingEpoxyModel.DataBindingHolder dataBindingHolder, final int position) {
    // Compares the model with the state recorded in addTo before binding starts; the position only
    // appears in the error message.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final DataBindingEpoxyModel.DataBindingHolder dataBindingHolder,
      int position) {
    // The bound listener runs before the final check, so any change it makes to the model during
    // the bind is caught.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, dataBindingHolder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public MeasurementResultRowCellBindingModel_ onBind(
      OnModelBoundListener<MeasurementResultRowCellBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
    // onMutation precedes the write in every setter, so a model that may no longer change fails
    // with its state untouched.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder dataBindingHolder) {
    // The base class unbinds first and the unbound listener runs after it.
    super.unbind(dataBindingHolder);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, dataBindingHolder);
    }
  }

  @Override
  public MeasurementResultRowCellBindingModel_ onUnbind(
      OnModelUnboundListener<MeasurementResultRowCellBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      final DataBindingEpoxyModel.DataBindingHolder dataBindingHolder) {
    // The listener runs before the base handler here and in onVisibilityChanged.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, dataBindingHolder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, dataBindingHolder);
  }

  @Override
  public MeasurementResultRowCellBindingModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<MeasurementResultRowCellBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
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
  public MeasurementResultRowCellBindingModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<MeasurementResultRowCellBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public MeasurementResultRowCellBindingModel_ key(CharSequence key) {
    // Sets only the displayed key text; the id the controller uses for this model is unaffected.
    onMutation();
    this.key = key;
    return this;
  }

  public CharSequence key() {
    return key;
  }

  @Override
  public MeasurementResultRowCellBindingModel_ value(CharSequence value) {
    // Null clears the value, and the next full bind passes null to the layout variable.
    onMutation();
    this.value = value;
    return this;
  }

  public CharSequence value() {
    return value;
  }

  @Override
  public MeasurementResultRowCellBindingModel_ unit(CharSequence unit) {
    // Null is allowed and reaches the layout as null. equals treats a null unit and a set unit as
    // different.
    onMutation();
    this.unit = unit;
    return this;
  }

  /**
   * Accessors like this one skip onMutation and can be read after the model is added.
   */
  public CharSequence unit() {
    return unit;
  }

  @Override
  public MeasurementResultRowCellBindingModel_ id(long id) {
    // Each id overload delegates to the base class and returns this class, so key, value and unit
    // stay reachable in a chain.
    super.id(id);
    return this;
  }

  @Override
  public MeasurementResultRowCellBindingModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public MeasurementResultRowCellBindingModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public MeasurementResultRowCellBindingModel_ id(CharSequence key) {
    // Inside this overload, key is the parameter, not the field. It goes to super.id as the model
    // id, and the displayed key is unchanged.
    super.id(key);
    return this;
  }

  @Override
  public MeasurementResultRowCellBindingModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public MeasurementResultRowCellBindingModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public MeasurementResultRowCellBindingModel_ layout(int layoutRes) {
    // A replacement layout must declare key, value and unit, or the full bind throws on the first
    // missing one.
    super.layout(layoutRes);
    return this;
  }

  @Override
  public MeasurementResultRowCellBindingModel_ spanSizeOverride(
      SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public MeasurementResultRowCellBindingModel_ show() {
    // show, show(boolean) and hide are outside the builder interface but still return this class
    // for chaining.
    super.show();
    return this;
  }

  @Override
  public MeasurementResultRowCellBindingModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public MeasurementResultRowCellBindingModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.epoxy_binding_measurement_result_row_cell;
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // The variables are checked in the order key, value, unit. The first one the layout lacks
    // throws, and earlier ones stay written.
    if (!binding.setVariable(17, key)) {
      throw new IllegalStateException("The attribute key was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(38, value)) {
      throw new IllegalStateException("The attribute value was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(37, unit)) {
      throw new IllegalStateException("The attribute unit was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previousModel) {
    // A previous model of another type, or null, cannot be diffed, so the checked full bind runs.
    if (!(previousModel instanceof MeasurementResultRowCellBindingModel_)) {
      setDataBindingVariables(binding);
      return;
    }
    MeasurementResultRowCellBindingModel_ that = (MeasurementResultRowCellBindingModel_) previousModel;
    // Only changed attributes are rewritten. With a previous key "Mass", value "12" and unit "kg",
    // a new model with value "13" and the same key and unit writes only value. setVariable results
    // are not checked here.
    if ((key != null ? !key.equals(that.key) : that.key != null)) {
      binding.setVariable(17, key);
    }
    if ((value != null ? !value.equals(that.value) : that.value != null)) {
      binding.setVariable(38, value);
    }
    if ((unit != null ? !unit.equals(that.unit) : that.unit != null)) {
      binding.setVariable(37, unit);
    }
  }

  @Override
  public MeasurementResultRowCellBindingModel_ reset() {
    // All listeners and attributes return to null before super.reset clears the base state.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    this.key = null;
    this.value = null;
    this.unit = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof MeasurementResultRowCellBindingModel_)) return false;
    // The base state is compared first, and a mismatch returns before the fields here are read.
    if (!super.equals(o)) return false;
    MeasurementResultRowCellBindingModel_ that = (MeasurementResultRowCellBindingModel_) o;
    // Listeners count only as set or unset, so different non-null listeners still compare equal.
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
    // The null-safe checks treat two nulls as equal and one null against a value as different, the
    // same rule the diff uses.
    if ((key != null ? !key.equals(that.key) : that.key != null)) {
      return false;
    }
    if ((value != null ? !value.equals(that.value) : that.value != null)) {
      return false;
    }
    if ((unit != null ? !unit.equals(that.unit) : that.unit != null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Each step computes 31 times the previous result plus a term. With base hash h, no listeners,
    // null key and value, and unit "kg" (String hash 107·31 + 103 = 3420), the result is h·31^7 +
    // 3420, wrapping on int overflow.
    int _result = super.hashCode();
    _result = 31 * _result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (key != null ? key.hashCode() : 0);
    _result = 31 * _result + (value != null ? value.hashCode() : 0);
    _result = 31 * _result + (unit != null ? unit.hashCode() : 0);
    return _result;
  }

  @Override
  public String toString() {
    // Lists key, value and unit but none of the listeners, then appends the base class text after
    // the brace.
    return "MeasurementResultRowCellBindingModel_{"
        + "key=" + key
        + ", value=" + value
        + ", unit=" + unit
        + "}"
        + super.toString();
  }
}
