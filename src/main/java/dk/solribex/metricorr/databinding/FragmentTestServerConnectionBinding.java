/*
 * Abstract data-binding base for the fragment_test_server_connection layout, exposing two buttons,
 * a content ConstraintLayout and a RecyclerView as public final fields. Every factory routes
 * through ViewDataBinding's inflateInternal or bind with this layout id, and the returned binding
 * is cast to this type. The overloads without a component use DataBindingUtil's default component;
 * the deprecated overloads take the component explicitly, and the others delegate to them.
 */
package dk.solribex.metricorr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import dk.solribex.metricorr.R;

public abstract class FragmentTestServerConnectionBinding extends ViewDataBinding {
    @NonNull
    public final Button cancelBtn;
    @NonNull
    public final ConstraintLayout contentView;
    @NonNull
    public final Button exportBtn;
    @NonNull
    public final RecyclerView recycler;

    /**
     * _localFieldCount goes to ViewDataBinding and sets how many observable fields it tracks; the
     * view arguments are stored as the public fields.
     */
    protected FragmentTestServerConnectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button cancelBtn, ConstraintLayout contentView, Button exportBtn, RecyclerView recycler) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelBtn = cancelBtn;
        this.contentView = contentView;
        this.exportBtn = exportBtn;
        this.recycler = recycler;
    }

    @NonNull
    public static FragmentTestServerConnectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards to the deprecated overload with the default component, so both share one
        // inflation path.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentTestServerConnectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When root is given and attachToRoot is true, the inflated view is added to root.
        return (FragmentTestServerConnectionBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.fragment_test_server_connection, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentTestServerConnectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentTestServerConnectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates a detached tree with no parent.
        return (FragmentTestServerConnectionBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.fragment_test_server_connection, null, false, component);
    }

    @NonNull
    public static FragmentTestServerConnectionBinding bind(@NonNull View view) {
        // Attaches a binding to a view that is already inflated instead of creating a new tree.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentTestServerConnectionBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells ViewDataBinding which binding to build for the given view.
        return (FragmentTestServerConnectionBinding) ViewDataBinding.bind(component, view,
                R.layout.fragment_test_server_connection);
    }
}
