/*
 * Binds the fragment_devices_out_of_range layout: a recycler, a search view and the
 * ConstraintLayout that contains the search view, all under a ConstraintLayout root. inflate loads
 * the layout and defers to bind. bind resolves each child by id in field order and throws naming
 * the first id it cannot find, so a returned instance holds no null view.
 */
package dk.solribex.metricorr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import dk.solribex.metricorr.R;

public final class FragmentDevicesOutOfRangeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EpoxyRecyclerView epoxyRecycler;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final ConstraintLayout searchViewContainer;

  private FragmentDevicesOutOfRangeBinding(@NonNull ConstraintLayout rootView,
      @NonNull EpoxyRecyclerView epoxyRecycler, @NonNull SearchView searchView,
      @NonNull ConstraintLayout searchViewContainer) {
    this.rootView = rootView;
    this.epoxyRecycler = epoxyRecycler;
    this.searchView = searchView;
    this.searchViewContainer = searchViewContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDevicesOutOfRangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDevicesOutOfRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params during inflation. Attaching happens in addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_devices_out_of_range, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDevicesOutOfRangeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = com.metricorr.app.offline.R.id.epoxyRecycler;
      EpoxyRecyclerView epoxyRecycler = ViewBindings.findChildViewById(rootView,
          com.metricorr.app.offline.R.id.epoxyRecycler);
      if (epoxyRecycler == null) {
        break missingId;
      }

      id = com.metricorr.app.offline.R.id.searchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView,
          com.metricorr.app.offline.R.id.searchView);
      if (searchView == null) {
        break missingId;
      }

      // This id comes from the dk.solribex.metricorr R class, while the first two lookups use
      // com.metricorr.app.offline.R. The same constant is stored in id so that a failure reports
      // it.
      id = R.id.searchViewContainer;
      ConstraintLayout searchViewContainer = ViewBindings.findChildViewById(rootView,
          R.id.searchViewContainer);
      if (searchViewContainer == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; a root that is not a ConstraintLayout fails
      // the cast with ClassCastException.
      return new FragmentDevicesOutOfRangeBinding((ConstraintLayout) rootView, epoxyRecycler,
          searchView, searchViewContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
