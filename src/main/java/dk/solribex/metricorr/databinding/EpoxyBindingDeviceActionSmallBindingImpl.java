/*
 * Binds the small device-action row. It writes an icon, a title, a subtitle and a click listener
 * to a logo image, two text views, a chevron image and the root row. Setters record their value,
 * set one bit in mDirtyFlags under the lock, notify listeners by property id and request a rebind.
 * executeBindings then consumes the bits and updates only the affected views. The click listener
 * is the single input for four results: chevron visibility, the row's enabled state, its listener
 * and its alpha. A row without a listener therefore shows no chevron and is disabled and faded.
 */
package dk.solribex.metricorr.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class EpoxyBindingDeviceActionSmallBindingImpl extends EpoxyBindingDeviceActionSmallBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public EpoxyBindingDeviceActionSmallBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // With no id table, all five slots come from bound views: 0 root, 1 logo, 2 title, 3
        // subtitle and 4 chevron. Unlike the large row, chevronImg also has its tag cleared below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private EpoxyBindingDeviceActionSmallBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            );
        this.chevronImg.setTag(null);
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
                // 0x10 is part of every mask in executeBindings, so after this assignment the next
                // pass refreshes every view, including the chevron.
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
        // Each id equals the number the matching setter passes to notifyPropertyChanged. Other ids
        // return false without side effects, and a value of the wrong type throws
        // ClassCastException.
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
            // Bit 0x4 alone is enough to recompute the chevron, the enabled state and the alpha,
            // because all of them sit under mask 0x14.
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
            dirtyFlags = mDirtyFlags;
            // Taking and zeroing the flags together means a setter running mid-pass marks bits for
            // the next pass rather than being cleared unseen.
            mDirtyFlags = 0;
        }
        java.lang.Integer iconRes = mIconRes;
        java.lang.CharSequence title = mTitle;
        android.view.View.OnClickListener click = mClick;
        java.lang.CharSequence subtitle = mSubtitle;
        int iconResInt = 0;
        boolean clickable = false;
        boolean androidx_databinding_ViewDataBinding_safeUnboxChevronShown = false;
        boolean chevronShown = false;

        // Mask 0x11 is iconRes or rebind-everything; safeUnbox maps a null icon to 0 before it is
        // handed to the adapter.
        if ((dirtyFlags & 0x11L) != 0) {
            // read iconRes
            iconResInt = androidx.databinding.ViewDataBinding.safeUnbox(iconRes);
        }
        // For a non-null click, clickable and chevronShown are both true; for null, both are
        // false. The chevron, the enabled state and the alpha therefore always change together.
        if ((dirtyFlags & 0x14L) != 0) {
            // read click
            clickable = (click) != (null);
            // read ((click) == (null)) ? (false) : (true)
            chevronShown = ((click) == (null)) ? (false) : (true);
            // read androidx.databinding.ViewDataBinding.safeUnbox(((click) == (null)) ? (false) : (true))
            androidx_databinding_ViewDataBinding_safeUnboxChevronShown = androidx.databinding.ViewDataBinding.safeUnbox(chevronShown);
            if((dirtyFlags & 0x14L) != 0) {
                if(clickable) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x14L) != 0) {
                    // Records in the local flags whether the chevron is shown (0x100) or hidden
                    // (0x80).
                    dirtyFlags |= androidx_databinding_ViewDataBinding_safeUnboxChevronShown ? 0x100L : 0x80L;
            }
        }

        if ((dirtyFlags & 0x11L) != 0) {
            dk.solribex.metricorr.utils.BindingAdaptersKt.setImageViewResource(this.logoImg, iconResInt);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // GONE rather than INVISIBLE means a hidden chevron takes no space in the constraint
            // layout.
            this.chevronImg.setVisibility((androidx_databinding_ViewDataBinding_safeUnboxChevronShown) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            this.mboundView0.setEnabled(clickable);
            this.mboundView0.setOnClickListener(click);
            // dim the row when it has no click listener
            if(getBuildSdkInt() >= 11) { this.mboundView0.setAlpha(clickable ? 1.0f : 0.25f); }
        }
        // Mask 0x18 ties the subtitle to bit 0x8. An icon-only change (0x1) skips this write.
        if ((dirtyFlags & 0x18L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleTxt, subtitle);
        }
        // Mask 0x12 ties the title to bit 0x2. For example, setTitle plus setClick before one pass
        // gives 0x6, which updates the title here and runs the 0x14 click block, but leaves the
        // icon and subtitle untouched.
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
        0x80L / 0x100L: chevron hidden / shown
    */
}
