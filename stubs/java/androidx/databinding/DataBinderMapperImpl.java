/*
 * Stand-in for the class that the data-binding compiler generates into an app as
 * androidx.databinding.DataBinderMapperImpl (no annotation processor runs here), not the real
 * library. It merges the app's own mapper, which brings in the base-adapter and epoxy-databinding
 * mappers through its collectDependencies.
 */
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new dk.solribex.metricorr.DataBinderMapperImpl());
    }
}
