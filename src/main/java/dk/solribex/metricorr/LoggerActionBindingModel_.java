/*
 * Epoxy data-binding model for a logger action: a title, a subtitle and a click listener, bound
 * into R.layout.epoxy_binding_logger_action. Every setter calls onMutation and returns this;
 * setDataBindingVariables writes each attribute into the binding by its BR id and fails when the
 * layout lacks that variable. Listeners count in equals and hashCode only as set or unset.
 */
package dk.solribex.metricorr;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;

/**
 * Title, subtitle and click are written under ids 33, 29 and 7 in both setDataBindingVariables
 * overloads. These ids must match between the two overloads, and the layout must declare all three
 * variables for a full bind to succeed.
 */
public class LoggerActionBindingModel_ extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, LoggerActionBindingModelBuilder {
  /**
   * Each listener field stays null until set. Every callback skips a null listener, and equals and
   * hashCode record only whether each field is set.
   */
  private OnModelBoundListener<LoggerActionBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<LoggerActionBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<LoggerActionBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<LoggerActionBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;
  /**
   * Compared with the CharSequence's own equals. Whether the same text held in two different
   * CharSequence types counts as equal therefore depends on those types, and a mismatch triggers a
   * rewrite on the diff path.
   */
  private CharSequence title;
  private CharSequence subtitle;
  /**
   * Holds either a plain listener or the wrapper built from a model click listener. Null means no
   * click handler is set.
   */
  private View.OnClickListener click;

  @Override
  public void addTo(EpoxyController controller) {
    // Registers with the controller first, then records the model so the later state checks have
    // something to compare against.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final DataBindingEpoxyModel.DataBindingHolder dataBindingHolder, final int position) {
    // Runs before the bind and compares the model with the state recorded in addTo. The position
    // only feeds the error message.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final DataBindingEpoxyModel.DataBindingHolder dataBindingHolder,
      int position) {
    // The bound listener runs before the final check, so any change it makes to this model during
    // the bind is caught.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, dataBindingHolder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public LoggerActionBindingModel_ onBind(
      OnModelBoundListener<LoggerActionBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
    // onMutation comes before the assignment in every setter, so a model that may no longer change
    // is rejected with its fields untouched.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder dataBindingHolder) {
    // The base class unbinds first and the unbound listener runs after it, the reverse of the
    // visibility callbacks.
    super.unbind(dataBindingHolder);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, dataBindingHolder);
    }
  }

  @Override
  public LoggerActionBindingModel_ onUnbind(
      OnModelUnboundListener<LoggerActionBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      final DataBindingEpoxyModel.DataBindingHolder dataBindingHolder) {
    // Here the listener runs before the base handler; onVisibilityChanged uses the same order.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, dataBindingHolder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, dataBindingHolder);
  }

  @Override
  public LoggerActionBindingModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<LoggerActionBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth,
      final DataBindingEpoxyModel.DataBindingHolder dataBindingHolder) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, dataBindingHolder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, dataBindingHolder);
  }

  @Override
  public LoggerActionBindingModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<LoggerActionBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public LoggerActionBindingModel_ title(CharSequence title) {
    // Null clears the title, and the next full bind passes null to the layout variable.
    onMutation();
    this.title = title;
    return this;
  }

  /**
   * Accessor without onMutation, usable after the model has been added.
   */
  public CharSequence title() {
    return title;
  }

  @Override
  public LoggerActionBindingModel_ subtitle(CharSequence subtitle) {
    onMutation();
    this.subtitle = subtitle;
    return this;
  }

  public CharSequence subtitle() {
    return subtitle;
  }

  @Override
  public LoggerActionBindingModel_ click(
      OnModelClickListener<LoggerActionBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
    // onMutation runs before either branch, so even clearing the listener with null is rejected on
    // a model that may no longer change.
    onMutation();
    if (listener == null) {
      this.click = null;
    } else {
      // Wraps the model-aware listener so it can be stored as a View.OnClickListener. Each call
      // builds a new wrapper, but equals and the diff look only at whether click is null, so the
      // new object goes unnoticed by them.
      this.click = new WrappedEpoxyModelClickListener<>(listener);
    }
    return this;
  }

  @Override
  public LoggerActionBindingModel_ click(View.OnClickListener listener) {
    onMutation();
    // Stores the listener as given and replaces any wrapper set through the other overload;
    // whichever of the two overloads is called last wins.
    this.click = listener;
    return this;
  }

  /**
   * Returns what was stored. After the OnModelClickListener overload, that is the wrapper, not the
   * listener that was passed in.
   */
  public View.OnClickListener click() {
    return click;
  }

  @Override
  public LoggerActionBindingModel_ id(long id) {
    // Each id overload delegates to the base class and narrows the return type so title, subtitle
    // and click stay reachable in a chain.
    super.id(id);
    return this;
  }

  @Override
  public LoggerActionBindingModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public LoggerActionBindingModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public LoggerActionBindingModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public LoggerActionBindingModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public LoggerActionBindingModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public LoggerActionBindingModel_ layout(int layoutRes) {
    // A replacement layout must declare title, subtitle and click variables, or the full bind
    // throws on the first one it lacks.
    super.layout(layoutRes);
    return this;
  }

  @Override
  public LoggerActionBindingModel_ spanSizeOverride(
      SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public LoggerActionBindingModel_ show() {
    // show, show(boolean) and hide are not in the builder interface but still return this class
    // for chaining.
    super.show();
    return this;
  }

  @Override
  public LoggerActionBindingModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public LoggerActionBindingModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.epoxy_binding_logger_action;
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // The variables are checked in the order title, subtitle, click. The first one the layout
    // lacks throws, and any written before it stay written.
    if (!binding.setVariable(33, title)) {
      throw new IllegalStateException("The attribute title was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(29, subtitle)) {
      throw new IllegalStateException("The attribute subtitle was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(7, click)) {
      throw new IllegalStateException("The attribute click was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previousModel) {
    // A previous model of another type, or null, means no diff is possible, so the checked full
    // bind runs instead.
    if (!(previousModel instanceof LoggerActionBindingModel_)) {
      setDataBindingVariables(binding);
      return;
    }
    LoggerActionBindingModel_ that = (LoggerActionBindingModel_) previousModel;
    // Each text attribute is rewritten only when it differs from the previous model's, so
    // unchanged ones keep the value the binding already holds. setVariable results are not checked
    // on this path.
    if ((title != null ? !title.equals(that.title) : that.title != null)) {
      binding.setVariable(33, title);
    }
    if ((subtitle != null ? !subtitle.equals(that.subtitle) : that.subtitle != null)) {
      binding.setVariable(29, subtitle);
    }
    // click is compared only by presence. Going from null to a listener, or back, rewrites it;
    // swapping one non-null listener for another writes nothing here.
    if ((click == null) != (that.click == null)) {
      binding.setVariable(7, click);
    }
  }

  @Override
  public LoggerActionBindingModel_ reset() {
    // Every listener and attribute goes back to null before super.reset clears the base state.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    this.title = null;
    this.subtitle = null;
    this.click = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof LoggerActionBindingModel_)) return false;
    // The base model state is compared first, and a mismatch returns before the fields here are
    // read.
    if (!super.equals(o)) return false;
    LoggerActionBindingModel_ that = (LoggerActionBindingModel_) o;
    // Listener fields count only as set or unset, so different non-null listeners still compare
    // equal.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((title != null ? !title.equals(that.title) : that.title != null)) {
      return false;
    }
    if ((subtitle != null ? !subtitle.equals(that.subtitle) : that.subtitle != null)) {
      return false;
    }
    // click is compared by presence only, matching the diff in setDataBindingVariables.
    if ((click == null) != (that.click == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Each step computes 31 times the previous result plus a term, with presence fields adding 1
    // or 0. With base hash h, no listeners, null title and subtitle, and click set, the result is
    // h·31^7 + 1, wrapping on int overflow.
    int _result = super.hashCode();
    _result = 31 * _result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (title != null ? title.hashCode() : 0);
    _result = 31 * _result + (subtitle != null ? subtitle.hashCode() : 0);
    _result = 31 * _result + (click != null ? 1 : 0);
    return _result;
  }

  @Override
  public String toString() {
    // Lists title, subtitle and click, with click shown by its own toString. The four listeners
    // are left out, and the base class text follows the brace.
    return "LoggerActionBindingModel_{"
        + "title=" + title
        + ", subtitle=" + subtitle
        + ", click=" + click
        + "}"
        + super.toString();
  }
}
