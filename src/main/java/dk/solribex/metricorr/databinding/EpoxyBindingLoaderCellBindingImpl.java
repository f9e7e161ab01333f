/*
 * Shows the string resource held in mTextRes in loaderTxt. setTextRes sets bit 0x1 and
 * invalidateAll sets 0x2; executeBindings takes both bits and rewrites the text when either is
 * present. The progress bar is located but never updated here.
 */
package dk.solribex.metricorr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.R;

public class EpoxyBindingLoaderCellBindingImpl extends EpoxyBindingLoaderCellBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // The progress bar has no bound value, so it is found by id: mapBindings puts the view with
    // progress_circular into slot 2, which the constructor casts to ProgressBar.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.progress_circular, 2);
  }

  @NonNull
  private final ConstraintLayout mboundView0;

  private long mDirtyFlags = -1L;

  public EpoxyBindingLoaderCellBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Three slots: 0 is the root ConstraintLayout, 1 is loaderTxt and 2 is the progress bar.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private EpoxyBindingLoaderCellBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (ProgressBar) bindings[2]
        );
    // Clears the tag mapBindings used to locate this view, so the tag is free once binding is set
    // up.
    this.loaderTxt.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns 0x2, which matches the 0x3 mask in executeBindings, so the next pass rewrites
        // the text.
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
    // Accepts only the id that setTextRes passes to notifyPropertyChanged; any other id returns
    // false.
    if (32 == variableId) {
      setTextRes((Integer) variable);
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
    // Taking and clearing the bits under the lock lets a setter that runs mid-pass schedule the
    // next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Integer textRes = mTextRes;
    int textResInt0 = 0;

    if ((dirtyFlags & 0x3L) != 0) {

        // Unboxes the id; a null id leaves textResInt0 at 0.
        if(textRes != null) {
            // read textRes.intValue()
            textResInt0 = textRes.intValue();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
        // setText(int) looks the id up in the view's resources, so the text follows the current
        // configuration.
        this.loaderTxt.setText(textResInt0);
    }
  }
}
