/*
 * View binding for group_simple, where the root LinearLayout doubles as the container for an Epoxy
 * group's children. getRoot and epoxyModelGroupChildContainer therefore return one object. inflate
 * creates the tree and bind wraps it without searching for any child.
 */
package dk.solribex.metricorr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import dk.solribex.metricorr.R;

public final class GroupSimpleBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout epoxyModelGroupChildContainer;

    private GroupSimpleBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout epoxyModelGroupChildContainer) {
        this.rootView = rootView;
        // The two fields are always the same object, as set by bind.
        this.epoxyModelGroupChildContainer = epoxyModelGroupChildContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GroupSimpleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GroupSimpleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Adds the view to the parent by hand only when attachToParent is true; a null parent in
        // that case makes addView throw.
        View root = inflater.inflate(R.layout.group_simple, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GroupSimpleBinding bind(@NonNull View rootView) {
        // Explicit null check, because the annotation is not enforced at run time. A root that is
        // not a LinearLayout fails at the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        LinearLayout epoxyModelGroupChildContainer = (LinearLayout) rootView;

        return new GroupSimpleBinding((LinearLayout) rootView, epoxyModelGroupChildContainer);
    }
}
