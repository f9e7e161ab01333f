/*
 * Wires the create-button row to an optional click listener. setClick stores the listener, sets
 * dirty bit 0x1 and requests a rebind; executeBindings then applies it to the root layout. A
 * non-null listener enables the row and shows the chevron. A null listener disables the row, hides
 * the chevron with GONE and clears the root's listener. The constructor's invalidateAll sets bit
 * 0x2, which the 0x3 mask also catches, so the first pass always applies the current listener
 * state.
 */
package dk.solribex.metricorr.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import dk.solribex.metricorr.R;

public class EpoxyBindingSelectLcSensorCreateButtonBindingImpl extends EpoxyBindingSelectLcSensorCreateButtonBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // titleTxt is found by id into slot 2; the root and chevronImg take slots 0 and 1.
        sViewsWithIds.put(R.id.titleTxt, 2);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private long mDirtyFlags = -1L;

    public EpoxyBindingSelectLcSensorCreateButtonBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the root layout, chevronImg and titleTxt.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private EpoxyBindingSelectLcSensorCreateButtonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
                , (com.google.android.material.textview.MaterialTextView) bindings[2]
        );

        this.chevronImg.setTag(null);

        // The superclass has no field for the root layout, so it is kept here to receive the
        // enabled state and the click listener.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);

        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {

        synchronized (this) {
                // 0x2 is the full-refresh bit; together with 0x1 it forms the 0x3 mask that
                // executeBindings tests.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {

        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {

        boolean variableSet = false;
        // Only variable id 7, the click listener, belongs to this layout; every other id returns
        // false.
        if (7 == variableId) {

            setClick((android.view.View.OnClickListener) variable);
            variableSet = true;
        }
        return variableSet;
    }



    @Override
    public void setClick(@Nullable android.view.View.OnClickListener Click) {
        this.mClick = Click;
        synchronized(this) {
            // Marks the listener dirty so that the next binding pass reapplies enabled state,
            // chevron visibility and listener together.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the flags under the lock keeps a setClick call made during this
            // pass for the following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener click = mClick;
        int androidVisibilityGoneAndroidVisibilityVisible = 0;
        boolean clickJavaLangObjectNull = false;
        boolean androidEnabledBooleanTrueBooleanFalse = false;

        if ((dirtyFlags & 0x3L) != 0) {



                // read click != null
                clickJavaLangObjectNull = (click) != (null);
            if((dirtyFlags & 0x3L) != 0) {
                if(clickJavaLangObjectNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read click != null ? true : false
                androidEnabledBooleanTrueBooleanFalse = clickJavaLangObjectNull ? true : false;
                // read click != null ? View.VISIBLE : View.GONE
                androidVisibilityGoneAndroidVisibilityVisible = clickJavaLangObjectNull ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.chevronImg.setVisibility(androidVisibilityGoneAndroidVisibilityVisible);
            this.mboundView0.setEnabled(androidEnabledBooleanTrueBooleanFalse);
            // The listener is applied even when it is null, so an earlier listener does not stay
            // attached after setClick(null).
            this.mboundView0.setOnClickListener(click);
        }
    }
}
