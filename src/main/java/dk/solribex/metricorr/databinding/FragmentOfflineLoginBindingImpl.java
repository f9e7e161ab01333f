/*
 * Keeps the continue button's enabled state in step with the view model's hasImportedData
 * LiveData. Changes are recorded as bits in mDirtyFlags under a lock. setViewModel, invalidateAll
 * and LiveData updates each set a bit and request a rebind, and executeBindings later takes and
 * clears all bits at once and applies them. On each pass it reads the current LiveData,
 * re-registers the observer in local slot 0 and pushes the value to the button. Because of this,
 * replacing the view model also moves the observation to the new model's LiveData.
 */
package dk.solribex.metricorr.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import dk.solribex.metricorr.R;
import dk.solribex.metricorr.ui.offlineLogin.OfflineLoginViewModel;

public class FragmentOfflineLoginBindingImpl extends FragmentOfflineLoginBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views listed here get binding slots 2 to 5 by id. Slots 0 and 1 hold the container and
        // the continue button, which are found by their layout tags; those tags are cleared in the
        // constructor.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.logoImg, 2);
        sViewsWithIds.put(R.id.loadFileButton, 3);
        sViewsWithIds.put(R.id.addManualButton, 4);
        sViewsWithIds.put(R.id.patternImg, 5);
    }

    public FragmentOfflineLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root container, the continue button, and the four id-mapped views above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentOfflineLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is tracked, the hasImportedData LiveData registered in slot 0.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            );
        this.container.setTag(null);
        this.continueButton.setTag(null);
        setRootTag(root);
        // Forces an initial bind, so the button state is applied even if no view model is ever
        // assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs the flags. Bit 0x4 alone is enough because
                // executeBindings treats any of the three bits the same way.
                mDirtyFlags = 0x4L;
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
        // 39: id of the viewModel variable
        if (39 == variableId) {
            setViewModel((OfflineLoginViewModel) variable);
        }
        else {
            // Any other id is refused, telling the caller the variable does not belong to this
            // layout.
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable OfflineLoginViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // OR keeps bits from LiveData changes that have not been bound yet.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only observed field, matching the registration made in
                // executeBindings.
                return onChangeViewModelHasImportedData((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelHasImportedData(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> ViewModelHasImportedData, int fieldId) {
        // 0: the whole observed object changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true asks the base class to schedule executeBindings again.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives during the bind sets
            // fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        dk.solribex.metricorr.ui.offlineLogin.OfflineLoginViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelHasImportedDataGetValue = null;
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> viewModelHasImportedData = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.hasImportedData
                    viewModelHasImportedData = viewModel.getHasImportedData();
                }
                // Called even when the LiveData is null, so the previous model's LiveData stops
                // being observed once the model is cleared or replaced.
                updateLiveDataRegistration(0, viewModelHasImportedData);


                if (viewModelHasImportedData != null) {
                    // read viewModel.hasImportedData.getValue()
                    viewModelHasImportedDataGetValue = viewModelHasImportedData.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // safeUnbox turns null into false, so with no view model or no emitted value the
            // button is disabled. For example, setViewModel with a model whose hasImportedData
            // holds true sets bit 0x2, and the next pass enables the button.
            dk.solribex.metricorr.utils.BindingAdaptersKt.setEnabled(this.continueButton, androidx.databinding.ViewDataBinding.safeUnbox(viewModelHasImportedDataGetValue));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.hasImportedData
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
