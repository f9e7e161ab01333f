/*
 * Stand-in for the interface that the data-binding compiler generates into an app as
 * androidx.databinding.DataBindingComponent, not the real library. The app's binding adapters are
 * all static, so the component has no getters.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
