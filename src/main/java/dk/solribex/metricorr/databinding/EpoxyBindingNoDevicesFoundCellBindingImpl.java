/*
 * Implements the no-devices-found cell binding. Only the troubleshooting button is bound: it gets
 * the troubleshooting click listener. The icon, title and subtitle are found by id and keep the
 * content the layout gives them. setTroubleshootingClick marks bit 0x1 and requests a rebind, and
 * bit 0x2 (set by invalidateAll) refreshes the button as well.
 */
package dk.solribex.metricorr.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import dk.solribex.metricorr.R;

public class EpoxyBindingNoDevicesFoundCellBindingImpl extends EpoxyBindingNoDevicesFoundCellBinding {

  @Nullable
  private static final IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // The icon, title and subtitle carry ids but no bindings, so they are mapped by id to slots 2,
    // 3 and 4. The root at slot 0 and the button at slot 1 are found by their tags.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iconImg, 2);
    sViewsWithIds.put(R.id.titleTxt, 3);
    sViewsWithIds.put(R.id.subtitleTxt, 4);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public EpoxyBindingNoDevicesFoundCellBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 5 slots: root 0, button 1, icon 2, title 3, subtitle 4.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private EpoxyBindingNoDevicesFoundCellBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // The argument order (icon 2, subtitle 4, title 3, button 1) differs from the slot numbering,
    // so changing the slots or the superclass constructor means keeping both in step.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (android.widget.Button) bindings[1]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Only the root and the button carry binding tags, so only they are cleared. The views mapped
    // by id keep their tags.
    this.troubleshootingBtn.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is inside the mask 0x3 in executeBindings, so the next pass sets the button's
        // listener even without a setter call.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Id 35 is troubleshootingClick. Any other id returns false and the value is ignored.
    if (35 == variableId) {
      setTroubleshootingClick((android.view.View.OnClickListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setTroubleshootingClick(@Nullable View.OnClickListener TroubleshootingClick) {
    // The value is stored before the bit is set, so the pass that clears the bit reads this
    // listener.
    this.mTroubleshootingClick = TroubleshootingClick;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(35);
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
      // Read and reset under the lock, so a setter called during the pass leaves a new bit and
      // triggers another pass.
      mDirtyFlags = 0;
    }
    android.view.View.OnClickListener troubleshootingClick = mTroubleshootingClick;

    // 0x3 is 0x2 | 0x1. Example: after setTroubleshootingClick, flags are 0x1, so 0x1 & 0x3 is
    // nonzero and the listener, null included, is set. A pass with flags 0 changes nothing.
    if ((dirtyFlags & 0x3L) != 0) {
      this.troubleshootingBtn.setOnClickListener(troubleshootingClick);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      0x1L: troubleshootingClick
      0x2L: rebind everything
  */
}
