/*
 * Renders the device cell from its six bindable values. Each setter stores its value, sets one bit
 * in mDirtyFlags and schedules a rebind. executeBindings later takes and clears those bits under
 * the lock and updates only the views whose inputs changed; the 0x40 bit, present in every mask,
 * forces all of them. Derived values (button label, signal icon, type visibility) are computed
 * only in a pass where their input's bit or the full-rebind bit is set.
 */
package dk.solribex.metricorr.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import dk.solribex.metricorr.R;

public class EpoxyBindingDeviceCellBindingImpl extends EpoxyBindingDeviceCellBinding  {

    /**
     * There are no included layouts. sViewsWithIds places the id-only views in slots 5 to 7 of the
     * bindings array, after the tagged views in slots 0 to 4.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iconImg, 5);
        sViewsWithIds.put(R.id.titleTxt, 6);
        sViewsWithIds.put(R.id.bluetoothSignalIcon, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView1;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView2;
    // one bit per variable, 0x40 marks a full rebind
    private long mDirtyFlags = -1L;

    /**
     * Maps eight slots from the root. Slot 0 is the root, slots 1 and 2 the title and type text
     * views, slot 3 the signal value icon and slot 4 the connect button, which matches the casts
     * below.
     */
    public EpoxyBindingDeviceCellBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private EpoxyBindingDeviceCellBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.Button) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[6]
            );
        // Clears the binding tags that mapBindings read to find these views. setRootTag then
        // stores this binding on the root view.
        this.bluetoothSignalValueIcon.setTag(null);
        this.connectBtn.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with only the full-rebind bit, so the first executeBindings
        // updates every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough because 0x40 is part of every update mask, so no
                // per-variable bit adds anything.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including one set by a setter whose rebind has not
            // run yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a variable id to its typed setter; the ids match those each setter passes to
     * notifyPropertyChanged. An unknown id returns false and changes nothing. A value of the wrong
     * type fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (22 == variableId) {
            setOnline((java.lang.Boolean) variable);
        }
        else if (3 == variableId) {
            setBluetoothSignalStrength((dk.solribex.metricorr.ui.ml.device.MasterLinkDeviceView.SignalStrength) variable);
        }
        else if (8 == variableId) {
            setConnectClick((android.view.View.OnClickListener) variable);
        }
        else if (33 == variableId) {
            setTitle((java.lang.CharSequence) variable);
        }
        else if (36 == variableId) {
            setType((java.lang.String) variable);
        }
        else if (7 == variableId) {
            setClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Every setter uses the same order: store the value, set its bit under the lock, notify, then
     * schedule a rebind. A pass that sees the bit therefore also sees the value. The bits are 0x1
     * online, 0x2 signal strength, 0x4 connect click, 0x8 title, 0x10 type and 0x20 click.
     */
    public void setOnline(@Nullable java.lang.Boolean Online) {
        this.mOnline = Online;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    public void setBluetoothSignalStrength(@Nullable dk.solribex.metricorr.ui.ml.device.MasterLinkDeviceView.SignalStrength BluetoothSignalStrength) {
        this.mBluetoothSignalStrength = BluetoothSignalStrength;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public void setConnectClick(@Nullable android.view.View.OnClickListener ConnectClick) {
        this.mConnectClick = ConnectClick;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    public void setTitle(@Nullable java.lang.CharSequence Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    public void setType(@Nullable java.lang.String Type) {
        this.mType = Type;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }
    public void setClick(@Nullable android.view.View.OnClickListener Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    /**
     * Always returns false, because no observable fields are registered (the local field count is
     * 0).
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking the snapshot and clearing it under the lock means a setter racing with this pass
        // sets a fresh bit and triggers another rebind, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read once, so every view updated in this pass uses the same values.
        java.lang.Boolean online = mOnline;
        dk.solribex.metricorr.ui.ml.device.MasterLinkDeviceView.SignalStrength bluetoothSignalStrength = mBluetoothSignalStrength;
        android.view.View.OnClickListener connectClick = mConnectClick;
        java.lang.CharSequence title = mTitle;
        java.lang.String type = mType;
        android.view.View.OnClickListener click = mClick;

        java.lang.String connectText = null;
        java.lang.Integer iconResDark = null;
        boolean noIcon = false;
        int iconResLight = 0;
        boolean onlineBoolean = false;
        boolean typeVisible = false;
        int iconRes = 0;

        if ((dirtyFlags & 0x41L) != 0) {

                // A null online value unboxes to false. For example, null or false gives the
                // CONNECT string, and true gives ONLINE.
                onlineBoolean = androidx.databinding.ViewDataBinding.safeUnbox(online);
                if ((dirtyFlags & 0x41L) != 0) {
                        // The 0x100 and 0x80 bits only record which branch was taken; nothing
                        // later in this method tests them.
                        dirtyFlags |= (onlineBoolean) ? 0x100L : 0x80L;
                }
                connectText = ((onlineBoolean) ? (connectBtn.getResources().getString(R.string.ONLINE)) : (connectBtn.getResources().getString(R.string.CONNECT)));
        }

        if ((dirtyFlags & 0x42L) != 0) {

            // A null strength leaves iconResDark null, which makes noIcon true and sets 0x400
            // below.
            if (bluetoothSignalStrength != null) {
                iconResDark = bluetoothSignalStrength.getIconResDark();
            }
                noIcon = iconResDark == null;

                if ((dirtyFlags & 0x42L) != 0) {
                        dirtyFlags |= (noIcon) ? 0x400L : 0x200L;
                }
        }

        if ((dirtyFlags & 0x50L) != 0) {
                typeVisible = type != null;
        }

        // the light icon is only read when there is no dark one
        if ((dirtyFlags & 0x400L) != 0) {
            // If strength is null, iconResLight also stays 0. For example, a null strength ends
            // with iconRes 0 being passed to the value icon.
            if (bluetoothSignalStrength != null) {
                iconResLight = bluetoothSignalStrength.getIconResLight();
            }
        }

        if ((dirtyFlags & 0x42L) != 0) {
                // iconResDark is unboxed only when noIcon is false, which means it is non-null.
                iconRes = ((noIcon) ? (iconResLight) : (iconResDark));
        }

        if ((dirtyFlags & 0x42L) != 0) {

                dk.solribex.metricorr.utils.BindingAdaptersKt.setImageViewResource(this.bluetoothSignalValueIcon, iconRes);
        }
        if ((dirtyFlags & 0x44L) != 0) {

            this.connectBtn.setOnClickListener(connectClick);
        }
        if ((dirtyFlags & 0x41L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.connectBtn, connectText);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            this.mboundView0.setOnClickListener(click);
        }
        // Corner rounding depends on no variable, so it runs only on a full rebind: the first bind
        // or after invalidateAll.
        if ((dirtyFlags & 0x40L) != 0) {

            dk.solribex.metricorr.utils.BindingAdaptersKt.setRound(this.mboundView0, this.mboundView0.getResources().getDimension(R.dimen.content_spacing_half), null);
        }
        if ((dirtyFlags & 0x48L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, title);
        }
        if ((dirtyFlags & 0x50L) != 0) {

            // A null type passes false to setVisibility and null as the text.
            dk.solribex.metricorr.utils.BindingAdaptersKt.setVisibility(this.mboundView2, typeVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, type);
        }
    }
}
