/*
 * Declares the binding for the progress indicator dialog layout: seven view references and eight
 * bindable variables. The variables cover the icon, title, subtitle and button text resources, the
 * button's click listener and style, an indeterminate flag and a progress percentage. Every setter
 * is abstract, so storing a value and scheduling a rebind is left to the concrete subclass, and
 * each getter returns the matching protected field. Instances come from the static inflate and
 * bind methods, which pass the layout id to the ViewDataBinding helpers.
 */
package dk.solribex.metricorr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import dk.solribex.metricorr.R;
import dk.solribex.metricorr.ui.main.ProgressIndicatorDialogFragment;

public abstract class FragmentProgressIndicatorDialogBinding extends ViewDataBinding {
  @NonNull
  public final Button bottomBtnNegative;

  @NonNull
  public final Button bottomBtnPositive;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final AppCompatImageView iconImg;

  @NonNull
  public final LottieAnimationView lottieLoader;

  @NonNull
  public final AppCompatTextView subtitleTxt;

  @NonNull
  public final AppCompatTextView titleTxt;

  /**
   * The resource variables are boxed Integers, so each can be null, and anything bound to them has
   * to handle the unset case.
   */
  @Bindable
  protected Integer mIconRes;

  @Bindable
  protected Integer mTitleRes;

  @Bindable
  protected Integer mSubtitleRes;

  @Bindable
  protected Integer mButtonTextRes;

  @Bindable
  protected View.OnClickListener mButtonClick;

  @Bindable
  protected ProgressIndicatorDialogFragment.ButtonStyle mButtonStyle;

  /**
   * A boxed Boolean gives three states: true, false and null when nothing has been set.
   */
  @Bindable
  protected Boolean mIsIndeterminate;

  /**
   * Nothing in this class checks or limits the value; whatever the setter is given is what the
   * getter returns.
   */
  @Bindable
  protected Integer mProgressPercentage;

  /**
   * The views arrive already resolved from the inflated tree. _localFieldCount is the number of
   * observable fields the subclass watches.
   */
  protected FragmentProgressIndicatorDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button bottomBtnNegative, Button bottomBtnPositive, Button cancelBtn,
      AppCompatImageView iconImg, LottieAnimationView lottieLoader, AppCompatTextView subtitleTxt,
      AppCompatTextView titleTxt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomBtnNegative = bottomBtnNegative;
    this.bottomBtnPositive = bottomBtnPositive;
    this.cancelBtn = cancelBtn;
    this.iconImg = iconImg;
    this.lottieLoader = lottieLoader;
    this.subtitleTxt = subtitleTxt;
    this.titleTxt = titleTxt;
  }

  /**
   * Implemented by the subclass. getIconRes returns mIconRes, so the value read back depends on
   * the subclass storing it in that field.
   */
  public abstract void setIconRes(@Nullable Integer iconRes);

  @Nullable
  public Integer getIconRes() {
    return mIconRes;
  }

  public abstract void setTitleRes(@Nullable Integer titleRes);

  @Nullable
  public Integer getTitleRes() {
    return mTitleRes;
  }

  public abstract void setSubtitleRes(@Nullable Integer subtitleRes);

  @Nullable
  public Integer getSubtitleRes() {
    return mSubtitleRes;
  }

  public abstract void setButtonTextRes(@Nullable Integer buttonTextRes);

  @Nullable
  public Integer getButtonTextRes() {
    return mButtonTextRes;
  }

  /**
   * The listener is held like any other variable. Passing null is allowed by the signature, so the
   * bound button may end up with no click handler.
   */
  public abstract void setButtonClick(@Nullable View.OnClickListener buttonClick);

  @Nullable
  public View.OnClickListener getButtonClick() {
    return mButtonClick;
  }

  /**
   * ButtonStyle comes from ProgressIndicatorDialogFragment, so the binding and that fragment share
   * one type for the button's appearance.
   */
  public abstract void setButtonStyle(
      @Nullable ProgressIndicatorDialogFragment.ButtonStyle buttonStyle);

  @Nullable
  public ProgressIndicatorDialogFragment.ButtonStyle getButtonStyle() {
    return mButtonStyle;
  }

  public abstract void setIsIndeterminate(@Nullable Boolean isIndeterminate);

  @Nullable
  public Boolean getIsIndeterminate() {
    return mIsIndeterminate;
  }

  public abstract void setProgressPercentage(@Nullable Integer progressPercentage);

  @Nullable
  public Integer getProgressPercentage() {
    return mProgressPercentage;
  }

  @NonNull
  public static FragmentProgressIndicatorDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProgressIndicatorDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is passed through; when it is true the returned binding is already attached
    // under root.
    return ViewDataBinding.<FragmentProgressIndicatorDialogBinding>inflateInternal(inflater, R.layout.fragment_progress_indicator_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentProgressIndicatorDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProgressIndicatorDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // root is null and attach is false, so the dialog content is created detached, ready to be
    // placed by whoever shows it.
    return ViewDataBinding.<FragmentProgressIndicatorDialogBinding>inflateInternal(inflater, R.layout.fragment_progress_indicator_dialog, null, false, component);
  }

  public static FragmentProgressIndicatorDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentProgressIndicatorDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from fragment_progress_indicator_dialog.
    return (FragmentProgressIndicatorDialogBinding)bind(component, view, R.layout.fragment_progress_indicator_dialog);
  }
}
