/*
 * Concrete binding for the logger action row. Each setter stores its value, sets one bit in
 * mDirtyFlags, notifies observers and requests a rebind; executeBindings later pushes only the
 * changed values into the views. The bits are 0x1 title, 0x2 click, 0x4 subtitle, and 0x8 for the
 * full refresh set by invalidateAll, and every view update tests its own bit together with 0x8.
 * All reads and writes of mDirtyFlags happen under the instance lock.
 */
package dk.solribex.metricorr.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.textview.MaterialTextView;

import dk.solribex.metricorr.R;

public class EpoxyBindingLoggerActionBindingImpl extends EpoxyBindingLoggerActionBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // chevronImg has an id but no binding expression, so it is listed here to land in slot 3 of
    // the bindings array; slots 0 to 2 hold the root layout and the two bound text views.
    sViewsWithIds.put(R.id.chevronImg, 3);
  }

  @NonNull
  private final ConstraintLayout mboundView0;

  private long mDirtyFlags = -1L;

  public EpoxyBindingLoggerActionBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private EpoxyBindingLoggerActionBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root, @Nullable Object[] bindings) {
    super(bindingComponent, root, 0
        , (AppCompatImageView) bindings[3]
        , (MaterialTextView) bindings[2]
        , (MaterialTextView) bindings[1]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    // The tags are cleared once mapBindings has used them to find the views, and setRootTag then
    // attaches this binding to the root.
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
    // Dispatches on the same variable ids the setters pass to notifyPropertyChanged; an unknown id
    // changes nothing and returns false.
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
      // The flags are copied and cleared under the lock, so a setter called while the views are
      // being updated sets a fresh bit for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.CharSequence title = mTitle;
    android.view.View.OnClickListener click = mClick;
    java.lang.CharSequence subtitle = mSubtitle;
    // 0xa means click or full refresh. For example, after only setTitle the snapshot is 0x1; 0x1 &
    // 0xa is 0, so the listener is left alone, while 0x9 matches and only the title is rewritten.
    if ((dirtyFlags & 0xaL) != 0) {
      this.mboundView0.setOnClickListener(click);
    }
    if ((dirtyFlags & 0xcL) != 0) {
      TextViewBindingAdapter.setText(this.subtitleTxt, subtitle);
    }
    if ((dirtyFlags & 0x9L) != 0) {
      TextViewBindingAdapter.setText(this.titleTxt, title);
    }
  }
}
