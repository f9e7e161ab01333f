/*
 * Epoxy data-binding model for a found device: its title, module type, Bluetooth signal strength,
 * online flag and the cell and connect clicks, bound into R.layout.epoxy_binding_device_cell.
 * Every setter calls onMutation and returns this; setDataBindingVariables writes each attribute
 * into the binding by its BR id and fails when the layout lacks that variable. Listeners count in
 * equals and hashCode only as set or unset.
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

import dk.solribex.metricorr.ui.ml.device.MasterLinkDeviceView;

/**
 * A controller fills this model through the chained setters and adds it with addTo; from then on
 * each bind passes through handlePreBind, a setDataBindingVariables overload and handlePostBind.
 * The one-argument overload writes all six variables into a fresh view, checking that the layout
 * declares each one. The two-argument overload compares against the model last bound to the same
 * view and rewrites only what differs; the two click listeners only count when one side is set and
 * the other is not. equals and hashCode drive both the mutation checks and the controller's
 * diffing, so each attribute must appear alike in its setter, reset, equals, hashCode, toString
 * and both overloads.
 */
public class DeviceCellBindingModel_ extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, DeviceCellBindingModelBuilder {
  /**
   * Invoked from handlePostBind with holder and adapter position after each bind; null skips it.
   */
  private OnModelBoundListener<DeviceCellBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener_epoxyGeneratedModel;
  /**
   * Invoked from unbind after super.unbind has finished.
   */
  private OnModelUnboundListener<DeviceCellBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelUnboundListener_epoxyGeneratedModel;
  /**
   * Invoked with the visibility state int before the base class handles it.
   */
  private OnModelVisibilityStateChangedListener<DeviceCellBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  /**
   * Invoked with visible percentages and pixel sizes before the base class handles them.
   */
  private OnModelVisibilityChangedListener<DeviceCellBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;
  /**
   * Compared with the equals of the CharSequence passed in, so a String and a styled text with
   * equal characters may still count as a change.
   */
  private CharSequence title;
  /**
   * Click on the cell; shares the presence-only rule with connectClick.
   */
  private View.OnClickListener click;
  /**
   * Separate listener with its own binding variable, so the layout can route it apart from the
   * cell click.
   */
  private View.OnClickListener connectClick;
  /**
   * Compared with its own equals in equals, hashCode and the partial bind; null means unset.
   */
  private MasterLinkDeviceView.SignalStrength bluetoothSignalStrength;
  /**
   * Boxed, so null, TRUE and FALSE are three distinct values: FALSE followed by null counts as a
   * change and writes null.
   */
  private Boolean online;
  /**
   * Compared with String.equals, so the same text in two String objects is no change.
   */
  private String type;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // super.addTo must run first so addWithDebugValidation records the state that the two
    // bind-time validations later compare against.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final DataBindingEpoxyModel.DataBindingHolder dataBindingHolder, final int position) {
    // A setter called after addTo is caught here before any variable reaches the view.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final DataBindingEpoxyModel.DataBindingHolder dataBindingHolder,
      int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      // Runs before the check below, so a callback that calls a setter during bind makes that
      // check throw.
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, dataBindingHolder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public DeviceCellBindingModel_ onBind(
      OnModelBoundListener<DeviceCellBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
    // As in every setter here, onMutation precedes the write so the base class sees the change
    // before the field holds the new value.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder dataBindingHolder) {
    // Base-class unbinding happens before the callback, which then sees the holder in its unbound
    // state.
    super.unbind(dataBindingHolder);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, dataBindingHolder);
    }
  }

  @Override
  public DeviceCellBindingModel_ onUnbind(
      OnModelUnboundListener<DeviceCellBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      final DataBindingEpoxyModel.DataBindingHolder dataBindingHolder) {
    // Callback first, then super: the reverse of the order in unbind.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, dataBindingHolder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, dataBindingHolder);
  }

  @Override
  public DeviceCellBindingModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<DeviceCellBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth,
      final DataBindingEpoxyModel.DataBindingHolder dataBindingHolder) {
    // Same order as the state callback: callback, then super.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, dataBindingHolder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, dataBindingHolder);
  }

  @Override
  public DeviceCellBindingModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<DeviceCellBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public DeviceCellBindingModel_ title(CharSequence title) {
    // Null is accepted and reaches the layout as null.
    onMutation();
    this.title = title;
    return this;
  }

  public CharSequence title() {
    return title;
  }

  @Override
  public DeviceCellBindingModel_ click(
      OnModelClickListener<DeviceCellBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
    onMutation();
    // Null clears the field instead of being wrapped, so equals, hashCode and the partial bind see
    // no click.
    if (listener == null) {
      this.click = null;
    } else {
      // The wrapper adapts a model-aware listener to a View.OnClickListener so it fits the same
      // field as the plain overload.
      this.click = new WrappedEpoxyModelClickListener<>(listener);
    }
    return this;
  }

  @Override
  public DeviceCellBindingModel_ click(View.OnClickListener listener) {
    onMutation();
    // Overwrites whatever the other click overload stored.
    this.click = listener;
    return this;
  }

  public View.OnClickListener click() {
    return click;
  }

  @Override
  public DeviceCellBindingModel_ connectClick(
      OnModelClickListener<DeviceCellBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
    onMutation();
    // Same null handling as click: null clears, anything else is wrapped.
    if (listener == null) {
      this.connectClick = null;
    } else {
      this.connectClick = new WrappedEpoxyModelClickListener<>(listener);
    }
    return this;
  }

  @Override
  public DeviceCellBindingModel_ connectClick(View.OnClickListener listener) {
    onMutation();
    // The last connectClick overload called decides the stored listener.
    this.connectClick = listener;
    return this;
  }

  public View.OnClickListener connectClick() {
    return connectClick;
  }

  @Override
  public DeviceCellBindingModel_ bluetoothSignalStrength(MasterLinkDeviceView.SignalStrength bluetoothSignalStrength) {
    // Null is allowed; null followed by null is no change in the partial bind.
    onMutation();
    this.bluetoothSignalStrength = bluetoothSignalStrength;
    return this;
  }

  public MasterLinkDeviceView.SignalStrength bluetoothSignalStrength() {
    return bluetoothSignalStrength;
  }

  @Override
  public DeviceCellBindingModel_ online(Boolean online) {
    // Passing FALSE is not the same as passing null: equals and the partial bind treat them as
    // different.
    onMutation();
    this.online = online;
    return this;
  }

  public Boolean online() {
    return online;
  }

  @Override
  public DeviceCellBindingModel_ type(String type) {
    // Stored as given; any later comparison uses String.equals.
    onMutation();
    this.type = type;
    return this;
  }

  public String type() {
    return type;
  }

  @Override
  public DeviceCellBindingModel_ id(long id) {
    // Each id overload forwards to the base class and narrows the return type so a chain can go on
    // to title, the clicks, bluetoothSignalStrength, online and type.
    super.id(id);
    return this;
  }

  @Override
  public DeviceCellBindingModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public DeviceCellBindingModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public DeviceCellBindingModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public DeviceCellBindingModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public DeviceCellBindingModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public DeviceCellBindingModel_ layout(int layoutRes) {
    // A layout set here replaces the default below and must declare all six variables, or the
    // first full bind throws.
    super.layout(layoutRes);
    return this;
  }

  @Override
  public DeviceCellBindingModel_ spanSizeOverride(
      SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public DeviceCellBindingModel_ show() {
    super.show();
    return this;
  }

  @Override
  public DeviceCellBindingModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public DeviceCellBindingModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // Used only when layout(int) was not called.
    return R.layout.epoxy_binding_device_cell;
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // Checked in the order title, click, connectClick, bluetoothSignalStrength, online, type; the
    // first variable missing from the layout throws, and the ones after it are not written. The
    // ids must match those in the partial overload, and title and click share their ids with
    // DeviceActionSmallBindingModel_.
    if (!binding.setVariable(33, title)) {
      throw new IllegalStateException("The attribute title was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(7, click)) {
      throw new IllegalStateException("The attribute click was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(8, connectClick)) {
      throw new IllegalStateException("The attribute connectClick was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(3, bluetoothSignalStrength)) {
      throw new IllegalStateException("The attribute bluetoothSignalStrength was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(22, online)) {
      throw new IllegalStateException("The attribute online was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(36, type)) {
      throw new IllegalStateException("The attribute type was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previousModel) {
    // With no previous model of this class to compare, null included, all six variables go through
    // the checked full write.
    if (!(previousModel instanceof DeviceCellBindingModel_)) {
      setDataBindingVariables(binding);
      return;
    }
    DeviceCellBindingModel_ that = (DeviceCellBindingModel_) previousModel;
    // Null-safe value comparison: an unchanged title writes nothing, while a title followed by
    // null writes null. Return values of setVariable are not checked here.
    if ((title != null ? !title.equals(that.title) : that.title != null)) {
      binding.setVariable(33, title);
    }
    // Only a switch between set and unset is written; a new non-null listener that replaces an old
    // one writes nothing, so the view keeps the earlier listener.
    if ((click == null) != (that.click == null)) {
      binding.setVariable(7, click);
    }
    // connectClick follows the same presence-only rule as click.
    if ((connectClick == null) != (that.connectClick == null)) {
      binding.setVariable(8, connectClick);
    }
    // The signal strength is rewritten only when its equals reports a difference.
    if ((bluetoothSignalStrength != null ? !bluetoothSignalStrength.equals(that.bluetoothSignalStrength) : that.bluetoothSignalStrength != null)) {
      binding.setVariable(3, bluetoothSignalStrength);
    }
    // Example: previous TRUE and current FALSE differ, so FALSE is written; previous FALSE and
    // current FALSE write nothing.
    if ((online != null ? !online.equals(that.online) : that.online != null)) {
      binding.setVariable(22, online);
    }
    // type is rewritten only when String.equals reports a difference.
    if ((type != null ? !type.equals(that.type) : that.type != null)) {
      binding.setVariable(36, type);
    }
  }

  @Override
  public DeviceCellBindingModel_ reset() {
    // All ten fields of this class return to null before super.reset handles the base-class state,
    // so a reused model carries nothing over.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    this.title = null;
    this.click = null;
    this.connectClick = null;
    this.bluetoothSignalStrength = null;
    this.online = null;
    this.type = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    // Identity first, then type and base-class state, then this class's fields in declaration
    // order.
    if (o == this) return true;
    if (!(o instanceof DeviceCellBindingModel_)) return false;
    if (!super.equals(o)) return false;
    DeviceCellBindingModel_ that = (DeviceCellBindingModel_) o;
    // The four callbacks compare null-ness only, which matches hashCode adding 1 or 0 for each of
    // them.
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
    // title, bluetoothSignalStrength, online and type use the null-safe value comparison that the
    // partial bind uses, so equality and rebinding agree.
    if ((title != null ? !title.equals(that.title) : that.title != null)) {
      return false;
    }
    // Both click fields count only as present or absent, the same as the callbacks.
    if ((click == null) != (that.click == null)) {
      return false;
    }
    if ((connectClick == null) != (that.connectClick == null)) {
      return false;
    }
    if ((bluetoothSignalStrength != null ? !bluetoothSignalStrength.equals(that.bluetoothSignalStrength) : that.bluetoothSignalStrength != null)) {
      return false;
    }
    if ((online != null ? !online.equals(that.online) : that.online != null)) {
      return false;
    }
    if ((type != null ? !type.equals(that.type) : that.type != null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Folds fields in with multiplier 31 in the order equals checks them. Example: base hash 0, no
    // callbacks, only click set: title gives 0, click 31*0+1 = 1, connectClick 31, signal 961,
    // online 29791, type 923521. Boolean.TRUE would add 1231 at its step instead of 0. Overflow
    // wraps as int arithmetic.
    int _result = super.hashCode();
    _result = 31 * _result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (title != null ? title.hashCode() : 0);
    _result = 31 * _result + (click != null ? 1 : 0);
    _result = 31 * _result + (connectClick != null ? 1 : 0);
    _result = 31 * _result + (bluetoothSignalStrength != null ? bluetoothSignalStrength.hashCode() : 0);
    _result = 31 * _result + (online != null ? online.hashCode() : 0);
    _result = 31 * _result + (type != null ? type.hashCode() : 0);
    return _result;
  }

  @Override
  public String toString() {
    // Listeners and the signal strength print through their own toString, and the base-class
    // string follows the closing brace.
    return "DeviceCellBindingModel_{"
        + "title=" + title
        + ", click=" + click
        + ", connectClick=" + connectClick
        + ", bluetoothSignalStrength=" + bluetoothSignalStrength
        + ", online=" + online
        + ", type=" + type
        + "}"
        + super.toString();
  }
}
