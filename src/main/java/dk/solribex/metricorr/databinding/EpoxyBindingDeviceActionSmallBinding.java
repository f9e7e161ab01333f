/*
 * Declares the small device-action row's binding: four view fields set once at construction, four
 * protected bindable values, and static factories for R.layout.epoxy_binding_device_action_small.
 * The setters are abstract so that the subclass can record each change and schedule view updates.
 * The getters return the stored value even before it has been shown. The non-deprecated overloads
 * supply DataBindingUtil.getDefaultComponent and pass through to the deprecated ones, which call
 * inflateInternal or bind with the layout id.
 */
package dk.solribex.metricorr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import dk.solribex.metricorr.R;

public abstract class EpoxyBindingDeviceActionSmallBinding extends ViewDataBinding {
  /**
   * In this row the chevron is a bound view: the subclass sets its visibility from whether a click
   * listener is present.
   */
  @NonNull
  public final AppCompatImageView chevronImg;

  @NonNull
  public final AppCompatImageView logoImg;

  @NonNull
  public final MaterialTextView subtitleTxt;

  @NonNull
  public final MaterialTextView titleTxt;

  @Bindable
  protected Integer mIconRes;

  @Bindable
  protected CharSequence mTitle;

  @Bindable
  protected CharSequence mSubtitle;

  /**
   * A null listener makes the subclass hide the chevron, disable the row and fade it.
   */
  @Bindable
  protected View.OnClickListener mClick;

  /**
   * The subclass passes 0 for _localFieldCount and supplies the views cast from its bindings
   * array, so the parameter order must match the slots it reads.
   */
  protected EpoxyBindingDeviceActionSmallBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView chevronImg, AppCompatImageView logoImg,
      MaterialTextView subtitleTxt, MaterialTextView titleTxt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chevronImg = chevronImg;
    this.logoImg = logoImg;
    this.subtitleTxt = subtitleTxt;
    this.titleTxt = titleTxt;
  }

  /**
   * Implementations store into mIconRes and mark it dirty. Reading getIconRes afterwards returns
   * the new value before any view has changed.
   */
  public abstract void setIconRes(@Nullable Integer iconRes);

  @Nullable
  public Integer getIconRes() {
    return mIconRes;
  }

  public abstract void setTitle(@Nullable CharSequence title);

  @Nullable
  public CharSequence getTitle() {
    return mTitle;
  }

  public abstract void setSubtitle(@Nullable CharSequence subtitle);

  @Nullable
  public CharSequence getSubtitle() {
    return mSubtitle;
  }

  public abstract void setClick(@Nullable View.OnClickListener click);

  @Nullable
  public View.OnClickListener getClick() {
    return mClick;
  }

  @NonNull
  public static EpoxyBindingDeviceActionSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true and a non-null root, the inflated row is added to root. Otherwise
    // root only lends layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EpoxyBindingDeviceActionSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EpoxyBindingDeviceActionSmallBinding>inflateInternal(inflater, R.layout.epoxy_binding_device_action_small, root, attachToRoot, component);
  }

  @NonNull
  public static EpoxyBindingDeviceActionSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EpoxyBindingDeviceActionSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the root view somewhere
    // itself.
    return ViewDataBinding.<EpoxyBindingDeviceActionSmallBinding>inflateInternal(inflater, R.layout.epoxy_binding_device_action_small, null, false, component);
  }

  @NonNull
  public static EpoxyBindingDeviceActionSmallBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EpoxyBindingDeviceActionSmallBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view comes from this layout, so that binding by this layout id
    // yields this type.
    return (EpoxyBindingDeviceActionSmallBinding)bind(component, view, R.layout.epoxy_binding_device_action_small);
  }
}
