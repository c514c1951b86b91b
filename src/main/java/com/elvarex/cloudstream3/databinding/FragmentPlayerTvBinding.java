/*
 * Gives typed, non-null references to the views of the TV player layout, with the same fields
 * under the same names as FragmentPlayerBinding but inflated from R.layout.fragment_player_tv. The
 * inflate overloads create the tree and hand its root to bind. bind resolves every required child
 * by id before calling the private constructor, so a returned instance always has all eight views.
 * A layout lacking any of them makes bind throw with that view's resource name.
 */
package com.elvarex.cloudstream3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.elvarex.cloudstream3.R;

public final class FragmentPlayerTvBinding implements ViewBinding {
  /**
   * Holds the same reference as playerBackground, since bind uses the root view for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar mainLoad;

  @NonNull
  public final MaterialButton overlayLoadingSkipButton;

  @NonNull
  public final ConstraintLayout playerBackground;

  @NonNull
  public final ImageView playerLoadingGoBack;

  @NonNull
  public final FrameLayout playerLoadingOverlay;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final FrameLayout videoGoBackHolderHolder;

  @NonNull
  public final ComposeView watchTogetherPlayerOverlay;

  private FragmentPlayerTvBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar mainLoad,
      @NonNull MaterialButton overlayLoadingSkipButton, @NonNull ConstraintLayout playerBackground,
      @NonNull ImageView playerLoadingGoBack, @NonNull FrameLayout playerLoadingOverlay,
      @NonNull PlayerView playerView, @NonNull FrameLayout videoGoBackHolderHolder,
      @NonNull ComposeView watchTogetherPlayerOverlay) {
    this.rootView = rootView;
    this.mainLoad = mainLoad;
    this.overlayLoadingSkipButton = overlayLoadingSkipButton;
    this.playerBackground = playerBackground;
    this.playerLoadingGoBack = playerLoadingGoBack;
    this.playerLoadingOverlay = playerLoadingOverlay;
    this.playerView = playerView;
    this.videoGoBackHolderHolder = videoGoBackHolderHolder;
    this.watchTogetherPlayerOverlay = watchTogetherPlayerOverlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayerTvBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root has no parent-derived layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayerTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout root, which bind requires. The parent is
    // still used to generate layout params, and attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_player_tv, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayerTvBinding bind(@NonNull View rootView) {
    // Each lookup overwrites id before searching, so a break carries the failing id to the message
    // below. The first missing view in field order wins, e.g. a missing
    // overlay_loading_skip_button hides a later missing player_view.
    int id;
    missingId: {
      id = R.id.main_load;
      // If a view has this id but is not a ProgressBar, the assignment throws ClassCastException
      // rather than reaching the missing-id branch.
      ProgressBar mainLoad = ViewBindings.findChildViewById(rootView, id);
      if (mainLoad == null) {
        break missingId;
      }

      id = R.id.overlay_loading_skip_button;
      MaterialButton overlayLoadingSkipButton = ViewBindings.findChildViewById(rootView, id);
      if (overlayLoadingSkipButton == null) {
        break missingId;
      }

      // The background is the root view itself rather than a child, and this cast fails with
      // ClassCastException when the root is not a ConstraintLayout.
      ConstraintLayout playerBackground = (ConstraintLayout) rootView;

      id = R.id.player_loading_go_back;
      ImageView playerLoadingGoBack = ViewBindings.findChildViewById(rootView, id);
      if (playerLoadingGoBack == null) {
        break missingId;
      }

      id = R.id.player_loading_overlay;
      FrameLayout playerLoadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (playerLoadingOverlay == null) {
        break missingId;
      }

      id = R.id.player_view;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.video_go_back_holder_holder;
      FrameLayout videoGoBackHolderHolder = ViewBindings.findChildViewById(rootView, id);
      if (videoGoBackHolderHolder == null) {
        break missingId;
      }

      id = R.id.watch_together_player_overlay;
      ComposeView watchTogetherPlayerOverlay = ViewBindings.findChildViewById(rootView, id);
      if (watchTogetherPlayerOverlay == null) {
        break missingId;
      }

      // Only reached once all seven child lookups succeeded.
      return new FragmentPlayerTvBinding((ConstraintLayout) rootView, mainLoad,
          overlayLoadingSkipButton, playerBackground, playerLoadingGoBack, playerLoadingOverlay,
          playerView, videoGoBackHolderHolder, watchTogetherPlayerOverlay);
    }
    // Converts the integer id to its full resource name, package:id/entry, so the message names
    // the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
