/*
 * Holds typed references to the views of the fragment_home_tv layout, whose root is a FrameLayout.
 * Both inflate overloads inflate that layout and hand the result to bind, which finds each
 * required child by id and passes them to the private constructor for storage. The root is kept
 * both as rootView and as homeRoot, so getRoot and homeRoot yield the same object. If any listed
 * id is absent, bind throws and no binding is created.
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
 * Implementing ViewBinding lets generic code obtain the root view through getRoot without knowing
 * this class.
 */
public final class FragmentHomeTvBinding implements ViewBinding {
  /**
   * Same instance as homeRoot; bind casts the root once for each of the two.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public field is assigned once by the constructor, and bind only calls it after every
   * lookup found its view, so none is null in a built binding.
   */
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

  /**
   * Not a child lookup: bind casts the root into this field, so it equals rootView.
   */
  @NonNull
  public final FrameLayout homeRoot;

  @NonNull
  public final ImageView homeSwitchAccount;

  @NonNull
  public final TextView resultErrorText;

  /**
   * Private so bind is the only way to build an instance; it stores the arguments unchecked and in
   * order.
   */
  private FragmentHomeTvBinding(@NonNull FrameLayout rootView,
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

  @NonNull
  public static FragmentHomeTvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so the returned view is the layout's own root, not the parent; the
    // attach is done by addView below.
    View root = inflater.inflate(R.layout.fragment_home_tv, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding right after inflating makes a missing id fail immediately.
    return bind(root);
  }

  @NonNull
  public static FragmentHomeTvBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    // A failed lookup breaks out of this block to the error code below. id is set before each
    // search so it names the failing lookup: with home_clock absent, id ends as R.id.home_clock
    // and the message names it.
    missingId: {
      id = R.id.home_api_fab;
      // findChildViewById searches below rootView and returns null when the id is absent.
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

      // The root itself serves as homeRoot, so it is cast rather than searched for and id is left
      // unchanged.
      FrameLayout homeRoot = (FrameLayout) rootView;

      id = R.id.home_switch_account;
      ImageView homeSwitchAccount = ViewBindings.findChildViewById(rootView, id);
      if (homeSwitchAccount == null) {
        break missingId;
      }

      id = R.id.result_error_text;
      TextView resultErrorText = ViewBindings.findChildViewById(rootView, id);
      if (resultErrorText == null) {
        break missingId;
      }

      // Reached only after all lookups succeed. The order must match the constructor, because
      // several arguments share a type, such as the MaterialButtons and ImageViews, and a swap
      // would still compile.
      return new FragmentHomeTvBinding((FrameLayout) rootView, homeApiFab, homeApiHolder,
          homeBackdropImage, homeChangeApi, homeClock, homeLoading, homeLoadingError,
          homeLoadingShimmer, homeMasterRecycler, homePreviewReloadProvider,
          homePreviewSearchButton, homePreviewSettingsButton, homeRandom, homeRandomButtonTv,
          homeReloadConnectionGoToDownloads, homeReloadConnectionOpenInBrowser,
          homeReloadConnectionerror, homeRoot, homeSwitchAccount, resultErrorText);
    }
    // getResourceName converts the failing id into its package:type/entry name so the thrown
    // message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
