/*
 * Renders the out-of-range device cell from four bindable values. Setters store the value, set one
 * bit (0x1 count, 0x2 available, 0x4 title, 0x8 type) and schedule a rebind. executeBindings takes
 * and clears the bits under the lock and updates only the views whose inputs changed. The 0x10 bit
 * is part of every mask, so a full rebind refreshes all views, and derived visibilities, text and
 * colour are computed only when their input changed.
 */
package dk.solribex.metricorr.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import dk.solribex.metricorr.R;

public class EpoxyBindingDeviceOutOfRangeCellBindingImpl extends EpoxyBindingDeviceOutOfRangeCellBinding  {

    /**
     * Only the icon is found by id and lands in slot 5; the tagged views fill slots 0 to 4.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iconImg, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // one bit per variable, 0x10 marks a full rebind
    private long mDirtyFlags = -1L;

    /**
     * Uses six slots: 0 root, 1 title, 2 type, 3 availability, 4 pending count and 5 icon,
     * matching the casts below.
     */
    public EpoxyBindingDeviceOutOfRangeCellBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private EpoxyBindingDeviceOutOfRangeCellBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        // Clears the binding tags that mapBindings read. setRootTag then stores this binding on
        // the root.
        this.avaiable.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.measurementCountText.setTag(null);
        this.titleTxt.setTag(null);
        this.typeText.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with the full-rebind bit, so the first pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    /**
     * Ids match those the setters pass to notifyPropertyChanged; for example, id 2 routes to
     * setAvailable. An unknown id returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (23 == variableId) {
            setPendingMeasurementsCount((java.lang.Integer) variable);
        }
        else if (2 == variableId) {
            setAvailable((java.lang.Boolean) variable);
        }
        else if (33 == variableId) {
            setTitle((java.lang.CharSequence) variable);
        }
        else if (36 == variableId) {
            setType((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The field is written before its bit is set, so a pass that sees the bit also sees the new
     * value.
     */
    public void setPendingMeasurementsCount(@Nullable java.lang.Integer PendingMeasurementsCount) {
        this.mPendingMeasurementsCount = PendingMeasurementsCount;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    public void setAvailable(@Nullable java.lang.Boolean Available) {
        this.mAvailable = Available;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setTitle(@Nullable java.lang.CharSequence Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    public void setType(@Nullable java.lang.String Type) {
        this.mType = Type;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    /**
     * Always returns false, because no observable fields are registered.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock. A setter called during this pass sets a new bit and
        // schedules another rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer pendingMeasurementsCount = mPendingMeasurementsCount;
        java.lang.Boolean available = mAvailable;
        java.lang.CharSequence title = mTitle;
        java.lang.String type = mType;

        int measurementCountVisibility = 0;
        long markedFlags = 0;
        java.lang.String availabilityText = null;
        java.lang.String pendingText = null;
        boolean hasPending = false;
        boolean availableBoolean = false;
        int availableColor = 0;
        int typeTextVisibility = 0;

        if ((dirtyFlags & 0x11L) != 0) {

                // Null unboxes to 0, so hasPending is false. For example, a count of 3 gives
                // visibility 0 (VISIBLE), while 0 or null gives 8 (GONE).
                hasPending = (androidx.databinding.ViewDataBinding.safeUnbox(pendingMeasurementsCount)) > (0);
            if((dirtyFlags & 0x11L) != 0) {
                if(hasPending) {
                        // The 0x400 and 0x200 bits are only recorded; nothing later tests them.
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }

            measurementCountVisibility = ((hasPending) ? (0) : (8));
                // The text is formatted even when the view will be hidden, with the raw Integer,
                // possibly null, as its only argument.
                java.lang.Object[] pendingArgs = new java.lang.Object[1];
                java.lang.Object pendingArg0 = (pendingMeasurementsCount);
                pendingArgs[0] = pendingArg0;
            pendingText = ((measurementCountText.getResources().getString(R.string.N_PENDING, pendingArgs)));
        }

        if ((dirtyFlags & 0x12L) != 0) {

                availableBoolean = androidx.databinding.ViewDataBinding.safeUnbox(available);
                // The inner check repeats the enclosing one, so the branch bits are always added:
                // 0x40 and 0x100 when available, 0x20 and 0x80 otherwise. None of them are tested
                // later.
                markedFlags = (dirtyFlags & 0x12L) != 0 ? (availableBoolean) ? (dirtyFlags | 0x40L | 0x100L) : (dirtyFlags | 0x20L | 0x80L) : dirtyFlags;
                // True gives holo_green_light and AVAILABLE; false or null gives
                // darkTextColorSecondary and OUT_OF_RANGE.
                availableColor = ((availableBoolean) ? (androidx.databinding.ViewDataBinding.getColorFromResource(avaiable, android.R.color.holo_green_light)) : (androidx.databinding.ViewDataBinding.getColorFromResource(avaiable, R.color.darkTextColorSecondary)));
                availabilityText = ((availableBoolean) ? (avaiable.getResources().getString(R.string.AVAILABLE)) : (avaiable.getResources().getString(R.string.OUT_OF_RANGE)));

                dirtyFlags = markedFlags;
        }

        if ((dirtyFlags & 0x18L) != 0) {

                if ((dirtyFlags & 0x18L) != 0) {

                        dirtyFlags |= (type) != null ? 0x1000L : 0x800L;
                }

                // A null type gives visibility 8, and its text is also set to null below.
                typeTextVisibility = (((type) != null) ? (0) : (8));
        }

        // Text and colour are set together, so both always reflect the same availability value.
        if ((dirtyFlags & 0x12L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.avaiable, availabilityText);
            this.avaiable.setTextColor(availableColor);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.measurementCountText, pendingText);
            this.measurementCountText.setVisibility(measurementCountVisibility);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleTxt, title);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.typeText, type);
            this.typeText.setVisibility(typeTextVisibility);
        }
    }
}
