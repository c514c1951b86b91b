/*
 * Binds the thirteen required children of the home_result_grid layout to non-null public fields
 * under a FrameLayout root. Among them are image views, several TextViews and a
 * CircularProgressIndicator inside its own container. Both inflate methods inflate the layout and
 * delegate to bind, and bind can also be called on a root inflated elsewhere. bind checks each id
 * in declared order and stops at the first one not found, throwing with its resource name.
 * Otherwise it passes every view, plus the root cast to FrameLayout, to the private constructor.
 */
package com.elvarex.cloudstream3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.elvarex.cloudstream3.R;

/**
 * Constructor parameters follow the lookup order in bind. Keep both in step when a view is added
 * or removed, since the arguments are positional and seven of them share the TextView or ImageView
 * types, so a swap would still compile.
 */
public final class HomeResultGridBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView backgroundCard;

  @NonNull
  public final TextView episodeText;

  @NonNull
  public final TextView imageText;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ShapeableImageView searchItemDownloadPlay;

  @NonNull
  public final TextView textFlag;

  @NonNull
  public final TextView textIsDub;

  @NonNull
  public final TextView textIsSub;

  @NonNull
  public final TextView textQuality;

  @NonNull
  public final TextView textRating;

  @NonNull
  public final ImageView titleShadow;

  /**
   * watchProgress and watchProgressContainer are separate lookups, so both ids must be present in
   * the layout for bind to succeed.
   */
  @NonNull
  public final CircularProgressIndicator watchProgress;

  @NonNull
  public final FrameLayout watchProgressContainer;

  private HomeResultGridBinding(@NonNull FrameLayout rootView,
      @NonNull CardView backgroundCard, @NonNull TextView episodeText,
      @NonNull TextView imageText, @NonNull ImageView imageView,
      @NonNull ShapeableImageView searchItemDownloadPlay, @NonNull TextView textFlag,
      @NonNull TextView textIsDub, @NonNull TextView textIsSub, @NonNull TextView textQuality,
      @NonNull TextView textRating, @NonNull ImageView titleShadow,
      @NonNull CircularProgressIndicator watchProgress,
      @NonNull FrameLayout watchProgressContainer) {
    this.rootView = rootView;
    this.backgroundCard = backgroundCard;
    this.episodeText = episodeText;
    this.imageText = imageText;
    this.imageView = imageView;
    this.searchItemDownloadPlay = searchItemDownloadPlay;
    this.textFlag = textFlag;
    this.textIsDub = textIsDub;
    this.textIsSub = textIsSub;
    this.textQuality = textQuality;
    this.textRating = textRating;
    this.titleShadow = titleShadow;
    this.watchProgress = watchProgress;
    this.watchProgressContainer = watchProgressContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the root unattached and without layout params from a parent.
   */
  @NonNull
  public static HomeResultGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, then calls addView itself when attachToParent is true; in that
   * case parent must not be null.
   */
  @NonNull
  public static HomeResultGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_result_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeResultGridBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so the throw after the block can report which view was
    // missing.
    int id;
    // Each null result breaks to the throw. The order matters for the message: if text_flag and
    // text_rating were both absent, the exception names text_flag because it is checked first.
    missingId: {
      id = R.id.background_card;
      CardView backgroundCard = ViewBindings.findChildViewById(rootView, id);
      if (backgroundCard == null) {
        break missingId;
      }

      id = R.id.episode_text;
      TextView episodeText = ViewBindings.findChildViewById(rootView, id);
      if (episodeText == null) {
        break missingId;
      }

      id = R.id.imageText;
      TextView imageText = ViewBindings.findChildViewById(rootView, id);
      if (imageText == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.search_item_download_play;
      ShapeableImageView searchItemDownloadPlay = ViewBindings.findChildViewById(rootView, id);
      if (searchItemDownloadPlay == null) {
        break missingId;
      }

      id = R.id.text_flag;
      TextView textFlag = ViewBindings.findChildViewById(rootView, id);
      if (textFlag == null) {
        break missingId;
      }

      id = R.id.text_is_dub;
      TextView textIsDub = ViewBindings.findChildViewById(rootView, id);
      if (textIsDub == null) {
        break missingId;
      }

      id = R.id.text_is_sub;
      TextView textIsSub = ViewBindings.findChildViewById(rootView, id);
      if (textIsSub == null) {
        break missingId;
      }

      id = R.id.text_quality;
      TextView textQuality = ViewBindings.findChildViewById(rootView, id);
      if (textQuality == null) {
        break missingId;
      }

      id = R.id.text_rating;
      TextView textRating = ViewBindings.findChildViewById(rootView, id);
      if (textRating == null) {
        break missingId;
      }

      id = R.id.title_shadow;
      ImageView titleShadow = ViewBindings.findChildViewById(rootView, id);
      if (titleShadow == null) {
        break missingId;
      }

      id = R.id.watchProgress;
      CircularProgressIndicator watchProgress = ViewBindings.findChildViewById(rootView, id);
      if (watchProgress == null) {
        break missingId;
      }

      id = R.id.watch_progress_container;
      FrameLayout watchProgressContainer = ViewBindings.findChildViewById(rootView, id);
      if (watchProgressContainer == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only here, so a layout whose root is another type raises
      // ClassCastException after all thirteen lookups have passed.
      return new HomeResultGridBinding((FrameLayout) rootView, backgroundCard, episodeText,
          imageText, imageView, searchItemDownloadPlay, textFlag, textIsDub, textIsSub,
          textQuality, textRating, titleShadow, watchProgress, watchProgressContainer);
    }
    // Converts the failing id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
