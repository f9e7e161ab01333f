/*
 * Gives typed, final references to the views of the fragment_r_m_u_result layout: two buttons, a
 * circular progress bar, a tab row and a ViewPager2. The inflate overloads build the view tree and
 * hand it to bind. bind finds each child by id and fails at the first one that is absent, so every
 * binding it returns has all fields non-null. Nothing changes after construction.
 */
package dk.solribex.metricorr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import dk.solribex.metricorr.R;

public final class FragmentRMUResultBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final Button cancelBtn;
    @NonNull
    public final Button exportBtn;
    @NonNull
    public final ProgressBar progressCircular;
    @NonNull
    public final TabLayout tabs;
    @NonNull
    public final ViewPager2 viewpager;

    /**
     * Private, so bind is the only way to create an instance, which guarantees that every view was
     * found first.
     */
    private FragmentRMUResultBinding(@NonNull ConstraintLayout rootView, @NonNull Button cancelBtn,
            @NonNull Button exportBtn, @NonNull ProgressBar progressCircular, @NonNull TabLayout tabs,
            @NonNull ViewPager2 viewpager) {
        this.rootView = rootView;
        this.cancelBtn = cancelBtn;
        this.exportBtn = exportBtn;
        this.progressCircular = progressCircular;
        this.tabs = tabs;
        this.viewpager = viewpager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRMUResultBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout parameters are not resolved against any
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRMUResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflates with attach set to false and adds the view by hand. The parent is still
        // passed so the root's layout parameters are generated for it. When attachToParent is true
        // the parent must be non-null, or addView throws.
        View root = inflater.inflate(R.layout.fragment_r_m_u_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRMUResultBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup writes its id into id before searching, so leaving the labeled block early
        // leaves id naming the first missing view. The lookups run in a fixed order and stop at
        // the first failure.
        missingId: {
            id = R.id.cancelBtn;
            Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
            if (cancelBtn == null) {
                break missingId;
            }

            id = R.id.exportBtn;
            Button exportBtn = ViewBindings.findChildViewById(rootView, id);
            if (exportBtn == null) {
                break missingId;
            }

            id = R.id.progress_circular;
            ProgressBar progressCircular = ViewBindings.findChildViewById(rootView, id);
            if (progressCircular == null) {
                break missingId;
            }

            id = R.id.tabs;
            TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
            if (tabs == null) {
                break missingId;
            }

            id = R.id.viewpager;
            ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
            if (viewpager == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a ConstraintLayout; any other root type
            // throws ClassCastException.
            return new FragmentRMUResultBinding((ConstraintLayout) rootView, cancelBtn, exportBtn, progressCircular,
                    tabs, viewpager);
        }
        // getResourceName turns the numeric id into its full resource name for the message. A
        // NullPointerException is thrown instead of returning a partly filled binding.
        String missingId2 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }
}
