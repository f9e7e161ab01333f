/*
 * Declares the binding for the login layout: the username, password and API URL input layouts with
 * their edit texts, the login button, the progress bar, the two images and the root container. The
 * layout has no bindable variables. Instances come only from the static inflate and bind methods,
 * which pass the layout id to the ViewDataBinding helpers that build the concrete subclass.
 * Overloads without a component use DataBindingUtil's default one, and the deprecated overloads
 * accept one explicitly.
 */
package dk.solribex.metricorr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import dk.solribex.metricorr.R;

public abstract class FragmentLoginBinding extends ViewDataBinding {
  @NonNull
  public final TextInputLayout apiUrl;

  @NonNull
  public final TextInputEditText apiUrlInput;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final Button login;

  @NonNull
  public final AppCompatImageView logoImg;

  @NonNull
  public final TextInputLayout password;

  @NonNull
  public final TextInputEditText passwordInput;

  @NonNull
  public final AppCompatImageView patternImg;

  @NonNull
  public final TextInputLayout username;

  @NonNull
  public final TextInputEditText usernameInput;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass watches; the
   * views arrive already resolved from the inflated tree.
   */
  protected FragmentLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputLayout apiUrl, TextInputEditText apiUrlInput, ConstraintLayout container,
      ProgressBar loading, Button login, AppCompatImageView logoImg, TextInputLayout password,
      TextInputEditText passwordInput, AppCompatImageView patternImg, TextInputLayout username,
      TextInputEditText usernameInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.apiUrl = apiUrl;
    this.apiUrlInput = apiUrlInput;
    this.container = container;
    this.loading = loading;
    this.login = login;
    this.logoImg = logoImg;
    this.password = password;
    this.passwordInput = passwordInput;
    this.patternImg = patternImg;
    this.username = username;
    this.usernameInput = usernameInput;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLoginBinding>inflateInternal(inflater, R.layout.fragment_login, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentLoginBinding>inflateInternal(inflater, R.layout.fragment_login, null, false, component);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentLoginBinding)bind(component, view, R.layout.fragment_login);
  }
}
