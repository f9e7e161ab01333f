/*
 * Declares the typed binding for the loader cell layout: a text view, a circular progress bar, and
 * a bindable string resource id for the text. The abstract setter lets the concrete class mark the
 * id dirty and schedule a rebind. Static factories inflate epoxy_binding_loader_cell or wrap an
 * existing view and return that concrete binding.
 */
package dk.solribex.metricorr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import dk.solribex.metricorr.R;

public abstract class EpoxyBindingLoaderCellBinding extends ViewDataBinding {
  @NonNull
  public final TextView loaderTxt;

  /**
   * Exposed for direct access only; the concrete binding never writes to it.
   */
  @NonNull
  public final ProgressBar progressCircular;

  /**
   * Holds a string resource id, not text; the concrete class passes its int value to
   * TextView.setText(int).
   */
  @Bindable
  protected Integer mTextRes;

  protected EpoxyBindingLoaderCellBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView loaderTxt, ProgressBar progressCircular) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loaderTxt = loaderTxt;
    this.progressCircular = progressCircular;
  }

  public abstract void setTextRes(@Nullable Integer textRes);

  @Nullable
  public Integer getTextRes() {
    return mTextRes;
  }

  @NonNull
  public static EpoxyBindingLoaderCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EpoxyBindingLoaderCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Attaches the cell to root only when attachToRoot is true; otherwise root, if given, only
    // lends layout params.
    return ViewDataBinding.<EpoxyBindingLoaderCellBinding>inflateInternal(inflater, R.layout.epoxy_binding_loader_cell, root, attachToRoot, component);
  }

  @NonNull
  public static EpoxyBindingLoaderCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EpoxyBindingLoaderCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the cell is neither attached nor given layout params from a container.
    return ViewDataBinding.<EpoxyBindingLoaderCellBinding>inflateInternal(inflater, R.layout.epoxy_binding_loader_cell, null, false, component);
  }

  @NonNull
  public static EpoxyBindingLoaderCellBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EpoxyBindingLoaderCellBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the binding found for epoxy_binding_loader_cell is of this type.
    return (EpoxyBindingLoaderCellBinding)bind(component, view, R.layout.epoxy_binding_loader_cell);
  }
}
