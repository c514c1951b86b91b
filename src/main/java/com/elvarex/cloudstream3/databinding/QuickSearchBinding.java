/*
 * Binds the quick_search layout, rooted in a LinearLayout, to a SearchView, a banner LinearLayout
 * with an ImageView and a TextView, an AutofitRecyclerView, a back ImageView, a loading bar and a
 * RecyclerView. Instances come only from bind, called directly or through the inflate methods.
 * bind looks up eight children by id in a fixed order and throws, naming the first one missing.
 * quickSearchRoot is not looked up; bind reuses the root itself, so getRoot and quickSearchRoot
 * return the same LinearLayout.
 */
package com.elvarex.cloudstream3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvarex.cloudstream3.R;
import com.elvarex.cloudstream3.ui.AutofitRecyclerView;

public final class QuickSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SearchView quickSearch;

  @NonNull
  public final LinearLayout quickSearchActorBanner;

  @NonNull
  public final ImageView quickSearchActorImage;

  @NonNull
  public final TextView quickSearchActorName;

  @NonNull
  public final AutofitRecyclerView quickSearchAutofitResults;

  @NonNull
  public final ImageView quickSearchBack;

  @NonNull
  public final ContentLoadingProgressBar quickSearchLoadingBar;

  @NonNull
  public final RecyclerView quickSearchMasterRecycler;

  /**
   * Same object as rootView; bind assigns it from the root instead of finding it by id.
   */
  @NonNull
  public final LinearLayout quickSearchRoot;

  /**
   * Private; bind is the only caller and passes views it has already found to be non-null.
   */
  private QuickSearchBinding(@NonNull LinearLayout rootView, @NonNull SearchView quickSearch,
      @NonNull LinearLayout quickSearchActorBanner, @NonNull ImageView quickSearchActorImage,
      @NonNull TextView quickSearchActorName,
      @NonNull AutofitRecyclerView quickSearchAutofitResults, @NonNull ImageView quickSearchBack,
      @NonNull ContentLoadingProgressBar quickSearchLoadingBar,
      @NonNull RecyclerView quickSearchMasterRecycler, @NonNull LinearLayout quickSearchRoot) {
    this.rootView = rootView;
    this.quickSearch = quickSearch;
    this.quickSearchActorBanner = quickSearchActorBanner;
    this.quickSearchActorImage = quickSearchActorImage;
    this.quickSearchActorName = quickSearchActorName;
    this.quickSearchAutofitResults = quickSearchAutofitResults;
    this.quickSearchBack = quickSearchBack;
    this.quickSearchLoadingBar = quickSearchLoadingBar;
    this.quickSearchMasterRecycler = quickSearchMasterRecycler;
    this.quickSearchRoot = quickSearchRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root is left unattached and gets no layout params from a container.
   */
  @NonNull
  public static QuickSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached and adds the root to parent only when asked; parent must be non-null in
   * that case.
   */
  @NonNull
  public static QuickSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.quick_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuickSearchBinding bind(@NonNull View rootView) {
    // Kept outside the block so its last value tells the throw which lookup failed.
    int id;
    // Lookups run in this order and stop at the first miss: if quick_search_back and
    // quick_search_master_recycler were both missing, the message would name quick_search_back.
    missingId: {
      id = R.id.quick_search;
      SearchView quickSearch = ViewBindings.findChildViewById(rootView, id);
      if (quickSearch == null) {
        break missingId;
      }

      id = R.id.quick_search_actor_banner;
      LinearLayout quickSearchActorBanner = ViewBindings.findChildViewById(rootView, id);
      if (quickSearchActorBanner == null) {
        break missingId;
      }

      id = R.id.quick_search_actor_image;
      ImageView quickSearchActorImage = ViewBindings.findChildViewById(rootView, id);
      if (quickSearchActorImage == null) {
        break missingId;
      }

      id = R.id.quick_search_actor_name;
      TextView quickSearchActorName = ViewBindings.findChildViewById(rootView, id);
      if (quickSearchActorName == null) {
        break missingId;
      }

      id = R.id.quick_search_autofit_results;
      AutofitRecyclerView quickSearchAutofitResults = ViewBindings.findChildViewById(rootView, id);
      if (quickSearchAutofitResults == null) {
        break missingId;
      }

      id = R.id.quick_search_back;
      ImageView quickSearchBack = ViewBindings.findChildViewById(rootView, id);
      if (quickSearchBack == null) {
        break missingId;
      }

      id = R.id.quick_search_loading_bar;
      ContentLoadingProgressBar quickSearchLoadingBar = ViewBindings.findChildViewById(rootView, id);
      if (quickSearchLoadingBar == null) {
        break missingId;
      }

      id = R.id.quick_search_master_recycler;
      RecyclerView quickSearchMasterRecycler = ViewBindings.findChildViewById(rootView, id);
      if (quickSearchMasterRecycler == null) {
        break missingId;
      }

      // Casting the root rather than searching for it means a root that is not a LinearLayout
      // fails here with ClassCastException.
      LinearLayout quickSearchRoot = (LinearLayout) rootView;

      return new QuickSearchBinding((LinearLayout) rootView, quickSearch, quickSearchActorBanner,
          quickSearchActorImage, quickSearchActorName, quickSearchAutofitResults,
          quickSearchBack, quickSearchLoadingBar, quickSearchMasterRecycler, quickSearchRoot);
    }
    // getResourceName maps the failing numeric id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
