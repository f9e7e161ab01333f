/*
 * Implements the hardware cell binding. Each setter marks one bit and requests a rebind, and
 * executeBindings applies the title, subtitle and click listener to the views whose bits changed.
 * The click listener also decides the chevron's visibility and whether the root is enabled. All
 * four views are found by mapBindings in the constructor, and a full rebind is requested before
 * the constructor returns.
 */
package dk.solribex.metricorr.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class EpoxyBindingHardwareCellBindingImpl extends EpoxyBindingHardwareCellBinding {

  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public EpoxyBindingHardwareCellBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 4 slots: root 0, title 1, subtitle 2 and chevron 3, as the casts below show.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private EpoxyBindingHardwareCellBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
        , (com.google.android.material.textview.MaterialTextView) bindings[2]
        , (com.google.android.material.textview.MaterialTextView) bindings[1]
        );
    this.chevronImg.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.subtitleTxt.setTag(null);
    this.titleTxt.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x8 is part of every mask in executeBindings (0xa, 0xc, 0x9), so it refreshes all
        // views.
        mDirtyFlags = 0x8L;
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
    // The ids match the ones each setter reports through notifyPropertyChanged. An unknown id
    // returns false and the value is ignored, while a value of the wrong type fails the cast.
    if (33 == variableId) {
      setTitle((java.lang.CharSequence) variable);
    }
    else if (7 == variableId) {
      setClick((android.view.View.OnClickListener) variable);
    }
    else if (29 == variableId) {
      setSubtitle((java.lang.CharSequence) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setTitle(@Nullable CharSequence Title) {
    this.mTitle = Title;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(33);
    super.requestRebind();
  }

  @Override
  public void setClick(@Nullable View.OnClickListener Click) {
    this.mClick = Click;
    synchronized(this) {
      // Bit 0x2 belongs to the click listener; it is set under the same lock that executeBindings
      // reads under, so it cannot be lost between the snapshot and the reset.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }

  @Override
  public void setSubtitle(@Nullable CharSequence Subtitle) {
    this.mSubtitle = Subtitle;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(29);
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
      // Takes and clears the mask in one locked step; setters that run after this set fresh bits
      // for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.CharSequence title = mTitle;
    android.view.View.OnClickListener click = mClick;
    java.lang.CharSequence subtitle = mSubtitle;

    // 0xa is 0x8 | 0x2; the same null check also sets the root's enabled state and its listener,
    // so a null listener leaves the root disabled with no handler.
    if ((dirtyFlags & 0xaL) != 0) {
      // the cell is only clickable, and shows its chevron, when a listener is set
      this.chevronImg.setVisibility(click != null ? android.view.View.VISIBLE : android.view.View.GONE);
      this.mboundView0.setEnabled(click != null);
      this.mboundView0.setOnClickListener(click);
    }
    // 0xc is 0x8 | 0x4. setTitle alone gives 0x1, which misses this mask, so the subtitle view is
    // left as it was.
    if ((dirtyFlags & 0xcL) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleTxt, subtitle);
    }
    if ((dirtyFlags & 0x9L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleTxt, title);
    }
  }
  // dirty flag: bits 0-2 mark the variables, bit 3 a full rebind
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
