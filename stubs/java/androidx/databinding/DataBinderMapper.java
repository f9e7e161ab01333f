/*
 * Stand-in for the androidx data-binding runtime (androidx.databinding:databinding-runtime), not the
 * real library. A mapper turns the root view of a data-bound layout into its binding object; the
 * app's dk.solribex.metricorr.DataBinderMapperImpl and the epoxy-databinding and base-adapter
 * mappers implement it.
 */
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
            int layoutId);

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
            View[] view, int layoutId);

    public abstract int getLayoutId(String tag);

    public abstract String convertBrIdToString(int id);

    /** Mappers of the libraries this one depends on; MergedDataBinderMapper adds them too. */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
