/*
 * Concrete binding for the measurement row. setUnit, setValue and setKey each store a value, set
 * bit 0x1, 0x2 or 0x4 in mDirtyFlags, notify observers and request a rebind, while invalidateAll
 * sets 0x8 to force everything. executeBindings copies and clears the flags. It then rebuilds the
 * subtitle when unit, value or a full refresh is pending (mask 0xb), and the title when key or a
 * full refresh is pending (mask 0xc). The flag field is only touched under the instance lock.
 */
package dk.solribex.metricorr.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.textview.MaterialTextView;

public class EpoxyBindingMeasurementResultRowCellBindingImpl extends EpoxyBindingMeasurementResultRowCellBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Null because this layout has no id-only views, so mapBindings fills all three slots from the
   * bound views alone.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final ConstraintLayout mboundView0;

  /**
   * Starts with all bits set; the constructor's call to invalidateAll then replaces this with 0x8.
   */
  private long mDirtyFlags = -1L;

  public EpoxyBindingMeasurementResultRowCellBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private EpoxyBindingMeasurementResultRowCellBindingImpl(
      @NonNull DataBindingComponent bindingComponent, @NonNull View root,
      @Nullable Object[] bindings) {
    super(bindingComponent, root, 0
        , (MaterialTextView) bindings[2]
        , (MaterialTextView) bindings[1]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.subtitleTxt.setTag(null);
    this.titleTxt.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x8L;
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
    // The ids match those the setters pass to notifyPropertyChanged; any other id leaves state
    // untouched and returns false.
    if (37 == variableId) {
      setUnit((java.lang.CharSequence) variable);
    }
    else if (38 == variableId) {
      setValue((java.lang.CharSequence) variable);
    }
    else if (17 == variableId) {
      setKey((java.lang.CharSequence) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setUnit(@Nullable CharSequence Unit) {
    this.mUnit = Unit;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(37);
    super.requestRebind();
  }
  @Override
  public void setValue(@Nullable CharSequence Value) {
    this.mValue = Value;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(38);
    super.requestRebind();
  }
  @Override
  public void setKey(@Nullable CharSequence Key) {
    this.mKey = Key;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(17);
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
      // Clearing inside the lock means a setter racing with this pass re-sets its bit and gets
      // another pass rather than being dropped.
      mDirtyFlags = 0;
    }
    java.lang.CharSequence unit = mUnit;
    java.lang.CharSequence value = mValue;
    java.lang.CharSequence key = mKey;
    boolean unitNotNull = false;
    java.lang.String valueText = null;
    java.lang.String subtitleText = null;

    if ((dirtyFlags & 0xbL) != 0) {
        // read unit != null
        unitNotNull = unit != null;
        if ((dirtyFlags & 0xbL) != 0) {
            if (unitNotNull) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
        }

        // read ("") + (value)
        valueText = "" + value;
    }
    // Java string concatenation turns a null value into the text null, so subtitleText is never
    // null. For example, value 12.5 with unit mm gives 12.5mm, and with a null unit it gives 12.5;
    // no separator is added in either case.
    if ((dirtyFlags & 0xbL) != 0) {
        // value followed by the unit, or nothing when the unit is null
        subtitleText = valueText + String.valueOf(unitNotNull ? unit : "");
    }
    if ((dirtyFlags & 0xbL) != 0) {
      TextViewBindingAdapter.setText(this.subtitleTxt, subtitleText);
    }
    // Only a key change or a full refresh rewrites the title. For example, setUnit alone gives
    // 0x1, and 0x1 & 0xc is 0.
    if ((dirtyFlags & 0xcL) != 0) {
      TextViewBindingAdapter.setText(this.titleTxt, key);
    }
  }
}
