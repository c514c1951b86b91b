/*
 * Gives typed, non-null references to the views of the result screen's swipe layout, which holds
 * three nested bindings for included layouts. The inflate overloads build
 * R.layout.fragment_result_swipe and pass the root to bind. bind looks up each child by id in
 * field order. When a child is an included layout, bind binds it at once through that layout's own
 * bind, so a failure inside it stops the process before later outer views are checked. The private
 * constructor runs only after every lookup succeeded, and any absent id ends in a
 * NullPointerException naming it.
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
import androidx.mediarouter.app.MediaRouteButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.discord.panels.OverlappingPanelsLayout;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.elvarex.cloudstream3.R;

public final class FragmentResultSwipeBinding implements ViewBinding {
  /**
   * Only the root is private; it is reached through getRoot() and is the same view bind cast to
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout centerPanel;

  @NonNull
  public final FrameLayout endPanel;

  /**
   * Nested binding built from the included fragment_result layout; its children are reached
   * through this object.
   */
  @NonNull
  public final FragmentResultBinding fragmentResult;

  @NonNull
  public final MediaRouteButton mediaRouteButton;

  @NonNull
  public final LinearLayout mediaRouteButtonHolder;

  @NonNull
  public final ImageView resultBack;

  @NonNull
  public final ExtendedFloatingActionButton resultBookmarkFab;

  @NonNull
  public final ImageView resultFavorite;

  @NonNull
  public final FrameLayout resultFullscreenHolder;

  @NonNull
  public final FrameLayout resultMainHolder;

  @NonNull
  public final ImageView resultMiniSync;

  @NonNull
  public final ImageView resultOpenInBrowser;

  /**
   * Looked up by id like the other children; bind does not relate it to startPanel, centerPanel or
   * endPanel.
   */
  @NonNull
  public final OverlappingPanelsLayout resultOverlappingPanels;

  /**
   * Nested binding for the included recommendations layout, created during bind right after its
   * root view is found.
   */
  @NonNull
  public final ResultRecommendationsBinding resultRecommendations;

  @NonNull
  public final ImageView resultRecommendationsBtt;

  @NonNull
  public final ImageView resultSearch;

  @NonNull
  public final ImageView resultShare;

  @NonNull
  public final ImageView resultSubscribe;

  /**
   * Nested binding for the included sync layout, created in bind after result_subscribe is
   * checked.
   */
  @NonNull
  public final ResultSyncBinding resultSync;

  @NonNull
  public final FrameLayout resultTopBar;

  @NonNull
  public final FrameLayout startPanel;

  private FragmentResultSwipeBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout centerPanel, @NonNull FrameLayout endPanel,
      @NonNull FragmentResultBinding fragmentResult, @NonNull MediaRouteButton mediaRouteButton,
      @NonNull LinearLayout mediaRouteButtonHolder, @NonNull ImageView resultBack,
      @NonNull ExtendedFloatingActionButton resultBookmarkFab, @NonNull ImageView resultFavorite,
      @NonNull FrameLayout resultFullscreenHolder, @NonNull FrameLayout resultMainHolder,
      @NonNull ImageView resultMiniSync, @NonNull ImageView resultOpenInBrowser,
      @NonNull OverlappingPanelsLayout resultOverlappingPanels,
      @NonNull ResultRecommendationsBinding resultRecommendations,
      @NonNull ImageView resultRecommendationsBtt, @NonNull ImageView resultSearch,
      @NonNull ImageView resultShare, @NonNull ImageView resultSubscribe,
      @NonNull ResultSyncBinding resultSync, @NonNull FrameLayout resultTopBar,
      @NonNull FrameLayout startPanel) {
    this.rootView = rootView;
    this.centerPanel = centerPanel;
    this.endPanel = endPanel;
    this.fragmentResult = fragmentResult;
    this.mediaRouteButton = mediaRouteButton;
    this.mediaRouteButtonHolder = mediaRouteButtonHolder;
    this.resultBack = resultBack;
    this.resultBookmarkFab = resultBookmarkFab;
    this.resultFavorite = resultFavorite;
    this.resultFullscreenHolder = resultFullscreenHolder;
    this.resultMainHolder = resultMainHolder;
    this.resultMiniSync = resultMiniSync;
    this.resultOpenInBrowser = resultOpenInBrowser;
    this.resultOverlappingPanels = resultOverlappingPanels;
    this.resultRecommendations = resultRecommendations;
    this.resultRecommendationsBtt = resultRecommendationsBtt;
    this.resultSearch = resultSearch;
    this.resultShare = resultShare;
    this.resultSubscribe = resultSubscribe;
    this.resultSync = resultSync;
    this.resultTopBar = resultTopBar;
    this.startPanel = startPanel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResultSwipeBinding inflate(@NonNull LayoutInflater inflater) {
    // Omits the container, so the root gets no layout params from a parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResultSwipeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the FrameLayout root that bind casts. With
    // true it would return the parent, so attaching is handled separately below.
    View root = inflater.inflate(R.layout.fragment_result_swipe, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must be non-null, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResultSwipeBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup, so after a break it names the lookup that failed. The
    // order matters: with center_panel and start_panel both missing, only center_panel is
    // reported.
    int id;
    missingId: {
      id = R.id.center_panel;
      // A view found here with a type other than FrameLayout throws ClassCastException on
      // assignment, not the missing-id exception.
      FrameLayout centerPanel = ViewBindings.findChildViewById(rootView, id);
      if (centerPanel == null) {
        break missingId;
      }

      id = R.id.end_panel;
      FrameLayout endPanel = ViewBindings.findChildViewById(rootView, id);
      if (endPanel == null) {
        break missingId;
      }

      id = R.id.fragment_result;
      // Fetched as a plain View because the included layout's root type is handled by
      // FragmentResultBinding.
      View fragmentResult = ViewBindings.findChildViewById(rootView, id);
      if (fragmentResult == null) {
        break missingId;
      }
      // This nested bind performs its own required-view checks and throws its own exception for an
      // absent child. Because it runs third, such a failure hides any later missing outer view
      // such as media_route_button.
      FragmentResultBinding binding_fragmentResult = FragmentResultBinding.bind(fragmentResult);

      id = R.id.media_route_button;
      MediaRouteButton mediaRouteButton = ViewBindings.findChildViewById(rootView, id);
      if (mediaRouteButton == null) {
        break missingId;
      }

      id = R.id.media_route_button_holder;
      LinearLayout mediaRouteButtonHolder = ViewBindings.findChildViewById(rootView, id);
      if (mediaRouteButtonHolder == null) {
        break missingId;
      }

      id = R.id.result_back;
      ImageView resultBack = ViewBindings.findChildViewById(rootView, id);
      if (resultBack == null) {
        break missingId;
      }

      id = R.id.result_bookmark_fab;
      // Same pattern for the extended floating action button: null means absent, while a wrong
      // type fails with ClassCastException.
      ExtendedFloatingActionButton resultBookmarkFab = ViewBindings.findChildViewById(rootView, id);
      if (resultBookmarkFab == null) {
        break missingId;
      }

      id = R.id.result_favorite;
      ImageView resultFavorite = ViewBindings.findChildViewById(rootView, id);
      if (resultFavorite == null) {
        break missingId;
      }

      id = R.id.result_fullscreen_holder;
      FrameLayout resultFullscreenHolder = ViewBindings.findChildViewById(rootView, id);
      if (resultFullscreenHolder == null) {
        break missingId;
      }

      id = R.id.result_main_holder;
      FrameLayout resultMainHolder = ViewBindings.findChildViewById(rootView, id);
      if (resultMainHolder == null) {
        break missingId;
      }

      id = R.id.result_mini_sync;
      ImageView resultMiniSync = ViewBindings.findChildViewById(rootView, id);
      if (resultMiniSync == null) {
        break missingId;
      }

      id = R.id.result_open_in_browser;
      ImageView resultOpenInBrowser = ViewBindings.findChildViewById(rootView, id);
      if (resultOpenInBrowser == null) {
        break missingId;
      }

      id = R.id.result_overlapping_panels;
      OverlappingPanelsLayout resultOverlappingPanels = ViewBindings.findChildViewById(rootView, id);
      if (resultOverlappingPanels == null) {
        break missingId;
      }

      id = R.id.result_recommendations;
      View resultRecommendations = ViewBindings.findChildViewById(rootView, id);
      if (resultRecommendations == null) {
        break missingId;
      }
      // Binds the included recommendations layout immediately, so a missing child inside it is
      // reported before result_recommendations_btt is checked.
      ResultRecommendationsBinding binding_resultRecommendations = ResultRecommendationsBinding.bind(resultRecommendations);

      id = R.id.result_recommendations_btt;
      ImageView resultRecommendationsBtt = ViewBindings.findChildViewById(rootView, id);
      if (resultRecommendationsBtt == null) {
        break missingId;
      }

      id = R.id.result_search;
      ImageView resultSearch = ViewBindings.findChildViewById(rootView, id);
      if (resultSearch == null) {
        break missingId;
      }

      id = R.id.result_share;
      ImageView resultShare = ViewBindings.findChildViewById(rootView, id);
      if (resultShare == null) {
        break missingId;
      }

      id = R.id.result_subscribe;
      ImageView resultSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (resultSubscribe == null) {
        break missingId;
      }

      id = R.id.result_sync;
      View resultSync = ViewBindings.findChildViewById(rootView, id);
      if (resultSync == null) {
        break missingId;
      }
      // Binds the included sync layout. Only result_top_bar and start_panel remain to be checked
      // after this call.
      ResultSyncBinding binding_resultSync = ResultSyncBinding.bind(resultSync);

      id = R.id.result_top_bar;
      FrameLayout resultTopBar = ViewBindings.findChildViewById(rootView, id);
      if (resultTopBar == null) {
        break missingId;
      }

      id = R.id.start_panel;
      FrameLayout startPanel = ViewBindings.findChildViewById(rootView, id);
      if (startPanel == null) {
        break missingId;
      }

      // The three included layouts are passed as their binding objects, not their views, and the
      // root is cast to FrameLayout as getRoot() declares.
      return new FragmentResultSwipeBinding((FrameLayout) rootView, centerPanel, endPanel,
          binding_fragmentResult, mediaRouteButton, mediaRouteButtonHolder, resultBack,
          resultBookmarkFab, resultFavorite, resultFullscreenHolder, resultMainHolder, resultMiniSync,
          resultOpenInBrowser, resultOverlappingPanels, binding_resultRecommendations,
          resultRecommendationsBtt, resultSearch, resultShare, resultSubscribe, binding_resultSync,
          resultTopBar, startPanel);
    }
    // Translates the failing numeric id into a name such as
    // com.elvarex.cloudstream3:id/result_share for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
