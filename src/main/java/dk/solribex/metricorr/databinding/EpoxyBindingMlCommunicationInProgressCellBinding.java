/*
 * Abstract data-binding base for the epoxy_binding_ml_communication_in_progress_cell layout. It
 * holds a text view named loaderBtn, a ProgressBar and one bindable Integer, mTextRes. The static
 * factories pass the layout id to ViewDataBinding to inflate or wrap the layout and obtain the
 * concrete binding. That binding's setTextRes writes the string resource into loaderBtn and hides
 * the view when the value is null. Only the setter schedules a view update; the getter just
 * returns the field.
 */
package dk.solribex.metricorr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import dk.solribex.metricorr.R;

public abstract class EpoxyBindingMlCommunicationInProgressCellBinding extends ViewDataBinding {
  @NonNull
  public final MaterialTextView loaderBtn;

  @NonNull
  public final ProgressBar progressCircular;

  /**
   * The value is boxed so that null can mean no text; the concrete binding sets loaderBtn to GONE
   * in that case.
   */
  @Bindable
  protected Integer mTextRes;

  /**
   * Stores the views found by the subclass; progressCircular has no bound value and is only
   * exposed as a field.
   */
  protected EpoxyBindingMlCommunicationInProgressCellBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialTextView loaderBtn, ProgressBar progressCircular) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loaderBtn = loaderBtn;
    this.progressCircular = progressCircular;
  }

  public abstract void setTextRes(@Nullable Integer TextRes);

  @Nullable
  public Integer getTextRes() {
    return mTextRes;
  }

  @NonNull
  public static EpoxyBindingMlCommunicationInProgressCellBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EpoxyBindingMlCommunicationInProgressCellBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<EpoxyBindingMlCommunicationInProgressCellBinding>inflateInternal(inflater, R.layout.epoxy_binding_ml_communication_in_progress_cell, root, attachToRoot, component);
  }

  @NonNull
  public static EpoxyBindingMlCommunicationInProgressCellBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EpoxyBindingMlCommunicationInProgressCellBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, which leaves the caller to place the root
    // view.
    return ViewDataBinding.<EpoxyBindingMlCommunicationInProgressCellBinding>inflateInternal(inflater, R.layout.epoxy_binding_ml_communication_in_progress_cell, null, false, component);
  }

  public static EpoxyBindingMlCommunicationInProgressCellBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EpoxyBindingMlCommunicationInProgressCellBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Expects a view inflated from this layout, because the cast depends on it.
    return (EpoxyBindingMlCommunicationInProgressCellBinding)bind(component, view, R.layout.epoxy_binding_ml_communication_in_progress_cell);
  }
}
