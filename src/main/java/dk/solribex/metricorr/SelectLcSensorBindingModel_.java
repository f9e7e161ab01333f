/*
 * Epoxy data-binding model for a selectable LC sensor row: its sensor id, value, selected flag and
 * a click listener, bound into R.layout.epoxy_binding_select_lc_sensor. Every setter calls
 * onMutation and returns this; setDataBindingVariables writes each attribute into the binding by
 * its BR id and fails when the layout lacks that variable. Listeners count in equals and hashCode
 * only as set or unset.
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
 * Holds four bound attributes and four optional listeners. sensorId, value and selected are
 * compared by content, while click and the listeners are compared only by whether they are set.
 */
public class SelectLcSensorBindingModel_ extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, SelectLcSensorBindingModelBuilder {
  private OnModelBoundListener<SelectLcSensorBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<SelectLcSensorBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<SelectLcSensorBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<SelectLcSensorBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;
  /**
   * May be null. It is compared with the stored CharSequence's own equals, so whether two texts
   * match depends on the concrete type kept here.
   */
  private CharSequence sensorId;
  /**
   * A primitive that defaults to 0.0, which reset restores. It is compared with Double.compare, so
   * NaN matches NaN while 0.0 and -0.0 differ.
   */
  private double value;
  /**
   * Holds either a plain View.OnClickListener or a wrapped model listener. Both click setters
   * write this one field, so the later call wins.
   */
  private View.OnClickListener click;
  /**
   * Boxed, so it has three states: null, TRUE and FALSE. Null is passed to the binding as is.
   */
  private Boolean selected;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records hashCode once the model is in the controller; the two validate calls below compare
    // against it.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final DataBindingEpoxyModel.DataBindingHolder dataBindingHolder, final int position) {
    // Reports any setter call made after the model was added, detected through a changed hashCode.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final DataBindingEpoxyModel.DataBindingHolder dataBindingHolder,
      int position) {
    // The listener runs before the check, so a setter called from it is reported as a change
    // during bind.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, dataBindingHolder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public SelectLcSensorBindingModel_ onBind(
      OnModelBoundListener<SelectLcSensorBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
    // Each setter calls onMutation before storing its value, so Epoxy can check whether this model
    // may still be changed.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder dataBindingHolder) {
    // Base unbind first, then the listener with the same holder.
    super.unbind(dataBindingHolder);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, dataBindingHolder);
    }
  }

  @Override
  public SelectLcSensorBindingModel_ onUnbind(
      OnModelUnboundListener<SelectLcSensorBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      final DataBindingEpoxyModel.DataBindingHolder dataBindingHolder) {
    // The listener hears the new state before the base class does.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, dataBindingHolder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, dataBindingHolder);
  }

  @Override
  public SelectLcSensorBindingModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<SelectLcSensorBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth,
      final DataBindingEpoxyModel.DataBindingHolder dataBindingHolder) {
    // Same order here: the listener first, then the base class.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, dataBindingHolder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, dataBindingHolder);
  }

  @Override
  public SelectLcSensorBindingModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<SelectLcSensorBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public SelectLcSensorBindingModel_ sensorId(CharSequence sensorId) {
    onMutation();
    this.sensorId = sensorId;
    return this;
  }

  public CharSequence sensorId() {
    return sensorId;
  }

  @Override
  public SelectLcSensorBindingModel_ value(double value) {
    onMutation();
    this.value = value;
    return this;
  }

  public double value() {
    return value;
  }

  @Override
  public SelectLcSensorBindingModel_ click(
      OnModelClickListener<SelectLcSensorBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
    onMutation();
    // Null clears the click instead of wrapping null. A non-null listener is wrapped in
    // WrappedEpoxyModelClickListener, which is itself a View.OnClickListener, so it fits the same
    // field and binding variable.
    if (listener == null) {
      this.click = null;
    } else {
      this.click = new WrappedEpoxyModelClickListener<>(listener);
    }
    return this;
  }

  @Override
  public SelectLcSensorBindingModel_ click(View.OnClickListener listener) {
    onMutation();
    // Stored as given without wrapping, so the callback receives only the View.
    this.click = listener;
    return this;
  }

  public View.OnClickListener click() {
    return click;
  }

  @Override
  public SelectLcSensorBindingModel_ selected(Boolean selected) {
    onMutation();
    this.selected = selected;
    return this;
  }

  public Boolean selected() {
    return selected;
  }

  /**
   * These overloads only delegate to the base class and narrow the return type for chaining.
   */
  @Override
  public SelectLcSensorBindingModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public SelectLcSensorBindingModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public SelectLcSensorBindingModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public SelectLcSensorBindingModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public SelectLcSensorBindingModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public SelectLcSensorBindingModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public SelectLcSensorBindingModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public SelectLcSensorBindingModel_ spanSizeOverride(
      SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public SelectLcSensorBindingModel_ show() {
    super.show();
    return this;
  }

  @Override
  public SelectLcSensorBindingModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public SelectLcSensorBindingModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // Used when layout(int) was not called. That layout must declare all four variables.
    return R.layout.epoxy_binding_select_lc_sensor;
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // Writes run in the order sensorId, value, click, selected. The first variable missing from
    // the layout throws, and the ones after it are not written.
    if (!binding.setVariable(27, sensorId)) {
      throw new IllegalStateException("The attribute sensorId was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    // value is autoboxed to Double for setVariable.
    if (!binding.setVariable(38, value)) {
      throw new IllegalStateException("The attribute value was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(7, click)) {
      throw new IllegalStateException("The attribute click was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(26, selected)) {
      throw new IllegalStateException("The attribute selected was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previousModel) {
    if (!(previousModel instanceof SelectLcSensorBindingModel_)) {
      // A previous model of another type cannot be compared, so all four variables are written.
      setDataBindingVariables(binding);
      return;
    }
    SelectLcSensorBindingModel_ that = (SelectLcSensorBindingModel_) previousModel;
    // sensorId is rewritten when the contents differ or exactly one side is null. For example,
    // with a previous "A" and a new null, the test reduces to that.sensorId != null, which is
    // true, so null is written.
    if ((sensorId != null ? !sensorId.equals(that.sensorId) : that.sensorId != null)) {
      binding.setVariable(27, sensorId);
    }
    // Uses the same comparison as equals. For example, a previous 0.0 and a new -0.0 compare as
    // different, so -0.0 is written.
    if (Double.compare(that.value, value) != 0) {
      binding.setVariable(38, value);
    }
    // Written only when the set/unset status differs, matching equals and hashCode.
    if ((click == null) != (that.click == null)) {
      binding.setVariable(7, click);
    }
    // Boolean.equals compares the boxed value, so null against FALSE counts as a change.
    if ((selected != null ? !selected.equals(that.selected) : that.selected != null)) {
      binding.setVariable(26, selected);
    }
  }

  @Override
  public SelectLcSensorBindingModel_ reset() {
    // Clears every field, with value back to 0.0, before the base reset.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    this.sensorId = null;
    this.value = 0.0d;
    this.click = null;
    this.selected = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof SelectLcSensorBindingModel_)) return false;
    if (!super.equals(o)) return false;
    SelectLcSensorBindingModel_ that = (SelectLcSensorBindingModel_) o;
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
    if ((sensorId != null ? !sensorId.equals(that.sensorId) : that.sensorId != null)) {
      return false;
    }
    // Double.compare keeps this consistent with the bit-based hash below.
    if (Double.compare(that.value, value) != 0) {
      return false;
    }
    if ((click == null) != (that.click == null)) {
      return false;
    }
    if ((selected != null ? !selected.equals(that.selected) : that.selected != null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int _result = super.hashCode();
    // temp holds the raw bits of value, which are folded into the hash.
    long temp;
    _result = 31 * _result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (sensorId != null ? sensorId.hashCode() : 0);
    // Hashes the bits by folding the high half into the low half. For example, 1.0 has bits
    // 0x3FF0000000000000, and xor with its top half then the cast give 0x3FF00000, which is
    // 1072693248. 0.0 gives 0 while -0.0 gives -2147483648, matching equals telling them apart.
    temp = Double.doubleToLongBits(value);
    _result = 31 * _result + (int) (temp ^ (temp >>> 32));
    _result = 31 * _result + (click != null ? 1 : 0);
    // Boolean hashes as 1231 for TRUE and 1237 for FALSE, and null adds 0, so all three states
    // hash apart.
    _result = 31 * _result + (selected != null ? selected.hashCode() : 0);
    return _result;
  }

  @Override
  public String toString() {
    // Includes click's own toString, so a wrapped listener prints as the wrapper.
    return "SelectLcSensorBindingModel_{"
        + "sensorId=" + sensorId
        + ", value=" + value
        + ", click=" + click
        + ", selected=" + selected
        + "}"
        + super.toString();
  }
}
