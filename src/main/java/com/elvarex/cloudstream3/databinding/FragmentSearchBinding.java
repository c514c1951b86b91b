/*
 * Binds the views of the fragment_search layout to typed, non-null fields so callers can reach
 * them without repeated lookups. Callers get an instance from either inflate method, which
 * inflates the layout and hands the root to bind, or by calling bind directly on a root that is
 * already inflated. bind looks up each required child by id in a fixed order and wraps the
 * tvtypes_chips_scroll child in its own TvtypesChipsScrollBinding. It constructs the object only
 * when every lookup succeeds; otherwise it throws, naming the first id it could not find. The root
 * must be a FrameLayout, since both getRoot and searchRoot expose it with that type.
 */
package com.elvarex.cloudstream3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvarex.cloudstream3.R;
import com.elvarex.cloudstream3.ui.AutofitRecyclerView;

public final class FragmentSearchBinding implements ViewBinding {
  /**
   * Root view returned by getRoot; bind stores the same object here and in searchRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SearchView mainSearch;

  @NonNull
  public final AutofitRecyclerView searchAutofitResults;

  @NonNull
  public final ImageView searchFilter;

  @NonNull
  public final RecyclerView searchHistoryRecycler;

  @NonNull
  public final ContentLoadingProgressBar searchLoadingBar;

  @NonNull
  public final RecyclerView searchMasterRecycler;

  @NonNull
  public final FrameLayout searchRoot;

  @NonNull
  public final RecyclerView searchSuggestionsRecycler;

  /**
   * Nested binding for the included chips layout; its inner views are reached through this object,
   * not as fields of this class.
   */
  @NonNull
  public final TvtypesChipsScrollBinding tvtypesChipsScroll;

  @NonNull
  public final FrameLayout unityBannerContainer;

  @NonNull
  public final ImageView voiceSearch;

  /**
   * Private so that instances come only from bind, which has already checked that every view
   * argument was found.
   */
  private FragmentSearchBinding(@NonNull FrameLayout rootView, @NonNull SearchView mainSearch,
      @NonNull AutofitRecyclerView searchAutofitResults, @NonNull ImageView searchFilter,
      @NonNull RecyclerView searchHistoryRecycler, @NonNull ContentLoadingProgressBar searchLoadingBar,
      @NonNull RecyclerView searchMasterRecycler, @NonNull FrameLayout searchRoot,
      @NonNull RecyclerView searchSuggestionsRecycler,
      @NonNull TvtypesChipsScrollBinding tvtypesChipsScroll,
      @NonNull FrameLayout unityBannerContainer, @NonNull ImageView voiceSearch) {
    this.rootView = rootView;
    this.mainSearch = mainSearch;
    this.searchAutofitResults = searchAutofitResults;
    this.searchFilter = searchFilter;
    this.searchHistoryRecycler = searchHistoryRecycler;
    this.searchLoadingBar = searchLoadingBar;
    this.searchMasterRecycler = searchMasterRecycler;
    this.searchRoot = searchRoot;
    this.searchSuggestionsRecycler = searchSuggestionsRecycler;
    this.tvtypesChipsScroll = tvtypesChipsScroll;
    this.unityBannerContainer = unityBannerContainer;
    this.voiceSearch = voiceSearch;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root gets no layout params from a container and is left
   * unattached.
   */
  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent false so layout params come from parent while the view is not yet
   * added, then adds it explicitly when asked; parent must be non-null whenever attachToParent is
   * true, or addView is called on null.
   */
  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    // Declared outside the block so that, after a break, it still holds the id of the view that
    // was not found.
    int id;
    // A failed lookup breaks out of this labelled block to the throw below; reaching the return
    // inside means every required view was found. Lookups run in this order, so if both
    // main_search and search_filter were absent, the exception would name main_search.
    missingId: {
      id = R.id.main_search;
      SearchView mainSearch = ViewBindings.findChildViewById(rootView, id);
      if (mainSearch == null) {
        break missingId;
      }

      id = R.id.search_autofit_results;
      AutofitRecyclerView searchAutofitResults = ViewBindings.findChildViewById(rootView, id);
      if (searchAutofitResults == null) {
        break missingId;
      }

      id = R.id.search_filter;
      ImageView searchFilter = ViewBindings.findChildViewById(rootView, id);
      if (searchFilter == null) {
        break missingId;
      }

      id = R.id.search_history_recycler;
      RecyclerView searchHistoryRecycler = ViewBindings.findChildViewById(rootView, id);
      if (searchHistoryRecycler == null) {
        break missingId;
      }

      id = R.id.search_loading_bar;
      ContentLoadingProgressBar searchLoadingBar = ViewBindings.findChildViewById(rootView, id);
      if (searchLoadingBar == null) {
        break missingId;
      }

      id = R.id.search_master_recycler;
      RecyclerView searchMasterRecycler = ViewBindings.findChildViewById(rootView, id);
      if (searchMasterRecycler == null) {
        break missingId;
      }

      // searchRoot is not looked up: it is the root itself, cast to FrameLayout, so a root of any
      // other type fails here with ClassCastException.
      FrameLayout searchRoot = (FrameLayout) rootView;

      id = R.id.search_suggestions_recycler;
      RecyclerView searchSuggestionsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (searchSuggestionsRecycler == null) {
        break missingId;
      }

      id = R.id.tvtypes_chips_scroll;
      // Fetched as a plain View because it is an included layout; the next step wraps it in its
      // own binding.
      View tvtypesChipsScroll = ViewBindings.findChildViewById(rootView, id);
      if (tvtypesChipsScroll == null) {
        break missingId;
      }
      TvtypesChipsScrollBinding binding_tvtypesChipsScroll = TvtypesChipsScrollBinding.bind(tvtypesChipsScroll);

      id = R.id.unity_banner_container;
      FrameLayout unityBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (unityBannerContainer == null) {
        break missingId;
      }

      id = R.id.voice_search;
      ImageView voiceSearch = ViewBindings.findChildViewById(rootView, id);
      if (voiceSearch == null) {
        break missingId;
      }

      return new FragmentSearchBinding((FrameLayout) rootView, mainSearch, searchAutofitResults,
          searchFilter, searchHistoryRecycler, searchLoadingBar, searchMasterRecycler, searchRoot,
          searchSuggestionsRecycler, binding_tvtypesChipsScroll, unityBannerContainer, voiceSearch);
    }
    // getResourceName turns the numeric id into its resource name so the exception message
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
