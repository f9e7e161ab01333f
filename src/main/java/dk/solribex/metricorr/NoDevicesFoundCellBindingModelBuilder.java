/*
 * Lists the chainable setters offered by a no-devices-found cell model: ids, layout, span size,
 * bind, unbind and visibility listeners, and a troubleshooting click handler. Every method returns
 * the builder, so a caller can configure one model in a single chain.
 */
package dk.solribex.metricorr;

import android.view.View;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public interface NoDevicesFoundCellBindingModelBuilder {
  /**
   * The id overloads accept numbers, text keys or a mix of both to form the cell's id.
   */
  NoDevicesFoundCellBindingModelBuilder id(long id);

  NoDevicesFoundCellBindingModelBuilder id(long id1, long id2);

  NoDevicesFoundCellBindingModelBuilder id(CharSequence key);

  NoDevicesFoundCellBindingModelBuilder id(CharSequence key, long id);

  NoDevicesFoundCellBindingModelBuilder id(CharSequence key, CharSequence... otherKeys);

  NoDevicesFoundCellBindingModelBuilder id(Number... ids);

  NoDevicesFoundCellBindingModelBuilder layout(int layoutRes);

  NoDevicesFoundCellBindingModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  NoDevicesFoundCellBindingModelBuilder onBind(
      OnModelBoundListener<NoDevicesFoundCellBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

  NoDevicesFoundCellBindingModelBuilder onUnbind(
      OnModelUnboundListener<NoDevicesFoundCellBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

  NoDevicesFoundCellBindingModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<NoDevicesFoundCellBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

  NoDevicesFoundCellBindingModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<NoDevicesFoundCellBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

  /**
   * Two forms of the same click setter: this one passes the model and its holder along with the
   * click, while the next one takes a plain View listener.
   */
  NoDevicesFoundCellBindingModelBuilder troubleshootingClick(
      OnModelClickListener<NoDevicesFoundCellBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

  NoDevicesFoundCellBindingModelBuilder troubleshootingClick(View.OnClickListener listener);
}
