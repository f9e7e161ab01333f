/*
 * Declares the binding for the create-sensor screen. It exposes the serial number and rlcsdc text
 * fields with their input layouts, the select button, and the bindable CreateLcSensorViewModel. It
 * also provides inflate and bind factories for fragment_create_lc_sensor. Factories without a
 * component argument route through DataBindingUtil's default component to the deprecated
 * overloads, which delegate to ViewDataBinding. setViewModel is implemented by the subclass, which
 * observes the model's fields and pushes their values into the edit texts.
 */
package dk.solribex.metricorr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import dk.solribex.metricorr.R;
import dk.solribex.metricorr.ui.ml.lcSensor.create.CreateLcSensorViewModel;

public abstract class FragmentCreateLcSensorBinding extends ViewDataBinding {
  @NonNull
  public final TextInputEditText rlcsdcEditText;

  @NonNull
  public final TextInputLayout rlcsdcTextInputLayout;

  @NonNull
  public final Button selectLcSensorButton;

  @NonNull
  public final TextInputEditText serialNumberEditText;

  @NonNull
  public final TextInputLayout serialNumberTextInputLayout;

  /**
   * Null until setViewModel is called; it is read both by getViewModel and by the subclass's
   * binding and inverse-binding code.
   */
  @Bindable
  protected CreateLcSensorViewModel mViewModel;

  /**
   * _localFieldCount tells ViewDataBinding how many observed-field slots to reserve; the five view
   * references are final and fixed here.
   */
  protected FragmentCreateLcSensorBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextInputEditText rlcsdcEditText, TextInputLayout rlcsdcTextInputLayout,
      Button selectLcSensorButton, TextInputEditText serialNumberEditText,
      TextInputLayout serialNumberTextInputLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlcsdcEditText = rlcsdcEditText;
    this.rlcsdcTextInputLayout = rlcsdcTextInputLayout;
    this.selectLcSensorButton = selectLcSensorButton;
    this.serialNumberEditText = serialNumberEditText;
    this.serialNumberTextInputLayout = serialNumberTextInputLayout;
  }

  public abstract void setViewModel(@Nullable CreateLcSensorViewModel ViewModel);

  @Nullable
  public CreateLcSensorViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentCreateLcSensorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and delegates to the deprecated overload that performs the
    // inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static FragmentCreateLcSensorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // With attachToRoot true the screen is added to root; with false, root only supplies layout
    // parameters.
    return (FragmentCreateLcSensorBinding) ViewDataBinding.<FragmentCreateLcSensorBinding>inflateInternal(
        inflater, R.layout.fragment_create_lc_sensor, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentCreateLcSensorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static FragmentCreateLcSensorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent and false inflate the layout detached, without parent layout parameters.
    return (FragmentCreateLcSensorBinding) ViewDataBinding.<FragmentCreateLcSensorBinding>inflateInternal(
        inflater, R.layout.fragment_create_lc_sensor, null, false, bindingComponent);
  }

  @NonNull
  public static FragmentCreateLcSensorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static FragmentCreateLcSensorBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Binds an already inflated view; the cast relies on the view having come from
    // fragment_create_lc_sensor.
    return (FragmentCreateLcSensorBinding)bind(bindingComponent, view, R.layout.fragment_create_lc_sensor);
  }
}
