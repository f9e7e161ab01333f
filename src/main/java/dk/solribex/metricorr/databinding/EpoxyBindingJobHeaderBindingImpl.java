/*
 * Turns the job number and title into one formatted title, and a badge string plus badge type into
 * the styled stateTxt. The badge type, number, badge and title setters OR bits 0x1, 0x2, 0x4 and
 * 0x8 into mDirtyFlags, and invalidateAll sets 0x20. executeBindings takes the bits, derives only
 * the values whose masks match, and then writes the views. The constructor calls invalidateAll, so
 * the first pass also applies the one-time rounding of stateTxt.
 */
package dk.solribex.metricorr.databinding;

import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.google.android.material.textview.MaterialTextView;

import dk.solribex.metricorr.R;
import dk.solribex.metricorr.data.model.test_server_connection.QueueContract;
import dk.solribex.metricorr.utils.BindingAdaptersKt;
import dk.solribex.metricorr.utils.Corners;

import kotlin.text.StringsKt;

public class EpoxyBindingJobHeaderBindingImpl extends EpoxyBindingJobHeaderBinding {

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

  private long mDirtyFlags = -1L;

  public EpoxyBindingJobHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private EpoxyBindingJobHeaderBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 2 goes to stateTxt and slot 1 to titleTxt, the reverse of the superclass parameter
    // order; swapping these casts would bind the wrong views.
    super(bindingComponent, root, 0
        , (MaterialTextView) bindings[2]
        , (MaterialTextView) bindings[1]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.stateTxt.setTag(null);
    this.titleTxt.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Every mask below includes 0x20, so this single bit rewrites all views; it is also the
        // only bit that triggers setRound.
        mDirtyFlags = 0x20L;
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
      // Each id maps to one setter, and that setter passes the same id to notifyPropertyChanged;
      // an unknown id returns false.
      if (13 == variableId) {
        setJobBadgeType((QueueContract.BadgeType) variable);
      }
      else if (14 == variableId) {
        setJobNumber((Integer) variable);
      }
      else if (12 == variableId) {
        setJobBadge((String) variable);
      }
      else if (16 == variableId) {
        setJobTitle((String) variable);
      }
      else if (15 == variableId) {
        setJobState((QueueContract.State) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setJobBadgeType(@Nullable QueueContract.BadgeType JobBadgeType) {
    this.mJobBadgeType = JobBadgeType;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(13);
    super.requestRebind();
  }
  @Override
  public void setJobNumber(@Nullable Integer JobNumber) {
    this.mJobNumber = JobNumber;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(14);
    super.requestRebind();
  }
  @Override
  public void setJobBadge(@Nullable String JobBadge) {
    this.mJobBadge = JobBadge;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(12);
    super.requestRebind();
  }
  @Override
  public void setJobTitle(@Nullable String JobTitle) {
    this.mJobTitle = JobTitle;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(16);
    super.requestRebind();
  }
  @Override
  public void setJobState(@Nullable QueueContract.State JobState) {
    this.mJobState = JobState;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking and clearing the bits under the lock lets a setter that runs mid-pass schedule the
      // next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int jobBadgeTypeTextColor = 0;
    ColorDrawable jobBadgeTypeColorDrawable = null;
    QueueContract.BadgeType jobBadgeType = mJobBadgeType;
    String javaLangStringJOBHEADERFORMATTEDJobNumberJobTitle = null;
    Integer jobNumber = mJobNumber;
    boolean jobBadgeIsEmpty = false;
    int jobBadgeIsEmptyVisibilityGone = 0;
    String jobBadge = mJobBadge;
    boolean jobBadgeNotEmpty = false;
    String kotlinTextStringsKtCapitalizeJobBadge = null;
    String jobTitle = mJobTitle;

    // Mask 0x21 means the badge type changed or a full rebind is pending. A null type leaves a
    // null drawable and colour 0, which clears the background and makes the text fully
    // transparent.
    if ((dirtyFlags & 0x21L) != 0) {

                if (jobBadgeType != null) {
                    // read jobBadgeType.colorDrawable
                    jobBadgeTypeColorDrawable = jobBadgeType.getColorDrawable();
                    // read jobBadgeType.textColor
                    jobBadgeTypeTextColor = jobBadgeType.getTextColor();
                }
    }
    // Mask 0x2a means the number, the title or a full rebind. Both values go to the format as
    // arguments even when null, and the resource is resolved through titleTxt's resources.
    if ((dirtyFlags & 0x2aL) != 0) {

                // read @string/JOB_HEADER_FORMATTED
                javaLangStringJOBHEADERFORMATTEDJobNumberJobTitle = titleTxt.getResources().getString(R.string.JOB_HEADER_FORMATTED, jobNumber, jobTitle);
    }
    // Mask 0x24 means the badge changed or a full rebind. Visibility follows emptiness: null or ""
    // gives GONE, and "open" gives VISIBLE.
    if ((dirtyFlags & 0x24L) != 0) {

                // read TextUtils.isEmpty(jobBadge)
                jobBadgeIsEmpty = TextUtils.isEmpty(jobBadge);

                // read TextUtils.isEmpty(jobBadge) ? View.GONE : View.VISIBLE
                jobBadgeIsEmptyVisibilityGone = jobBadgeIsEmpty ? View.GONE : View.VISIBLE;
      if((dirtyFlags & 0x24L) != 0) {
        if(jobBadge != null) {
            // Bit 0x200 gates the capitalize step below, so that step runs only for a non-null
            // badge within a pass where the badge mask matched.
            dirtyFlags |= 0x200L;
        }
        else {
            dirtyFlags |= 0x100L;
        }
      }

                // read !TextUtils.isEmpty(jobBadge)
                jobBadgeNotEmpty = !jobBadgeIsEmpty;
      if((dirtyFlags & 0x24L) != 0) {
        if(jobBadgeNotEmpty) {
            dirtyFlags |= 0x80L;
        }
        else {
            dirtyFlags |= 0x40L;
        }
      }
    }
    // capitalize upper-cases only the first character, so "open" becomes "Open" and "" stays "".
    if ((dirtyFlags & 0x200L) != 0) {

        if (jobBadge != null) {

                // read jobBadge.capitalize()
                kotlinTextStringsKtCapitalizeJobBadge = StringsKt.capitalize(jobBadge);
        }
    }
    if ((dirtyFlags & 0x21L) != 0) {
        // Background and text colour are written together, so they always come from the same badge
        // type.
        ViewBindingAdapter.setBackground(this.stateTxt, jobBadgeTypeColorDrawable);
        this.stateTxt.setTextColor(jobBadgeTypeTextColor);
    }
    if ((dirtyFlags & 0x24L) != 0) {
        this.stateTxt.setVisibility(jobBadgeIsEmptyVisibilityGone);
        // A null badge gets an empty string rather than null as its text; the view is already GONE
        // in that case.
        TextViewBindingAdapter.setText(this.stateTxt, jobBadge != null ? kotlinTextStringsKtCapitalizeJobBadge : "");
    }
    if ((dirtyFlags & 0x20L) != 0) {
        // No setter sets 0x20, so this runs only on a full rebind. It passes stateTxt, the
        // content_spacing_normal dimension in pixels, and Corners.All to setRound.
        BindingAdaptersKt.setRound(this.stateTxt, this.stateTxt.getResources().getDimension(R.dimen.content_spacing_normal), Corners.All);
    }
    if ((dirtyFlags & 0x2aL) != 0) {
        // The title text changes only when the number, the title or a full rebind marks it.
        TextViewBindingAdapter.setText(this.titleTxt, javaLangStringJOBHEADERFORMATTEDJobNumberJobTitle);
    }
  }
}
