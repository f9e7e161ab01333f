/*
 * Declares the typed binding for the button cell layout: its loaderBtn button, plus the text
 * resource and click listener the concrete binding applies to it. Static factories inflate
 * epoxy_binding_button_cell or wrap a view already inflated from it; the getters return the last
 * values given to the setters.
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

import dk.solribex.metricorr.R;

public abstract class EpoxyBindingButtonCellBinding extends ViewDataBinding {
  /**
   * The layout's button, handed in by the concrete binding's constructor and fixed for the life of
   * the binding.
   */
  @NonNull
  public final Button loaderBtn;

  /**
   * Boxed Integer so it can be null until setTextRes is called. It holds the text resource id the
   * concrete binding applies to loaderBtn.
   */
  @Bindable
  protected Integer mTextRes;

  /**
   * The last listener given to setOnClick, null until set, and returned by getOnClick.
   */
  @Bindable
  protected View.OnClickListener mOnClick;

  /**
   * Passes the component, root and local field count straight to ViewDataBinding, then keeps the
   * button.
   */
  protected EpoxyBindingButtonCellBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button loaderBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loaderBtn = loaderBtn;
  }

  public abstract void setTextRes(@Nullable Integer textRes);

  public abstract void setOnClick(@Nullable View.OnClickListener onClick);

  @Nullable
  public Integer getTextRes() {
    return mTextRes;
  }

  @Nullable
  public View.OnClickListener getOnClick() {
    return mOnClick;
  }

  @NonNull
  public static EpoxyBindingButtonCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component and delegates to the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EpoxyBindingButtonCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates epoxy_binding_button_cell into root, attaching only when
    // attachToRoot is true.
    return ViewDataBinding.<EpoxyBindingButtonCellBinding>inflateInternal(inflater, R.layout.epoxy_binding_button_cell, root, attachToRoot, component);
  }

  @NonNull
  public static EpoxyBindingButtonCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EpoxyBindingButtonCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false inflate the cell without a parent and leave it unattached.
    return ViewDataBinding.<EpoxyBindingButtonCellBinding>inflateInternal(inflater, R.layout.epoxy_binding_button_cell, null, false, component);
  }

  @NonNull
  public static EpoxyBindingButtonCellBinding bind(@NonNull View view) {
    // Uses the default component for the deprecated bind overload below.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EpoxyBindingButtonCellBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up or creates the binding for a view already inflated from this layout and casts it to
    // this type.
    return (EpoxyBindingButtonCellBinding)bind(component, view, R.layout.epoxy_binding_button_cell);
  }
}
