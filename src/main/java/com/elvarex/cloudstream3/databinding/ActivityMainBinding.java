/*
 * Wraps the view tree of the activity_main layout and gives typed, non-null access to its cast
 * holder, Compose hosts, fragment host and navigation views. Either inflate builds the tree and
 * hands it to bind, or a caller passes an existing tree straight to bind. bind resolves each view
 * by id, and only a complete set reaches the private constructor. If any id is absent, bind throws
 * a NullPointerException naming that id, so an existing binding has all of its fields set.
 */
package com.elvarex.cloudstream3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigationrail.NavigationRailView;
import com.elvarex.cloudstream3.R;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * The top FrameLayout of the layout, returned by getRoot; homeRoot refers to this same object.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout castMiniControllerHolder;

  @NonNull
  public final ComposeView composeBottomNav;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final FrameLayout homeRoot;

  @NonNull
  public final FragmentContainerView navHostFragment;

  @NonNull
  public final NavigationRailView navRailView;

  @NonNull
  public final BottomNavigationView navView;

  /**
   * Private, so instances come only from bind, after each view has been checked for null.
   */
  private ActivityMainBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout castMiniControllerHolder, @NonNull ComposeView composeBottomNav,
      @NonNull ComposeView composeView, @NonNull FrameLayout homeRoot,
      @NonNull FragmentContainerView navHostFragment, @NonNull NavigationRailView navRailView,
      @NonNull BottomNavigationView navView) {
    this.rootView = rootView;
    this.castMiniControllerHolder = castMiniControllerHolder;
    this.composeBottomNav = composeBottomNav;
    this.composeView = composeView;
    this.homeRoot = homeRoot;
    this.navHostFragment = navHostFragment;
    this.navRailView = navRailView;
    this.navView = navView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only lets the inflater give the new root layout parameters that suit it; attaching
   * happens by hand below, so passing true with a null parent fails with a NullPointerException at
   * addView.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order and id always holds the last id tried, so when several views are
   * missing only the first of them is reported.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.cast_mini_controller_holder;
      LinearLayout castMiniControllerHolder = ViewBindings.findChildViewById(rootView, id);
      if (castMiniControllerHolder == null) {
        break missingId;
      }

      id = R.id.compose_bottom_nav;
      ComposeView composeBottomNav = ViewBindings.findChildViewById(rootView, id);
      if (composeBottomNav == null) {
        break missingId;
      }

      id = R.id.compose_view;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      // The root needs no lookup because it is the view passed in; a root that is not a
      // FrameLayout fails here with a ClassCastException instead of the missing-view error.
      FrameLayout homeRoot = (FrameLayout) rootView;

      id = R.id.nav_host_fragment;
      FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragment == null) {
        break missingId;
      }

      id = R.id.nav_rail_view;
      NavigationRailView navRailView = ViewBindings.findChildViewById(rootView, id);
      if (navRailView == null) {
        break missingId;
      }

      id = R.id.nav_view;
      BottomNavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      return new ActivityMainBinding((FrameLayout) rootView, castMiniControllerHolder,
          composeBottomNav, composeView, homeRoot, navHostFragment, navRailView, navView);
    }
    // For example, if compose_bottom_nav is absent, id still holds its value after the break, and
    // the message ends with a name of the form package:id/compose_bottom_nav.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
