/*
 * Keeps the two edit texts and CreateLcSensorViewModel's serialNumber and rlcsdc MutableLiveData
 * in sync in both directions. setViewModel sets bit 0x4 and requests a rebind. executeBindings
 * then reads each LiveData, registers it as local field 0 or 1 so later value changes reach
 * onFieldChange, and writes the current strings into the edit texts. onFieldChange maps a change
 * to dirty bit 0x1 or 0x2, so only that text is rewritten. In the other direction, text watchers
 * installed on the first full pass call the inverse listeners, which copy typed text back into the
 * matching LiveData.
 */
package dk.solribex.metricorr.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import dk.solribex.metricorr.R;

public class FragmentCreateLcSensorBindingImpl extends FragmentCreateLcSensorBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These three views are found by id into slots 3, 4 and 5; the root and both edit texts
        // fill slots 0 to 2.
        sViewsWithIds.put(R.id.serialNumberTextInputLayout, 3);
        sViewsWithIds.put(R.id.rlcsdcTextInputLayout, 4);
        sViewsWithIds.put(com.metricorr.app.offline.R.id.selectLcSensorButton, 5);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private long mDirtyFlags = -1L;

    public FragmentCreateLcSensorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: the root, serialNumberEditText (1), rlcsdcEditText (2), and the three views
        // mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FragmentCreateLcSensorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 reserves the observed-field slots used for serialNumber (slot 0) and rlcsdc (slot 1).
        super(bindingComponent, root, 2
                , (com.google.android.material.textfield.TextInputEditText) bindings[2]
                , (com.google.android.material.textfield.TextInputLayout) bindings[4]
                , (android.widget.Button) bindings[5]
                , (com.google.android.material.textfield.TextInputEditText) bindings[1]
                , (com.google.android.material.textfield.TextInputLayout) bindings[3]
        );

        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);

        this.rlcsdcEditText.setTag(null);
        this.serialNumberEditText.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {

        synchronized (this) {
            // 0x8 is the full-refresh bit. It is in both value masks and is the only bit that
            // installs the text watchers, so watchers are attached on a full pass only.
            mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {

        boolean variableSet = false;
        // Only id 39, the view model, belongs to this layout; every other id returns false.
        if (39 == variableId) {

            setViewModel((dk.solribex.metricorr.ui.ml.lcSensor.create.CreateLcSensorViewModel) variable);
            variableSet = true;
        }
        return variableSet;
    }


    @Override
    public void setViewModel(@Nullable dk.solribex.metricorr.ui.ml.lcSensor.create.CreateLcSensorViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x4 is in both the 0xd and 0xe masks, so a new model re-reads and re-registers
            // both LiveData fields.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration. A true return lets the
        // base class schedule a rebind; an unknown slot returns false.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelSerialNumber((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1:
                return onChangeViewModelRlcsdc((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelSerialNumber(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSerialNumber, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 marks the field dirty; any other id returns false and causes no
            // rebind.
            case 0: {
                synchronized (this) {
                    // 0x1 lies only in the 0xd mask, so only serialNumberEditText is rewritten.
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelRlcsdc(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelRlcsdc, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // 0x2 lies only in the 0xe mask, so only rlcsdcEditText is rewritten.
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelSerialNumberGetValue = null;
        dk.solribex.metricorr.ui.ml.lcSensor.create.CreateLcSensorViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSerialNumber = null;
        java.lang.String viewModelRlcsdcGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelRlcsdc = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x1 | 0x4 | 0x8: a serialNumber change, a new view model, or a full refresh.
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    // read viewModel.serialNumber
                    viewModelSerialNumber = viewModel.getSerialNumber();
                }
                // This runs even when the LiveData is null, so a model swap drops the observer
                // left on the previous model's field.
                updateLiveDataRegistration(0, viewModelSerialNumber);


                // With a null model or LiveData the text value stays null.
                if (viewModelSerialNumber != null) {
                    // read viewModel.serialNumber.getValue()
                    viewModelSerialNumberGetValue = viewModelSerialNumber.getValue();
                }
            }
            // 0xe is 0x2 | 0x4 | 0x8: an rlcsdc change, a new view model, or a full refresh.
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    // read viewModel.rlcsdc
                    viewModelRlcsdc = viewModel.getRlcsdc();
                }
                updateLiveDataRegistration(1, viewModelRlcsdc);


                if (viewModelRlcsdc != null) {
                    // read viewModel.rlcsdc.getValue()
                    viewModelRlcsdcGetValue = viewModelRlcsdc.getValue();
                }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // The adapter leaves the view alone when the text is unchanged, so a value that came
            // from the inverse listener is not written back into the field.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rlcsdcEditText, viewModelRlcsdcGetValue);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // From here on every edit in either field fires its inverse listener, which pushes the
            // text into the view model.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.rlcsdcEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, rlcsdcEditTextandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.serialNumberEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, serialNumberEditTextandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.serialNumberEditText, viewModelSerialNumberGetValue);
        }
    }

    /**
     * Reads the current text and stores it with setValue only when both the view model and its
     * rlcsdc LiveData are non-null; otherwise the edit is not stored.
     */
    private InverseBindingListener rlcsdcEditTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.rlcsdc.getValue()
            java.lang.String rlcsdcEditTextandroidTextAttrValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(rlcsdcEditText);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.rlcsdc != null
            boolean viewModelRlcsdcJavaLangObjectNull = false;
            // viewModel
            dk.solribex.metricorr.ui.ml.lcSensor.create.CreateLcSensorViewModel viewModel = mViewModel;
            // viewModel.rlcsdc
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelRlcsdc = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelRlcsdc = viewModel.getRlcsdc();

                viewModelRlcsdcJavaLangObjectNull = (viewModelRlcsdc) != (null);
                if (viewModelRlcsdcJavaLangObjectNull) {




                            // This notifies the slot-1 observer, which sets bit 0x2 and schedules
                            // a rebind; that rebind finds the text unchanged.
                            viewModelRlcsdc.setValue(((java.lang.String) (rlcsdcEditTextandroidTextAttrValue)));
                }
            }
        }
    };
    /**
     * Same path for serialNumber: the typed text goes to serialNumber.setValue, whose slot-0
     * observer then sets bit 0x1.
     */
    private InverseBindingListener serialNumberEditTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.serialNumber.getValue()
            java.lang.String serialNumberEditTextandroidTextAttrValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(serialNumberEditText);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.serialNumber != null
            boolean viewModelSerialNumberJavaLangObjectNull = false;
            // viewModel.serialNumber
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSerialNumber = null;
            // viewModel
            dk.solribex.metricorr.ui.ml.lcSensor.create.CreateLcSensorViewModel viewModel = mViewModel;


            // A null view model or LiveData means the typed text is not stored.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelSerialNumber = viewModel.getSerialNumber();

                viewModelSerialNumberJavaLangObjectNull = (viewModelSerialNumber) != (null);
                if (viewModelSerialNumberJavaLangObjectNull) {




                            viewModelSerialNumber.setValue(((java.lang.String) (serialNumberEditTextandroidTextAttrValue)));
                }
            }
        }
    };
}
