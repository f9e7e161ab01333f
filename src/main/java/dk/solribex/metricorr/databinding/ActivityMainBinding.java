/*
 * Holds typed references to the views of the activity_main layout, whose root is a DrawerLayout.
 * The inflate overloads build the view tree and hand it to bind. bind looks up each required child
 * by id and builds the binding only when all are found; otherwise it throws an exception naming
 * the first id that is missing.
 */
package dk.solribex.metricorr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.textview.MaterialTextView;

import dk.solribex.metricorr.R;

@SuppressWarnings("unchecked")
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final CoordinatorLayout bannerContainer;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ConstraintLayout drawerLeft;

  @NonNull
  public final Button licensesBtn;

  @NonNull
  public final AppCompatImageView logoImg;

  @NonNull
  public final FragmentContainerView navHostFragment;

  @NonNull
  public final NavigationView navigationView;

  @NonNull
  public final FrameLayout networkBannerContainer;

  @NonNull
  public final AppCompatImageView patternImg;

  @NonNull
  public final MaterialToolbar topAppBar;

  @NonNull
  public final AppBarLayout topAppBarLayout;

  @NonNull
  public final MaterialTextView versionTxt;

  private ActivityMainBinding(@NonNull DrawerLayout rootView,
      @NonNull CoordinatorLayout bannerContainer, @NonNull DrawerLayout drawerLayout,
      @NonNull ConstraintLayout drawerLeft, @NonNull Button licensesBtn,
      @NonNull AppCompatImageView logoImg, @NonNull FragmentContainerView navHostFragment,
      @NonNull NavigationView navigationView, @NonNull FrameLayout networkBannerContainer,
      @NonNull AppCompatImageView patternImg, @NonNull MaterialToolbar topAppBar,
      @NonNull AppBarLayout topAppBarLayout, @NonNull MaterialTextView versionTxt) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.drawerLayout = drawerLayout;
    this.drawerLeft = drawerLeft;
    this.licensesBtn = licensesBtn;
    this.logoImg = logoImg;
    this.navHostFragment = navHostFragment;
    this.navigationView = navigationView;
    this.networkBannerContainer = networkBannerContainer;
    this.patternImg = patternImg;
    this.topAppBar = topAppBar;
    this.topAppBarLayout = topAppBarLayout;
    this.versionTxt = versionTxt;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view afterwards, so the returned root is the
    // inflated DrawerLayout rather than the parent, which LayoutInflater returns when it attaches.
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Any failed lookup breaks straight to the throw below, with id still holding the view it
    // looked for; only a complete set of views reaches the return.
    missingId: {
      // Some ids come from the com.metricorr.app.offline R class and others from this package's R.
      // Each lookup reads the same class as the id recorded just before it, so the error names the
      // resource that was actually searched.
      id = com.metricorr.app.offline.R.id.bannerContainer;
      CoordinatorLayout bannerContainer = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, com.metricorr.app.offline.R.id.bannerContainer);
      if (bannerContainer == null) {
        break missingId;
      }

      // The drawer is the root itself, so it needs no lookup and cannot be missing. A root that is
      // not a DrawerLayout fails here with ClassCastException.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.drawerLeft;
      // Each cast assumes the view under that id has the declared type; a different widget class
      // throws ClassCastException instead of reaching the missing-id path.
      ConstraintLayout drawerLeft = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.drawerLeft);
      if (drawerLeft == null) {
        break missingId;
      }

      id = com.metricorr.app.offline.R.id.licensesBtn;
      Button licensesBtn = (Button) ViewBindings.findChildViewById(rootView, com.metricorr.app.offline.R.id.licensesBtn);
      if (licensesBtn == null) {
        break missingId;
      }

      id = R.id.logoImg;
      AppCompatImageView logoImg = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.logoImg);
      if (logoImg == null) {
        break missingId;
      }

      id = R.id.nav_host_fragment;
      FragmentContainerView navHostFragment = (FragmentContainerView) ViewBindings.findChildViewById(rootView, R.id.nav_host_fragment);
      if (navHostFragment == null) {
        break missingId;
      }

      id = com.metricorr.app.offline.R.id.navigationView;
      NavigationView navigationView = (NavigationView) ViewBindings.findChildViewById(rootView, com.metricorr.app.offline.R.id.navigationView);
      if (navigationView == null) {
        break missingId;
      }

      id = com.metricorr.app.offline.R.id.networkBannerContainer;
      FrameLayout networkBannerContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, com.metricorr.app.offline.R.id.networkBannerContainer);
      if (networkBannerContainer == null) {
        break missingId;
      }

      id = R.id.patternImg;
      AppCompatImageView patternImg = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.patternImg);
      if (patternImg == null) {
        break missingId;
      }

      id = com.metricorr.app.offline.R.id.topAppBar;
      MaterialToolbar topAppBar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, com.metricorr.app.offline.R.id.topAppBar);
      if (topAppBar == null) {
        break missingId;
      }

      id = R.id.topAppBarLayout;
      AppBarLayout topAppBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, R.id.topAppBarLayout);
      if (topAppBarLayout == null) {
        break missingId;
      }

      id = com.metricorr.app.offline.R.id.versionTxt;
      MaterialTextView versionTxt = (MaterialTextView) ViewBindings.findChildViewById(rootView, com.metricorr.app.offline.R.id.versionTxt);
      if (versionTxt == null) {
        break missingId;
      }

      // Only reached after every lookup succeeded, so all fields hold non-null views.
      return new ActivityMainBinding((DrawerLayout) rootView, bannerContainer, drawerLayout,
          drawerLeft, licensesBtn, logoImg, navHostFragment, navigationView,
          networkBannerContainer, patternImg, topAppBar, topAppBarLayout, versionTxt);
    }
    // Reached only through break; getResourceName turns the recorded id into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
