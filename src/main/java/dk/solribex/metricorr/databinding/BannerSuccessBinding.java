/*
 * Base type of the data binding for the banner_success layout, which exposes one button plus a
 * text and a click variable. The static inflate and bind methods create or attach a binding
 * through ViewDataBinding. The setters are abstract and implemented by the concrete binding, while
 * the getters read the protected fields.
 */
package dk.solribex.metricorr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import dk.solribex.metricorr.R;

public abstract class BannerSuccessBinding extends ViewDataBinding {
  @NonNull
  public final Button btn;

  /**
   * Holds the last value given to setText and backs getText; null until set.
   */
  @Bindable
  protected CharSequence mText;

  /**
   * Holds the last listener given to setClick and backs getClick; null until set.
   */
  @Bindable
  protected View.OnClickListener mClick;

  protected BannerSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btn = btn;
  }

  public abstract void setText(@Nullable CharSequence text);

  @Nullable
  public CharSequence getText() {
    return mText;
  }

  public abstract void setClick(@Nullable View.OnClickListener click);

  @Nullable
  public View.OnClickListener getClick() {
    return mClick;
  }

  @NonNull
  public static BannerSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The non-deprecated overloads pass DataBindingUtil's default component to the deprecated
    // ones.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BannerSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates banner_success into root, attaching only when attachToRoot is true.
    return ViewDataBinding.<BannerSuccessBinding>inflateInternal(inflater, R.layout.banner_success, root, attachToRoot, component);
  }

  @NonNull
  public static BannerSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BannerSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BannerSuccessBinding>inflateInternal(inflater, R.layout.banner_success, null, false, component);
  }

  @NonNull
  public static BannerSuccessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BannerSuccessBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds the existing view as banner_success and casts the result to this type.
    return (BannerSuccessBinding)bind(component, view, R.layout.banner_success);
  }
}
