/*
 * Binds the fragment_master_link_configuration layout: a recycler, a save-and-measure button and a
 * swipe-refresh container under a ConstraintLayout root. inflate loads the layout and hands the
 * root to bind. bind resolves the three children by id in field order and throws with the name of
 * the first missing one, so a returned instance never holds a null view.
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

public final class FragmentMasterLinkConfigurationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EpoxyRecyclerView epoxyRecycler;

  @NonNull
  public final Button saveAndPerformMeasurementBtn;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private FragmentMasterLinkConfigurationBinding(@NonNull ConstraintLayout rootView,
      @NonNull EpoxyRecyclerView epoxyRecycler, @NonNull Button saveAndPerformMeasurementBtn,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.epoxyRecycler = epoxyRecycler;
    this.saveAndPerformMeasurementBtn = saveAndPerformMeasurementBtn;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMasterLinkConfigurationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMasterLinkConfigurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only shapes the root's layout params here. Attaching is left to
    // addView, which throws NullPointerException for a null parent with attachToParent true.
    View root = inflater.inflate(R.layout.fragment_master_link_configuration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMasterLinkConfigurationBinding bind(@NonNull View rootView) {
    int id;
    // The id is assigned before each lookup so that a break keeps the one that failed. For
    // example, with the recycler and button found but the swipe-refresh view absent, the message
    // names swipeRefreshLayout.
    missingId: {
      id = com.metricorr.app.offline.R.id.epoxyRecycler;
      EpoxyRecyclerView epoxyRecycler = ViewBindings.findChildViewById(rootView,
          com.metricorr.app.offline.R.id.epoxyRecycler);
      if (epoxyRecycler == null) {
        break missingId;
      }

      id = com.metricorr.app.offline.R.id.saveAndPerformMeasurementBtn;
      Button saveAndPerformMeasurementBtn = ViewBindings.findChildViewById(rootView,
          com.metricorr.app.offline.R.id.saveAndPerformMeasurementBtn);
      if (saveAndPerformMeasurementBtn == null) {
        break missingId;
      }

      id = com.metricorr.app.offline.R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView,
          com.metricorr.app.offline.R.id.swipeRefreshLayout);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a ConstraintLayout.
      return new FragmentMasterLinkConfigurationBinding((ConstraintLayout) rootView, epoxyRecycler,
          saveAndPerformMeasurementBtn, swipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
