/*
 * Declares the binding for the device cell layout. It holds the layout's named child views and the
 * six bindable values (title, two click listeners, signal strength, online flag, type) that a
 * concrete subclass renders. Setters are abstract so the subclass can record which value changed
 * and schedule a rebind, while getters return the last value set. Callers get an instance through
 * one of the static inflate or bind factories, then push values through the setters.
 */
package dk.solribex.metricorr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import dk.solribex.metricorr.R;
import dk.solribex.metricorr.ui.ml.device.MasterLinkDeviceView;

public abstract class EpoxyBindingDeviceCellBinding extends ViewDataBinding {
  /**
   * Child views are resolved once when the binding is built and are never reassigned, so callers
   * may keep references to them.
   */
  @NonNull
  public final AppCompatImageView bluetoothSignalIcon;

  @NonNull
  public final AppCompatImageView bluetoothSignalValueIcon;

  @NonNull
  public final Button connectBtn;

  @NonNull
  public final AppCompatImageView iconImg;

  @NonNull
  public final LinearLayoutCompat titleTxt;

  /**
   * Backing fields for the bindable values. They are protected so the subclass setters can write
   * them, and they stay null until a setter runs.
   */
  @Bindable
  protected CharSequence mTitle;

  @Bindable
  protected View.OnClickListener mClick;

  @Bindable
  protected View.OnClickListener mConnectClick;

  @Bindable
  protected MasterLinkDeviceView.SignalStrength mBluetoothSignalStrength;

  @Bindable
  protected Boolean mOnline;

  @Bindable
  protected String mType;

  /**
   * Takes the views the subclass has already located. The local field count is passed unchanged to
   * ViewDataBinding, which uses it to size its tracking of observable fields.
   */
  protected EpoxyBindingDeviceCellBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView bluetoothSignalIcon, AppCompatImageView bluetoothSignalValueIcon,
      Button connectBtn, AppCompatImageView iconImg, LinearLayoutCompat titleTxt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bluetoothSignalIcon = bluetoothSignalIcon;
    this.bluetoothSignalValueIcon = bluetoothSignalValueIcon;
    this.connectBtn = connectBtn;
    this.iconImg = iconImg;
    this.titleTxt = titleTxt;
  }

  /**
   * The subclass stores the title and schedules a rebind. Null is accepted and is passed to the
   * title text view as is.
   */
  public abstract void setTitle(@Nullable CharSequence title);

  @Nullable
  public CharSequence getTitle() {
    return mTitle;
  }

  public abstract void setClick(@Nullable View.OnClickListener click);

  @Nullable
  public View.OnClickListener getClick() {
    return mClick;
  }

  public abstract void setConnectClick(@Nullable View.OnClickListener connectClick);

  @Nullable
  public View.OnClickListener getConnectClick() {
    return mConnectClick;
  }

  public abstract void setBluetoothSignalStrength(
      @Nullable MasterLinkDeviceView.SignalStrength bluetoothSignalStrength);

  @Nullable
  public MasterLinkDeviceView.SignalStrength getBluetoothSignalStrength() {
    return mBluetoothSignalStrength;
  }

  /**
   * Boxed, so a value that was never set stays null. The subclass unboxes null to false, which
   * shows the CONNECT label.
   */
  public abstract void setOnline(@Nullable Boolean online);

  @Nullable
  public Boolean getOnline() {
    return mOnline;
  }

  public abstract void setType(@Nullable String type);

  @Nullable
  public String getType() {
    return mType;
  }

  /**
   * Inflates with the default binding component. When attachToRoot is false, the parent only
   * supplies layout parameters.
   */
  @NonNull
  public static EpoxyBindingDeviceCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EpoxyBindingDeviceCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EpoxyBindingDeviceCellBinding>inflateInternal(inflater, R.layout.epoxy_binding_device_cell, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the new root is not attached and gets no layout parameters from
   * a container.
   */
  @NonNull
  public static EpoxyBindingDeviceCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EpoxyBindingDeviceCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<EpoxyBindingDeviceCellBinding>inflateInternal(inflater, R.layout.epoxy_binding_device_cell, null, false, component);
  }

  /**
   * Wraps a view already inflated from the device cell layout and casts the shared bind result to
   * this type.
   */
  public static EpoxyBindingDeviceCellBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EpoxyBindingDeviceCellBinding bind(@NonNull View view, @Nullable Object component) {
    return (EpoxyBindingDeviceCellBinding)bind(component, view, R.layout.epoxy_binding_device_cell);
  }
}
