/*
 * Holds typed references into the activity_main_tv layout: the same views as the activity_main
 * binding plus a focusOutline image. inflate builds the tree and passes it to bind, which checks
 * each required id in turn and only then calls the private constructor. A missing id ends in a
 * NullPointerException carrying that id's resource name, so no partly filled binding is ever
 * returned.
 */
package com.elvarex.cloudstream3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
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

public final class ActivityMainTvBinding implements ViewBinding {
  /**
   * Same object as homeRoot, since bind casts the passed view for both.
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
  public final ImageView focusOutline;

  @NonNull
  public final FrameLayout homeRoot;

  @NonNull
  public final FragmentContainerView navHostFragment;

  @NonNull
  public final NavigationRailView navRailView;

  @NonNull
  public final BottomNavigationView navView;

  /**
   * Every argument has already been null-checked by bind, which is the only caller.
   */
  private ActivityMainTvBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout castMiniControllerHolder, @NonNull ComposeView composeBottomNav,
      @NonNull ComposeView composeView, @NonNull ImageView focusOutline,
      @NonNull FrameLayout homeRoot, @NonNull FragmentContainerView navHostFragment,
      @NonNull NavigationRailView navRailView, @NonNull BottomNavigationView navView) {
    this.rootView = rootView;
    this.castMiniControllerHolder = castMiniControllerHolder;
    this.composeBottomNav = composeBottomNav;
    this.composeView = composeView;
    this.focusOutline = focusOutline;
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

  /**
   * Inflates without a parent, so the root gets no layout parameters from a container and stays
   * detached.
   */
  @NonNull
  public static ActivityMainTvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, so the inflater only borrows the
    // parent for layout parameters; the addView below does the attaching and throws if parent is
    // null.
    View root = inflater.inflate(R.layout.activity_main_tv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The tree must hold all seven child ids beneath rootView or this throws; the root itself serves
   * as homeRoot.
   */
  @NonNull
  public static ActivityMainTvBinding bind(@NonNull View rootView) {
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

      // The one lookup that the activity_main binding lacks; a tree without focus_outline throws
      // here once the first three lookups have passed, and the message names focus_outline.
      id = R.id.focus_outline;
      ImageView focusOutline = ViewBindings.findChildViewById(rootView, id);
      if (focusOutline == null) {
        break missingId;
      }

      // Taken from the view passed in rather than found by id, so it cannot trigger the
      // missing-view error; a root that is not a FrameLayout throws ClassCastException instead.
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

      return new ActivityMainTvBinding((FrameLayout) rootView, castMiniControllerHolder,
          composeBottomNav, composeView, focusOutline, homeRoot, navHostFragment, navRailView,
          navView);
    }
    // Reached only through a break; getResourceName turns the int id back into a readable name,
    // such as one ending in id/nav_view, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
