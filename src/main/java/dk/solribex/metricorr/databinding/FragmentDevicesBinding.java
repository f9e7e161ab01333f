/*
 * Gives typed access to the four views of the fragment_devices layout: a recycler, a swipe-refresh
 * container, a sync button and its info icon, all under a ConstraintLayout root. The inflate
 * overloads load the layout and hand the root to bind, and bind can also be called on a root
 * inflated elsewhere. bind looks up every child by id and throws at the first one it cannot find,
 * so an instance exists only with every field non-null.
 */
package dk.solribex.metricorr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import dk.solribex.metricorr.R;

public final class FragmentDevicesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EpoxyRecyclerView epoxyRecycler;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final Button syncPendingMeasurementsBtn;

  @NonNull
  public final ImageView syncPendingMeasurementsInfoIcon;

  private FragmentDevicesBinding(@NonNull ConstraintLayout rootView,
      @NonNull EpoxyRecyclerView epoxyRecycler, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull Button syncPendingMeasurementsBtn,
      @NonNull ImageView syncPendingMeasurementsInfoIcon) {
    this.rootView = rootView;
    this.epoxyRecycler = epoxyRecycler;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.syncPendingMeasurementsBtn = syncPendingMeasurementsBtn;
    this.syncPendingMeasurementsInfoIcon = syncPendingMeasurementsInfoIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is created without layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the inflater uses parent only to build the root's layout
    // params. The addView below does the attaching and throws NullPointerException when
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.fragment_devices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDevicesBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes the id before the lookup, so a break carries out the id of the first view
    // not found. If epoxyRecycler is present but swipeRefreshLayout is not, the error names
    // swipeRefreshLayout and the last two views are never searched.
    missingId: {
      id = com.metricorr.app.offline.R.id.epoxyRecycler;
      EpoxyRecyclerView epoxyRecycler = ViewBindings.findChildViewById(rootView,
          com.metricorr.app.offline.R.id.epoxyRecycler);
      if (epoxyRecycler == null) {
        break missingId;
      }

      id = com.metricorr.app.offline.R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView,
          com.metricorr.app.offline.R.id.swipeRefreshLayout);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = com.metricorr.app.offline.R.id.syncPendingMeasurementsBtn;
      Button syncPendingMeasurementsBtn = ViewBindings.findChildViewById(rootView,
          com.metricorr.app.offline.R.id.syncPendingMeasurementsBtn);
      if (syncPendingMeasurementsBtn == null) {
        break missingId;
      }

      id = com.metricorr.app.offline.R.id.syncPendingMeasurementsInfoIcon;
      ImageView syncPendingMeasurementsInfoIcon = ViewBindings.findChildViewById(rootView,
          com.metricorr.app.offline.R.id.syncPendingMeasurementsInfoIcon);
      if (syncPendingMeasurementsInfoIcon == null) {
        break missingId;
      }

      // The cast requires the root itself to be a ConstraintLayout; any other root type throws
      // ClassCastException even when all four children are present.
      return new FragmentDevicesBinding((ConstraintLayout) rootView, epoxyRecycler,
          swipeRefreshLayout, syncPendingMeasurementsBtn, syncPendingMeasurementsInfoIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
