/*
 * Implements the device status-bar binding. Each setter records which of the three values changed
 * in a bit mask and requests a rebind. executeBindings later reads and clears that mask and
 * updates only the views tied to the changed bits. Views are located once in the constructor
 * through mapBindings, and a full rebind is requested at once, so the first pass also applies the
 * fixed rounded-top shape. The network name drives the data text and its colour, the bluetooth
 * strength drives the bluetooth value icon, and the network strength drives the data icon and its
 * visibility.
 */
package dk.solribex.metricorr.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import dk.solribex.metricorr.R;

public class EpoxyBindingDeviceStatusbarBindingImpl extends EpoxyBindingDeviceStatusbarBinding {

  @Nullable
  private static final IncludedLayouts sIncludes = null;

  /**
   * Maps the two views that have ids but no bindings to slots 5 and 6 of the bindings array;
   * mapBindings fills slots 0 to 4 without this table.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.bluetoothSignalContainer, 5);
    sViewsWithIds.put(R.id.bluetoothSignalIcon, 6);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public EpoxyBindingDeviceStatusbarBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 7 is the size of the bindings array, one slot for each view index 0 to 6.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private EpoxyBindingDeviceStatusbarBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Array slots are matched to the base constructor's parameter order, so slot 4 becomes
    // bluetoothSignalIndicator and slot 1 becomes dataSignalTxt; a changed index puts the wrong
    // view in a field or fails the cast.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
        , (android.view.View) bindings[4]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
        , (com.google.android.material.textview.MaterialTextView) bindings[1]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
        );
    // Clears the tags on the bound views; the two id-only views from sViewsWithIds are left as
    // they are.
    this.bluetoothSignalIndicator.setTag(null);
    this.bluetoothSignalValueIcon.setTag(null);
    this.dataSignalTxt.setTag(null);
    this.dataSignalValueIcon.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Links the root view to this binding, and then invalidateAll schedules the first bind.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigning instead of OR-ing drops any pending variable bits. That is harmless, because
        // every mask tested in executeBindings (0x8, 0xa, 0x9, 0xc) includes 0x8, so 0x8 alone
        // refreshes everything.
        mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // True from construction until the first executeBindings, because the field starts at all
      // ones and invalidateAll then leaves 0x8.
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // The ids checked here are the same ones each setter passes to notifyPropertyChanged. An
    // unknown id returns false and the value is dropped, and a value of the wrong type throws
    // ClassCastException at the cast.
    if (18 == variableId) {
      setNetworkName((java.lang.CharSequence) variable);
    }
    else if (3 == variableId) {
      setBluetoothSignalStrength((dk.solribex.metricorr.ui.ml.device.MasterLinkDeviceView.SignalStrength) variable);
    }
    else if (19 == variableId) {
      setNetworkSignalStrength((dk.solribex.metricorr.ui.ml.device.MasterLinkDeviceView.DataSignalStrength) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setNetworkName(@Nullable CharSequence NetworkName) {
    this.mNetworkName = NetworkName;
    synchronized(this) {
      // Bit 0x1 is set under the same lock that executeBindings uses to read and clear the mask,
      // so a change made during a bind is kept for the next one.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(18);
    super.requestRebind();
  }

  @Override
  public void setBluetoothSignalStrength(
      @Nullable dk.solribex.metricorr.ui.ml.device.MasterLinkDeviceView.SignalStrength BluetoothSignalStrength) {
    this.mBluetoothSignalStrength = BluetoothSignalStrength;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  public void setNetworkSignalStrength(
      @Nullable dk.solribex.metricorr.ui.ml.device.MasterLinkDeviceView.DataSignalStrength NetworkSignalStrength) {
    this.mNetworkSignalStrength = NetworkSignalStrength;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(19);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered (local field count 0), so there is never anything to
    // react to.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The snapshot and the reset happen together under the lock, but the fields are read outside
      // it, so a value set after the reset is applied now and again on the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.CharSequence networkName = mNetworkName;
    dk.solribex.metricorr.ui.ml.device.MasterLinkDeviceView.SignalStrength bluetoothSignalStrength = mBluetoothSignalStrength;
    dk.solribex.metricorr.ui.ml.device.MasterLinkDeviceView.DataSignalStrength networkSignalStrength = mNetworkSignalStrength;

    // Only a full rebind reaches this. For example, setBluetoothSignalStrength alone gives 0x2,
    // and 0x2 & 0x8 is 0. The rounded top corners, sized by content_spacing_quarter, are therefore
    // applied only on the first bind and after invalidateAll.
    if ((dirtyFlags & 0x8L) != 0) {
      dk.solribex.metricorr.utils.BindingAdaptersKt.setRound(this.bluetoothSignalIndicator, this.bluetoothSignalIndicator.getResources().getDimension(R.dimen.content_spacing_quarter), dk.solribex.metricorr.utils.Corners.Top);
    }
    // 0xa is 0x8 | 0x2: the bluetooth icon follows its strength, and 0 is passed as the resource
    // when the strength is null.
    if ((dirtyFlags & 0xaL) != 0) {
      dk.solribex.metricorr.utils.BindingAdaptersKt.setImageViewResource(this.bluetoothSignalValueIcon, bluetoothSignalStrength != null ? bluetoothSignalStrength.getIconResLight() : 0);
    }
    if ((dirtyFlags & 0x9L) != 0) {
      // without a network name a placeholder text is shown
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dataSignalTxt, networkName == null ? this.dataSignalTxt.getResources().getString(R.string.SIGNAL_DATA_NOT_AVAILABLE) : networkName);
    }
    // Uses the same 0x9 mask (0x8 | 0x1) as the text above: a null name gives the faded colour and
    // any name gives the primary one.
    if ((dirtyFlags & 0x9L) != 0) {
      this.dataSignalTxt.setTextColor(getColorFromResource(this.dataSignalTxt, networkName != null ? R.color.lightTextColorPrimary : R.color.lightTextColorPrimaryFaded));
    }
    // 0xc is 0x8 | 0x4; a null network strength passes resource 0 and also hides the icon with
    // GONE.
    if ((dirtyFlags & 0xcL) != 0) {
      dk.solribex.metricorr.utils.BindingAdaptersKt.setImageViewResource(this.dataSignalValueIcon, networkSignalStrength != null ? networkSignalStrength.getIconResLight() : 0);
      this.dataSignalValueIcon.setVisibility(networkSignalStrength != null ? android.view.View.VISIBLE : android.view.View.GONE);
    }
  }
  // dirty flag: bits 0-2 mark the variables, bit 3 a full rebind
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
