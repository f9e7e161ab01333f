/*
 * Implements the account header binding. The account name is shown as HTML text, the offline
 * label is visible only when offline is true, and the sign-out button gets the sign-out listener.
 * Each setter marks one bit and requests a rebind; executeBindings updates only the views whose
 * bits changed, and bit 0x8 (set by invalidateAll) refreshes all of them.
 */
package dk.solribex.metricorr.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class EpoxyBindingAccountHeaderBindingImpl extends EpoxyBindingAccountHeaderBinding {

  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  @NonNull
  private final androidx.appcompat.widget.AppCompatTextView mboundView1;
  @NonNull
  private final androidx.appcompat.widget.AppCompatTextView mboundView2;
  @NonNull
  private final android.widget.Button mboundView3;

  public EpoxyBindingAccountHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 4 slots: the root ConstraintLayout at 0 and the three bound views at 1 to 3. Because
    // sViewsWithIds is null, every view is found by its binding tag.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private EpoxyBindingAccountHeaderBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // No local observable fields, which is why onFieldChange has nothing to handle and always
    // returns false.
    super(bindingComponent, root, 0
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // The tags were only needed by mapBindings to locate each view, so each tag is cleared once
    // its view is held in a field.
    this.mboundView0.setTag(null);
    this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (android.widget.Button) bindings[3];
    this.mboundView3.setTag(null);
    // Stores this binding on the root view, so a later bind on the same view can find this
    // instance.
    setRootTag(root);
    // Replaces the all-ones initial flags with 0x8 and schedules the first full bind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 is in every mask in executeBindings (0x9, 0xc, 0xa), so the next pass refreshes the
        // name, the offline label and the button listener even when no setter was called.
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
    // Ids 1, 28 and 20 select accountName, signOutClick and offline. Any other id returns false
    // and ignores the value. A value of the wrong type fails its cast with ClassCastException.
    if (1 == variableId) {
      setAccountName((java.lang.CharSequence) variable);
    }
    else if (28 == variableId) {
      setSignOutClick((android.view.View.OnClickListener) variable);
    }
    else if (20 == variableId) {
      setOffline((java.lang.Boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setAccountName(@Nullable CharSequence AccountName) {
    // The field is written before the bit is set, so the pass that later clears the bit reads the
    // new value.
    this.mAccountName = AccountName;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  public void setSignOutClick(@Nullable View.OnClickListener SignOutClick) {
    this.mSignOutClick = SignOutClick;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(28);
    super.requestRebind();
  }

  @Override
  public void setOffline(@Nullable Boolean Offline) {
    this.mOffline = Offline;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(20);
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
      // The flags are copied and reset under the lock. A setter that runs during this pass
      // therefore sets a fresh bit and gets a pass of its own.
      mDirtyFlags = 0;
    }
    java.lang.CharSequence accountName = mAccountName;
    java.lang.String accountNameToString = null;
    android.view.View.OnClickListener signOutClick = mSignOutClick;
    java.lang.Boolean offline = mOffline;
    boolean androidxDatabindingViewDataBindingSafeUnboxOffline = false;

    // 0x9 is 0x8 | 0x1. Example: after only setAccountName, flags are 0x1; 0x1 & 0x9 is nonzero
    // but 0x1 & 0xc and 0x1 & 0xa are 0, so only the name view updates.
    if ((dirtyFlags & 0x9L) != 0) {
        if (accountName != null) {
            // read accountName.toString()
            accountNameToString = accountName.toString();
        }
    }
    // 0xc is 0x8 | 0x4. When offline is null, the unboxed value is false.
    if ((dirtyFlags & 0xcL) != 0) {
        // read androidx.databinding.ViewDataBinding.safeUnbox(offline)
        androidxDatabindingViewDataBindingSafeUnboxOffline = androidx.databinding.ViewDataBinding.safeUnbox(offline);
    }
    if ((dirtyFlags & 0x9L) != 0) {
      dk.solribex.metricorr.utils.BindingAdaptersKt.setTextFromHtml(this.mboundView1, accountNameToString);
    }
    if ((dirtyFlags & 0xcL) != 0) {
      dk.solribex.metricorr.utils.BindingAdaptersKt.setVisibility(this.mboundView2, androidxDatabindingViewDataBindingSafeUnboxOffline);
    }
    // 0xa is 0x8 | 0x2. The button gets whatever listener is current, including null.
    if ((dirtyFlags & 0xaL) != 0) {
      this.mboundView3.setOnClickListener(signOutClick);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      0x1L: accountName
      0x2L: signOutClick
      0x4L: offline
      0x8L: rebind everything
  */
}
