/*
 * Typed handle for the divider layout, which exposes no views and no bindable values. It only
 * offers static ways to inflate epoxy_binding_divider or to attach to a view already inflated from
 * it, and each one ends in ViewDataBinding.inflateInternal or bind.
 */
package dk.solribex.metricorr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import dk.solribex.metricorr.R;

public abstract class EpoxyBindingDividerBinding extends ViewDataBinding {
  /**
   * There is nothing to store, so the constructor only forwards its arguments to ViewDataBinding.
   */
  protected EpoxyBindingDividerBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static EpoxyBindingDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The deprecated overloads take an explicit component, while the plain ones pass
   * DataBindingUtil.getDefaultComponent().
   */
  @Deprecated
  @NonNull
  public static EpoxyBindingDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EpoxyBindingDividerBinding>inflateInternal(inflater, R.layout.epoxy_binding_divider, root, attachToRoot, component);
  }

  @NonNull
  public static EpoxyBindingDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null parent and attachToRoot false, so the caller must add the returned root
   * to a parent.
   */
  @Deprecated
  @NonNull
  public static EpoxyBindingDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<EpoxyBindingDividerBinding>inflateInternal(inflater, R.layout.epoxy_binding_divider, null, false, component);
  }

  @NonNull
  public static EpoxyBindingDividerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds only when the view came from epoxy_binding_divider.
   */
  @Deprecated
  @NonNull
  public static EpoxyBindingDividerBinding bind(@NonNull View view, @Nullable Object component) {
    return (EpoxyBindingDividerBinding)bind(component, view, R.layout.epoxy_binding_divider);
  }
}
