/*
 * Declares the typed handle for a hardware list cell, exposing title and subtitle text views and a
 * chevron image. It also holds a title, a subtitle and a click listener that subclasses turn into
 * view state. Static factories inflate epoxy_binding_hardware_cell or bind a view already inflated
 * from it, and the getters return what the setters last stored, which is null before the first
 * call.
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

public abstract class EpoxyBindingHardwareCellBinding extends ViewDataBinding {
  /**
   * Set once from the subclass constructor; none of the code here reassigns them.
   */
  @NonNull
  public final AppCompatImageView chevronImg;

  @NonNull
  public final MaterialTextView subtitleTxt;

  @NonNull
  public final MaterialTextView titleTxt;

  @Bindable
  protected CharSequence mTitle;

  /**
   * Held only as a value; the subclass decides what the views do with it, and null is allowed.
   */
  @Bindable
  protected View.OnClickListener mClick;

  @Bindable
  protected CharSequence mSubtitle;

  /**
   * Stores the views passed in by the subclass in the order chevron, subtitle, title; the subclass
   * must pass its bindings in that same order.
   */
  protected EpoxyBindingHardwareCellBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView chevronImg, MaterialTextView subtitleTxt,
      MaterialTextView titleTxt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chevronImg = chevronImg;
    this.subtitleTxt = subtitleTxt;
    this.titleTxt = titleTxt;
  }

  /**
   * The setters accept null; this class only declares them.
   */
  public abstract void setTitle(@Nullable CharSequence title);

  public abstract void setClick(@Nullable View.OnClickListener click);

  public abstract void setSubtitle(@Nullable CharSequence subtitle);

  @Nullable
  public CharSequence getTitle() {
    return mTitle;
  }

  @Nullable
  public View.OnClickListener getClick() {
    return mClick;
  }

  @Nullable
  public CharSequence getSubtitle() {
    return mSubtitle;
  }

  /**
   * Uses the default binding component; with attachToRoot false the caller adds the returned root
   * to the parent.
   */
  @NonNull
  public static EpoxyBindingHardwareCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates epoxy_binding_hardware_cell with the given component in place of the default.
   */
  @Deprecated
  @NonNull
  public static EpoxyBindingHardwareCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EpoxyBindingHardwareCellBinding>inflateInternal(inflater, R.layout.epoxy_binding_hardware_cell, root, attachToRoot, component);
  }

  @NonNull
  public static EpoxyBindingHardwareCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With no parent and attachToRoot false, the root comes back detached.
   */
  @Deprecated
  @NonNull
  public static EpoxyBindingHardwareCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<EpoxyBindingHardwareCellBinding>inflateInternal(inflater, R.layout.epoxy_binding_hardware_cell, null, false, component);
  }

  @NonNull
  public static EpoxyBindingHardwareCellBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the result of bind, so the view must come from epoxy_binding_hardware_cell.
   */
  @Deprecated
  @NonNull
  public static EpoxyBindingHardwareCellBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (EpoxyBindingHardwareCellBinding)bind(component, view, R.layout.epoxy_binding_hardware_cell);
  }
}
