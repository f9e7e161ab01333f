/*
 * Abstract data-binding base for the epoxy_binding_no_devices_found_cell layout. It keeps final
 * references to an icon image, the title and subtitle text views and a troubleshooting button,
 * plus one bindable click listener. The inflate and bind factories give the layout id to
 * ViewDataBinding, which supplies the concrete binding that implements setTroubleshootingClick.
 * The getter only returns the stored field, and of the four views none carries a bindable value of
 * its own.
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

import dk.solribex.metricorr.R;

public abstract class EpoxyBindingNoDevicesFoundCellBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView iconImg;

  @NonNull
  public final AppCompatTextView subtitleTxt;

  @NonNull
  public final AppCompatTextView titleTxt;

  @NonNull
  public final Button troubleshootingBtn;

  /**
   * Read by the getter and changed through the abstract setter; assigning it directly triggers
   * nothing in this class.
   */
  @Bindable
  protected View.OnClickListener mTroubleshootingClick;

  /**
   * Only stores the four views passed in by the concrete binding; no values are applied at
   * construction.
   */
  protected EpoxyBindingNoDevicesFoundCellBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView iconImg, AppCompatTextView subtitleTxt,
      AppCompatTextView titleTxt, Button troubleshootingBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImg = iconImg;
    this.subtitleTxt = subtitleTxt;
    this.titleTxt = titleTxt;
    this.troubleshootingBtn = troubleshootingBtn;
  }

  public abstract void setTroubleshootingClick(@Nullable View.OnClickListener TroubleshootingClick);

  @Nullable
  public View.OnClickListener getTroubleshootingClick() {
    return mTroubleshootingClick;
  }

  @NonNull
  public static EpoxyBindingNoDevicesFoundCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EpoxyBindingNoDevicesFoundCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EpoxyBindingNoDevicesFoundCellBinding>inflateInternal(inflater, R.layout.epoxy_binding_no_devices_found_cell, root, attachToRoot, component);
  }

  @NonNull
  public static EpoxyBindingNoDevicesFoundCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EpoxyBindingNoDevicesFoundCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and passes attachToRoot as false, so the caller must attach the returned root
    // view.
    return ViewDataBinding.<EpoxyBindingNoDevicesFoundCellBinding>inflateInternal(inflater, R.layout.epoxy_binding_no_devices_found_cell, null, false, component);
  }

  public static EpoxyBindingNoDevicesFoundCellBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EpoxyBindingNoDevicesFoundCellBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view already inflated from this layout; the cast assumes the view belongs to
    // R.layout.epoxy_binding_no_devices_found_cell.
    return (EpoxyBindingNoDevicesFoundCellBinding)bind(component, view, R.layout.epoxy_binding_no_devices_found_cell);
  }
}
