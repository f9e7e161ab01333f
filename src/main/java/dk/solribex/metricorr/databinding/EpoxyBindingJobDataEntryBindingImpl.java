/*
 * Copies a DataEntry's title and value into two text views and hides the value view when the value
 * is empty. Setters record change bits in mDirtyFlags under the object's lock and ask for a
 * rebind. executeBindings later takes and clears those bits and writes the views when bit 0x1
 * (entry set) or 0x2 (full invalidate) is present. The constructor ends with invalidateAll, so the
 * first pass always writes every view.
 */
package dk.solribex.metricorr.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.textview.MaterialTextView;

import dk.solribex.metricorr.data.model.test_server_connection.QueueContract;

public class EpoxyBindingJobDataEntryBindingImpl extends EpoxyBindingJobDataEntryBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  @NonNull
  private final ConstraintLayout mboundView0;

  /**
   * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x2 before any
   * binding runs.
   */
  private long mDirtyFlags = -1L;

  public EpoxyBindingJobDataEntryBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings fills a three-slot array: slot 0 is the ConstraintLayout root, and slots 1 and 2
    // are the title and value text views, which the private constructor casts in that order.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private EpoxyBindingJobDataEntryBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Zero local fields means no observable is watched, which is why onFieldChange always returns
    // false.
    super(bindingComponent, root, 0
        , (MaterialTextView) bindings[1]
        , (MaterialTextView) bindings[2]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    // Clears the tag mapBindings used to locate each view, so those tags are free once binding is
    // set up.
    this.mboundView0.setTag(null);
    this.titleTxt.setTag(null);
    this.valueTxt.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns 0x2 instead of OR-ing it; any pending 0x1 is dropped, but the 0x3 masks in
        // executeBindings still match, so every view is rewritten.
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
    // Accepts only the id that setDataEntry also passes to notifyPropertyChanged; any other id
    // returns false so the caller knows this binding has no such variable.
    if (9 == variableId) {
      setDataEntry((QueueContract.Job.DataEntry) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setDataEntry(@Nullable QueueContract.Job.DataEntry DataEntry) {
    // Only the dirty bit is guarded by the lock; executeBindings reads this field after it has
    // taken the bits.
    this.mDataEntry = DataEntry;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(9);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Taking and clearing the bits in one locked step means a setter that runs during this pass
    // adds fresh bits for the next pass instead of having them wiped.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean dataEntryValueIsEmpty = false;
    String dataEntryValue = null;
    QueueContract.Job.DataEntry dataEntry = mDataEntry;
    int dataEntryValueIsEmptyVisibilityGone = 0;
    String dataEntryTitle = null;

    if ((dirtyFlags & 0x3L) != 0) {

                // A null entry leaves title and value null; TextUtils.isEmpty(null) is true, so
                // the value view is hidden as well.
                if (dataEntry != null) {
                    // read dataEntry.value
                    dataEntryValue = dataEntry.getValue();
                    // read dataEntry.title
                    dataEntryTitle = dataEntry.getTitle();
                }

        // read TextUtils.isEmpty(dataEntry.value)
        dataEntryValueIsEmpty = TextUtils.isEmpty(dataEntryValue);
        if((dirtyFlags & 0x3L) != 0) {
            if(dataEntryValueIsEmpty) {
                    dirtyFlags |= 0x4L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
        }

        // read TextUtils.isEmpty(dataEntry.value) ? View.GONE : View.VISIBLE
        if(dataEntryValueIsEmpty) {
            // For example, a value of null or "" gives GONE and the row shows only its title,
            // while "3 mm" gives VISIBLE.
            dataEntryValueIsEmptyVisibilityGone = View.GONE;
        }
        else {
            dataEntryValueIsEmptyVisibilityGone = View.VISIBLE;
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
        // All three view writes share one mask, so a new entry always rewrites both texts and the
        // visibility together.
        TextViewBindingAdapter.setText(this.titleTxt, dataEntryTitle);
        TextViewBindingAdapter.setText(this.valueTxt, dataEntryValue);
        this.valueTxt.setVisibility(dataEntryValueIsEmptyVisibilityGone);
    }
  }
}
