/*
 * Declares the typed binding for the job header layout. It exposes the state and title text views
 * and five bindable job values: title, badge text, badge type, number and state. Each value has an
 * abstract setter, which the concrete class implements to record the change and schedule a rebind,
 * and a getter that returns the last value set. Static factories inflate epoxy_binding_job_header
 * or wrap an existing view and return the concrete binding.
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

public abstract class EpoxyBindingJobHeaderBinding extends ViewDataBinding {
  /**
   * Shows the badge; the concrete class drives its text, visibility, background and text colour
   * from the badge fields.
   */
  @NonNull
  public final MaterialTextView stateTxt;

  /**
   * Receives the job number and title merged into one string.
   */
  @NonNull
  public final MaterialTextView titleTxt;

  /**
   * Formatted together with mJobNumber through the JOB_HEADER_FORMATTED string resource before it
   * reaches titleTxt.
   */
  @Bindable
  protected String mJobTitle;

  /**
   * Its emptiness decides whether stateTxt is shown; its capitalized form becomes that view's
   * text.
   */
  @Bindable
  protected String mJobBadge;

  /**
   * Supplies the background drawable and text colour of stateTxt; null gives no background and
   * colour 0.
   */
  @Bindable
  protected QueueContract.BadgeType mJobBadgeType;

  @Bindable
  protected Integer mJobNumber;

  @Bindable
  protected QueueContract.State mJobState;

  protected EpoxyBindingJobHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialTextView stateTxt, MaterialTextView titleTxt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.stateTxt = stateTxt;
    this.titleTxt = titleTxt;
  }

  public abstract void setJobTitle(@Nullable String jobTitle);

  @Nullable
  public String getJobTitle() {
    return mJobTitle;
  }

  public abstract void setJobBadge(@Nullable String jobBadge);

  @Nullable
  public String getJobBadge() {
    return mJobBadge;
  }

  public abstract void setJobBadgeType(@Nullable QueueContract.BadgeType jobBadgeType);

  @Nullable
  public QueueContract.BadgeType getJobBadgeType() {
    return mJobBadgeType;
  }

  public abstract void setJobNumber(@Nullable Integer jobNumber);

  @Nullable
  public Integer getJobNumber() {
    return mJobNumber;
  }

  public abstract void setJobState(@Nullable QueueContract.State jobState);

  @Nullable
  public QueueContract.State getJobState() {
    return mJobState;
  }

  @NonNull
  public static EpoxyBindingJobHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EpoxyBindingJobHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Attaches the inflated header to root only when attachToRoot is true; otherwise root, if
    // given, only lends layout params.
    return ViewDataBinding.<EpoxyBindingJobHeaderBinding>inflateInternal(inflater, R.layout.epoxy_binding_job_header, root, attachToRoot, component);
  }

  @NonNull
  public static EpoxyBindingJobHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EpoxyBindingJobHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the header is neither attached nor given layout params from a container.
    return ViewDataBinding.<EpoxyBindingJobHeaderBinding>inflateInternal(inflater, R.layout.epoxy_binding_job_header, null, false, component);
  }

  @NonNull
  public static EpoxyBindingJobHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EpoxyBindingJobHeaderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the binding found for epoxy_binding_job_header is of this type.
    return (EpoxyBindingJobHeaderBinding)bind(component, view, R.layout.epoxy_binding_job_header);
  }
}
