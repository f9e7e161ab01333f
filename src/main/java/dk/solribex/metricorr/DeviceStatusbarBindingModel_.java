/*
 * Describes one status-bar row for an Epoxy data-binding list. The controller adds the model,
 * Epoxy binds it to the epoxy_binding_device_statusbar layout, and the model pushes its network
 * name, network signal strength and Bluetooth signal strength into that layout's binding
 * variables. Every setter calls onMutation before it stores a value or one of the optional bound,
 * unbound and visibility listeners, so the superclass sees each change. Binding checks that the
 * state stayed the same from add to bind and through the bind call. equals and hashCode feed
 * Epoxy's diffing, and the previous-model bind overload uses the same comparisons to set only the
 * variables that differ.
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

import dk.solribex.metricorr.ui.ml.device.MasterLinkDeviceView;

public class DeviceStatusbarBindingModel_ extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, DeviceStatusbarBindingModelBuilder {
  /**
   * Optional listeners, each stored by its setter and cleared by reset(). Only whether each one is
   * set, not which object it is, takes part in equals and hashCode.
   */
  private OnModelBoundListener<DeviceStatusbarBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<DeviceStatusbarBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<DeviceStatusbarBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<DeviceStatusbarBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;
  /**
   * These values are copied into the layout's binding variables by setDataBindingVariables. Null
   * is allowed and is passed through unchanged.
   */
  private CharSequence networkName;

  private MasterLinkDeviceView.DataSignalStrength networkSignalStrength;

  private MasterLinkDeviceView.SignalStrength bluetoothSignalStrength;


  @Override
  public void addTo(EpoxyController controller) {
    // The superclass registers the model with the controller first. Then addWithDebugValidation
    // runs, and the pre-bind and post-bind state checks below rely on it.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final DataBindingEpoxyModel.DataBindingHolder dataBindingHolder, final int position) {
    // Runs before binding. It fails, with this message and the adapter position, if the model's
    // state changed after addTo.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final DataBindingEpoxyModel.DataBindingHolder dataBindingHolder,
      int position) {
    // The bound listener sees the holder after binding. The check that follows also catches a
    // listener or bind code that mutated the model.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, dataBindingHolder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public DeviceStatusbarBindingModel_ onBind(
      OnModelBoundListener<DeviceStatusbarBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
    // onMutation is called before the assignment, so the superclass can react before the state
    // changes. The same order is kept in every setter.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder dataBindingHolder) {
    // The superclass unbind runs first, and only then is the unbound listener notified.
    super.unbind(dataBindingHolder);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, dataBindingHolder);
    }
  }

  @Override
  public DeviceStatusbarBindingModel_ onUnbind(
      OnModelUnboundListener<DeviceStatusbarBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      final DataBindingEpoxyModel.DataBindingHolder dataBindingHolder) {
    // The listener is notified before the superclass handles the same visibility state.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, dataBindingHolder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, dataBindingHolder);
  }

  @Override
  public DeviceStatusbarBindingModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<DeviceStatusbarBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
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
  public DeviceStatusbarBindingModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<DeviceStatusbarBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public DeviceStatusbarBindingModel_ networkName(CharSequence networkName) {
    onMutation();
    this.networkName = networkName;
    return this;
  }

  public CharSequence networkName() {
    return networkName;
  }

  @Override
  public DeviceStatusbarBindingModel_ networkSignalStrength(
      MasterLinkDeviceView.DataSignalStrength networkSignalStrength) {
    onMutation();
    this.networkSignalStrength = networkSignalStrength;
    return this;
  }

  public MasterLinkDeviceView.DataSignalStrength networkSignalStrength() {
    return networkSignalStrength;
  }

  @Override
  public DeviceStatusbarBindingModel_ bluetoothSignalStrength(
      MasterLinkDeviceView.SignalStrength bluetoothSignalStrength) {
    onMutation();
    this.bluetoothSignalStrength = bluetoothSignalStrength;
    return this;
  }

  public MasterLinkDeviceView.SignalStrength bluetoothSignalStrength() {
    return bluetoothSignalStrength;
  }

  @Override
  public DeviceStatusbarBindingModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public DeviceStatusbarBindingModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public DeviceStatusbarBindingModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public DeviceStatusbarBindingModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public DeviceStatusbarBindingModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public DeviceStatusbarBindingModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public DeviceStatusbarBindingModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public DeviceStatusbarBindingModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public DeviceStatusbarBindingModel_ show() {
    super.show();
    return this;
  }

  @Override
  public DeviceStatusbarBindingModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public DeviceStatusbarBindingModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // setVariable returns false when the layout's binding has no variable with that id. A layout
    // missing any of the three variables therefore fails at the first full bind instead of showing
    // stale data.
    if (!binding.setVariable(18, networkName)) {
      throw new IllegalStateException("The attribute networkName was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout." );
    }
    if (!binding.setVariable(19, networkSignalStrength)) {
      throw new IllegalStateException("The attribute networkSignalStrength was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout." );
    }
    if (!binding.setVariable(3, bluetoothSignalStrength)) {
      throw new IllegalStateException("The attribute bluetoothSignalStrength was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout." );
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previousModel) {
    // With no previous model of this type, every variable is set through the full overload, which
    // keeps its missing-variable checks. This covers the first bind and a view reused from another
    // model class.
    if (!(previousModel instanceof DeviceStatusbarBindingModel_)) {
      setDataBindingVariables(binding);
      return;
    }
    DeviceStatusbarBindingModel_ that = (DeviceStatusbarBindingModel_) previousModel;
    // Only changed values are pushed, compared null-safely with equals. For example, a previous
    // name "Hub" and a new "Hub" skip the call, while "Hub" to null sets null. Unlike the full
    // overload, the return value of setVariable is not checked here.
    if ((networkName != null ? !networkName.equals(that.networkName) : that.networkName != null)) {
      binding.setVariable(18, networkName);
    }
    if ((networkSignalStrength != null ? !networkSignalStrength.equals(that.networkSignalStrength) : that.networkSignalStrength != null)) {
      binding.setVariable(19, networkSignalStrength);
    }
    if ((bluetoothSignalStrength != null ? !bluetoothSignalStrength.equals(that.bluetoothSignalStrength) : that.bluetoothSignalStrength != null)) {
      binding.setVariable(3, bluetoothSignalStrength);
    }
  }

  @Override
  public DeviceStatusbarBindingModel_ reset() {
    // Clears the listeners and all three values before the superclass reset, so the model can be
    // reused from a fresh state.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    networkName = null;
    networkSignalStrength = null;
    bluetoothSignalStrength = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    // The same instance returns true at once. Other types, or a difference in superclass state,
    // return false before any field is compared.
    if (o == this) return true;
    if (!(o instanceof DeviceStatusbarBindingModel_)) return false;
    if (!super.equals(o)) return false;
    DeviceStatusbarBindingModel_ that = (DeviceStatusbarBindingModel_) o;
    // Listeners count only by whether they are set. Two models with different non-null bound
    // listeners are therefore equal, and swapping one listener for another does not cause a
    // rebind.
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
    // Uses the same null-safe comparison as the diffing bind overload, so a model counts as
    // changed exactly when that overload would push a new name.
    if ((networkName != null ? !networkName.equals(that.networkName) : that.networkName != null)) {
      return false;
    }
    if ((networkSignalStrength != null ? !networkSignalStrength.equals(that.networkSignalStrength) : that.networkSignalStrength != null)) {
      return false;
    }
    if ((bluetoothSignalStrength != null ? !bluetoothSignalStrength.equals(that.bluetoothSignalStrength) : that.bluetoothSignalStrength != null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Folds the same fields that equals checks, using the multiplier 31, so equal models get equal
    // hashes. Each listener adds 1 if set and 0 if not. For example, with only a bound listener
    // set, the first step gives 31*h+1, where h is the superclass hash.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    // A null value contributes 0, which matches equals treating two null names as equal.
    result = 31 * result + (networkName != null ? networkName.hashCode() : 0);
    result = 31 * result + (networkSignalStrength != null ? networkSignalStrength.hashCode() : 0);
    result = 31 * result + (bluetoothSignalStrength != null ? bluetoothSignalStrength.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // The superclass string is appended after the three values.
    return "DeviceStatusbarBindingModel_{"
        + "networkName=" + networkName
        + ", networkSignalStrength=" + networkSignalStrength
        + ", bluetoothSignalStrength=" + bluetoothSignalStrength
        + "}"
        + super.toString();
  }

  @Override
  protected int getDefaultLayout() {
    // This layout is used when layout(int) has not been called.
    return R.layout.epoxy_binding_device_statusbar;
  }
}
