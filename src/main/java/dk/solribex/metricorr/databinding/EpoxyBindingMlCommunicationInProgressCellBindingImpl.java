/*
 * Concrete binding for the in-progress cell. setTextRes stores the Integer, sets bit 0x1 in
 * mDirtyFlags, notifies observers and requests a rebind, while invalidateAll sets 0x2 for a full
 * refresh. executeBindings takes and clears the flags under the lock. When either bit is set (mask
 * 0x3), it writes the text resource into loaderBtn and sets the view's visibility according to
 * whether the value is null. The ProgressBar is only looked up and is never updated here.
 */
package dk.solribex.metricorr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import dk.solribex.metricorr.R;
import com.google.android.material.textview.MaterialTextView;

public class EpoxyBindingMlCommunicationInProgressCellBindingImpl extends EpoxyBindingMlCommunicationInProgressCellBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // The id comes from the imported R class. This entry places the id-only ProgressBar in slot 2
    // of the bindings array, after the root at slot 0 and the bound loaderBtn at slot 1.
    sViewsWithIds.put(R.id.progress_circular, 2);
  }

  @NonNull
  private final ConstraintLayout mboundView0;

  /**
   * All bits are set at first; the constructor's call to invalidateAll narrows this to 0x2.
   */
  private long mDirtyFlags = -1L;

  public EpoxyBindingMlCommunicationInProgressCellBindingImpl(
      @NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private EpoxyBindingMlCommunicationInProgressCellBindingImpl(
      @NonNull DataBindingComponent bindingComponent, @NonNull View root,
      @Nullable Object[] bindings) {
    super(bindingComponent, root, 0
        , (MaterialTextView) bindings[1]
        , (ProgressBar) bindings[2]
        );
    this.loaderBtn.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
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
    // 32 is the id setTextRes also passes to notifyPropertyChanged; any other id returns false.
    if (32 == variableId) {
      setTextRes((java.lang.Integer) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setTextRes(@Nullable Integer TextRes) {
    this.mTextRes = TextRes;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(32);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.Integer textRes = mTextRes;
    int loaderBtnVisibilityAndroidViewViewGONEViewVISIBLE = 0;
    boolean loadingTextResNull = false;
    int loadingTextRes = 0;

    if ((dirtyFlags & 0x3L) != 0) {
        // read ViewDataBinding.safeUnbox(textRes)
        loadingTextRes = ViewDataBinding.safeUnbox(textRes);
        // read (textRes) == (null)
        loadingTextResNull = (textRes) == (null);
        if ((dirtyFlags & 0x3L) != 0) {
            if (loadingTextResNull) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
        }

        // read (textRes) == (null) ? View.GONE : View.VISIBLE
        loaderBtnVisibilityAndroidViewViewGONEViewVISIBLE = ((loadingTextResNull) ? (View.GONE) : (View.VISIBLE));
    }
    // For example, a null textRes gives GONE and hides the text view, while any non-null id makes
    // it VISIBLE and shows that string.
    if ((dirtyFlags & 0x3L) != 0) {
      this.loaderBtn.setText(loadingTextRes);
      this.loaderBtn.setVisibility(loaderBtnVisibilityAndroidViewViewGONEViewVISIBLE);
    }
  }
}
