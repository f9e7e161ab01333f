/*
 * Binds the large device-action row, writing an icon, a title, a subtitle and a click listener to
 * the logo image, two text views and the root row. Each setter stores its value in the base-class
 * field, sets one bit in mDirtyFlags under the lock, notifies listeners for that property id and
 * requests a rebind. executeBindings then consumes the bits and, mask by mask, updates only the
 * views tied to the changed values. The click listener drives three root properties together:
 * enabled state, listener and alpha.
 */
package dk.solribex.metricorr.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import dk.solribex.metricorr.R;

public class EpoxyBindingDeviceActionLargeBindingImpl extends EpoxyBindingDeviceActionLargeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The chevron is the one view registered by id rather than bound, and it takes slot 4 of
        // the bindings array. Nothing in executeBindings writes to it.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.chevronImg, 4);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public EpoxyBindingDeviceActionLargeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 root, 1 logo, 2 title, 3 subtitle and 4 chevron, matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private EpoxyBindingDeviceActionLargeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            );
        // Only the bound views have their tags cleared; chevronImg, located by id, is left
        // untouched.
        this.logoImg.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.subtitleTxt.setTag(null);
        this.titleTxt.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 appears in every mask below (0x11, 0x14, 0x18 and 0x12), so after this call
                // every bound view is refreshed on the next pass.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids match the numbers each setter passes to notifyPropertyChanged. An unmatched id
        // leaves state unchanged and returns false.
        if (10 == variableId) {
            setIconRes((java.lang.Integer) variable);
        }
        else if (33 == variableId) {
            setTitle((java.lang.CharSequence) variable);
        }
        else if (7 == variableId) {
            setClick((android.view.View.OnClickListener) variable);
        }
        else if (29 == variableId) {
            setSubtitle((java.lang.CharSequence) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIconRes(@Nullable java.lang.Integer IconRes) {
        this.mIconRes = IconRes;
        synchronized(this) {
            // ORing keeps earlier pending bits, so several setters called before one pass are all
            // applied in that pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable java.lang.CharSequence Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable android.view.View.OnClickListener Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setSubtitle(@Nullable java.lang.CharSequence Subtitle) {
        this.mSubtitle = Subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the field in one lock hands this pass exactly the bits set so
            // far; later setters start a fresh set.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer iconRes = mIconRes;
        java.lang.CharSequence title = mTitle;
        android.view.View.OnClickListener click = mClick;
        java.lang.CharSequence subtitle = mSubtitle;
        int iconResInt = 0;
        boolean clickable = false;

        // If only the title changed, the flags are 0x2, and 0x2 & 0x11 is 0, so the icon is
        // neither read nor reapplied.
        if ((dirtyFlags & 0x11L) != 0) {
            // read iconRes
            iconResInt = androidx.databinding.ViewDataBinding.safeUnbox(iconRes);
        }
        // clickable is true exactly when a listener is set. It stays false when 0x14 is clear, but
        // the block that uses it checks the same mask and is skipped too.
        if ((dirtyFlags & 0x14L) != 0) {
            // read click
            clickable = (click) != (null);
            if((dirtyFlags & 0x14L) != 0) {
                if(clickable) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
        }

        if ((dirtyFlags & 0x11L) != 0) {
            // The unboxed id goes to the app's own setImageViewResource adapter. After a
            // rebind-everything with no icon set, that id is 0.
            dk.solribex.metricorr.utils.BindingAdaptersKt.setImageViewResource(this.logoImg, iconResInt);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // Enabled state, listener and alpha come from the same click value in one branch, so
            // they always agree. For example, a null click gives a disabled row, no listener and
            // alpha 0.25.
            this.mboundView0.setEnabled(clickable);
            this.mboundView0.setOnClickListener(click);
            // dim the row when it has no click listener
            if(getBuildSdkInt() >= 11) { this.mboundView0.setAlpha(clickable ? 1.0f : 0.25f); }
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // Mask 0x18 is subtitle or rebind-everything; a title-only change (0x2) skips this
            // write.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleTxt, subtitle);
        }
        // Calling setTitle then setSubtitle before one pass leaves the flags at 0xA, which hits
        // both this mask (0x12) and the subtitle mask (0x18).
        if ((dirtyFlags & 0x12L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleTxt, title);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: iconRes
        0x2L: title
        0x4L: click
        0x8L: subtitle
        0x10L: rebind everything
        0x20L / 0x40L: click is null / not null
    */
}
