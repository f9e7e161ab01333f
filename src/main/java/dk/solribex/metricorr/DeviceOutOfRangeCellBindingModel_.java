/*
 * Epoxy data-binding model for a known MasterLink: its title, module type, availability and
 * pending measurement count, bound into R.layout.epoxy_binding_device_out_of_range_cell. Every
 * setter calls onMutation and returns this; setDataBindingVariables writes each attribute into the
 * binding by its BR id and fails when the layout lacks that variable. Listeners count in equals
 * and hashCode only as set or unset.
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
 * Keeps four display values and up to four listeners for one out-of-range device row, and writes
 * the values into the Android data binding in one of two ways: every value on a first bind, or
 * only the changed ones when the view last showed another model of this class. A controller takes
 * the model through addTo, which records its state; handlePreBind and handlePostBind then check
 * that nothing changed since, and every setter and listener registration goes through onMutation
 * so late changes are caught. equals, hashCode and toString use the same four values, so Epoxy's
 * diffing decides from them when a row is rebound.
 */
public class DeviceOutOfRangeCellBindingModel_ extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, DeviceOutOfRangeCellBindingModelBuilder {
  /**
   * Optional callbacks where null means none; each is called only from its matching bind, unbind
   * or visibility hook below.
   */
  private OnModelBoundListener<DeviceOutOfRangeCellBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<DeviceOutOfRangeCellBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<DeviceOutOfRangeCellBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<DeviceOutOfRangeCellBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;
  /**
   * Values for the layout; all four stay null until set and are written into the binding as they
   * stand, null included.
   */
  private CharSequence title;
  private String type;
  private Boolean available;
  private Integer pendingMeasurementsCount;

  @Override
  public void addTo(EpoxyController controller) {
    // The parent adds the model to the controller first; addWithDebugValidation then records the
    // state that the two bind checks below compare against.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final DataBindingEpoxyModel.DataBindingHolder dataBindingHolder, final int position) {
    // Throws if any value changed after addTo, for example title set again on a model already in
    // the controller's list, because the diff made when it was added would then be stale.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final DataBindingEpoxyModel.DataBindingHolder dataBindingHolder,
      int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, dataBindingHolder, position);
    }
    // Runs after the bound listener, so a listener that changes this model is reported here
    // instead of quietly altering later diffs.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public DeviceOutOfRangeCellBindingModel_ onBind(
      OnModelBoundListener<DeviceOutOfRangeCellBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
    // onMutation comes before the assignment, so a model that has already been added rejects the
    // change before any field is touched.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder dataBindingHolder) {
    // The unbound listener fires only after the parent's unbind work has run, never in place of
    // it.
    super.unbind(dataBindingHolder);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, dataBindingHolder);
    }
  }

  @Override
  public DeviceOutOfRangeCellBindingModel_ onUnbind(
      OnModelUnboundListener<DeviceOutOfRangeCellBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      final DataBindingEpoxyModel.DataBindingHolder dataBindingHolder) {
    // The listener hears the new state before the parent handles it, and gets this model along
    // with the holder.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, dataBindingHolder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, dataBindingHolder);
  }

  @Override
  public DeviceOutOfRangeCellBindingModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<DeviceOutOfRangeCellBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth,
      final DataBindingEpoxyModel.DataBindingHolder dataBindingHolder) {
    // Same order as above: the listener first, with both percentages and pixel sizes, then the
    // parent.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, dataBindingHolder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, dataBindingHolder);
  }

  @Override
  public DeviceOutOfRangeCellBindingModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<DeviceOutOfRangeCellBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public DeviceOutOfRangeCellBindingModel_ title(CharSequence title) {
    // Like every setter here, onMutation runs before the value is stored, so title, type,
    // available and pendingMeasurementsCount can change only before the model is added.
    onMutation();
    this.title = title;
    return this;
  }

  /**
   * Plain getter without onMutation, so the value can be read at any time.
   */
  public CharSequence title() {
    return title;
  }

  @Override
  public DeviceOutOfRangeCellBindingModel_ type(String type) {
    onMutation();
    this.type = type;
    return this;
  }

  public String type() {
    return type;
  }

  @Override
  public DeviceOutOfRangeCellBindingModel_ available(Boolean available) {
    onMutation();
    this.available = available;
    return this;
  }

  public Boolean available() {
    return available;
  }

  @Override
  public DeviceOutOfRangeCellBindingModel_ pendingMeasurementsCount(Integer pendingMeasurementsCount) {
    onMutation();
    this.pendingMeasurementsCount = pendingMeasurementsCount;
    return this;
  }

  public Integer pendingMeasurementsCount() {
    return pendingMeasurementsCount;
  }

  @Override
  public DeviceOutOfRangeCellBindingModel_ id(long id) {
    // Each id overload leaves the work to the parent and only narrows the return type, so a chain
    // such as id(1).title(...) keeps this class's setters.
    super.id(id);
    return this;
  }

  @Override
  public DeviceOutOfRangeCellBindingModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public DeviceOutOfRangeCellBindingModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public DeviceOutOfRangeCellBindingModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public DeviceOutOfRangeCellBindingModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public DeviceOutOfRangeCellBindingModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public DeviceOutOfRangeCellBindingModel_ layout(int layoutRes) {
    // A layout set here takes the place of the one from getDefaultLayout.
    super.layout(layoutRes);
    return this;
  }

  @Override
  public DeviceOutOfRangeCellBindingModel_ spanSizeOverride(
      SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public DeviceOutOfRangeCellBindingModel_ show() {
    super.show();
    return this;
  }

  @Override
  public DeviceOutOfRangeCellBindingModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public DeviceOutOfRangeCellBindingModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // Used when no layout was set through layout(int); this layout must declare all four variables
    // written below.
    return R.layout.epoxy_binding_device_out_of_range_cell;
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // setVariable returns false when the layout has no variable with that id, so each miss becomes
    // an IllegalStateException naming the attribute instead of a view left silently unbound.
    if (!binding.setVariable(33, title)) {
      throw new IllegalStateException("The attribute title was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(36, type)) {
      throw new IllegalStateException("The attribute type was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(2, available)) {
      throw new IllegalStateException("The attribute available was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(23, pendingMeasurementsCount)) {
      throw new IllegalStateException("The attribute pendingMeasurementsCount was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  /**
   * Called when a view that last showed previousModel is bound to this model; only the values that
   * differ are written.
   */
  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previousModel) {
    // A null previousModel or one of another class fails instanceof, so the full write above runs,
    // with its missing-variable checks.
    if (!(previousModel instanceof DeviceOutOfRangeCellBindingModel_)) {
      setDataBindingVariables(binding);
      return;
    }
    DeviceOutOfRangeCellBindingModel_ that = (DeviceOutOfRangeCellBindingModel_) previousModel;
    // Null-aware comparison: two nulls count as equal and skip the write, while title "A" against
    // a previous null writes "A". Unlike the full write, return values are not checked here.
    if ((title != null ? !title.equals(that.title) : that.title != null)) {
      binding.setVariable(33, title);
    }
    if ((type != null ? !type.equals(that.type) : that.type != null)) {
      binding.setVariable(36, type);
    }
    if ((available != null ? !available.equals(that.available) : that.available != null)) {
      binding.setVariable(2, available);
    }
    if ((pendingMeasurementsCount != null ? !pendingMeasurementsCount.equals(that.pendingMeasurementsCount) : that.pendingMeasurementsCount != null)) {
      binding.setVariable(23, pendingMeasurementsCount);
    }
  }

  /**
   * Clears the listeners and all four values before the parent's reset, so the model is left as if
   * newly built.
   */
  @Override
  public DeviceOutOfRangeCellBindingModel_ reset() {
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    this.title = null;
    this.type = null;
    this.available = null;
    this.pendingMeasurementsCount = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    // Other model classes are rejected first, then the parent compares its own base state before
    // the fields here are checked.
    if (!(o instanceof DeviceOutOfRangeCellBindingModel_)) return false;
    if (!super.equals(o)) return false;
    DeviceOutOfRangeCellBindingModel_ that = (DeviceOutOfRangeCellBindingModel_) o;
    // Listeners count only as present or absent, so two models each given a new lambda are equal,
    // but adding or removing one makes them differ.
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
    // Values use the same null handling as the binding diff, so a previous model equal to this one
    // would lead to no writes there.
    if ((title != null ? !title.equals(that.title) : that.title != null)) {
      return false;
    }
    if ((type != null ? !type.equals(that.type) : that.type != null)) {
      return false;
    }
    if ((available != null ? !available.equals(that.available) : that.available != null)) {
      return false;
    }
    if ((pendingMeasurementsCount != null ? !pendingMeasurementsCount.equals(that.pendingMeasurementsCount) : that.pendingMeasurementsCount != null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Mirrors equals: starting from the parent's hash, each step multiplies by 31 and adds the
    // next part, wrapping on int overflow; listeners add 1 or 0, so with parent hash h and only
    // the bound listener set, the first four steps give (31*h+1)*31*31*31.
    int _result = super.hashCode();
    _result = 31 * _result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    // A null value adds 0, matching equals, where two nulls are equal.
    _result = 31 * _result + (title != null ? title.hashCode() : 0);
    _result = 31 * _result + (type != null ? type.hashCode() : 0);
    _result = 31 * _result + (available != null ? available.hashCode() : 0);
    _result = 31 * _result + (pendingMeasurementsCount != null ? pendingMeasurementsCount.hashCode() : 0);
    return _result;
  }

  @Override
  public String toString() {
    // Lists the four values but no listeners, then appends the parent's own description.
    return "DeviceOutOfRangeCellBindingModel_{"
        + "title=" + title
        + ", type=" + type
        + ", available=" + available
        + ", pendingMeasurementsCount=" + pendingMeasurementsCount
        + "}"
        + super.toString();
  }
}
