/*
 * Declares the typed binding for the account header layout, which has no views with ids. It holds
 * the account name (HTML text), the sign-out click listener and the offline flag. Static factories
 * inflate epoxy_binding_account_header or wrap a view already inflated from it; the getters return
 * the last values given to the setters.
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

import dk.solribex.metricorr.R;

/**
 * The concrete binding supplies the three setters. The fields below are protected so those setters
 * can write them, and the getters here only read them back.
 */
public abstract class EpoxyBindingAccountHeaderBinding extends ViewDataBinding {
  /**
   * Holds the last name given to setAccountName. It is null until set, and the binding then passes
   * a null string to the HTML text adapter.
   */
  @Bindable
  protected CharSequence mAccountName;

  /**
   * Holds the last listener given to setSignOutClick. It is null until set, and the binding then
   * installs null as the button's click listener.
   */
  @Bindable
  protected View.OnClickListener mSignOutClick;

  /**
   * Boxed so it can be null. The binding unboxes it with safeUnbox, which turns null into false,
   * so an unset flag is treated like false.
   */
  @Bindable
  protected Boolean mOffline;

  /**
   * The local field count is the number of observable fields the binding watches. The concrete
   * binding passes 0.
   */
  protected EpoxyBindingAccountHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setAccountName(@Nullable CharSequence accountName);

  public abstract void setSignOutClick(@Nullable View.OnClickListener signOutClick);

  public abstract void setOffline(@Nullable Boolean offline);

  @Nullable
  public CharSequence getAccountName() {
    return mAccountName;
  }

  @Nullable
  public View.OnClickListener getSignOutClick() {
    return mSignOutClick;
  }

  @Nullable
  public Boolean getOffline() {
    return mOffline;
  }

  @NonNull
  public static EpoxyBindingAccountHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component and delegates to the deprecated overload, which
    // does the inflating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EpoxyBindingAccountHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root, attaching only when attachToRoot is true. The
    // explicit type argument fixes the returned binding type.
    return ViewDataBinding.<EpoxyBindingAccountHeaderBinding>inflateInternal(inflater, R.layout.epoxy_binding_account_header, root, attachToRoot, component);
  }

  @NonNull
  public static EpoxyBindingAccountHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EpoxyBindingAccountHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false inflate the view without a parent, so its layout params are not taken
    // from any container.
    return ViewDataBinding.<EpoxyBindingAccountHeaderBinding>inflateInternal(inflater, R.layout.epoxy_binding_account_header, null, false, component);
  }

  @NonNull
  public static EpoxyBindingAccountHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EpoxyBindingAccountHeaderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view already inflated from this layout and casts the result to this type.
    return (EpoxyBindingAccountHeaderBinding)bind(component, view, R.layout.epoxy_binding_account_header);
  }
}
