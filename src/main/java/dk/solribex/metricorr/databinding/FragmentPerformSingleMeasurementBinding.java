/*
 * Holds typed references to the epoxy recycler, the perform measurement button and the swipe
 * refresh layout of the single measurement screen. Both inflate overloads build the view tree and
 * hand it to bind. bind locates every child and is the only place an instance is constructed, so
 * it also serves views inflated by other means. getRoot returns the bound root as a
 * ConstraintLayout.
 */
package dk.solribex.metricorr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import dk.solribex.metricorr.R;

public final class FragmentPerformSingleMeasurementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EpoxyRecyclerView epoxyRecycler;

  @NonNull
  public final Button performMeasurementBtn;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private FragmentPerformSingleMeasurementBinding(@NonNull ConstraintLayout rootView,
      @NonNull EpoxyRecyclerView epoxyRecycler, @NonNull Button performMeasurementBtn,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.epoxyRecycler = epoxyRecycler;
    this.performMeasurementBtn = performMeasurementBtn;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPerformSingleMeasurementBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent, so the root is detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPerformSingleMeasurementBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflater returns the layout root rather than the
    // parent; the parent, if given, still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_perform_single_measurement, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPerformSingleMeasurementBinding bind(@NonNull View rootView) {
    // Resolve each required child; the first missing one falls through to report its id.
    int id;
    missingId: {
      id = com.metricorr.app.offline.R.id.epoxyRecycler;
      EpoxyRecyclerView epoxyRecycler = ViewBindings.findChildViewById(rootView, id);
      if (epoxyRecycler == null) {
        break missingId;
      }

      id = com.metricorr.app.offline.R.id.performMeasurementBtn;
      Button performMeasurementBtn = ViewBindings.findChildViewById(rootView, id);
      if (performMeasurementBtn == null) {
        break missingId;
      }

      id = com.metricorr.app.offline.R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other type throws
      // ClassCastException.
      return new FragmentPerformSingleMeasurementBinding((ConstraintLayout) rootView, epoxyRecycler,
          performMeasurementBtn, swipeRefreshLayout);
    }
    // id holds the lookup that failed. For example, when only swipeRefreshLayout is absent, id was
    // last set to its resource id and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
