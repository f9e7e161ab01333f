/*
 * Binds the fragment_duration_picker layout: a text input with its edit field and a radio group
 * whose days, hours and minutes buttons pick the unit, all under a ConstraintLayout root. inflate
 * loads the layout and passes the root to bind. bind checks six child ids in turn and throws at
 * the first missing one, so a returned binding has every view set.
 */
package dk.solribex.metricorr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import dk.solribex.metricorr.R;

public final class FragmentDurationPickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialRadioButton days;

  @NonNull
  public final TextInputLayout durationInput;

  @NonNull
  public final TextInputEditText durationInputField;

  @NonNull
  public final RadioGroup durationTypeGroup;

  @NonNull
  public final MaterialRadioButton hours;

  @NonNull
  public final MaterialRadioButton minutes;

  private FragmentDurationPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialRadioButton days, @NonNull TextInputLayout durationInput,
      @NonNull TextInputEditText durationInputField, @NonNull RadioGroup durationTypeGroup,
      @NonNull MaterialRadioButton hours, @NonNull MaterialRadioButton minutes) {
    this.rootView = rootView;
    this.days = days;
    this.durationInput = durationInput;
    this.durationInputField = durationInputField;
    this.durationTypeGroup = durationTypeGroup;
    this.hours = hours;
    this.minutes = minutes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDurationPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching, so the root has no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDurationPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_duration_picker, parent, false);
    // addView needs a non-null parent; attachToParent true with a null parent throws
    // NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDurationPickerBinding bind(@NonNull View rootView) {
    // Holds the id most recently tried, so after a break it names the first absent view. For
    // example, with days and durationInput found but durationInputField absent, the message
    // reports durationInputField and the remaining three lookups are skipped.
    int id;
    missingId: {
      // The three radio button ids come from the dk.solribex.metricorr R class, and the input and
      // group ids come from com.metricorr.app.offline.R. Each assignment and its lookup use the
      // same constant, which the error message depends on.
      id = R.id.days;
      MaterialRadioButton days = ViewBindings.findChildViewById(rootView, R.id.days);
      if (days == null) {
        break missingId;
      }

      id = com.metricorr.app.offline.R.id.durationInput;
      TextInputLayout durationInput = ViewBindings.findChildViewById(rootView,
          com.metricorr.app.offline.R.id.durationInput);
      if (durationInput == null) {
        break missingId;
      }

      id = com.metricorr.app.offline.R.id.durationInputField;
      TextInputEditText durationInputField = ViewBindings.findChildViewById(rootView,
          com.metricorr.app.offline.R.id.durationInputField);
      if (durationInputField == null) {
        break missingId;
      }

      id = com.metricorr.app.offline.R.id.durationTypeGroup;
      RadioGroup durationTypeGroup = ViewBindings.findChildViewById(rootView,
          com.metricorr.app.offline.R.id.durationTypeGroup);
      if (durationTypeGroup == null) {
        break missingId;
      }

      id = R.id.hours;
      MaterialRadioButton hours = ViewBindings.findChildViewById(rootView, R.id.hours);
      if (hours == null) {
        break missingId;
      }

      id = R.id.minutes;
      MaterialRadioButton minutes = ViewBindings.findChildViewById(rootView, R.id.minutes);
      if (minutes == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise this cast throws ClassCastException even
      // though all children are present.
      return new FragmentDurationPickerBinding((ConstraintLayout) rootView, days, durationInput,
          durationInputField, durationTypeGroup, hours, minutes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
