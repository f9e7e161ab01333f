/*
 * View binding for group_divider_small. The root LinearLayout is itself the container for an Epoxy
 * group's child views, so rootView and epoxyModelGroupChildContainer are the same object. inflate
 * builds the tree and bind wraps the root without any child lookups.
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

public final class GroupDividerSmallBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout epoxyModelGroupChildContainer;

    private GroupDividerSmallBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout epoxyModelGroupChildContainer) {
        this.rootView = rootView;
        // Both fields are given the same LinearLayout by bind.
        this.epoxyModelGroupChildContainer = epoxyModelGroupChildContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GroupDividerSmallBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GroupDividerSmallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is used only for the root's layout parameters; addView runs only when
        // attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.group_divider_small, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GroupDividerSmallBinding bind(@NonNull View rootView) {
        // The annotation does not stop a null at run time; this check throws NullPointerException
        // naming the parameter. The casts below then require the root to be a LinearLayout.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        LinearLayout epoxyModelGroupChildContainer = (LinearLayout) rootView;

        return new GroupDividerSmallBinding((LinearLayout) rootView, epoxyModelGroupChildContainer);
    }
}
