/*
 * Exposes the recommendations panel's two required lists, the filter row and the results grid,
 * through final fields; inflate builds the layout and delegates to bind, which resolves both ids
 * beneath the given root and fails at once if either is absent.
 */
package com.elvarex.cloudstream3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvarex.cloudstream3.R;
import com.elvarex.cloudstream3.ui.AutofitRecyclerView;

/**
 * Holds the views of result_recommendations, the recommendations panel that fragment_result_swipe
 * includes and binds through bind(View).
 */
public final class ResultRecommendationsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The provider filter row above the list.
   */
  @NonNull
  public final RecyclerView resultRecommendationsFilterSelection;

  @NonNull
  public final AutofitRecyclerView resultRecommendationsList;

  private ResultRecommendationsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView resultRecommendationsFilterSelection,
      @NonNull AutofitRecyclerView resultRecommendationsList) {
    this.rootView = rootView;
    this.resultRecommendationsFilterSelection = resultRecommendationsFilterSelection;
    this.resultRecommendationsList = resultRecommendationsList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResultRecommendationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResultRecommendationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so the returned view is this layout's own root; attaching
    // afterwards, only when asked, keeps bind working on that root.
    View root = inflater.inflate(R.layout.result_recommendations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResultRecommendationsBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so a break leaves the failing id in it: if the filter row is
    // found but the grid is not, id holds result_recommendations_list when the message is built.
    missingId: {
      id = R.id.result_recommendations_filter_selection;
      RecyclerView resultRecommendationsFilterSelection = ViewBindings.findChildViewById(rootView, id);
      if (resultRecommendationsFilterSelection == null) {
        break missingId;
      }

      id = R.id.result_recommendations_list;
      // The match must really be an AutofitRecyclerView, as the field's type requires, or this
      // assignment throws ClassCastException.
      AutofitRecyclerView resultRecommendationsList = ViewBindings.findChildViewById(rootView, id);
      if (resultRecommendationsList == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, the type getRoot promises.
      return new ResultRecommendationsBinding((LinearLayout) rootView,
          resultRecommendationsFilterSelection, resultRecommendationsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
