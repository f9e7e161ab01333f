/*
 * Binds a constraint-layout root that holds one button to two values, a text resource id and a
 * click listener, and pushes them onto the button only when they change. Each setter stores its
 * value, sets one bit in mDirtyFlags under the instance lock and requests a rebind.
 * executeBindings later takes and clears those bits in one step and updates only the button
 * properties whose bits were set. setVariable routes the same values by numeric id, and the
 * constructor marks everything for binding.
 */
package dk.solribex.metricorr.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class EpoxyBindingButtonCellBindingImpl extends EpoxyBindingButtonCellBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public EpoxyBindingButtonCellBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers the two views into an array: slot 0 is the root and slot 1 is the
        // button. The private constructor casts them into place in that order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private EpoxyBindingButtonCellBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[1]
            );
        // The tags on the bound views are cleared once the views have been located, and setRootTag
        // records this binding on the root.
        this.loaderBtn.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The first executeBindings therefore sets both the text and the listener, even if no
        // setter is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. Any single-property bits are dropped, which is
                // harmless because 0x4 already satisfies every mask in executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending. executeBindings zeroes the field, so this returns
            // false until the next setter or invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each id is the same number the matching setter passes to notifyPropertyChanged. An
        // unknown id returns false and changes nothing, and a value of the wrong type throws
        // ClassCastException at the cast.
        if (32 == variableId) {
            setTextRes((java.lang.Integer) variable);
        }
        else if (21 == variableId) {
            setOnClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTextRes(@Nullable java.lang.Integer TextRes) {
        this.mTextRes = TextRes;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Registered property listeners hear of the change at once, but the button itself is
        // updated only later, in executeBindings.
        notifyPropertyChanged(32);
        super.requestRebind();
    }
    @Override
    public void setOnClick(@Nullable android.view.View.OnClickListener OnClick) {
        this.mOnClick = OnClick;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags inside one lock means a setter that runs during the
            // pass sets fresh bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer textRes = mTextRes;
        android.view.View.OnClickListener onClick = mOnClick;
        int textResInt = 0;

        // Mask 0x5 is textRes or rebind-everything. After invalidateAll the flags are 0x4, and 0x4
        // & 0x5 is nonzero, so the text is set. After only setOnClick the flags are 0x2, 0x2 & 0x5
        // is 0, and the text is left alone. safeUnbox turns a null textRes into 0.
        if ((dirtyFlags & 0x5L) != 0) {
            // read textRes
            textResInt = androidx.databinding.ViewDataBinding.safeUnbox(textRes);
        }

        // Mask 0x6 covers onClick and rebind-everything. A null listener is passed straight
        // through to the button.
        if ((dirtyFlags & 0x6L) != 0) {
            this.loaderBtn.setOnClickListener(onClick);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.loaderBtn.setText(textResInt);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: textRes
        0x2L: onClick
        0x4L: rebind everything
    */
}
