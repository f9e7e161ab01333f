/*
 * Declares the typed binding for a selectable LC sensor row: the container and its title, subtitle
 * and subtitle header text views, plus the sensor id, value, click listener and selected flag.
 * Static factories inflate epoxy_binding_select_lc_sensor or wrap a view already inflated from it;
 * the getters return the last values given to the setters.
 */
package dk.solribex.metricorr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import dk.solribex.metricorr.R;

public abstract class EpoxyBindingSelectLcSensorBinding extends ViewDataBinding {
  /**
   * This and the three text views are set once in the constructor and never reassigned, so callers
   * can keep them for the life of the binding without looking them up.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final MaterialTextView subtitleHeaderTxt;

  @NonNull
  public final MaterialTextView subtitleTxt;

  @NonNull
  public final MaterialTextView titleTxt;

  /**
   * Nullable text, and getSensorId returns it as stored.
   */
  @Bindable
  protected CharSequence mSensorId;

  /**
   * A primitive double, so it reads 0.0 before any value is set and, unlike the other three
   * values, can never be null.
   */
  @Bindable
  protected double mValue;

  /**
   * The click listener, possibly null. getClick hands back the stored reference as is.
   */
  @Bindable
  protected View.OnClickListener mClick;

  /**
   * A boxed Boolean with three states: null when never set or cleared, true and false.
   */
  @Bindable
  protected Boolean mSelected;

  /**
   * _localFieldCount tells the base class how many observables the subclass watches. The four
   * views arrive already resolved from the inflated tree and are stored in the public fields.
   */
  protected EpoxyBindingSelectLcSensorBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout container, MaterialTextView subtitleHeaderTxt,
      MaterialTextView subtitleTxt, MaterialTextView titleTxt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.subtitleHeaderTxt = subtitleHeaderTxt;
    this.subtitleTxt = subtitleTxt;
    this.titleTxt = titleTxt;
  }

  /**
   * The concrete subclass decides how each of these four values reaches the views. The abstract
   * class only declares the setters and keeps the fields.
   */
  public abstract void setSensorId(@Nullable CharSequence sensorId);

  public abstract void setValue(double value);

  public abstract void setClick(@Nullable View.OnClickListener click);

  public abstract void setSelected(@Nullable Boolean selected);

  @Nullable
  public CharSequence getSensorId() {
    return mSensorId;
  }

  public double getValue() {
    // Reads 0.0 until a value has been stored.
    return mValue;
  }

  @Nullable
  public View.OnClickListener getClick() {
    return mClick;
  }

  @Nullable
  public Boolean getSelected() {
    // May return null, so unboxing the result directly in a condition throws NullPointerException.
    return mSelected;
  }

  @NonNull
  public static EpoxyBindingSelectLcSensorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, the parent only supplies layout parameters. The default component
    // is used.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EpoxyBindingSelectLcSensorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes the given component through and inflates epoxy_binding_select_lc_sensor into a
    // binding of this type.
    return ViewDataBinding.<EpoxyBindingSelectLcSensorBinding>inflateInternal(inflater, R.layout.epoxy_binding_select_lc_sensor, root, attachToRoot, component);
  }

  @NonNull
  public static EpoxyBindingSelectLcSensorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the row has no parent layout parameters until a container adds
    // it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EpoxyBindingSelectLcSensorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<EpoxyBindingSelectLcSensorBinding>inflateInternal(inflater, R.layout.epoxy_binding_select_lc_sensor, null, false, component);
  }

  @NonNull
  public static EpoxyBindingSelectLcSensorBinding bind(@NonNull View view) {
    // Wraps a view already inflated from epoxy_binding_select_lc_sensor, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EpoxyBindingSelectLcSensorBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast only holds when the view was inflated from this layout id.
    return (EpoxyBindingSelectLcSensorBinding)bind(component, view, R.layout.epoxy_binding_select_lc_sensor);
  }
}
