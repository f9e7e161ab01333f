/*
 * Declares the typed binding for the header of a running test server connection queue, which has
 * no views with ids. It holds the queue whose icon, title and state the concrete binding shows.
 * Static factories inflate epoxy_binding_queue_header or wrap a view already inflated from it.
 */
package dk.solribex.metricorr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import dk.solribex.metricorr.R;
import dk.solribex.metricorr.data.model.test_server_connection.QueueContract;

public abstract class EpoxyBindingQueueHeaderBinding extends ViewDataBinding {
  @Bindable
  protected QueueContract.Queue mQueue;

  /**
   * The implementation passes zero local fields because it watches nothing observable. The root
   * view comes from the inflated layout.
   */
  protected EpoxyBindingQueueHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The implementation stores the queue, marks its dirty bit and requests a rebind, so the views
   * change on the next binding pass rather than at once.
   */
  public abstract void setQueue(@Nullable QueueContract.Queue queue);

  @Nullable
  public QueueContract.Queue getQueue() {
    return mQueue;
  }

  /**
   * With attachToRoot false, the parent only supplies layout parameters and the inflated root is
   * not added to it. The default component is used.
   */
  @NonNull
  public static EpoxyBindingQueueHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EpoxyBindingQueueHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes the given component through and inflates epoxy_binding_queue_header into a binding of
    // this type.
    return ViewDataBinding.<EpoxyBindingQueueHeaderBinding>inflateInternal(inflater, R.layout.epoxy_binding_queue_header, root, attachToRoot, component);
  }

  @NonNull
  public static EpoxyBindingQueueHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters until it is added somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EpoxyBindingQueueHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<EpoxyBindingQueueHeaderBinding>inflateInternal(inflater, R.layout.epoxy_binding_queue_header, null, false, component);
  }

  @NonNull
  public static EpoxyBindingQueueHeaderBinding bind(@NonNull View view) {
    // Wraps a view already inflated from epoxy_binding_queue_header, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EpoxyBindingQueueHeaderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast only holds when the view came from this layout id.
    return (EpoxyBindingQueueHeaderBinding)bind(component, view, R.layout.epoxy_binding_queue_header);
  }
}
