/*
 * Declares the binding for the offline login layout: six view references and one bindable
 * OfflineLoginViewModel variable. The class is abstract. Every static inflate and bind path hands
 * the layout id to the ViewDataBinding helpers, which produce the concrete subclass, and
 * setViewModel is left to that subclass to store the model and schedule a rebind. Overloads
 * without a component argument fall back to DataBindingUtil's default component; the deprecated
 * ones take it explicitly and may receive null.
 */
package dk.solribex.metricorr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import dk.solribex.metricorr.R;
import dk.solribex.metricorr.ui.offlineLogin.OfflineLoginViewModel;

public abstract class FragmentOfflineLoginBinding extends ViewDataBinding {
  @NonNull
  public final Button addManualButton;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final Button loadFileButton;

  @NonNull
  public final AppCompatImageView logoImg;

  @NonNull
  public final AppCompatImageView patternImg;

  /**
   * Read back by getViewModel and null until a model is assigned, so anything bound to it must
   * tolerate a null model.
   */
  @Bindable
  protected OfflineLoginViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass watches; the
   * views arrive already resolved from the inflated tree.
   */
  protected FragmentOfflineLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button addManualButton, ConstraintLayout container, Button continueButton,
      Button loadFileButton, AppCompatImageView logoImg, AppCompatImageView patternImg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addManualButton = addManualButton;
    this.container = container;
    this.continueButton = continueButton;
    this.loadFileButton = loadFileButton;
    this.logoImg = logoImg;
    this.patternImg = patternImg;
  }

  public abstract void setViewModel(@Nullable OfflineLoginViewModel viewModel);

  @Nullable
  public OfflineLoginViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentOfflineLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOfflineLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is passed through, so when it is true the returned binding's root is already a
    // child of root.
    return ViewDataBinding.<FragmentOfflineLoginBinding>inflateInternal(inflater, R.layout.fragment_offline_login, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOfflineLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOfflineLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // root is null and attach is false, so the layout is created detached and without layout
    // params from a container.
    return ViewDataBinding.<FragmentOfflineLoginBinding>inflateInternal(inflater, R.layout.fragment_offline_login, null, false, component);
  }

  public static FragmentOfflineLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOfflineLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from fragment_offline_login; a view from
    // another layout does not yield this binding type.
    return (FragmentOfflineLoginBinding)bind(component, view, R.layout.fragment_offline_login);
  }
}
