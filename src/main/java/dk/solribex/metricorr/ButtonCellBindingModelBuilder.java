/*
 * Declares the chainable setters for a button cell list row. The id overloads, layout, span size
 * and the bind, unbind and visibility listener setters match those of the other row builders,
 * while textRes and the two onClick overloads hold this row's own data. Each method returns the
 * builder, so a caller can configure a row in one expression.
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

public interface ButtonCellBindingModelBuilder {
    ButtonCellBindingModelBuilder id(long id);

    ButtonCellBindingModelBuilder id(long id1, long id2);

    ButtonCellBindingModelBuilder id(CharSequence id);

    ButtonCellBindingModelBuilder id(CharSequence id1, long id2);

    ButtonCellBindingModelBuilder id(CharSequence id1, CharSequence... otherIds);

    ButtonCellBindingModelBuilder id(Number... ids);

    ButtonCellBindingModelBuilder layout(int layoutRes);

    ButtonCellBindingModelBuilder onBind(OnModelBoundListener<ButtonCellBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener);

    ButtonCellBindingModelBuilder onUnbind(OnModelUnboundListener<ButtonCellBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelUnboundListener);

    ButtonCellBindingModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ButtonCellBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityStateChangedListener);

    ButtonCellBindingModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<ButtonCellBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityChangedListener);

    ButtonCellBindingModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    /**
     * Takes a boxed Integer, so null is accepted as well as any int value.
     */
    ButtonCellBindingModelBuilder textRes(Integer textRes);

    /**
     * There are two onClick overloads: one takes a listener typed with this row's model and
     * holder, the other takes a plain View click listener.
     */
    ButtonCellBindingModelBuilder onClick(OnModelClickListener<ButtonCellBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onClick);

    ButtonCellBindingModelBuilder onClick(View.OnClickListener onClick);
}
