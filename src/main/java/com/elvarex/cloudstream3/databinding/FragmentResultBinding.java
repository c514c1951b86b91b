/*
 * Binds the fragment_result layout to typed references so callers can reach its views without
 * repeated lookups. inflate creates the view tree through LayoutInflater and hands its root to
 * bind. bind looks up each required id among the root's descendants in a fixed order and, if every
 * view is present, passes them all to the private constructor, which stores them in final fields.
 * A binding therefore holds references into one inflated tree and has no other state. A missing
 * view stops binding with a NullPointerException that names the first absent id.
 */
package com.elvarex.cloudstream3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.elvarex.cloudstream3.R;
import com.elvarex.cloudstream3.ui.download.button.DownloadButton;

/**
 * Every public field is final and is assigned once in the private constructor, so an instance
 * always points at the tree it was bound to. Field names are the camel-cased forms of the layout's
 * snake_case ids, so background_poster_watermark_badge becomes backgroundPosterWatermarkBadge and
 * result_reload_connectionerror keeps its lowercase "error" as resultReloadConnectionerror.
 * Re-inflating the layout produces new views, and references to them need a new call to inflate or
 * bind.
 */
public final class FragmentResultBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. The field is typed as FrameLayout, which lets
   * getRoot narrow the View return type declared by ViewBinding.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView backgroundPosterWatermarkBadge;

  @NonNull
  public final DownloadButton downloadButton;

  @NonNull
  public final ImageView episodePlayIcon;

  /**
   * This is a nested binding, not a View. Views of the included trailer layout are reached through
   * this object, whose root was found under R.id.fragment_trailer.
   */
  @NonNull
  public final FragmentTrailerBinding fragmentTrailer;

  @NonNull
  public final LinearLayout progressGroup;

  @NonNull
  public final TextView resultAdFreeBanner;

  @NonNull
  public final MaterialButton resultAddSync;

  @NonNull
  public final ImageView resultBackdropImage;

  @NonNull
  public final ImageView resultBatchDownloadButton;

  @NonNull
  public final RecyclerView resultCastItems;

  @NonNull
  public final TextView resultCastText;

  @NonNull
  public final TextView resultComingSoon;

  @NonNull
  public final LinearLayout resultDataHolder;

  @NonNull
  public final TextView resultDescription;

  @NonNull
  public final MaterialButton resultDubSelect;

  @NonNull
  public final ShimmerFrameLayout resultEpisodeLoading;

  @NonNull
  public final MaterialButton resultEpisodeSelect;

  @NonNull
  public final RecyclerView resultEpisodes;

  @NonNull
  public final TextView resultEpisodesText;

  @NonNull
  public final TextView resultErrorText;

  @NonNull
  public final LinearLayout resultFinishLoading;

  @NonNull
  public final TextView resultInfo;

  @NonNull
  public final ShimmerFrameLayout resultLoading;

  @NonNull
  public final LinearLayout resultLoadingError;

  @NonNull
  public final TextView resultMetaContentRating;

  @NonNull
  public final TextView resultMetaDuration;

  @NonNull
  public final TextView resultMetaRating;

  @NonNull
  public final TextView resultMetaSite;

  @NonNull
  public final TextView resultMetaStatus;

  @NonNull
  public final TextView resultMetaType;

  @NonNull
  public final TextView resultMetaYear;

  @NonNull
  public final LinearLayout resultMovieParent;

  @NonNull
  public final TextView resultNextAiring;

  @NonNull
  public final LinearLayout resultNextAiringHolder;

  @NonNull
  public final TextView resultNextAiringTime;

  @NonNull
  public final MaterialButton resultNextSeriesButton;

  @NonNull
  public final TextView resultNoEpisodes;

  @NonNull
  public final MaterialButton resultPlayMovie;

  @NonNull
  public final LinearLayout resultPlayParent;

  @NonNull
  public final ImageView resultPoster;

  @NonNull
  public final ImageView resultPosterBackground;

  @NonNull
  public final FrameLayout resultPosterBackgroundHolder;

  @NonNull
  public final CardView resultPosterHolder;

  @NonNull
  public final MaterialButton resultReloadConnectionOpenInBrowser;

  @NonNull
  public final MaterialButton resultReloadConnectionerror;

  @NonNull
  public final LinearLayout resultResumeParent;

  @NonNull
  public final FrameLayout resultResumeProgressHolder;

  @NonNull
  public final MaterialButton resultResumeSeriesButton;

  @NonNull
  public final CircularProgressIndicator resultResumeSeriesProgress;

  @NonNull
  public final TextView resultResumeSeriesProgressText;

  @NonNull
  public final TextView resultResumeSeriesTitle;

  /**
   * Not looked up by id: bind assigns the root itself here, so this field, rootView and getRoot()
   * all refer to the same FrameLayout.
   */
  @NonNull
  public final FrameLayout resultRoot;

  @NonNull
  public final NestedScrollView resultScroll;

  @NonNull
  public final MaterialButton resultSeasonButton;

  @NonNull
  public final FrameLayout resultSmallscreenHolder;

  @NonNull
  public final MaterialButton resultSortButton;

  @NonNull
  public final ChipGroup resultTag;

  @NonNull
  public final TextView resultTagHolder;

  @NonNull
  public final TextView resultTitle;

  @NonNull
  public final FrameLayout resultTopHolder;

  @NonNull
  public final TextView resultVpn;

  @NonNull
  public final FrameLayout unityBannerContainer;

  @NonNull
  public final FrameLayout watchProgressContainer;

  private FragmentResultBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView backgroundPosterWatermarkBadge, @NonNull DownloadButton downloadButton,
      @NonNull ImageView episodePlayIcon, @NonNull FragmentTrailerBinding fragmentTrailer,
      @NonNull LinearLayout progressGroup, @NonNull TextView resultAdFreeBanner,
      @NonNull MaterialButton resultAddSync, @NonNull ImageView resultBackdropImage,
      @NonNull ImageView resultBatchDownloadButton, @NonNull RecyclerView resultCastItems,
      @NonNull TextView resultCastText, @NonNull TextView resultComingSoon,
      @NonNull LinearLayout resultDataHolder, @NonNull TextView resultDescription,
      @NonNull MaterialButton resultDubSelect, @NonNull ShimmerFrameLayout resultEpisodeLoading,
      @NonNull MaterialButton resultEpisodeSelect, @NonNull RecyclerView resultEpisodes,
      @NonNull TextView resultEpisodesText, @NonNull TextView resultErrorText,
      @NonNull LinearLayout resultFinishLoading, @NonNull TextView resultInfo,
      @NonNull ShimmerFrameLayout resultLoading, @NonNull LinearLayout resultLoadingError,
      @NonNull TextView resultMetaContentRating, @NonNull TextView resultMetaDuration,
      @NonNull TextView resultMetaRating, @NonNull TextView resultMetaSite,
      @NonNull TextView resultMetaStatus, @NonNull TextView resultMetaType,
      @NonNull TextView resultMetaYear, @NonNull LinearLayout resultMovieParent,
      @NonNull TextView resultNextAiring, @NonNull LinearLayout resultNextAiringHolder,
      @NonNull TextView resultNextAiringTime, @NonNull MaterialButton resultNextSeriesButton,
      @NonNull TextView resultNoEpisodes, @NonNull MaterialButton resultPlayMovie,
      @NonNull LinearLayout resultPlayParent, @NonNull ImageView resultPoster,
      @NonNull ImageView resultPosterBackground,
      @NonNull FrameLayout resultPosterBackgroundHolder, @NonNull CardView resultPosterHolder,
      @NonNull MaterialButton resultReloadConnectionOpenInBrowser,
      @NonNull MaterialButton resultReloadConnectionerror,
      @NonNull LinearLayout resultResumeParent, @NonNull FrameLayout resultResumeProgressHolder,
      @NonNull MaterialButton resultResumeSeriesButton,
      @NonNull CircularProgressIndicator resultResumeSeriesProgress,
      @NonNull TextView resultResumeSeriesProgressText,
      @NonNull TextView resultResumeSeriesTitle, @NonNull FrameLayout resultRoot,
      @NonNull NestedScrollView resultScroll, @NonNull MaterialButton resultSeasonButton,
      @NonNull FrameLayout resultSmallscreenHolder, @NonNull MaterialButton resultSortButton,
      @NonNull ChipGroup resultTag, @NonNull TextView resultTagHolder,
      @NonNull TextView resultTitle, @NonNull FrameLayout resultTopHolder,
      @NonNull TextView resultVpn, @NonNull FrameLayout unityBannerContainer,
      @NonNull FrameLayout watchProgressContainer) {
    // Each final field is set exactly once here, as Java requires before the constructor returns.
    // The order of the assignments has no effect.
    this.rootView = rootView;
    this.backgroundPosterWatermarkBadge = backgroundPosterWatermarkBadge;
    this.downloadButton = downloadButton;
    this.episodePlayIcon = episodePlayIcon;
    this.fragmentTrailer = fragmentTrailer;
    this.progressGroup = progressGroup;
    this.resultAdFreeBanner = resultAdFreeBanner;
    this.resultAddSync = resultAddSync;
    this.resultBackdropImage = resultBackdropImage;
    this.resultBatchDownloadButton = resultBatchDownloadButton;
    this.resultCastItems = resultCastItems;
    this.resultCastText = resultCastText;
    this.resultComingSoon = resultComingSoon;
    this.resultDataHolder = resultDataHolder;
    this.resultDescription = resultDescription;
    this.resultDubSelect = resultDubSelect;
    this.resultEpisodeLoading = resultEpisodeLoading;
    this.resultEpisodeSelect = resultEpisodeSelect;
    this.resultEpisodes = resultEpisodes;
    this.resultEpisodesText = resultEpisodesText;
    this.resultErrorText = resultErrorText;
    this.resultFinishLoading = resultFinishLoading;
    this.resultInfo = resultInfo;
    this.resultLoading = resultLoading;
    this.resultLoadingError = resultLoadingError;
    this.resultMetaContentRating = resultMetaContentRating;
    this.resultMetaDuration = resultMetaDuration;
    this.resultMetaRating = resultMetaRating;
    this.resultMetaSite = resultMetaSite;
    this.resultMetaStatus = resultMetaStatus;
    this.resultMetaType = resultMetaType;
    this.resultMetaYear = resultMetaYear;
    this.resultMovieParent = resultMovieParent;
    this.resultNextAiring = resultNextAiring;
    this.resultNextAiringHolder = resultNextAiringHolder;
    this.resultNextAiringTime = resultNextAiringTime;
    this.resultNextSeriesButton = resultNextSeriesButton;
    this.resultNoEpisodes = resultNoEpisodes;
    this.resultPlayMovie = resultPlayMovie;
    this.resultPlayParent = resultPlayParent;
    this.resultPoster = resultPoster;
    this.resultPosterBackground = resultPosterBackground;
    this.resultPosterBackgroundHolder = resultPosterBackgroundHolder;
    this.resultPosterHolder = resultPosterHolder;
    this.resultReloadConnectionOpenInBrowser = resultReloadConnectionOpenInBrowser;
    this.resultReloadConnectionerror = resultReloadConnectionerror;
    this.resultResumeParent = resultResumeParent;
    this.resultResumeProgressHolder = resultResumeProgressHolder;
    this.resultResumeSeriesButton = resultResumeSeriesButton;
    this.resultResumeSeriesProgress = resultResumeSeriesProgress;
    this.resultResumeSeriesProgressText = resultResumeSeriesProgressText;
    this.resultResumeSeriesTitle = resultResumeSeriesTitle;
    this.resultRoot = resultRoot;
    this.resultScroll = resultScroll;
    this.resultSeasonButton = resultSeasonButton;
    this.resultSmallscreenHolder = resultSmallscreenHolder;
    this.resultSortButton = resultSortButton;
    this.resultTag = resultTag;
    this.resultTagHolder = resultTagHolder;
    this.resultTitle = resultTitle;
    this.resultTopHolder = resultTopHolder;
    this.resultVpn = resultVpn;
    this.unityBannerContainer = unityBannerContainer;
    this.watchProgressContainer = watchProgressContainer;
  }

  /**
   * Returns the top of the bound tree, the view to hand to whatever hosts this layout. It is the
   * same object that bind received or that inflate created.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so LayoutInflater has no ViewGroup to build layout params from. The layout_
   * attributes on the XML root are then not applied until the root is added somewhere.
   */
  @NonNull
  public static FragmentResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because the addView call below dereferences
   * it. With attachToParent false, parent may be null and only supplies layout params.
   */
  @NonNull
  public static FragmentResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root rather than the
    // parent, and that root is what bind must receive. Passing parent still lets its
    // generateLayoutParams turn the root's layout_ attributes into params.
    View root = inflater.inflate(R.layout.fragment_result, parent, false);
    // Adding the root by hand after inflating gives the same attached result as letting the
    // inflater attach it, while keeping the reference to the layout root for bind.
    if (attachToParent) {
      parent.addView(root);
    }
    // Every path through inflate ends in bind, so an inflated tree without a required id fails
    // here instead of returning a partial binding.
    return bind(root);
  }

  /**
   * Usable on a tree inflated elsewhere. rootView must be a FrameLayout, and every listed id must
   * appear among its descendants, or this method throws. The lookups run top to bottom, and the
   * first one that fails decides the error.
   */
  @NonNull
  public static FragmentResultBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id of the lookup
    // that failed, which the code after the block turns into a name.
    int id;
    // Each failed lookup breaks out of this block, which skips the return at its end and falls
    // through to the throw. When several ids are absent, only the first in this sequence is
    // reported. For example, if result_cast_items and result_vpn are both absent, the message
    // names result_cast_items.
    missingId: {
      id = R.id.background_poster_watermark_badge;
      // findChildViewById searches the children of rootView and their subtrees, not rootView
      // itself, and returns null when nothing matches. Its generic result is cast to the declared
      // variable type. A view that has the right id but the wrong class therefore fails with
      // ClassCastException rather than null.
      ImageView backgroundPosterWatermarkBadge = ViewBindings.findChildViewById(rootView, id);
      if (backgroundPosterWatermarkBadge == null) {
        break missingId;
      }

      // DownloadButton is a project type. The lookup only requires that the view found under this
      // id is an instance of it.
      id = R.id.download_button;
      DownloadButton downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      id = R.id.episode_play_icon;
      ImageView episodePlayIcon = ViewBindings.findChildViewById(rootView, id);
      if (episodePlayIcon == null) {
        break missingId;
      }

      id = R.id.fragment_trailer;
      // Fetched as a plain View because its concrete type is left to the nested binding. Only the
      // presence of the id is checked here.
      View fragmentTrailer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTrailer == null) {
        break missingId;
      }
      // The nested binding is created at this point in the sequence. If
      // FragmentTrailerBinding.bind throws, the exception leaves this method directly, no later
      // lookup is attempted, and the missing-id message below is not produced.
      FragmentTrailerBinding binding_fragmentTrailer = FragmentTrailerBinding.bind(fragmentTrailer);

      id = R.id.progress_group;
      LinearLayout progressGroup = ViewBindings.findChildViewById(rootView, id);
      if (progressGroup == null) {
        break missingId;
      }

      id = R.id.result_ad_free_banner;
      TextView resultAdFreeBanner = ViewBindings.findChildViewById(rootView, id);
      if (resultAdFreeBanner == null) {
        break missingId;
      }

      id = R.id.result_add_sync;
      MaterialButton resultAddSync = ViewBindings.findChildViewById(rootView, id);
      if (resultAddSync == null) {
        break missingId;
      }

      id = R.id.result_backdrop_image;
      ImageView resultBackdropImage = ViewBindings.findChildViewById(rootView, id);
      if (resultBackdropImage == null) {
        break missingId;
      }

      id = R.id.result_batch_download_button;
      ImageView resultBatchDownloadButton = ViewBindings.findChildViewById(rootView, id);
      if (resultBatchDownloadButton == null) {
        break missingId;
      }

      id = R.id.result_cast_items;
      RecyclerView resultCastItems = ViewBindings.findChildViewById(rootView, id);
      if (resultCastItems == null) {
        break missingId;
      }

      id = R.id.result_cast_text;
      TextView resultCastText = ViewBindings.findChildViewById(rootView, id);
      if (resultCastText == null) {
        break missingId;
      }

      id = R.id.result_coming_soon;
      TextView resultComingSoon = ViewBindings.findChildViewById(rootView, id);
      if (resultComingSoon == null) {
        break missingId;
      }

      // Container views such as this holder are required just like the leaves inside them. A
      // layout variant that drops a wrapper still fails here even if its children are present.
      id = R.id.result_data_holder;
      LinearLayout resultDataHolder = ViewBindings.findChildViewById(rootView, id);
      if (resultDataHolder == null) {
        break missingId;
      }

      id = R.id.result_description;
      TextView resultDescription = ViewBindings.findChildViewById(rootView, id);
      if (resultDescription == null) {
        break missingId;
      }

      id = R.id.result_dub_select;
      MaterialButton resultDubSelect = ViewBindings.findChildViewById(rootView, id);
      if (resultDubSelect == null) {
        break missingId;
      }

      // resultEpisodeLoading and, further down, resultLoading are looked up as ShimmerFrameLayout.
      // The layout must use that class under these ids, or the cast inside the lookup fails.
      id = R.id.result_episode_loading;
      ShimmerFrameLayout resultEpisodeLoading = ViewBindings.findChildViewById(rootView, id);
      if (resultEpisodeLoading == null) {
        break missingId;
      }

      id = R.id.result_episode_select;
      MaterialButton resultEpisodeSelect = ViewBindings.findChildViewById(rootView, id);
      if (resultEpisodeSelect == null) {
        break missingId;
      }

      // A RecyclerView is only located here. Its adapter and layout manager are not set by this
      // binding and remain whatever the layout or later code provides.
      id = R.id.result_episodes;
      RecyclerView resultEpisodes = ViewBindings.findChildViewById(rootView, id);
      if (resultEpisodes == null) {
        break missingId;
      }

      id = R.id.result_episodes_text;
      TextView resultEpisodesText = ViewBindings.findChildViewById(rootView, id);
      if (resultEpisodesText == null) {
        break missingId;
      }

      id = R.id.result_error_text;
      TextView resultErrorText = ViewBindings.findChildViewById(rootView, id);
      if (resultErrorText == null) {
        break missingId;
      }

      id = R.id.result_finish_loading;
      LinearLayout resultFinishLoading = ViewBindings.findChildViewById(rootView, id);
      if (resultFinishLoading == null) {
        break missingId;
      }

      id = R.id.result_info;
      TextView resultInfo = ViewBindings.findChildViewById(rootView, id);
      if (resultInfo == null) {
        break missingId;
      }

      id = R.id.result_loading;
      ShimmerFrameLayout resultLoading = ViewBindings.findChildViewById(rootView, id);
      if (resultLoading == null) {
        break missingId;
      }

      id = R.id.result_loading_error;
      LinearLayout resultLoadingError = ViewBindings.findChildViewById(rootView, id);
      if (resultLoadingError == null) {
        break missingId;
      }

      // The seven result_meta_ text views are each checked separately. Removing any one from the
      // layout makes bind throw, even if the code that fills them never uses it.
      id = R.id.result_meta_content_rating;
      TextView resultMetaContentRating = ViewBindings.findChildViewById(rootView, id);
      if (resultMetaContentRating == null) {
        break missingId;
      }

      id = R.id.result_meta_duration;
      TextView resultMetaDuration = ViewBindings.findChildViewById(rootView, id);
      if (resultMetaDuration == null) {
        break missingId;
      }

      id = R.id.result_meta_rating;
      TextView resultMetaRating = ViewBindings.findChildViewById(rootView, id);
      if (resultMetaRating == null) {
        break missingId;
      }

      id = R.id.result_meta_site;
      TextView resultMetaSite = ViewBindings.findChildViewById(rootView, id);
      if (resultMetaSite == null) {
        break missingId;
      }

      id = R.id.result_meta_status;
      TextView resultMetaStatus = ViewBindings.findChildViewById(rootView, id);
      if (resultMetaStatus == null) {
        break missingId;
      }

      id = R.id.result_meta_type;
      TextView resultMetaType = ViewBindings.findChildViewById(rootView, id);
      if (resultMetaType == null) {
        break missingId;
      }

      id = R.id.result_meta_year;
      TextView resultMetaYear = ViewBindings.findChildViewById(rootView, id);
      if (resultMetaYear == null) {
        break missingId;
      }

      id = R.id.result_movie_parent;
      LinearLayout resultMovieParent = ViewBindings.findChildViewById(rootView, id);
      if (resultMovieParent == null) {
        break missingId;
      }

      id = R.id.result_next_airing;
      TextView resultNextAiring = ViewBindings.findChildViewById(rootView, id);
      if (resultNextAiring == null) {
        break missingId;
      }

      id = R.id.result_next_airing_holder;
      LinearLayout resultNextAiringHolder = ViewBindings.findChildViewById(rootView, id);
      if (resultNextAiringHolder == null) {
        break missingId;
      }

      id = R.id.result_next_airing_time;
      TextView resultNextAiringTime = ViewBindings.findChildViewById(rootView, id);
      if (resultNextAiringTime == null) {
        break missingId;
      }

      id = R.id.result_next_series_button;
      MaterialButton resultNextSeriesButton = ViewBindings.findChildViewById(rootView, id);
      if (resultNextSeriesButton == null) {
        break missingId;
      }

      id = R.id.result_no_episodes;
      TextView resultNoEpisodes = ViewBindings.findChildViewById(rootView, id);
      if (resultNoEpisodes == null) {
        break missingId;
      }

      id = R.id.result_play_movie;
      MaterialButton resultPlayMovie = ViewBindings.findChildViewById(rootView, id);
      if (resultPlayMovie == null) {
        break missingId;
      }

      id = R.id.result_play_parent;
      LinearLayout resultPlayParent = ViewBindings.findChildViewById(rootView, id);
      if (resultPlayParent == null) {
        break missingId;
      }

      id = R.id.result_poster;
      ImageView resultPoster = ViewBindings.findChildViewById(rootView, id);
      if (resultPoster == null) {
        break missingId;
      }

      id = R.id.result_poster_background;
      ImageView resultPosterBackground = ViewBindings.findChildViewById(rootView, id);
      if (resultPosterBackground == null) {
        break missingId;
      }

      id = R.id.result_poster_background_holder;
      FrameLayout resultPosterBackgroundHolder = ViewBindings.findChildViewById(rootView, id);
      if (resultPosterBackgroundHolder == null) {
        break missingId;
      }

      id = R.id.result_poster_holder;
      CardView resultPosterHolder = ViewBindings.findChildViewById(rootView, id);
      if (resultPosterHolder == null) {
        break missingId;
      }

      // The long id names map one-to-one onto variables and fields. Renaming an id in the layout
      // requires the matching change here and in the constructor call.
      id = R.id.result_reload_connection_open_in_browser;
      MaterialButton resultReloadConnectionOpenInBrowser = ViewBindings.findChildViewById(rootView, id);
      if (resultReloadConnectionOpenInBrowser == null) {
        break missingId;
      }

      id = R.id.result_reload_connectionerror;
      MaterialButton resultReloadConnectionerror = ViewBindings.findChildViewById(rootView, id);
      if (resultReloadConnectionerror == null) {
        break missingId;
      }

      id = R.id.result_resume_parent;
      LinearLayout resultResumeParent = ViewBindings.findChildViewById(rootView, id);
      if (resultResumeParent == null) {
        break missingId;
      }

      id = R.id.result_resume_progress_holder;
      FrameLayout resultResumeProgressHolder = ViewBindings.findChildViewById(rootView, id);
      if (resultResumeProgressHolder == null) {
        break missingId;
      }

      id = R.id.result_resume_series_button;
      MaterialButton resultResumeSeriesButton = ViewBindings.findChildViewById(rootView, id);
      if (resultResumeSeriesButton == null) {
        break missingId;
      }

      id = R.id.result_resume_series_progress;
      // CircularProgressIndicator comes from the Material Components library. As with the other
      // typed lookups, a view of another class under this id causes a ClassCastException.
      CircularProgressIndicator resultResumeSeriesProgress = ViewBindings.findChildViewById(rootView, id);
      if (resultResumeSeriesProgress == null) {
        break missingId;
      }

      id = R.id.result_resume_series_progress_text;
      TextView resultResumeSeriesProgressText = ViewBindings.findChildViewById(rootView, id);
      if (resultResumeSeriesProgressText == null) {
        break missingId;
      }

      id = R.id.result_resume_series_title;
      TextView resultResumeSeriesTitle = ViewBindings.findChildViewById(rootView, id);
      if (resultResumeSeriesTitle == null) {
        break missingId;
      }

      // Assigned by a cast, not a lookup, because findChildViewById never matches the root itself.
      // If rootView is not a FrameLayout, this line throws ClassCastException, and it does so only
      // after all the lookups above have succeeded.
      FrameLayout resultRoot = (FrameLayout) rootView;

      id = R.id.result_scroll;
      NestedScrollView resultScroll = ViewBindings.findChildViewById(rootView, id);
      if (resultScroll == null) {
        break missingId;
      }

      id = R.id.result_season_button;
      MaterialButton resultSeasonButton = ViewBindings.findChildViewById(rootView, id);
      if (resultSeasonButton == null) {
        break missingId;
      }

      id = R.id.result_smallscreen_holder;
      FrameLayout resultSmallscreenHolder = ViewBindings.findChildViewById(rootView, id);
      if (resultSmallscreenHolder == null) {
        break missingId;
      }

      id = R.id.result_sort_button;
      MaterialButton resultSortButton = ViewBindings.findChildViewById(rootView, id);
      if (resultSortButton == null) {
        break missingId;
      }

      // resultTag is a ChipGroup, while resultTagHolder just below is a TextView. Despite the
      // names, the holder is not the chip container.
      id = R.id.result_tag;
      ChipGroup resultTag = ViewBindings.findChildViewById(rootView, id);
      if (resultTag == null) {
        break missingId;
      }

      id = R.id.result_tag_holder;
      TextView resultTagHolder = ViewBindings.findChildViewById(rootView, id);
      if (resultTagHolder == null) {
        break missingId;
      }

      id = R.id.result_title;
      TextView resultTitle = ViewBindings.findChildViewById(rootView, id);
      if (resultTitle == null) {
        break missingId;
      }

      id = R.id.result_top_holder;
      FrameLayout resultTopHolder = ViewBindings.findChildViewById(rootView, id);
      if (resultTopHolder == null) {
        break missingId;
      }

      id = R.id.result_vpn;
      TextView resultVpn = ViewBindings.findChildViewById(rootView, id);
      if (resultVpn == null) {
        break missingId;
      }

      // The remaining three lookups follow the same pattern as those above. Reaching the return
      // requires all of them to succeed as well.
      id = R.id.unity_banner_container;
      FrameLayout unityBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (unityBannerContainer == null) {
        break missingId;
      }

      // This is the last required id. Once this check passes, no path leads to the throw below.
      id = R.id.watch_progress_container;
      FrameLayout watchProgressContainer = ViewBindings.findChildViewById(rootView, id);
      if (watchProgressContainer == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view, so the constructor's @NonNull
      // contract holds. rootView is cast again for the private field and is the same object as
      // resultRoot. The nested trailer binding is passed in place of the raw view.
      return new FragmentResultBinding((FrameLayout) rootView, backgroundPosterWatermarkBadge,
          downloadButton, episodePlayIcon, binding_fragmentTrailer, progressGroup, resultAdFreeBanner,
          resultAddSync, resultBackdropImage, resultBatchDownloadButton, resultCastItems,
          resultCastText, resultComingSoon, resultDataHolder, resultDescription, resultDubSelect,
          resultEpisodeLoading, resultEpisodeSelect, resultEpisodes, resultEpisodesText,
          resultErrorText, resultFinishLoading, resultInfo, resultLoading, resultLoadingError,
          resultMetaContentRating, resultMetaDuration, resultMetaRating, resultMetaSite,
          resultMetaStatus, resultMetaType, resultMetaYear, resultMovieParent, resultNextAiring,
          resultNextAiringHolder, resultNextAiringTime, resultNextSeriesButton, resultNoEpisodes,
          resultPlayMovie, resultPlayParent, resultPoster, resultPosterBackground,
          resultPosterBackgroundHolder, resultPosterHolder, resultReloadConnectionOpenInBrowser,
          resultReloadConnectionerror, resultResumeParent, resultResumeProgressHolder,
          resultResumeSeriesButton, resultResumeSeriesProgress, resultResumeSeriesProgressText,
          resultResumeSeriesTitle, resultRoot, resultScroll, resultSeasonButton, resultSmallscreenHolder,
          resultSortButton, resultTag, resultTagHolder, resultTitle, resultTopHolder, resultVpn,
          unityBannerContainer, watchProgressContainer);
    }
    // id still holds the lookup that broke out. getResourceName returns the package:type/entry
    // form, so a missing result_episodes yields a name ending in ":id/result_episodes". If the id
    // is unknown to these resources, getResourceName throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is an unchecked NullPointerException, so inflate and bind declare no throws
    // clause, and nothing in this class catches it. A caller sees the missing id only in the
    // message text.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
