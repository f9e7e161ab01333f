/*
 * Abstract data-binding base for the epoxy_binding_logger_action layout. It holds final references
 * to the chevron image and the title and subtitle text views, plus three bindable values: title,
 * subtitle and a click listener. The static inflate and bind factories pass the layout id to
 * ViewDataBinding, which builds the concrete binding for that layout. The setters are abstract so
 * the subclass can mark each value dirty and schedule a rebind, while the getters only read the
 * protected fields. Callers should change values only through the setters, because writing the
 * fields directly triggers no view update.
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

public abstract class EpoxyBindingLoggerActionBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView chevronImg;

  @NonNull
  public final MaterialTextView subtitleTxt;

  @NonNull
  public final MaterialTextView titleTxt;

  @Bindable
  protected CharSequence mTitle;

  @Bindable
  protected CharSequence mSubtitle;

  @Bindable
  protected View.OnClickListener mClick;

  /**
   * The views arrive already located by the subclass, so this constructor only stores them and
   * passes _localFieldCount straight to ViewDataBinding.
   */
  protected EpoxyBindingLoggerActionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView chevronImg, MaterialTextView subtitleTxt, MaterialTextView titleTxt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chevronImg = chevronImg;
    this.subtitleTxt = subtitleTxt;
    this.titleTxt = titleTxt;
  }

  public abstract void setTitle(@Nullable CharSequence Title);

  @Nullable
  public CharSequence getTitle() {
    return mTitle;
  }

  public abstract void setSubtitle(@Nullable CharSequence Subtitle);

  @Nullable
  public CharSequence getSubtitle() {
    return mSubtitle;
  }

  public abstract void setClick(@Nullable View.OnClickListener Click);

  @Nullable
  public View.OnClickListener getClick() {
    return mClick;
  }

  @NonNull
  public static EpoxyBindingLoggerActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EpoxyBindingLoggerActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EpoxyBindingLoggerActionBinding>inflateInternal(inflater, R.layout.epoxy_binding_logger_action, root, attachToRoot, component);
  }

  @NonNull
  public static EpoxyBindingLoggerActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EpoxyBindingLoggerActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and attachToRoot is false, so the returned binding's root is detached and
    // the caller must add it to a container.
    return ViewDataBinding.<EpoxyBindingLoggerActionBinding>inflateInternal(inflater, R.layout.epoxy_binding_logger_action, null, false, component);
  }

  public static EpoxyBindingLoggerActionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EpoxyBindingLoggerActionBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to a view already inflated from this layout; the cast assumes the view came from
    // R.layout.epoxy_binding_logger_action.
    return (EpoxyBindingLoggerActionBinding)bind(component, view, R.layout.epoxy_binding_logger_action);
  }
}
