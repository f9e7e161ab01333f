/*
 * Declares the chainable setters for a logger action: a title, a subtitle and a click listener.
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

public interface LoggerActionBindingModelBuilder {
  LoggerActionBindingModelBuilder id(long id);

  LoggerActionBindingModelBuilder id(long id1, long id2);

  LoggerActionBindingModelBuilder id(CharSequence key);

  LoggerActionBindingModelBuilder id(CharSequence key, long id);

  LoggerActionBindingModelBuilder id(CharSequence key, CharSequence... otherKeys);

  LoggerActionBindingModelBuilder id(Number... ids);

  LoggerActionBindingModelBuilder layout(int layoutRes);

  LoggerActionBindingModelBuilder onBind(
      OnModelBoundListener<LoggerActionBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

  LoggerActionBindingModelBuilder onUnbind(
      OnModelUnboundListener<LoggerActionBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

  LoggerActionBindingModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<LoggerActionBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

  LoggerActionBindingModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<LoggerActionBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

  LoggerActionBindingModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  LoggerActionBindingModelBuilder title(CharSequence title);

  LoggerActionBindingModelBuilder subtitle(CharSequence subtitle);

  LoggerActionBindingModelBuilder click(
      OnModelClickListener<LoggerActionBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

  LoggerActionBindingModelBuilder click(View.OnClickListener listener);
}
