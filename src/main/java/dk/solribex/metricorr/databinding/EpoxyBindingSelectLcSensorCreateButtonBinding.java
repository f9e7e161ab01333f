/*
 * Declares the binding for the create-button row. It holds the chevron image and the title text
 * views plus a bindable click listener, and offers static inflate and bind factories that all
 * resolve to the epoxy_binding_select_lc_sensor_create_button layout. The factories without a
 * component argument pass DataBindingUtil's default component to the deprecated overloads, which
 * delegate to ViewDataBinding. setClick is left to the subclass, which decides how a new listener
 * reaches the views.
 */
package dk.solribex.metricorr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import dk.solribex.metricorr.R;

public abstract class EpoxyBindingSelectLcSensorCreateButtonBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView chevronImg;

  @NonNull
  public final MaterialTextView titleTxt;

  /**
   * Holds the listener last given to setClick; it stays null until then, and getClick returns it
   * unchanged.
   */
  @Bindable
  protected View.OnClickListener mClick;

  /**
   * _localFieldCount is passed on to ViewDataBinding as the number of observed-field slots the
   * subclass uses; the two view references are final and fixed here.
   */
  protected EpoxyBindingSelectLcSensorCreateButtonBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView chevronImg, MaterialTextView titleTxt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chevronImg = chevronImg;
    this.titleTxt = titleTxt;
  }

  public abstract void setClick(@Nullable View.OnClickListener Click);

  @Nullable
  public View.OnClickListener getClick() {
    return mClick;
  }

  @NonNull
  public static EpoxyBindingSelectLcSensorCreateButtonBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and routes to the deprecated four-argument overload, which does
    // the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static EpoxyBindingSelectLcSensorCreateButtonBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    // With attachToRoot true the inflated row is added to root; with false, root only supplies
    // layout parameters.
    return (EpoxyBindingSelectLcSensorCreateButtonBinding) ViewDataBinding.<EpoxyBindingSelectLcSensorCreateButtonBinding>inflateInternal(
        inflater, R.layout.epoxy_binding_select_lc_sensor_create_button, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static EpoxyBindingSelectLcSensorCreateButtonBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static EpoxyBindingSelectLcSensorCreateButtonBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // A null parent and false inflate the row detached, without parent layout parameters.
    return (EpoxyBindingSelectLcSensorCreateButtonBinding) ViewDataBinding.<EpoxyBindingSelectLcSensorCreateButtonBinding>inflateInternal(
        inflater, R.layout.epoxy_binding_select_lc_sensor_create_button, null, false, bindingComponent);
  }

  @NonNull
  public static EpoxyBindingSelectLcSensorCreateButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static EpoxyBindingSelectLcSensorCreateButtonBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Binds a view that has already been inflated; the cast relies on the view having come from
    // this layout.
    return (EpoxyBindingSelectLcSensorCreateButtonBinding)bind(bindingComponent, view, R.layout.epoxy_binding_select_lc_sensor_create_button);
  }
}
