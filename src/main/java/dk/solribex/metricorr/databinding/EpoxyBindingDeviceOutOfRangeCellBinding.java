/*
 * Declares the binding for the out-of-range device cell. It exposes the layout's five child views
 * and holds four bindable values (title, type, availability flag, pending measurement count) that
 * a concrete subclass renders. Setters are abstract so the subclass can mark what changed and
 * schedule a rebind, and getters return the last value set. Static inflate and bind factories
 * create the binding from a new view or an existing one.
 */
package dk.solribex.metricorr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import dk.solribex.metricorr.R;

public abstract class EpoxyBindingDeviceOutOfRangeCellBinding extends ViewDataBinding {
  /**
   * Fixed at construction. The subclass writes the availability text and colour into avaiable and
   * the pending count into measurementCountText.
   */
  @NonNull
  public final AppCompatTextView avaiable;

  @NonNull
  public final AppCompatImageView iconImg;

  @NonNull
  public final AppCompatTextView measurementCountText;

  @NonNull
  public final AppCompatTextView titleTxt;

  @NonNull
  public final AppCompatTextView typeText;

  @Bindable
  protected CharSequence mTitle;

  @Bindable
  protected String mType;

  /**
   * Boxed values stay null until set. The subclass unboxes a null availability to false and a null
   * count to 0.
   */
  @Bindable
  protected Boolean mAvailable;

  @Bindable
  protected Integer mPendingMeasurementsCount;

  /**
   * Receives views the subclass has already located, and passes the local field count unchanged to
   * ViewDataBinding.
   */
  protected EpoxyBindingDeviceOutOfRangeCellBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView avaiable, AppCompatImageView iconImg,
      AppCompatTextView measurementCountText, AppCompatTextView titleTxt,
      AppCompatTextView typeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avaiable = avaiable;
    this.iconImg = iconImg;
    this.measurementCountText = measurementCountText;
    this.titleTxt = titleTxt;
    this.typeText = typeText;
  }

  public abstract void setTitle(@Nullable CharSequence title);

  @Nullable
  public CharSequence getTitle() {
    return mTitle;
  }

  public abstract void setType(@Nullable String type);

  @Nullable
  public String getType() {
    return mType;
  }

  public abstract void setAvailable(@Nullable Boolean available);

  @Nullable
  public Boolean getAvailable() {
    return mAvailable;
  }

  /**
   * In the subclass, a count of 0 or null hides the count text and any positive count shows it.
   */
  public abstract void setPendingMeasurementsCount(@Nullable Integer pendingMeasurementsCount);

  @Nullable
  public Integer getPendingMeasurementsCount() {
    return mPendingMeasurementsCount;
  }

  /**
   * Inflates with the default component. The parent only supplies layout parameters unless
   * attachToRoot is true.
   */
  @NonNull
  public static EpoxyBindingDeviceOutOfRangeCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EpoxyBindingDeviceOutOfRangeCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EpoxyBindingDeviceOutOfRangeCellBinding>inflateInternal(inflater, R.layout.epoxy_binding_device_out_of_range_cell, root, attachToRoot, component);
  }

  @NonNull
  public static EpoxyBindingDeviceOutOfRangeCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, using the given component.
   */
  @Deprecated
  @NonNull
  public static EpoxyBindingDeviceOutOfRangeCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<EpoxyBindingDeviceOutOfRangeCellBinding>inflateInternal(inflater, R.layout.epoxy_binding_device_out_of_range_cell, null, false, component);
  }

  /**
   * Binds to a view already inflated from this layout, using the default component.
   */
  public static EpoxyBindingDeviceOutOfRangeCellBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EpoxyBindingDeviceOutOfRangeCellBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (EpoxyBindingDeviceOutOfRangeCellBinding)bind(component, view, R.layout.epoxy_binding_device_out_of_range_cell);
  }
}
