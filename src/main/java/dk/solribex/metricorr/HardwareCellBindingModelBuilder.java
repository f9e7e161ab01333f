/*
 * Declares the chainable setters for a hardware cell: a title, a subtitle and a click listener.
 * The id overloads, layout, span size and the bind, unbind and visibility listeners match the
 * other builders; every method returns the builder so a model can be set up in one expression.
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

public interface HardwareCellBindingModelBuilder {
  HardwareCellBindingModelBuilder id(long id);

  HardwareCellBindingModelBuilder id(long id1, long id2);

  HardwareCellBindingModelBuilder id(CharSequence key);

  HardwareCellBindingModelBuilder id(CharSequence key, long id);

  HardwareCellBindingModelBuilder id(CharSequence key, CharSequence... otherKeys);

  HardwareCellBindingModelBuilder id(Number... ids);

  HardwareCellBindingModelBuilder layout(int layoutRes);

  HardwareCellBindingModelBuilder onBind(
      OnModelBoundListener<HardwareCellBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

  HardwareCellBindingModelBuilder onUnbind(
      OnModelUnboundListener<HardwareCellBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

  HardwareCellBindingModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<HardwareCellBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

  HardwareCellBindingModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<HardwareCellBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

  HardwareCellBindingModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  HardwareCellBindingModelBuilder title(CharSequence title);

  HardwareCellBindingModelBuilder subtitle(CharSequence subtitle);

  HardwareCellBindingModelBuilder click(
      OnModelClickListener<HardwareCellBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

  HardwareCellBindingModelBuilder click(View.OnClickListener listener);
}
