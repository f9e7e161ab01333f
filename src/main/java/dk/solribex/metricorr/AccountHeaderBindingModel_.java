/*
 * Represents one account header row in an Epoxy list: it holds an account name, a sign-out click
 * listener and an offline flag, and on bind writes them into the layout's data binding variables.
 * Every public setter calls onMutation before storing its value, and handlePreBind and
 * handlePostBind check that the model was not changed between being added to a controller and
 * being bound, or during the bind itself. equals and hashCode treat listeners only as set or
 * unset, so a model rebuilt with new listener instances still compares equal when its data is
 * unchanged.
 */
package dk.solribex.metricorr;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;

/**
 * Implements both the builder interface and GeneratedModel; the covariant return types let chained
 * calls keep this concrete type and reach its own setters.
 */
public class AccountHeaderBindingModel_ extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, AccountHeaderBindingModelBuilder {
    /**
     * The four callback fields are optional; each callback method checks for null before
     * forwarding, and reset clears them all.
     */
    private OnModelBoundListener<AccountHeaderBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener_epoxyGeneratedModel;
    private OnModelUnboundListener<AccountHeaderBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelUnboundListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<AccountHeaderBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    private OnModelVisibilityChangedListener<AccountHeaderBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;
    /**
     * Data fields start as null, and a full bind passes null to setVariable unchanged.
     */
    private CharSequence accountName;
    private View.OnClickListener signOutClick;
    private Boolean offline;

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Runs after the base addTo has registered the model, so the later
        // validateStateHasNotChangedSinceAdded checks have something to compare against.
        addWithDebugValidation(controller);
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder holder, final DataBindingEpoxyModel.DataBindingHolder object, final int position) {
        // Runs before binding; a setter called after addTo but before this point makes this check
        // fail with the message shown.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(final DataBindingEpoxyModel.DataBindingHolder object, int position) {
        // The bound listener runs before the post-bind check, so a listener that calls a setter on
        // this model is caught by that check.
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public AccountHeaderBindingModel_ onBind(
            OnModelBoundListener<AccountHeaderBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener) {
        // onMutation comes before every field write so Epoxy can reject changes to a model it has
        // already taken.
        onMutation();
        this.onModelBoundListener_epoxyGeneratedModel = onModelBoundListener;
        return this;
    }

    @Override
    public void unbind(DataBindingEpoxyModel.DataBindingHolder object) {
        // The base unbind runs before the unbound listener is notified.
        super.unbind(object);
        if (onModelUnboundListener_epoxyGeneratedModel != null) {
            onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
        }
    }

    @Override
    public AccountHeaderBindingModel_ onUnbind(
            OnModelUnboundListener<AccountHeaderBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelUnboundListener) {
        onMutation();
        this.onModelUnboundListener_epoxyGeneratedModel = onModelUnboundListener;
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState,
            final DataBindingEpoxyModel.DataBindingHolder object) {
        // Here the listener is notified first and the base class handles the state change
        // afterwards, the reverse of the order in unbind.
        if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public AccountHeaderBindingModel_ onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<AccountHeaderBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityStateChangedListener) {
        onMutation();
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = onModelVisibilityStateChangedListener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
            int visibleHeight, int visibleWidth,
            final DataBindingEpoxyModel.DataBindingHolder object) {
        // Same order as the state callback: listener first, then the base class with the same four
        // measurements.
        if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public AccountHeaderBindingModel_ onVisibilityChanged(
            OnModelVisibilityChangedListener<AccountHeaderBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityChangedListener) {
        onMutation();
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = onModelVisibilityChangedListener;
        return this;
    }

    public AccountHeaderBindingModel_ accountName(CharSequence accountName) {
        onMutation();
        this.accountName = accountName;
        return this;
    }

    public CharSequence accountName() {
        return accountName;
    }

    public AccountHeaderBindingModel_ signOutClick(
            OnModelClickListener<AccountHeaderBindingModel_, DataBindingEpoxyModel.DataBindingHolder> signOutClick) {
        onMutation();
        // A model-aware listener is wrapped in WrappedEpoxyModelClickListener so it fits the plain
        // View.OnClickListener field; null stays null rather than becoming a wrapper around null.
        if (signOutClick == null) {
            this.signOutClick = null;
        } else {
            this.signOutClick = new WrappedEpoxyModelClickListener<>(signOutClick);
        }
        return this;
    }

    public AccountHeaderBindingModel_ signOutClick(View.OnClickListener signOutClick) {
        onMutation();
        // Stores the listener as given, replacing any wrapped listener set by the other overload.
        this.signOutClick = signOutClick;
        return this;
    }

    public View.OnClickListener signOutClick() {
        return signOutClick;
    }

    public AccountHeaderBindingModel_ offline(Boolean offline) {
        onMutation();
        this.offline = offline;
        return this;
    }

    public Boolean offline() {
        return offline;
    }

    /**
     * All id overloads only delegate to the base model and narrow the return type so chaining
     * keeps this class's setters in reach.
     */
    @Override
    public AccountHeaderBindingModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public AccountHeaderBindingModel_ id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public AccountHeaderBindingModel_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public AccountHeaderBindingModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public AccountHeaderBindingModel_ id(CharSequence key, CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public AccountHeaderBindingModel_ id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public AccountHeaderBindingModel_ layout(int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public AccountHeaderBindingModel_ spanSizeOverride(
            EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    /**
     * show, show(boolean) and hide likewise only delegate and return this.
     */
    @Override
    public AccountHeaderBindingModel_ show() {
        super.show();
        return this;
    }

    @Override
    public AccountHeaderBindingModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public AccountHeaderBindingModel_ hide() {
        super.hide();
        return this;
    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding binding) {
        // Full bind: setVariable returns false when the layout has no variable with that BR id,
        // which turns a mismatch between layout and model into an IllegalStateException at bind
        // time; the variables are set in the order accountName, signOutClick, offline, and the
        // first missing one stops the rest.
        if (!binding.setVariable(BR.accountName, accountName)) {
            throw new IllegalStateException("The attribute accountName was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.setVariable(BR.signOutClick, signOutClick)) {
            throw new IllegalStateException("The attribute signOutClick was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.setVariable(BR.offline, offline)) {
            throw new IllegalStateException("The attribute offline was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previousModel) {
        // Partial rebind: if the previous model is null or of another type there is nothing to
        // diff against, so every variable is set through the checked full path.
        if (!(previousModel instanceof AccountHeaderBindingModel_)) {
            setDataBindingVariables(binding);
            return;
        }
        AccountHeaderBindingModel_ that = (AccountHeaderBindingModel_) previousModel;
        // Only changed values are written, and setVariable's result is not checked on this path;
        // for example, previous offline TRUE and new TRUE skips the call, while new FALSE or null
        // writes it.
        if ((accountName != null ? !accountName.equals(that.accountName) : that.accountName != null)) {
            binding.setVariable(BR.accountName, accountName);
        }
        // The listener is compared only by whether it is set, matching equals, so replacing one
        // non-null listener with another does not call setVariable.
        if ((signOutClick == null) != (that.signOutClick == null)) {
            binding.setVariable(BR.signOutClick, signOutClick);
        }
        if ((offline != null ? !offline.equals(that.offline) : that.offline != null)) {
            binding.setVariable(BR.offline, offline);
        }
    }

    @Override
    public AccountHeaderBindingModel_ reset() {
        // Nulls every listener and data field directly, without onMutation, before the base reset.
        onModelBoundListener_epoxyGeneratedModel = null;
        onModelUnboundListener_epoxyGeneratedModel = null;
        onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
        onModelVisibilityChangedListener_epoxyGeneratedModel = null;
        this.accountName = null;
        this.signOutClick = null;
        this.offline = null;
        super.reset();
        return this;
    }

    @Override
    public boolean equals(Object o) {
        // Checks run in order: identity, type, base-class state, then this class's fields, with
        // each listener counted only as set or unset.
        if (o == this) {
            return true;
        }
        if (!(o instanceof AccountHeaderBindingModel_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        AccountHeaderBindingModel_ that = (AccountHeaderBindingModel_) o;
        if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((accountName != null ? !accountName.equals(that.accountName) : that.accountName != null)) {
            return false;
        }
        if ((signOutClick == null) != (that.signOutClick == null)) {
            return false;
        }
        if ((offline != null ? !offline.equals(that.offline) : that.offline != null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Mirrors equals so that equal models hash alike. Each listener adds 1 if set and 0 if
        // not, and each data field adds its own hashCode or 0. For example, with base hash h, only
        // the bound listener set and everything else null, the result is (31h+1) multiplied by 31
        // six more times, wrapping on int overflow.
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (accountName != null ? accountName.hashCode() : 0);
        result = 31 * result + (signOutClick != null ? 1 : 0);
        result = 31 * result + (offline != null ? offline.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Lists only the three data fields, with the base model's own text after the closing
        // brace; the four callback fields are not printed.
        return "AccountHeaderBindingModel_{" +
                "accountName=" + accountName +
                ", signOutClick=" + signOutClick +
                ", offline=" + offline +
                "}" + super.toString();
    }

    @Override
    protected int getDefaultLayout() {
        // Used when layout(int) was never called on the model.
        return R.layout.epoxy_binding_account_header;
    }
}
