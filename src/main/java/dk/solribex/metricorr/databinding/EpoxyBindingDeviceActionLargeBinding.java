/*
 * Declares the views and bindable values of the large device-action row, together with the static
 * entry points that inflate or bind its layout. The four view fields are filled once by the
 * subclass constructor and never reassigned. The four protected values are written by abstract
 * setters, which the subclass implements so that they also schedule view updates; the getters here
 * only read the stored values back. Every factory overload ends in inflateInternal or bind with
 * R.layout.epoxy_binding_device_action_large. The deprecated overloads let the caller pass a
 * binding component, and the others supply the default one.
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

public abstract class EpoxyBindingDeviceActionLargeBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView chevronImg;

  @NonNull
  public final AppCompatImageView logoImg;

  @NonNull
  public final MaterialTextView subtitleTxt;

  @NonNull
  public final MaterialTextView titleTxt;

  /**
   * May be null; the subclass unboxes a null icon to 0 before passing it to the logo image.
   */
  @Bindable
  protected Integer mIconRes;

  @Bindable
  protected CharSequence mTitle;

  @Bindable
  protected CharSequence mSubtitle;

  /**
   * In the subclass this one value drives the row's enabled state, listener and alpha; null leaves
   * the row disabled and faded.
   */
  @Bindable
  protected View.OnClickListener mClick;

  /**
   * The view arguments arrive already cast from the subclass's bindings array, so their order must
   * match the slots the subclass reads.
   */
  protected EpoxyBindingDeviceActionLargeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView chevronImg, AppCompatImageView logoImg,
      MaterialTextView subtitleTxt, MaterialTextView titleTxt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chevronImg = chevronImg;
    this.logoImg = logoImg;
    this.subtitleTxt = subtitleTxt;
    this.titleTxt = titleTxt;
  }

  /**
   * Implementations store the value in mIconRes and mark it dirty. getIconRes therefore returns
   * what was last stored, which may not be drawn yet.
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
  public static EpoxyBindingDeviceActionLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // As with LayoutInflater, a non-null root with attachToRoot true adds the inflated view to
    // that parent; otherwise root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EpoxyBindingDeviceActionLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EpoxyBindingDeviceActionLargeBinding>inflateInternal(inflater, R.layout.epoxy_binding_device_action_large, root, attachToRoot, component);
  }

  @NonNull
  public static EpoxyBindingDeviceActionLargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EpoxyBindingDeviceActionLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the view is inflated detached and without parent layout
    // parameters.
    return ViewDataBinding.<EpoxyBindingDeviceActionLargeBinding>inflateInternal(inflater, R.layout.epoxy_binding_device_action_large, null, false, component);
  }

  @NonNull
  public static EpoxyBindingDeviceActionLargeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EpoxyBindingDeviceActionLargeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from this layout, so that the lookup by
    // R.layout.epoxy_binding_device_action_large yields a binding of this type for the cast.
    return (EpoxyBindingDeviceActionLargeBinding)bind(component, view, R.layout.epoxy_binding_device_action_large);
  }
}
