/*
 * Declares the chainable setters a caller uses to configure an account header list row;
 * AccountHeaderBindingModel_ implements each one by storing the value and returning itself, so a
 * row can be built in one expression. The id overloads, layout and spanSizeOverride go to the
 * Epoxy base model, while the listener setters and the three data setters fill the fields that are
 * written into the layout's binding when the row is bound.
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

public interface AccountHeaderBindingModelBuilder {
    AccountHeaderBindingModelBuilder id(long id);

    AccountHeaderBindingModelBuilder id(long id1, long id2);

    AccountHeaderBindingModelBuilder id(CharSequence id);

    AccountHeaderBindingModelBuilder id(CharSequence id1, long id2);

    AccountHeaderBindingModelBuilder id(CharSequence id1, CharSequence... otherIds);

    AccountHeaderBindingModelBuilder id(Number... ids);

    AccountHeaderBindingModelBuilder layout(int layoutRes);

    AccountHeaderBindingModelBuilder onBind(OnModelBoundListener<AccountHeaderBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener);

    AccountHeaderBindingModelBuilder onUnbind(OnModelUnboundListener<AccountHeaderBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelUnboundListener);

    AccountHeaderBindingModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<AccountHeaderBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityStateChangedListener);

    AccountHeaderBindingModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<AccountHeaderBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityChangedListener);

    AccountHeaderBindingModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    AccountHeaderBindingModelBuilder accountName(CharSequence accountName);

    AccountHeaderBindingModelBuilder signOutClick(OnModelClickListener<AccountHeaderBindingModel_, DataBindingEpoxyModel.DataBindingHolder> signOutClick);

    /**
     * Both signOutClick overloads write the same single listener field, so whichever is called
     * last wins.
     */
    AccountHeaderBindingModelBuilder signOutClick(View.OnClickListener signOutClick);

    /**
     * Takes a boxed Boolean, so null is accepted as a third value and is passed to the binding as
     * is.
     */
    AccountHeaderBindingModelBuilder offline(Boolean offline);
}
