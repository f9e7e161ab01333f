/*
 * Declares the typed binding for the job data entry layout. It holds the title and value text
 * views found in that layout, plus the current DataEntry. Static factories either inflate the
 * layout or wrap an existing view, and return the concrete binding. The setter is abstract so the
 * concrete class can mark the entry dirty and schedule a rebind; the getter only returns the last
 * value given to that setter.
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
import dk.solribex.metricorr.data.model.test_server_connection.QueueContract;

public abstract class EpoxyBindingJobDataEntryBinding extends ViewDataBinding {
  @NonNull
  public final MaterialTextView titleTxt;

  @NonNull
  public final MaterialTextView valueTxt;

  @Bindable
  protected QueueContract.Job.DataEntry mDataEntry;

  protected EpoxyBindingJobDataEntryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialTextView titleTxt, MaterialTextView valueTxt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleTxt = titleTxt;
    this.valueTxt = valueTxt;
  }

  public abstract void setDataEntry(@Nullable QueueContract.Job.DataEntry dataEntry);

  @Nullable
  public QueueContract.Job.DataEntry getDataEntry() {
    return mDataEntry;
  }

  @NonNull
  public static EpoxyBindingJobDataEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EpoxyBindingJobDataEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates epoxy_binding_job_data_entry. It is added to root only when attachToRoot is true;
    // otherwise root, if given, only supplies layout params.
    return ViewDataBinding.<EpoxyBindingJobDataEntryBinding>inflateInternal(inflater, R.layout.epoxy_binding_job_data_entry, root, attachToRoot, component);
  }

  @NonNull
  public static EpoxyBindingJobDataEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EpoxyBindingJobDataEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent, so the inflated row is neither attached nor given layout params from a
    // container.
    return ViewDataBinding.<EpoxyBindingJobDataEntryBinding>inflateInternal(inflater, R.layout.epoxy_binding_job_data_entry, null, false, component);
  }

  @NonNull
  public static EpoxyBindingJobDataEntryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EpoxyBindingJobDataEntryBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view already inflated from this layout; the cast assumes the binding found for that
    // layout id is of this type.
    return (EpoxyBindingJobDataEntryBinding)bind(component, view, R.layout.epoxy_binding_job_data_entry);
  }
}
