/*
 * Holds typed references to the four views of the measurement result layout, so callers reach the
 * reject and save buttons, the tab strip and the ViewPager2 without looking them up themselves.
 * Both inflate overloads build the view tree and pass it to bind. bind is the only place that
 * finds each child and constructs an instance, and it can also wrap a view that was inflated some
 * other way. getRoot returns the exact view that bind received, cast to ConstraintLayout.
 */
package dk.solribex.metricorr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import dk.solribex.metricorr.R;

public final class FragmentMeasurementResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button rejectMeasurementBtn;

  @NonNull
  public final Button saveMeasurementBtn;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final ViewPager2 viewpager;

  private FragmentMeasurementResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button rejectMeasurementBtn, @NonNull Button saveMeasurementBtn,
      @NonNull TabLayout tabs, @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.rejectMeasurementBtn = rejectMeasurementBtn;
    this.saveMeasurementBtn = saveMeasurementBtn;
    this.tabs = tabs;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMeasurementResultBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMeasurementResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given: the parent still supplies layout params,
    // but the inflater returns the layout's own root instead of the parent, which is the view bind
    // must search.
    View root = inflater.inflate(R.layout.fragment_measurement_result, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMeasurementResultBinding bind(@NonNull View rootView) {
    // Resolve each required child; the first missing one falls through to report its id.
    int id;
    missingId: {
      id = com.metricorr.app.offline.R.id.rejectMeasurementBtn;
      Button rejectMeasurementBtn = ViewBindings.findChildViewById(rootView, id);
      if (rejectMeasurementBtn == null) {
        break missingId;
      }

      id = com.metricorr.app.offline.R.id.saveMeasurementBtn;
      Button saveMeasurementBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveMeasurementBtn == null) {
        break missingId;
      }

      id = com.metricorr.app.offline.R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = com.metricorr.app.offline.R.id.viewpager;
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; a view with any other root type
      // throws ClassCastException here.
      return new FragmentMeasurementResultBinding((ConstraintLayout) rootView,
          rejectMeasurementBtn, saveMeasurementBtn, tabs, viewpager);
    }
    // id still holds the lookup that failed. For example, if only tabs is missing, the two buttons
    // were found, id was last set to the tabs id, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
