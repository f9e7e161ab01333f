/*
 * Binds a selectable sensor row. Each setter stores its value, ORs its own bit into mDirtyFlags
 * and asks for a rebind. executeBindings then reads those bits and updates only the affected
 * views. The title shows the sensor id, the subtitle shows the value formatted into a string
 * resource, and the container background switches between two drawables depending on the selected
 * flag. invalidateAll sets bit 0x10, which every mask in executeBindings includes, so the first
 * pass after construction writes all three views.
 */
package dk.solribex.metricorr.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import dk.solribex.metricorr.R;

public class EpoxyBindingSelectLcSensorBindingImpl extends EpoxyBindingSelectLcSensorBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only subtitleHeaderTxt is looked up by id; it lands in bindings[3], which the
        // constructor passes as the second view.
        sViewsWithIds.put(R.id.subtitleHeaderTxt, 3);
    }

    /**
     * -1L has every bit set, so hasPendingBindings reports true until the constructor's
     * invalidateAll replaces it with 0x10.
     */
    private long mDirtyFlags = -1L;

    public EpoxyBindingSelectLcSensorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the size of the array that mapBindings fills, one slot for each bound view index
        // from 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private EpoxyBindingSelectLcSensorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (com.google.android.material.textview.MaterialTextView) bindings[3]
                , (com.google.android.material.textview.MaterialTextView) bindings[2]
                , (com.google.android.material.textview.MaterialTextView) bindings[1]
        );

        this.container.setTag(null);

        this.subtitleTxt.setTag(null);
        this.titleTxt.setTag(null);

        setRootTag(root);
        // Schedules a full first pass, so all views get values even if no setter is ever called.
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {

        synchronized (this) {
                // Assigns rather than ORs, so any per-variable bits are dropped; the full-refresh
                // bit already covers them in every mask.
                mDirtyFlags = 0x10L;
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
        // Ids 27, 38, 7 and 26 match sensorId, value, click and selected. Any other id leaves
        // variableSet false, telling the caller the variable is not part of this layout.
        if (27 == variableId) {

            setSensorId((java.lang.CharSequence) variable);
            variableSet = true;
        }
        if (38 == variableId) {

            // The Double is unboxed into setValue's double parameter, so a null variable throws
            // NullPointerException here.
            setValue((Double) variable);
            variableSet = true;
        }
        if (7 == variableId) {

            setClick((android.view.View.OnClickListener) variable);
            variableSet = true;
        }
        if (26 == variableId) {

            setSelected((Boolean) variable);
            variableSet = true;
        }
        return variableSet;
    }



    @Override
    public void setSensorId(@Nullable java.lang.CharSequence SensorId) {

        this.mSensorId = SensorId;
        synchronized(this) {
            // Bit 0x1 only falls in the 0x11 mask, so a new id rewrites just the title.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Override
    public void setValue(double Value) {
        this.mValue = Value;
        synchronized(this) {
            // Bit 0x2 only falls in the 0x12 mask, so only the subtitle string is rebuilt.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable android.view.View.OnClickListener Click) {
        this.mClick = Click;
    }
    @Override
    public void setSelected(@Nullable Boolean Selected) {
        this.mSelected = Selected;
        synchronized(this) {
            // Bit 0x8 only falls in the 0x18 mask, so only the container background is replaced.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setter that runs during this pass sets
            // fresh bits for the next pass instead of having them wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.CharSequence sensorId = mSensorId;
        double value = mValue;
        android.graphics.drawable.Drawable containerJavaLangObjectNullContainerAndroidGraphicsDrawableDrawableNull = null;
        java.lang.String valueStringValueAndroidStringSelectLcSensorValue = null;
        java.lang.String valueJavaLangString = null;
        boolean selectedGetValue = false;
        java.lang.Boolean selected = mSelected;

        if ((dirtyFlags & 0x12L) != 0) {



                // read String.valueOf(value)
                valueJavaLangString = java.lang.String.valueOf(value);
                // For example, value 2.5 becomes "2.5" through String.valueOf and is passed as the
                // format argument of SELECT_LC_SENSOR_VALUE.
                valueStringValueAndroidStringSelectLcSensorValue = subtitleTxt.getResources().getString(R.string.SELECT_LC_SENSOR_VALUE, valueJavaLangString);
        }
        if ((dirtyFlags & 0x18L) != 0) {



                // safeUnbox turns a null selected into false, so a missing flag shows the
                // not-selected background.
                selectedGetValue = androidx.databinding.ViewDataBinding.safeUnbox(selected);
            if((dirtyFlags & 0x18L) != 0) {
                if(selectedGetValue) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                containerJavaLangObjectNullContainerAndroidGraphicsDrawableDrawableNull = selectedGetValue ? androidx.appcompat.content.res.AppCompatResources.getDrawable(container.getContext(), R.drawable.backgroung_selected_lc_sensor) : androidx.appcompat.content.res.AppCompatResources.getDrawable(container.getContext(), R.drawable.backgroung_not_selected_lc_sensor);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.container, containerJavaLangObjectNullContainerAndroidGraphicsDrawableDrawableNull);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleTxt, valueStringValueAndroidStringSelectLcSensorValue);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleTxt, sensorId);
        }
    }
}
