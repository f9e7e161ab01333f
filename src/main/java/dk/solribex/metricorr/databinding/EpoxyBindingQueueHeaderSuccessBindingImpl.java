/*
 * Implements the header binding for a finished test server connection queue: it shows the queue's
 * icon, title and state. setQueue marks bit 0x1 and requests a rebind; executeBindings reads the
 * three values from the queue when that bit or the full-rebind bit 0x2 is set. A null queue gives
 * no icon and empty texts.
 */
package dk.solribex.metricorr.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import dk.solribex.metricorr.data.model.test_server_connection.QueueContract;

public class EpoxyBindingQueueHeaderSuccessBindingImpl extends EpoxyBindingQueueHeaderSuccessBinding {

  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  @NonNull
  private final androidx.appcompat.widget.AppCompatImageView mboundView1;
  @NonNull
  private final com.google.android.material.textview.MaterialTextView mboundView2;
  @NonNull
  private final com.google.android.material.textview.MaterialTextView mboundView3;

  public EpoxyBindingQueueHeaderSuccessBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Four slots are mapped: the root in slot 0, then the image and the two texts in slots 1 to 3,
    // in the order the private constructor casts them.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private EpoxyBindingQueueHeaderSuccessBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Zero local fields means no observable is watched, which is why onFieldChange returns false.
    super(bindingComponent, root, 0
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the tag that mapBindings used to locate the view, now that the view is kept in a
    // field.
    this.mboundView0.setTag(null);
    this.mboundView1 = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (com.google.android.material.textview.MaterialTextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (com.google.android.material.textview.MaterialTextView) bindings[3];
    this.mboundView3.setTag(null);
    setRootTag(root);
    // The first pass has to fill every view, so construction sets the full-rebind bit and
    // schedules a pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Uses assignment rather than OR: the full-rebind bit alone covers any pending change,
        // because executeBindings tests both bits with one mask.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // True from any setQueue or invalidateAll until executeBindings clears the flags.
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 25 is the id this binding also reports in notifyPropertyChanged for the queue. Any other id
    // returns false, so the caller knows the value was not applied.
    if (25 == variableId) {
      setQueue((QueueContract.Queue) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setQueue(@Nullable QueueContract.Queue Queue) {
    // Stored before the flag is set under the lock, so the pass that takes this flag reads this
    // queue.
    this.mQueue = Queue;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Tells this binding's property-change listeners that the queue changed. The views update in
    // the rebind requested next.
    notifyPropertyChanged(25);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so no field change ever asks for a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copies and clears the flags under the lock, so a setQueue during the pass sets a fresh bit
    // and causes one more pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    QueueContract.Queue queue = mQueue;
    int queueIconRes = 0;
    java.lang.CharSequence queueTitle = null;
    QueueContract.State queueState = null;
    java.lang.String queueStateToString = null;

    // Example: after setQueue(q) the flags are 0x1, and 0x1 & 0x3 = 1, so the queue is read. After
    // construction, 0x2 & 0x3 = 2, which reads it too.
    if ((dirtyFlags & 0x3L) != 0) {
        if (queue != null) {
            // read queue.iconRes
            queueIconRes = queue.getIconRes();
            // read queue.title
            queueTitle = queue.getTitle();
            // read queue.state
            queueState = queue.getState();
        }
        // Checked apart from the queue, because a non-null queue can still carry a null state, in
        // which case the state text gets null.
        if (queueState != null) {
            // read queue.state.toString()
            queueStateToString = queueState.toString();
        }
    }
    // Uses the same mask as the read above, so views are written only on a pass that also read the
    // values.
    if ((dirtyFlags & 0x3L) != 0) {
      dk.solribex.metricorr.utils.BindingAdaptersKt.setImageViewResource(this.mboundView1, queueIconRes);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, queueTitle);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, queueStateToString);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      0x1L: queue
      0x2L: rebind everything
  */
}
