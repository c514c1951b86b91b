/*
 * Binds one row of the download_child_episode layout: a CardView root holding three text views,
 * two images, a checkbox, a circular progress indicator, a frame container and a PieFetchButton.
 * inflate creates the row and passes it to bind. bind checks the nine child ids in a fixed order
 * and takes the card itself as the tenth view before building the binding. If any id is missing,
 * nothing is constructed and a NullPointerException names the first absent id.
 */
package com.elvarex.cloudstream3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.elvarex.cloudstream3.R;
import com.elvarex.cloudstream3.ui.download.button.PieFetchButton;

/**
 * Each public field is final and non-null once construction finishes, so callers can use them
 * without checks.
 */
public final class DownloadChildEpisodeBinding implements ViewBinding {
  /**
   * The card at the top of the row; downloadChildEpisodeHolder refers to this same card.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CheckBox deleteCheckbox;

  @NonNull
  public final PieFetchButton downloadButton;

  @NonNull
  public final TextView downloadChildEpisodeDescript;

  @NonNull
  public final CardView downloadChildEpisodeHolder;

  @NonNull
  public final ImageView downloadChildEpisodePlay;

  @NonNull
  public final CircularProgressIndicator downloadChildEpisodeProgress;

  @NonNull
  public final TextView downloadChildEpisodeText;

  @NonNull
  public final TextView downloadChildEpisodeTextExtra;

  @NonNull
  public final ImageView downloadChildPoster;

  @NonNull
  public final FrameLayout watchProgressContainer;

  /**
   * Arguments arrive in field order from bind; adding a view means changing the fields, this
   * parameter list and the call in bind together.
   */
  private DownloadChildEpisodeBinding(@NonNull CardView rootView, @NonNull CheckBox deleteCheckbox,
      @NonNull PieFetchButton downloadButton, @NonNull TextView downloadChildEpisodeDescript,
      @NonNull CardView downloadChildEpisodeHolder, @NonNull ImageView downloadChildEpisodePlay,
      @NonNull CircularProgressIndicator downloadChildEpisodeProgress,
      @NonNull TextView downloadChildEpisodeText, @NonNull TextView downloadChildEpisodeTextExtra,
      @NonNull ImageView downloadChildPoster, @NonNull FrameLayout watchProgressContainer) {
    this.rootView = rootView;
    this.deleteCheckbox = deleteCheckbox;
    this.downloadButton = downloadButton;
    this.downloadChildEpisodeDescript = downloadChildEpisodeDescript;
    this.downloadChildEpisodeHolder = downloadChildEpisodeHolder;
    this.downloadChildEpisodePlay = downloadChildEpisodePlay;
    this.downloadChildEpisodeProgress = downloadChildEpisodeProgress;
    this.downloadChildEpisodeText = downloadChildEpisodeText;
    this.downloadChildEpisodeTextExtra = downloadChildEpisodeTextExtra;
    this.downloadChildPoster = downloadChildPoster;
    this.watchProgressContainer = watchProgressContainer;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * For callers with no container at hand: the card is returned unattached and without
   * parent-derived layout parameters.
   */
  @NonNull
  public static DownloadChildEpisodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadChildEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the card layout parameters from that parent
    // without adding it; adding happens only in the branch below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.download_child_episode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose own class is CardView and whose descendants carry the nine child ids;
   * the order of the checks below fixes which id is named when several are absent.
   */
  @NonNull
  public static DownloadChildEpisodeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.delete_checkbox;
      CheckBox deleteCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (deleteCheckbox == null) {
        break missingId;
      }

      id = R.id.download_button;
      // findChildViewById is generic, so the declared type here is what its result is cast to; a
      // view of another class under download_button throws ClassCastException rather than the
      // missing-view error.
      PieFetchButton downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      id = R.id.download_child_episode_descript;
      TextView downloadChildEpisodeDescript = ViewBindings.findChildViewById(rootView, id);
      if (downloadChildEpisodeDescript == null) {
        break missingId;
      }

      // The holder is the card itself, so it adds no lookup and can never be reported missing.
      CardView downloadChildEpisodeHolder = (CardView) rootView;

      id = R.id.download_child_episode_play;
      ImageView downloadChildEpisodePlay = ViewBindings.findChildViewById(rootView, id);
      if (downloadChildEpisodePlay == null) {
        break missingId;
      }

      id = R.id.download_child_episode_progress;
      CircularProgressIndicator downloadChildEpisodeProgress = ViewBindings.findChildViewById(rootView, id);
      if (downloadChildEpisodeProgress == null) {
        break missingId;
      }

      id = R.id.download_child_episode_text;
      TextView downloadChildEpisodeText = ViewBindings.findChildViewById(rootView, id);
      if (downloadChildEpisodeText == null) {
        break missingId;
      }

      id = R.id.download_child_episode_text_extra;
      TextView downloadChildEpisodeTextExtra = ViewBindings.findChildViewById(rootView, id);
      if (downloadChildEpisodeTextExtra == null) {
        break missingId;
      }

      id = R.id.download_child_poster;
      ImageView downloadChildPoster = ViewBindings.findChildViewById(rootView, id);
      if (downloadChildPoster == null) {
        break missingId;
      }

      id = R.id.watch_progress_container;
      FrameLayout watchProgressContainer = ViewBindings.findChildViewById(rootView, id);
      if (watchProgressContainer == null) {
        break missingId;
      }

      // rootView is cast a second time for the root field; both casts yield the same card object.
      return new DownloadChildEpisodeBinding((CardView) rootView, deleteCheckbox, downloadButton,
          downloadChildEpisodeDescript, downloadChildEpisodeHolder, downloadChildEpisodePlay,
          downloadChildEpisodeProgress, downloadChildEpisodeText, downloadChildEpisodeTextExtra,
          downloadChildPoster, watchProgressContainer);
    }
    // Example: if only watch_progress_container is absent, the first eight lookups succeed, id is
    // left at watch_progress_container, and the message reports that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
