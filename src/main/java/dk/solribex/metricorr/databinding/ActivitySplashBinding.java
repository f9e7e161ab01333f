/*
 * Holds typed references to the two images of the activity_splash layout under its
 * ConstraintLayout root. inflate builds the view tree and passes it to bind, which throws with the
 * missing id's name if either image is absent.
 */
package dk.solribex.metricorr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.solribex.metricorr.R;

@SuppressWarnings("unchecked")
public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView logoImg;

  @NonNull
  public final AppCompatImageView patternImg;

  private ActivitySplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView logoImg, @NonNull AppCompatImageView patternImg) {
    this.rootView = rootView;
    this.logoImg = logoImg;
    this.patternImg = patternImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view itself, so the inflated root is returned rather
    // than the parent; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks to the throw below with id naming the view that was missing.
    missingId: {
      id = R.id.logoImg;
      AppCompatImageView logoImg = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.logoImg);
      if (logoImg == null) {
        break missingId;
      }

      id = R.id.patternImg;
      AppCompatImageView patternImg = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.patternImg);
      if (patternImg == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new ActivitySplashBinding((ConstraintLayout) rootView, logoImg, patternImg);
    }
    // Reached only via break; converts the recorded id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
