/*
 * Declares the binding for the partial measurement result layout, which exposes its
 * EpoxyRecyclerView and has no bindable variables. Instances come only from the static inflate and
 * bind methods. These pass the layout id to the ViewDataBinding helpers, which build the concrete
 * subclass. Overloads without a component use DataBindingUtil's default one, and the deprecated
 * overloads accept one explicitly.
 */
package dk.solribex.metricorr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;

import dk.solribex.metricorr.R;

public abstract class FragmentPartialMeasurementResultBinding extends ViewDataBinding {
  @NonNull
  public final EpoxyRecyclerView epoxyRecycler;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass watches.
   */
  protected FragmentPartialMeasurementResultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EpoxyRecyclerView epoxyRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.epoxyRecycler = epoxyRecycler;
  }

  @NonNull
  public static FragmentPartialMeasurementResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPartialMeasurementResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is passed through, so when it is true the returned binding is already attached
    // under root.
    return ViewDataBinding.<FragmentPartialMeasurementResultBinding>inflateInternal(inflater, R.layout.fragment_partial_measurement_result, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPartialMeasurementResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPartialMeasurementResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // root is null and attach is false, so the view is returned detached and without container
    // layout params.
    return ViewDataBinding.<FragmentPartialMeasurementResultBinding>inflateInternal(inflater, R.layout.fragment_partial_measurement_result, null, false, component);
  }

  public static FragmentPartialMeasurementResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPartialMeasurementResultBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast needs a view inflated from fragment_partial_measurement_result.
    return (FragmentPartialMeasurementResultBinding)bind(component, view, R.layout.fragment_partial_measurement_result);
  }
}
