/*
 * Gives typed, final references to the views of the fragment_select_lc_sensor layout: a disable
 * button, an Epoxy recycler and a select button. The inflate overloads build the tree and pass it
 * to bind. bind finds each child by id in order and throws at the first missing one, so a returned
 * binding never holds a null view.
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

import com.airbnb.epoxy.EpoxyRecyclerView;

import dk.solribex.metricorr.R;

public final class FragmentSelectLcSensorBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final Button disableLcSensorButton;
    @NonNull
    public final EpoxyRecyclerView epoxyRecycler;
    @NonNull
    public final Button selectLcSensorButton;

    /**
     * Private, so only bind creates instances, and only after every lookup has succeeded.
     */
    private FragmentSelectLcSensorBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button disableLcSensorButton, @NonNull EpoxyRecyclerView epoxyRecycler,
            @NonNull Button selectLcSensorButton) {
        this.rootView = rootView;
        this.disableLcSensorButton = disableLcSensorButton;
        this.epoxyRecycler = epoxyRecycler;
        this.selectLcSensorButton = selectLcSensorButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSelectLcSensorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSelectLcSensorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only so the root gets layout parameters for it. The view is added
        // by hand when attachToParent is true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_select_lc_sensor, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSelectLcSensorBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the id of the lookup in progress, so a break out of this block reports
        // exactly the view that was not found.
        missingId: {
            id = R.id.disableLcSensorButton;
            Button disableLcSensorButton = ViewBindings.findChildViewById(rootView, id);
            if (disableLcSensorButton == null) {
                break missingId;
            }

            id = R.id.epoxyRecycler;
            EpoxyRecyclerView epoxyRecycler = ViewBindings.findChildViewById(rootView, id);
            if (epoxyRecycler == null) {
                break missingId;
            }

            id = R.id.selectLcSensorButton;
            Button selectLcSensorButton = ViewBindings.findChildViewById(rootView, id);
            if (selectLcSensorButton == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or the cast throws ClassCastException.
            return new FragmentSelectLcSensorBinding((ConstraintLayout) rootView, disableLcSensorButton,
                    epoxyRecycler, selectLcSensorButton);
        }
        // Reports the missing view by its full resource name.
        String missingId2 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }
}
