/*
 * Abstract data-binding base for the epoxy_binding_measurement_result_row_cell layout. It holds
 * the title and subtitle text views and three bindable text values: key, value and unit. The
 * inflate and bind factories pass the layout id to ViewDataBinding, which creates the concrete
 * subclass. That subclass implements the setters so each change marks a dirty bit and schedules a
 * rebind, which writes key into the title and value plus unit into the subtitle. The getters only
 * return the protected fields.
 */
package dk.solribex.metricorr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import dk.solribex.metricorr.R;

public abstract class EpoxyBindingMeasurementResultRowCellBinding extends ViewDataBinding {
  @NonNull
  public final MaterialTextView subtitleTxt;

  @NonNull
  public final MaterialTextView titleTxt;

  @Bindable
  protected CharSequence mKey;

  @Bindable
  protected CharSequence mValue;

  @Bindable
  protected CharSequence mUnit;

  /**
   * Only stores the views found by the subclass; no view contents are set here.
   */
  protected EpoxyBindingMeasurementResultRowCellBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialTextView subtitleTxt, MaterialTextView titleTxt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.subtitleTxt = subtitleTxt;
    this.titleTxt = titleTxt;
  }

  public abstract void setKey(@Nullable CharSequence Key);

  @Nullable
  public CharSequence getKey() {
    return mKey;
  }

  public abstract void setValue(@Nullable CharSequence Value);

  @Nullable
  public CharSequence getValue() {
    return mValue;
  }

  /**
   * The concrete setter marks the unit dirty and requests a rebind; assigning mUnit directly
   * leaves the subtitle unchanged until some other change triggers a pass.
   */
  public abstract void setUnit(@Nullable CharSequence Unit);

  @Nullable
  public CharSequence getUnit() {
    return mUnit;
  }

  @NonNull
  public static EpoxyBindingMeasurementResultRowCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EpoxyBindingMeasurementResultRowCellBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<EpoxyBindingMeasurementResultRowCellBinding>inflateInternal(inflater, R.layout.epoxy_binding_measurement_result_row_cell, root, attachToRoot, component);
  }

  @NonNull
  public static EpoxyBindingMeasurementResultRowCellBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EpoxyBindingMeasurementResultRowCellBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given and attachToRoot is false, so the caller must attach the returned root
    // view itself.
    return ViewDataBinding.<EpoxyBindingMeasurementResultRowCellBinding>inflateInternal(inflater, R.layout.epoxy_binding_measurement_result_row_cell, null, false, component);
  }

  public static EpoxyBindingMeasurementResultRowCellBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EpoxyBindingMeasurementResultRowCellBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view already inflated from this layout; the cast relies on the layout id matching.
    return (EpoxyBindingMeasurementResultRowCellBinding)bind(component, view, R.layout.epoxy_binding_measurement_result_row_cell);
  }
}
