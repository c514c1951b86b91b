/*
 * Gives typed access to the fragment_home layout: a RecyclerView, a loading frame with a shimmer
 * layout, an error panel with text and three buttons, several image buttons, a clock and two
 * extended floating action buttons. inflate feeds the built tree to bind. bind resolves nineteen
 * ids one after another and derives the twentieth view field, homeRoot, from the root itself. The
 * private constructor runs only when every lookup succeeds; otherwise a NullPointerException names
 * the first absent id.
 */
package com.elvarex.cloudstream3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.elvarex.cloudstream3.R;

/**
 * Holds only the final references set by the constructor; nothing is looked up again later, so
 * views swapped into the tree afterwards are not reflected here.
 */
public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Root FrameLayout returned by getRoot; homeRoot is the same object.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ExtendedFloatingActionButton homeApiFab;

  @NonNull
  public final LinearLayout homeApiHolder;

  @NonNull
  public final ImageView homeBackdropImage;

  @NonNull
  public final MaterialButton homeChangeApi;

  @NonNull
  public final TextClock homeClock;

  @NonNull
  public final FrameLayout homeLoading;

  @NonNull
  public final LinearLayout homeLoadingError;

  @NonNull
  public final ShimmerFrameLayout homeLoadingShimmer;

  @NonNull
  public final RecyclerView homeMasterRecycler;

  @NonNull
  public final ImageView homePreviewReloadProvider;

  @NonNull
  public final ImageView homePreviewSearchButton;

  @NonNull
  public final ImageView homePreviewSettingsButton;

  @NonNull
  public final ExtendedFloatingActionButton homeRandom;

  @NonNull
  public final ImageView homeRandomButtonTv;

  @NonNull
  public final MaterialButton homeReloadConnectionGoToDownloads;

  @NonNull
  public final MaterialButton homeReloadConnectionOpenInBrowser;

  @NonNull
  public final MaterialButton homeReloadConnectionerror;

  @NonNull
  public final FrameLayout homeRoot;

  @NonNull
  public final ImageView homeSwitchAccount;

  @NonNull
  public final TextView resultErrorText;

  /**
   * Twenty-one parameters assigned in declaration order; bind passes them by position, so two
   * neighbouring views of the same type, such as the three MaterialButtons, would be silently
   * swapped if the argument order drifted from this list.
   */
  private FragmentHomeBinding(@NonNull FrameLayout rootView,
      @NonNull ExtendedFloatingActionButton homeApiFab, @NonNull LinearLayout homeApiHolder,
      @NonNull ImageView homeBackdropImage, @NonNull MaterialButton homeChangeApi,
      @NonNull TextClock homeClock, @NonNull FrameLayout homeLoading,
      @NonNull LinearLayout homeLoadingError, @NonNull ShimmerFrameLayout homeLoadingShimmer,
      @NonNull RecyclerView homeMasterRecycler, @NonNull ImageView homePreviewReloadProvider,
      @NonNull ImageView homePreviewSearchButton, @NonNull ImageView homePreviewSettingsButton,
      @NonNull ExtendedFloatingActionButton homeRandom, @NonNull ImageView homeRandomButtonTv,
      @NonNull MaterialButton homeReloadConnectionGoToDownloads,
      @NonNull MaterialButton homeReloadConnectionOpenInBrowser,
      @NonNull MaterialButton homeReloadConnectionerror, @NonNull FrameLayout homeRoot,
      @NonNull ImageView homeSwitchAccount, @NonNull TextView resultErrorText) {
    this.rootView = rootView;
    this.homeApiFab = homeApiFab;
    this.homeApiHolder = homeApiHolder;
    this.homeBackdropImage = homeBackdropImage;
    this.homeChangeApi = homeChangeApi;
    this.homeClock = homeClock;
    this.homeLoading = homeLoading;
    this.homeLoadingError = homeLoadingError;
    this.homeLoadingShimmer = homeLoadingShimmer;
    this.homeMasterRecycler = homeMasterRecycler;
    this.homePreviewReloadProvider = homePreviewReloadProvider;
    this.homePreviewSearchButton = homePreviewSearchButton;
    this.homePreviewSettingsButton = homePreviewSettingsButton;
    this.homeRandom = homeRandom;
    this.homeRandomButtonTv = homeRandomButtonTv;
    this.homeReloadConnectionGoToDownloads = homeReloadConnectionGoToDownloads;
    this.homeReloadConnectionOpenInBrowser = homeReloadConnectionOpenInBrowser;
    this.homeReloadConnectionerror = homeReloadConnectionerror;
    this.homeRoot = homeRoot;
    this.homeSwitchAccount = homeSwitchAccount;
    this.resultErrorText = resultErrorText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument form with a null parent and false, so the root is neither
   * attached nor given layout parameters from a container.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the parent only supplies layout parameters, and attaching
    // is left to the branch below, which fails with a NullPointerException when parent is null.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any FrameLayout tree that carries all nineteen child ids; since lookups stop at the
   * first failure, repairing one reported id can reveal another missing id on the next run.
   */
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.home_api_fab;
      ExtendedFloatingActionButton homeApiFab = ViewBindings.findChildViewById(rootView, id);
      if (homeApiFab == null) {
        break missingId;
      }

      id = R.id.home_api_holder;
      LinearLayout homeApiHolder = ViewBindings.findChildViewById(rootView, id);
      if (homeApiHolder == null) {
        break missingId;
      }

      id = R.id.home_backdrop_image;
      ImageView homeBackdropImage = ViewBindings.findChildViewById(rootView, id);
      if (homeBackdropImage == null) {
        break missingId;
      }

      id = R.id.home_change_api;
      MaterialButton homeChangeApi = ViewBindings.findChildViewById(rootView, id);
      if (homeChangeApi == null) {
        break missingId;
      }

      id = R.id.home_clock;
      // The generic lookup casts its result to TextClock at this assignment, so a different view
      // class under home_clock throws ClassCastException rather than the missing-view error.
      TextClock homeClock = ViewBindings.findChildViewById(rootView, id);
      if (homeClock == null) {
        break missingId;
      }

      id = R.id.home_loading;
      FrameLayout homeLoading = ViewBindings.findChildViewById(rootView, id);
      if (homeLoading == null) {
        break missingId;
      }

      id = R.id.home_loading_error;
      LinearLayout homeLoadingError = ViewBindings.findChildViewById(rootView, id);
      if (homeLoadingError == null) {
        break missingId;
      }

      id = R.id.home_loading_shimmer;
      // The view under this id must be a ShimmerFrameLayout from the Facebook shimmer library, or
      // a subclass of it, for the assignment to succeed.
      ShimmerFrameLayout homeLoadingShimmer = ViewBindings.findChildViewById(rootView, id);
      if (homeLoadingShimmer == null) {
        break missingId;
      }

      id = R.id.home_master_recycler;
      RecyclerView homeMasterRecycler = ViewBindings.findChildViewById(rootView, id);
      if (homeMasterRecycler == null) {
        break missingId;
      }

      id = R.id.home_preview_reload_provider;
      ImageView homePreviewReloadProvider = ViewBindings.findChildViewById(rootView, id);
      if (homePreviewReloadProvider == null) {
        break missingId;
      }

      id = R.id.home_preview_search_button;
      ImageView homePreviewSearchButton = ViewBindings.findChildViewById(rootView, id);
      if (homePreviewSearchButton == null) {
        break missingId;
      }

      id = R.id.home_preview_settings_button;
      ImageView homePreviewSettingsButton = ViewBindings.findChildViewById(rootView, id);
      if (homePreviewSettingsButton == null) {
        break missingId;
      }

      id = R.id.home_random;
      ExtendedFloatingActionButton homeRandom = ViewBindings.findChildViewById(rootView, id);
      if (homeRandom == null) {
        break missingId;
      }

      id = R.id.home_random_button_tv;
      ImageView homeRandomButtonTv = ViewBindings.findChildViewById(rootView, id);
      if (homeRandomButtonTv == null) {
        break missingId;
      }

      id = R.id.home_reload_connection_go_to_downloads;
      MaterialButton homeReloadConnectionGoToDownloads = ViewBindings.findChildViewById(rootView, id);
      if (homeReloadConnectionGoToDownloads == null) {
        break missingId;
      }

      id = R.id.home_reload_connection_open_in_browser;
      MaterialButton homeReloadConnectionOpenInBrowser = ViewBindings.findChildViewById(rootView, id);
      if (homeReloadConnectionOpenInBrowser == null) {
        break missingId;
      }

      id = R.id.home_reload_connectionerror;
      MaterialButton homeReloadConnectionerror = ViewBindings.findChildViewById(rootView, id);
      if (homeReloadConnectionerror == null) {
        break missingId;
      }

      // Derived from the root between lookups; it sets no id, so its position in the sequence does
      // not change which id is reported.
      FrameLayout homeRoot = (FrameLayout) rootView;

      id = R.id.home_switch_account;
      ImageView homeSwitchAccount = ViewBindings.findChildViewById(rootView, id);
      if (homeSwitchAccount == null) {
        break missingId;
      }

      // Last lookup; if only result_error_text is absent, all eighteen earlier lookups still run
      // before the break.
      id = R.id.result_error_text;
      TextView resultErrorText = ViewBindings.findChildViewById(rootView, id);
      if (resultErrorText == null) {
        break missingId;
      }

      // The root is passed twice, once as the private root and once as homeRoot.
      return new FragmentHomeBinding((FrameLayout) rootView, homeApiFab, homeApiHolder,
          homeBackdropImage, homeChangeApi, homeClock, homeLoading, homeLoadingError,
          homeLoadingShimmer, homeMasterRecycler, homePreviewReloadProvider, homePreviewSearchButton,
          homePreviewSettingsButton, homeRandom, homeRandomButtonTv, homeReloadConnectionGoToDownloads,
          homeReloadConnectionOpenInBrowser, homeReloadConnectionerror, homeRoot, homeSwitchAccount,
          resultErrorText);
    }
    // Reached only through a break, with id holding the failing lookup; for example, a missing
    // clock yields a message ending in id/home_clock.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
