/*
 * Declares the typed handle for the device status-bar layout. It exposes six views as final fields
 * and holds three bindable values. Static factories either inflate that layout or attach to a view
 * already inflated from it. Subclasses implement the three setters and do the actual view updates,
 * while the getters here only return what a setter last stored.
 */
package dk.solribex.metricorr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import dk.solribex.metricorr.R;
import dk.solribex.metricorr.ui.ml.device.MasterLinkDeviceView;

public abstract class EpoxyBindingDeviceStatusbarBinding extends ViewDataBinding {
  /**
   * The views are supplied once by the subclass constructor and never reassigned; none of the code
   * here writes to them.
   */
  @NonNull
  public final ConstraintLayout bluetoothSignalContainer;

  @NonNull
  public final AppCompatImageView bluetoothSignalIcon;

  @NonNull
  public final View bluetoothSignalIndicator;

  @NonNull
  public final AppCompatImageView bluetoothSignalValueIcon;

  @NonNull
  public final MaterialTextView dataSignalTxt;

  @NonNull
  public final AppCompatImageView dataSignalValueIcon;

  /**
   * Written by the subclass setters; the getters below return them unchanged, so each reads null
   * until its setter is first called.
   */
  @Bindable
  protected CharSequence mNetworkName;

  @Bindable
  protected MasterLinkDeviceView.SignalStrength mBluetoothSignalStrength;

  @Bindable
  protected MasterLinkDeviceView.DataSignalStrength mNetworkSignalStrength;

  /**
   * Receives views the subclass has already resolved and stores them in the fields above;
   * _localFieldCount goes straight to ViewDataBinding.
   */
  protected EpoxyBindingDeviceStatusbarBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout bluetoothSignalContainer,
      AppCompatImageView bluetoothSignalIcon, View bluetoothSignalIndicator,
      AppCompatImageView bluetoothSignalValueIcon, MaterialTextView dataSignalTxt,
      AppCompatImageView dataSignalValueIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bluetoothSignalContainer = bluetoothSignalContainer;
    this.bluetoothSignalIcon = bluetoothSignalIcon;
    this.bluetoothSignalIndicator = bluetoothSignalIndicator;
    this.bluetoothSignalValueIcon = bluetoothSignalValueIcon;
    this.dataSignalTxt = dataSignalTxt;
    this.dataSignalValueIcon = dataSignalValueIcon;
  }

  /**
   * Each setter accepts null; in the implementation it stores the value and marks its part of the
   * layout for the next rebind.
   */
  public abstract void setNetworkName(@Nullable CharSequence networkName);

  public abstract void setBluetoothSignalStrength(@Nullable MasterLinkDeviceView.SignalStrength bluetoothSignalStrength);

  public abstract void setNetworkSignalStrength(@Nullable MasterLinkDeviceView.DataSignalStrength networkSignalStrength);

  @Nullable
  public CharSequence getNetworkName() {
    return mNetworkName;
  }

  @Nullable
  public MasterLinkDeviceView.SignalStrength getBluetoothSignalStrength() {
    return mBluetoothSignalStrength;
  }

  @Nullable
  public MasterLinkDeviceView.DataSignalStrength getNetworkSignalStrength() {
    return mNetworkSignalStrength;
  }

  /**
   * Uses the default binding component; with attachToRoot false the parent only supplies layout
   * parameters, and the caller adds the returned root itself.
   */
  @NonNull
  public static EpoxyBindingDeviceStatusbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates R.layout.epoxy_binding_device_statusbar through ViewDataBinding.inflateInternal, with
   * the given component in place of the default.
   */
  @Deprecated
  @NonNull
  public static EpoxyBindingDeviceStatusbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EpoxyBindingDeviceStatusbarBinding>inflateInternal(inflater, R.layout.epoxy_binding_device_statusbar, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the returned root is detached and gets no
   * layout parameters from a parent.
   */
  @NonNull
  public static EpoxyBindingDeviceStatusbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EpoxyBindingDeviceStatusbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<EpoxyBindingDeviceStatusbarBinding>inflateInternal(inflater, R.layout.epoxy_binding_device_statusbar, null, false, component);
  }

  /**
   * Binds to a view already inflated from this layout, using the default component.
   */
  @NonNull
  public static EpoxyBindingDeviceStatusbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds only when the view came from epoxy_binding_device_statusbar; bind is given that
   * layout id to select the matching binding.
   */
  @Deprecated
  @NonNull
  public static EpoxyBindingDeviceStatusbarBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (EpoxyBindingDeviceStatusbarBinding)bind(component, view, R.layout.epoxy_binding_device_statusbar);
  }
}
