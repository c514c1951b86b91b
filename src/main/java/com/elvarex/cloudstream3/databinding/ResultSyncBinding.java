/*
 * Collects the sync panel's root and its three required views (the editable watched count, the
 * total and the names line) into one binding; inflate creates the layout and hands its root to
 * bind, which finds each view by id and throws if any is missing.
 */
package com.elvarex.cloudstream3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvarex.cloudstream3.R;

/**
 * Holds the views of result_sync, the tracking panel that fragment_result_swipe includes and binds
 * through bind(View): the synced titles and the watched episode count out of the total.
 */
public final class ResultSyncBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText resultSyncCurrentEpisodes;

  @NonNull
  public final TextView resultSyncMaxEpisodes;

  @NonNull
  public final TextView resultSyncNames;

  private ResultSyncBinding(@NonNull LinearLayout rootView,
      @NonNull EditText resultSyncCurrentEpisodes, @NonNull TextView resultSyncMaxEpisodes,
      @NonNull TextView resultSyncNames) {
    this.rootView = rootView;
    this.resultSyncCurrentEpisodes = resultSyncCurrentEpisodes;
    this.resultSyncMaxEpisodes = resultSyncMaxEpisodes;
    this.resultSyncNames = resultSyncNames;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResultSyncBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResultSyncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the panel's own root rather than the parent, which bind needs;
    // parent only supplies layout params until the optional addView below.
    View root = inflater.inflate(R.layout.result_sync, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResultSyncBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and each stores its id first, so with the total and the names
    // both missing, the break leaves id at result_sync_max_episodes and only that one is reported.
    missingId: {
      id = R.id.result_sync_current_episodes;
      // The watched count is an EditText, the one view here the user can type into; the other two
      // are plain TextViews.
      EditText resultSyncCurrentEpisodes = ViewBindings.findChildViewById(rootView, id);
      if (resultSyncCurrentEpisodes == null) {
        break missingId;
      }

      id = R.id.result_sync_max_episodes;
      TextView resultSyncMaxEpisodes = ViewBindings.findChildViewById(rootView, id);
      if (resultSyncMaxEpisodes == null) {
        break missingId;
      }

      id = R.id.result_sync_names;
      TextView resultSyncNames = ViewBindings.findChildViewById(rootView, id);
      if (resultSyncNames == null) {
        break missingId;
      }

      return new ResultSyncBinding((LinearLayout) rootView, resultSyncCurrentEpisodes,
          resultSyncMaxEpisodes, resultSyncNames);
    }
    // The id is turned into its full resource name so the exception states which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
