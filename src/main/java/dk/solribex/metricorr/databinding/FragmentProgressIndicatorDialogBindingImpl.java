/*
 * Keeps a dialog's views in step with eight bindable values: title, subtitle, icon, button text,
 * click listener, button style, an indeterminate flag and a progress percentage. Each setter
 * stores its value, sets its own bit in mDirtyFlags and asks for a rebind. executeBindings later
 * copies and clears those bits, then updates only the views whose inputs changed. Bit 0x100 means
 * "everything"; the constructor sets it through invalidateAll so the first pass fills every view.
 * The dirty bits are the only state shared between the setters and the binding pass, and every
 * read or write of them happens under the object's lock.
 */
package dk.solribex.metricorr.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import dk.solribex.metricorr.R;
import dk.solribex.metricorr.utils.Corners;

/**
 * Adds the root ConstraintLayout and the ProgressView to the seven views the superclass receives,
 * and holds the dirty-bit rebinding for all nine.
 */
public class FragmentProgressIndicatorDialogBindingImpl extends FragmentProgressIndicatorDialogBinding  {

    /**
     * No included layouts and no id-only views are declared, so both tables passed to mapBindings
     * are null.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Index 0 of the bindings array is the root, which gets rounded top corners and a
     * style-dependent bottom padding; index 1 is the progress bar, whose visibility and value
     * follow the percentage.
     */
    @NonNull
    private final com.skydoves.progressview.ProgressView mboundView1;

    public FragmentProgressIndicatorDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers 9 views into an array indexed by binding position. Indices 0 and 1
        // are kept here, and 8 down to 2 are passed to the superclass in the parameter order it
        // expects.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentProgressIndicatorDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable local fields; none are watched, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[8]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (com.airbnb.lottie.LottieAnimationView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        // Clearing each view's tag removes the placeholder tags used to find the views, leaving
        // tags free for other code; setRootTag then links the root back to this binding.
        this.bottomBtnNegative.setTag(null);
        this.bottomBtnPositive.setTag(null);
        this.cancelBtn.setTag(null);
        this.iconImg.setTag(null);
        this.lottieLoader.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.skydoves.progressview.ProgressView) bindings[1];
        this.mboundView1.setTag(null);
        this.subtitleTxt.setTag(null);
        this.titleTxt.setTag(null);
        setRootTag(root);
        // Must come after every view field is assigned, because the rebind it requests reads all
        // of them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns instead of ORing, so the initial all-ones value collapses to 0x100. Every block
        // in executeBindings tests that bit, which forces a full pass.
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while a setter or invalidateAll has marked work that executeBindings has not yet
        // consumed.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches on variable id and casts the value to the matching setter's type, so a value
        // of the wrong type throws ClassCastException. An unknown id changes nothing and returns
        // false.
        boolean variableSet = true;
        if (30 == variableId) {
            setSubtitleRes((Integer) variable);
        }
        else if (4 == variableId) {
            setButtonClick((android.view.View.OnClickListener) variable);
        }
        else if (34 == variableId) {
            setTitleRes((Integer) variable);
        }
        else if (10 == variableId) {
            setIconRes((Integer) variable);
        }
        else if (11 == variableId) {
            setIsIndeterminate((Boolean) variable);
        }
        else if (24 == variableId) {
            setProgressPercentage((Integer) variable);
        }
        else if (6 == variableId) {
            setButtonTextRes((Integer) variable);
        }
        else if (5 == variableId) {
            setButtonStyle((dk.solribex.metricorr.ui.main.ProgressIndicatorDialogFragment.ButtonStyle) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSubtitleRes(@Nullable Integer SubtitleRes) {
        // The value is stored before its bit is set; each setter owns one bit, and executeBindings
        // tests that bit together with 0x100. Example: after only setTitleRes the flags are 0x4,
        // so 0x4 & 0x104 updates the title while 0x4 & 0x101 is zero and the subtitle is left
        // alone.
        this.mSubtitleRes = SubtitleRes;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }
    @Override
    public void setButtonClick(@Nullable android.view.View.OnClickListener ButtonClick) {
        // One listener, bit 0x2, is later applied to all three buttons at once.
        this.mButtonClick = ButtonClick;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setTitleRes(@Nullable Integer TitleRes) {
        this.mTitleRes = TitleRes;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    @Override
    public void setIconRes(@Nullable Integer IconRes) {
        this.mIconRes = IconRes;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setIsIndeterminate(@Nullable Boolean IsIndeterminate) {
        this.mIsIndeterminate = IsIndeterminate;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setProgressPercentage(@Nullable Integer ProgressPercentage) {
        this.mProgressPercentage = ProgressPercentage;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Override
    public void setButtonTextRes(@Nullable Integer ButtonTextRes) {
        this.mButtonTextRes = ButtonTextRes;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setButtonStyle(@Nullable dk.solribex.metricorr.ui.main.ProgressIndicatorDialogFragment.ButtonStyle ButtonStyle) {
        // Bit 0x80 drives both the buttons' visibility and the root's bottom padding.
        this.mButtonStyle = ButtonStyle;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared in one locked step. A setter that runs during the pass
        // then sets bits in the fresh field and gets its own later pass, so its change is not
        // lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each field is read once into a local, so a single pass works from one set of values even
        // if setters change the fields meanwhile.
        java.lang.Integer subtitleRes = mSubtitleRes;
        android.view.View.OnClickListener buttonClick = mButtonClick;
        java.lang.Integer titleRes = mTitleRes;
        java.lang.Integer iconRes = mIconRes;
        java.lang.Boolean isIndeterminate = mIsIndeterminate;
        java.lang.Integer progressPercentage = mProgressPercentage;
        java.lang.Integer buttonTextRes = mButtonTextRes;
        dk.solribex.metricorr.ui.main.ProgressIndicatorDialogFragment.ButtonStyle buttonStyle = mButtonStyle;
        // These results keep their 0/false defaults unless their bit is dirty. Each result is
        // applied only under that same mask, so a default never reaches a view.
        int androidxDatabindingViewDataBindingSafeUnboxSubtitleRes = 0;
        float buttonStyleIsNoneMboundView0DimenContentSpacingDoubleMboundView0DimenContentSpacingNone = 0;
        int androidxDatabindingViewDataBindingSafeUnboxTitleRes = 0;
        int androidxDatabindingViewDataBindingSafeUnboxIconRes = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsIndeterminate = false;
        int isIndeterminateViewVISIBLEViewINVISIBLE = 0;
        int androidxDatabindingViewDataBindingSafeUnboxProgressPercentage = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxProgressPercentageGt0 = false;
        int androidxDatabindingViewDataBindingSafeUnboxProgressPercentageGt0ViewVISIBLEViewINVISIBLE = 0;
        int androidxDatabindingViewDataBindingSafeUnboxButtonTextRes = 0;
        boolean buttonStyleIsNeutral = false;
        boolean buttonStyleIsPositive = false;
        boolean buttonStyleIsNegative = false;
        boolean buttonStyleIsNone = false;
        int buttonStyleIsNeutralCancelBtnViewVISIBLEViewGONE = 0;
        int buttonStyleIsPositiveBottomBtnPositiveViewVISIBLEViewGONE = 0;
        int buttonStyleIsNegativeBottomBtnNegativeViewVISIBLEViewGONE = 0;

        // safeUnbox turns a null Integer into 0 and a null Boolean into false. A value that was
        // never set therefore yields resource id 0 instead of a NullPointerException.
        if ((dirtyFlags & 0x101L) != 0) {



                    // read androidx.databinding.ViewDataBinding.safeUnbox(subtitleRes)
                    androidxDatabindingViewDataBindingSafeUnboxSubtitleRes = androidx.databinding.ViewDataBinding.safeUnbox(subtitleRes);
        }
        if ((dirtyFlags & 0x104L) != 0) {



                    // read androidx.databinding.ViewDataBinding.safeUnbox(titleRes)
                    androidxDatabindingViewDataBindingSafeUnboxTitleRes = androidx.databinding.ViewDataBinding.safeUnbox(titleRes);
        }
        if ((dirtyFlags & 0x108L) != 0) {



                    // read androidx.databinding.ViewDataBinding.safeUnbox(iconRes)
                    androidxDatabindingViewDataBindingSafeUnboxIconRes = androidx.databinding.ViewDataBinding.safeUnbox(iconRes);
        }
        // INVISIBLE rather than GONE keeps the loader's space in the layout while it is hidden.
        if ((dirtyFlags & 0x110L) != 0) {



                    // read androidx.databinding.ViewDataBinding.safeUnbox(isIndeterminate)
                    androidxDatabindingViewDataBindingSafeUnboxIsIndeterminate = androidx.databinding.ViewDataBinding.safeUnbox(isIndeterminate);
                // Records which side of the condition was taken as extra bits in the local copy
                // only; the visibility below is computed from the boolean itself.
                if((dirtyFlags & 0x110L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxIsIndeterminate) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(isIndeterminate) ? View.VISIBLE : View.INVISIBLE
                    isIndeterminateViewVISIBLEViewINVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxIsIndeterminate) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        // Example: 45 makes the bar VISIBLE and passes 45 to setProgressFromInt. A null gives 0,
        // so the bar becomes INVISIBLE and receives 0. A negative value also hides the bar, but
        // the raw value is still passed on.
        if ((dirtyFlags & 0x120L) != 0) {



                    // read androidx.databinding.ViewDataBinding.safeUnbox(progressPercentage)
                    androidxDatabindingViewDataBindingSafeUnboxProgressPercentage = androidx.databinding.ViewDataBinding.safeUnbox(progressPercentage);


                    // read ((androidx.databinding.ViewDataBinding.safeUnbox(progressPercentage))) > (0)
                    androidxDatabindingViewDataBindingSafeUnboxProgressPercentageGt0 = ((androidxDatabindingViewDataBindingSafeUnboxProgressPercentage) > (0));
                if((dirtyFlags & 0x120L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxProgressPercentageGt0) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }


                    // read (((androidx.databinding.ViewDataBinding.safeUnbox(progressPercentage))) > (0)) ? View.VISIBLE : View.INVISIBLE
                    androidxDatabindingViewDataBindingSafeUnboxProgressPercentageGt0ViewVISIBLEViewINVISIBLE = (((androidxDatabindingViewDataBindingSafeUnboxProgressPercentageGt0) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE)));
        }
        if ((dirtyFlags & 0x140L) != 0) {



                    // read androidx.databinding.ViewDataBinding.safeUnbox(buttonTextRes)
                    androidxDatabindingViewDataBindingSafeUnboxButtonTextRes = androidx.databinding.ViewDataBinding.safeUnbox(buttonTextRes);
        }
        // The style is compared by identity against each constant, so a null style matches none of
        // them: all three buttons become GONE and the padding uses content_spacing_none.
        if ((dirtyFlags & 0x180L) != 0) {



                    // read buttonStyle == dk.solribex.metricorr.ui.main.ProgressIndicatorDialogFragment.ButtonStyle.NEUTRAL
                    buttonStyleIsNeutral = (buttonStyle) == (dk.solribex.metricorr.ui.main.ProgressIndicatorDialogFragment.ButtonStyle.NEUTRAL);


                    // read buttonStyle == dk.solribex.metricorr.ui.main.ProgressIndicatorDialogFragment.ButtonStyle.POSITIVE
                    buttonStyleIsPositive = (buttonStyle) == (dk.solribex.metricorr.ui.main.ProgressIndicatorDialogFragment.ButtonStyle.POSITIVE);


                    // read buttonStyle == dk.solribex.metricorr.ui.main.ProgressIndicatorDialogFragment.ButtonStyle.NEGATIVE
                    buttonStyleIsNegative = (buttonStyle) == (dk.solribex.metricorr.ui.main.ProgressIndicatorDialogFragment.ButtonStyle.NEGATIVE);


                    // read buttonStyle == dk.solribex.metricorr.ui.main.ProgressIndicatorDialogFragment.ButtonStyle.NONE
                    buttonStyleIsNone = (buttonStyle) == (dk.solribex.metricorr.ui.main.ProgressIndicatorDialogFragment.ButtonStyle.NONE);
                if((dirtyFlags & 0x180L) != 0) {
                    if(buttonStyleIsNeutral) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                if((dirtyFlags & 0x180L) != 0) {
                    if(buttonStyleIsPositive) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                if((dirtyFlags & 0x180L) != 0) {
                    if(buttonStyleIsNegative) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
                if((dirtyFlags & 0x180L) != 0) {
                    if(buttonStyleIsNone) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                    // read (buttonStyle == NEUTRAL) ? View.VISIBLE : View.GONE
                    buttonStyleIsNeutralCancelBtnViewVISIBLEViewGONE = ((buttonStyleIsNeutral) ? (android.view.View.VISIBLE) : (android.view.View.GONE));


                    // read (buttonStyle == POSITIVE) ? View.VISIBLE : View.GONE
                    buttonStyleIsPositiveBottomBtnPositiveViewVISIBLEViewGONE = ((buttonStyleIsPositive) ? (android.view.View.VISIBLE) : (android.view.View.GONE));


                    // read (buttonStyle == NEGATIVE) ? View.VISIBLE : View.GONE
                    buttonStyleIsNegativeBottomBtnNegativeViewVISIBLEViewGONE = ((buttonStyleIsNegative) ? (android.view.View.VISIBLE) : (android.view.View.GONE));


                    // read (buttonStyle == NONE) ? @dimen/content_spacing_double : @dimen/content_spacing_none
                    buttonStyleIsNoneMboundView0DimenContentSpacingDoubleMboundView0DimenContentSpacingNone = this.mboundView0.getResources().getDimension((buttonStyleIsNone) ? (R.dimen.content_spacing_double) : (R.dimen.content_spacing_none));
        }
        // Applied only when bit 0x2 or 0x100 is set; a null listener is passed straight to all
        // three buttons.
        if ((dirtyFlags & 0x102L) != 0) {

            this.bottomBtnNegative.setOnClickListener(buttonClick);
            this.bottomBtnPositive.setOnClickListener(buttonClick);
            this.cancelBtn.setOnClickListener(buttonClick);
        }
        // All three buttons share one text resource; at most one of them is visible at a time,
        // because the style matches at most one constant.
        if ((dirtyFlags & 0x140L) != 0) {

            this.bottomBtnNegative.setText(androidxDatabindingViewDataBindingSafeUnboxButtonTextRes);
            this.bottomBtnPositive.setText(androidxDatabindingViewDataBindingSafeUnboxButtonTextRes);
            this.cancelBtn.setText(androidxDatabindingViewDataBindingSafeUnboxButtonTextRes);
        }
        // Visibility and padding change together from a single style bit. NEUTRAL shows cancelBtn,
        // POSITIVE shows bottomBtnPositive and NEGATIVE shows bottomBtnNegative. NONE shows no
        // button and, alone among the values, gives content_spacing_double as the bottom padding.
        if ((dirtyFlags & 0x180L) != 0) {

            this.bottomBtnNegative.setVisibility(buttonStyleIsNegativeBottomBtnNegativeViewVISIBLEViewGONE);
            this.bottomBtnPositive.setVisibility(buttonStyleIsPositiveBottomBtnPositiveViewVISIBLEViewGONE);
            this.cancelBtn.setVisibility(buttonStyleIsNeutralCancelBtnViewVISIBLEViewGONE);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingBottom(this.mboundView0, buttonStyleIsNoneMboundView0DimenContentSpacingDoubleMboundView0DimenContentSpacingNone);
        }
        if ((dirtyFlags & 0x108L) != 0) {

            // Receives the icon resource id after null has become 0.
            dk.solribex.metricorr.utils.BindingAdaptersKt.setImageViewResource(this.iconImg, androidxDatabindingViewDataBindingSafeUnboxIconRes);
        }
        if ((dirtyFlags & 0x110L) != 0) {

            this.lottieLoader.setVisibility(isIndeterminateViewVISIBLEViewINVISIBLE);
        }
        // Depends only on 0x100, so the rounded top corners are applied on the first pass and
        // after invalidateAll, never by a setter.
        if ((dirtyFlags & 0x100L) != 0) {

            dk.solribex.metricorr.utils.BindingAdaptersKt.setRound(this.mboundView0, this.mboundView0.getResources().getDimension(R.dimen.bottom_sheet_dialog_corner_radius), Corners.Top);
        }
        if ((dirtyFlags & 0x120L) != 0) {

            // Visibility and progress value are updated together from the same unboxed percentage.
            this.mboundView1.setVisibility(androidxDatabindingViewDataBindingSafeUnboxProgressPercentageGt0ViewVISIBLEViewINVISIBLE);
            dk.solribex.metricorr.utils.BindingAdaptersKt.setProgressFromInt(this.mboundView1, androidxDatabindingViewDataBindingSafeUnboxProgressPercentage);
        }
        if ((dirtyFlags & 0x101L) != 0) {

            this.subtitleTxt.setText(androidxDatabindingViewDataBindingSafeUnboxSubtitleRes);
        }
        if ((dirtyFlags & 0x104L) != 0) {

            this.titleTxt.setText(androidxDatabindingViewDataBindingSafeUnboxTitleRes);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
