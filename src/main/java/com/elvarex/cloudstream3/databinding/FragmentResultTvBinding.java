/*
 * Ties the views of the fragment_result_tv layout to typed, final fields so that callers can reach
 * them without doing their own lookups. A caller either calls inflate, which inflates the layout
 * and passes the new root to bind, or calls bind directly on a view tree already built from that
 * layout. bind looks up each required ID among the root's descendants in a fixed order. The first
 * ID it cannot find stops the lookups and raises a NullPointerException that names that ID. Only
 * when every lookup succeeds does bind run the private constructor. The resulting object holds
 * references to the same view instances that live in the hierarchy, so changes made through a
 * field show up on screen.
 */
package com.elvarex.cloudstream3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.elvarex.cloudstream3.R;
import com.elvarex.cloudstream3.ui.AutofitRecyclerView;
import com.elvarex.cloudstream3.ui.MaxRecyclerView;
import com.elvarex.cloudstream3.utils.PercentageCropImageView;

/**
 * Implements ViewBinding, so getRoot hands back the root FrameLayout. Every public field is final
 * and is set exactly once, by the private constructor. A constructed instance therefore never
 * holds a null view reference, because bind refuses to construct one while any lookup has failed.
 */
public final class FragmentResultTvBinding implements ViewBinding {
  /**
   * This is the layout's root view, kept private and exposed only through getRoot. It is the same
   * object as the public resultRoot field, since bind derives both from the view it was given.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as the app's own PercentageCropImageView, so callers can use that class's members
   * without casting. If the view found under background_poster is of another class, bind fails
   * with a ClassCastException at the assignment rather than with the missing-ID message.
   */
  @NonNull
  public final PercentageCropImageView backgroundPoster;

  @NonNull
  public final FrameLayout backgroundPosterHolder;

  @NonNull
  public final ImageView backgroundPosterWatermarkBadgeHolder;

  /**
   * episodeHolderTv and episodePlayIcon are found by their own IDs, each with its own null check.
   * Either one can therefore be the view that bind reports as missing.
   */
  @NonNull
  public final LinearLayout episodeHolderTv;

  @NonNull
  public final ImageView episodePlayIcon;

  @NonNull
  public final ConstraintLayout episodesShadow;

  @NonNull
  public final ImageView episodesShadowBackground;

  /**
   * Typed as plain View, so only View's members are available without a cast. It is also the only
   * kind of lookup that accepts any view class under redirect_to_episodes; redirectToPlay and
   * temporaryNoFocus are typed the same way.
   */
  @NonNull
  public final View redirectToEpisodes;

  @NonNull
  public final View redirectToPlay;

  @NonNull
  public final TextView resultAdFreeBanner;

  /**
   * A MaterialButton gives callers Material-specific members, such as icon and stroke setters,
   * with no cast needed.
   */
  @NonNull
  public final MaterialButton resultAddSync;

  @NonNull
  public final ImageView resultBackdropImage;

  /**
   * resultBookmark, resultBookmarkButton and resultBookmarkText come from three separate lookups.
   * The layout must contain all three IDs, even though they share a prefix, or bind stops at
   * whichever of them it reaches first.
   */
  @NonNull
  public final LinearLayout resultBookmark;

  @NonNull
  public final MaterialButton resultBookmarkButton;

  @NonNull
  public final TextView resultBookmarkText;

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

  /**
   * resultDubSelection, resultRangeSelection and resultSeasonSelection share the app's
   * MaxRecyclerView type. Their IDs must resolve to that class, or to a subclass of it, for the
   * assignment in bind to succeed.
   */
  @NonNull
  public final MaxRecyclerView resultDubSelection;

  @NonNull
  public final RecyclerView resultEpisodes;

  @NonNull
  public final LinearLayout resultEpisodesShow;

  @NonNull
  public final MaterialButton resultEpisodesShowButton;

  @NonNull
  public final TextView resultEpisodesShowText;

  @NonNull
  public final TextView resultEpisodesText;

  @NonNull
  public final TextView resultErrorText;

  @NonNull
  public final LinearLayout resultFavorite;

  @NonNull
  public final MaterialButton resultFavoriteButton;

  @NonNull
  public final TextView resultFavoriteText;

  /**
   * resultFinishLoading, resultLoading and resultLoadingError are three distinct views with three
   * distinct IDs. A caller wanting any one of them needs the other two to be present as well,
   * since bind requires all three.
   */
  @NonNull
  public final NestedScrollView resultFinishLoading;

  @NonNull
  public final TextView resultInfo;

  /**
   * This field uses ShimmerFrameLayout from Facebook's shimmer library, so the layout must declare
   * that exact class, or a subclass, under result_loading.
   */
  @NonNull
  public final ShimmerFrameLayout resultLoading;

  @NonNull
  public final LinearLayout resultLoadingError;

  /**
   * The seven resultMeta TextViews are looked up one after another in bind. If several of them are
   * absent, the error names result_meta_content_rating first, because that is the order in which
   * they are checked.
   */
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
  public final TextView resultNoEpisodes;

  @NonNull
  public final LinearLayout resultPlayMovie;

  @NonNull
  public final MaterialButton resultPlayMovieButton;

  @NonNull
  public final TextView resultPlayMovieText;

  @NonNull
  public final LinearLayout resultPlayParent;

  @NonNull
  public final LinearLayout resultPlaySeries;

  @NonNull
  public final MaterialButton resultPlaySeriesButton;

  @NonNull
  public final TextView resultPlaySeriesText;

  @NonNull
  public final LinearLayout resultPlayTrailer;

  @NonNull
  public final MaterialButton resultPlayTrailerButton;

  @NonNull
  public final TextView resultPlayTrailerText;

  @NonNull
  public final ImageView resultPoster;

  @NonNull
  public final CardView resultPosterHolder;

  @NonNull
  public final MaxRecyclerView resultRangeSelection;

  @NonNull
  public final RecyclerView resultRecommendationsFilterSelection;

  @NonNull
  public final LinearLayout resultRecommendationsHolder;

  /**
   * AutofitRecyclerView is an app class. Typing the field this way lets callers reach its own
   * members directly, and it is checked at the assignment in bind just like every other typed
   * field.
   */
  @NonNull
  public final AutofitRecyclerView resultRecommendationsList;

  @NonNull
  public final MaterialButton resultReloadConnectionerror;

  @NonNull
  public final LinearLayout resultResumeProgressHolder;

  @NonNull
  public final LinearLayout resultResumeSeries;

  @NonNull
  public final MaterialButton resultResumeSeriesButton;

  /**
   * Material's CircularProgressIndicator is sitting next to the TextView
   * resultResumeSeriesProgressText. These are separate views with separate lookups; nothing in
   * this class keeps their contents in step.
   */
  @NonNull
  public final CircularProgressIndicator resultResumeSeriesProgress;

  @NonNull
  public final TextView resultResumeSeriesProgressText;

  @NonNull
  public final TextView resultResumeSeriesText;

  @NonNull
  public final TextView resultResumeSeriesTitle;

  /**
   * Unlike every other public field, this one is not found by an ID lookup. bind sets it by
   * casting the root view itself, so it and getRoot always return the same instance.
   */
  @NonNull
  public final FrameLayout resultRoot;

  @NonNull
  public final LinearLayout resultSearch;

  @NonNull
  public final MaterialButton resultSearchButton;

  @NonNull
  public final TextView resultSearchText;

  @NonNull
  public final MaxRecyclerView resultSeasonSelection;

  @NonNull
  public final LinearLayout resultSubscribe;

  @NonNull
  public final MaterialButton resultSubscribeButton;

  @NonNull
  public final TextView resultSubscribeText;

  /**
   * ChipGroup comes from Material Components, and the layout must use that class under result_tag.
   */
  @NonNull
  public final ChipGroup resultTag;

  @NonNull
  public final TextView resultTitle;

  @NonNull
  public final TextView resultTvComingSoon;

  @NonNull
  public final TextView resultVpn;

  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final LinearLayout seriesHolder;

  /**
   * shadowSpace1 and shadowSpace2 are android.widget.Space views, looked up by their own IDs like
   * any other required view.
   */
  @NonNull
  public final Space shadowSpace1;

  @NonNull
  public final Space shadowSpace2;

  @NonNull
  public final View temporaryNoFocus;

  /**
   * This is the last field, matching the last parameter of the constructor and the last lookup in
   * bind.
   */
  @NonNull
  public final FrameLayout watchProgressContainer;

  /**
   * The constructor is private, so an instance can only come from bind, and inflate also goes
   * through bind. Its parameters must stay in the same order as the argument list at the end of
   * bind. Many neighbouring parameters share a type, such as TextView, LinearLayout or
   * MaterialButton, so swapping two of them would still compile but would silently put a view in
   * the wrong field.
   */
  private FragmentResultTvBinding(@NonNull FrameLayout rootView,
      @NonNull PercentageCropImageView backgroundPoster,
      @NonNull FrameLayout backgroundPosterHolder,
      @NonNull ImageView backgroundPosterWatermarkBadgeHolder,
      @NonNull LinearLayout episodeHolderTv, @NonNull ImageView episodePlayIcon,
      @NonNull ConstraintLayout episodesShadow, @NonNull ImageView episodesShadowBackground,
      @NonNull View redirectToEpisodes, @NonNull View redirectToPlay,
      @NonNull TextView resultAdFreeBanner, @NonNull MaterialButton resultAddSync,
      @NonNull ImageView resultBackdropImage, @NonNull LinearLayout resultBookmark,
      @NonNull MaterialButton resultBookmarkButton, @NonNull TextView resultBookmarkText,
      @NonNull RecyclerView resultCastItems, @NonNull TextView resultCastText,
      @NonNull TextView resultComingSoon, @NonNull LinearLayout resultDataHolder,
      @NonNull TextView resultDescription, @NonNull MaxRecyclerView resultDubSelection,
      @NonNull RecyclerView resultEpisodes, @NonNull LinearLayout resultEpisodesShow,
      @NonNull MaterialButton resultEpisodesShowButton, @NonNull TextView resultEpisodesShowText,
      @NonNull TextView resultEpisodesText, @NonNull TextView resultErrorText,
      @NonNull LinearLayout resultFavorite, @NonNull MaterialButton resultFavoriteButton,
      @NonNull TextView resultFavoriteText, @NonNull NestedScrollView resultFinishLoading,
      @NonNull TextView resultInfo, @NonNull ShimmerFrameLayout resultLoading,
      @NonNull LinearLayout resultLoadingError, @NonNull TextView resultMetaContentRating,
      @NonNull TextView resultMetaDuration, @NonNull TextView resultMetaRating,
      @NonNull TextView resultMetaSite, @NonNull TextView resultMetaStatus,
      @NonNull TextView resultMetaType, @NonNull TextView resultMetaYear,
      @NonNull LinearLayout resultMovieParent, @NonNull TextView resultNextAiring,
      @NonNull LinearLayout resultNextAiringHolder, @NonNull TextView resultNextAiringTime,
      @NonNull TextView resultNoEpisodes, @NonNull LinearLayout resultPlayMovie,
      @NonNull MaterialButton resultPlayMovieButton, @NonNull TextView resultPlayMovieText,
      @NonNull LinearLayout resultPlayParent, @NonNull LinearLayout resultPlaySeries,
      @NonNull MaterialButton resultPlaySeriesButton, @NonNull TextView resultPlaySeriesText,
      @NonNull LinearLayout resultPlayTrailer, @NonNull MaterialButton resultPlayTrailerButton,
      @NonNull TextView resultPlayTrailerText, @NonNull ImageView resultPoster,
      @NonNull CardView resultPosterHolder, @NonNull MaxRecyclerView resultRangeSelection,
      @NonNull RecyclerView resultRecommendationsFilterSelection,
      @NonNull LinearLayout resultRecommendationsHolder,
      @NonNull AutofitRecyclerView resultRecommendationsList,
      @NonNull MaterialButton resultReloadConnectionerror,
      @NonNull LinearLayout resultResumeProgressHolder, @NonNull LinearLayout resultResumeSeries,
      @NonNull MaterialButton resultResumeSeriesButton,
      @NonNull CircularProgressIndicator resultResumeSeriesProgress,
      @NonNull TextView resultResumeSeriesProgressText, @NonNull TextView resultResumeSeriesText,
      @NonNull TextView resultResumeSeriesTitle, @NonNull FrameLayout resultRoot,
      @NonNull LinearLayout resultSearch, @NonNull MaterialButton resultSearchButton,
      @NonNull TextView resultSearchText, @NonNull MaxRecyclerView resultSeasonSelection,
      @NonNull LinearLayout resultSubscribe, @NonNull MaterialButton resultSubscribeButton,
      @NonNull TextView resultSubscribeText, @NonNull ChipGroup resultTag,
      @NonNull TextView resultTitle, @NonNull TextView resultTvComingSoon,
      @NonNull TextView resultVpn, @NonNull LinearLayout rightLayout,
      @NonNull LinearLayout seriesHolder, @NonNull Space shadowSpace1, @NonNull Space shadowSpace2,
      @NonNull View temporaryNoFocus, @NonNull FrameLayout watchProgressContainer) {
    // These assignments perform no checks of their own. Non-null values are guaranteed only by the
    // null checks in bind that run before this constructor is reached.
    this.rootView = rootView;
    this.backgroundPoster = backgroundPoster;
    this.backgroundPosterHolder = backgroundPosterHolder;
    this.backgroundPosterWatermarkBadgeHolder = backgroundPosterWatermarkBadgeHolder;
    this.episodeHolderTv = episodeHolderTv;
    this.episodePlayIcon = episodePlayIcon;
    this.episodesShadow = episodesShadow;
    this.episodesShadowBackground = episodesShadowBackground;
    this.redirectToEpisodes = redirectToEpisodes;
    this.redirectToPlay = redirectToPlay;
    this.resultAdFreeBanner = resultAdFreeBanner;
    this.resultAddSync = resultAddSync;
    this.resultBackdropImage = resultBackdropImage;
    this.resultBookmark = resultBookmark;
    this.resultBookmarkButton = resultBookmarkButton;
    this.resultBookmarkText = resultBookmarkText;
    this.resultCastItems = resultCastItems;
    this.resultCastText = resultCastText;
    this.resultComingSoon = resultComingSoon;
    this.resultDataHolder = resultDataHolder;
    this.resultDescription = resultDescription;
    this.resultDubSelection = resultDubSelection;
    this.resultEpisodes = resultEpisodes;
    this.resultEpisodesShow = resultEpisodesShow;
    this.resultEpisodesShowButton = resultEpisodesShowButton;
    this.resultEpisodesShowText = resultEpisodesShowText;
    this.resultEpisodesText = resultEpisodesText;
    this.resultErrorText = resultErrorText;
    this.resultFavorite = resultFavorite;
    this.resultFavoriteButton = resultFavoriteButton;
    this.resultFavoriteText = resultFavoriteText;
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
    this.resultNoEpisodes = resultNoEpisodes;
    this.resultPlayMovie = resultPlayMovie;
    this.resultPlayMovieButton = resultPlayMovieButton;
    this.resultPlayMovieText = resultPlayMovieText;
    this.resultPlayParent = resultPlayParent;
    this.resultPlaySeries = resultPlaySeries;
    this.resultPlaySeriesButton = resultPlaySeriesButton;
    this.resultPlaySeriesText = resultPlaySeriesText;
    this.resultPlayTrailer = resultPlayTrailer;
    this.resultPlayTrailerButton = resultPlayTrailerButton;
    this.resultPlayTrailerText = resultPlayTrailerText;
    this.resultPoster = resultPoster;
    this.resultPosterHolder = resultPosterHolder;
    this.resultRangeSelection = resultRangeSelection;
    this.resultRecommendationsFilterSelection = resultRecommendationsFilterSelection;
    this.resultRecommendationsHolder = resultRecommendationsHolder;
    this.resultRecommendationsList = resultRecommendationsList;
    this.resultReloadConnectionerror = resultReloadConnectionerror;
    this.resultResumeProgressHolder = resultResumeProgressHolder;
    this.resultResumeSeries = resultResumeSeries;
    this.resultResumeSeriesButton = resultResumeSeriesButton;
    this.resultResumeSeriesProgress = resultResumeSeriesProgress;
    this.resultResumeSeriesProgressText = resultResumeSeriesProgressText;
    this.resultResumeSeriesText = resultResumeSeriesText;
    this.resultResumeSeriesTitle = resultResumeSeriesTitle;
    this.resultRoot = resultRoot;
    this.resultSearch = resultSearch;
    this.resultSearchButton = resultSearchButton;
    this.resultSearchText = resultSearchText;
    this.resultSeasonSelection = resultSeasonSelection;
    this.resultSubscribe = resultSubscribe;
    this.resultSubscribeButton = resultSubscribeButton;
    this.resultSubscribeText = resultSubscribeText;
    this.resultTag = resultTag;
    this.resultTitle = resultTitle;
    this.resultTvComingSoon = resultTvComingSoon;
    this.resultVpn = resultVpn;
    this.rightLayout = rightLayout;
    this.seriesHolder = seriesHolder;
    this.shadowSpace1 = shadowSpace1;
    this.shadowSpace2 = shadowSpace2;
    this.temporaryNoFocus = temporaryNoFocus;
    this.watchProgressContainer = watchProgressContainer;
  }

  /**
   * The return type is narrowed from ViewBinding's View to FrameLayout. Callers can therefore use
   * FrameLayout members on the root without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    // This returns the stored root, which is the same reference passed to bind. No lookup or
    // inflation happens here.
    return rootView;
  }

  /**
   * This is shorthand for inflating with no parent. Because the inflater has no parent to generate
   * LayoutParams from, the layout root's layout_ attributes are not applied. A caller that
   * attaches the root later supplies its own params or gets the container's defaults.
   */
  @NonNull
  public static FragmentResultTvBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing false here matters: with a null parent, a true value would reach parent.addView in
    // the other overload and throw a NullPointerException.
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. If attachToParent is true,
   * parent.addView below is called on it directly.
   */
  @NonNull
  public static FragmentResultTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always given false for attachment, whatever the caller asked for. With
    // false, it returns the layout's own root, which bind needs. With true, it would return parent
    // instead, and bind would then cast the parent and search inside it. The non-null parent still
    // supplies LayoutParams during inflation.
    View root = inflater.inflate(R.layout.fragment_result_tv, parent, false);
    // Attachment is done by hand after inflation, so the root keeps the LayoutParams that the
    // inflater generated from parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root has already been added to parent. If bind throws because an ID is
    // missing, the root stays attached, but no binding is returned.
    return bind(root);
  }

  /**
   * The precondition is that rootView is the root of a tree inflated from fragment_result_tv and
   * is a FrameLayout. ViewBindings.findChildViewById searches the children of rootView and their
   * descendants, but never rootView itself. That is why the root view is obtained by a cast rather
   * than by a lookup.
   */
  @NonNull
  public static FragmentResultTvBinding bind(@NonNull View rootView) {
    // id holds the resource ID of the lookup currently in progress. It is declared outside the
    // labeled block so that, after a break, it still names the lookup that failed.
    int id;
    // This is a labeled block, not a loop. Any break missingId jumps past the return to the throw
    // below. The label and the String declared later share a name but live in separate Java
    // namespaces, so they do not clash.
    missingId: {
      // id is assigned before each lookup, not after it. That order is what makes the error
      // message correct; with the steps reversed, a failure would report the previous ID instead
      // of the missing one.
      id = R.id.background_poster;
      // findChildViewById is generic in its return type. The cast to PercentageCropImageView
      // happens at this assignment, so a view of the wrong class throws a ClassCastException here,
      // while a missing view yields null and takes the break.
      PercentageCropImageView backgroundPoster = ViewBindings.findChildViewById(rootView, id);
      if (backgroundPoster == null) {
        break missingId;
      }

      id = R.id.background_poster_holder;
      FrameLayout backgroundPosterHolder = ViewBindings.findChildViewById(rootView, id);
      if (backgroundPosterHolder == null) {
        break missingId;
      }

      id = R.id.background_poster_watermark_badge_holder;
      ImageView backgroundPosterWatermarkBadgeHolder = ViewBindings.findChildViewById(rootView, id);
      if (backgroundPosterWatermarkBadgeHolder == null) {
        break missingId;
      }

      id = R.id.episode_holder_tv;
      LinearLayout episodeHolderTv = ViewBindings.findChildViewById(rootView, id);
      if (episodeHolderTv == null) {
        break missingId;
      }

      id = R.id.episode_play_icon;
      ImageView episodePlayIcon = ViewBindings.findChildViewById(rootView, id);
      if (episodePlayIcon == null) {
        break missingId;
      }

      id = R.id.episodes_shadow;
      ConstraintLayout episodesShadow = ViewBindings.findChildViewById(rootView, id);
      if (episodesShadow == null) {
        break missingId;
      }

      id = R.id.episodes_shadow_background;
      ImageView episodesShadowBackground = ViewBindings.findChildViewById(rootView, id);
      if (episodesShadowBackground == null) {
        break missingId;
      }

      id = R.id.redirect_to_episodes;
      View redirectToEpisodes = ViewBindings.findChildViewById(rootView, id);
      if (redirectToEpisodes == null) {
        break missingId;
      }

      id = R.id.redirect_to_play;
      View redirectToPlay = ViewBindings.findChildViewById(rootView, id);
      if (redirectToPlay == null) {
        break missingId;
      }

      // The lookups follow the order of the constructor's parameters. Only the first missing ID is
      // ever reported. For example, if both result_title and result_vpn were absent, result_title
      // is checked first and would be the one named.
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

      id = R.id.result_bookmark;
      LinearLayout resultBookmark = ViewBindings.findChildViewById(rootView, id);
      if (resultBookmark == null) {
        break missingId;
      }

      // The resource name result_bookmark_Button is used exactly as it stands, with mixed case.
      // The error message built from getResourceName would repeat that same spelling.
      id = R.id.result_bookmark_Button;
      MaterialButton resultBookmarkButton = ViewBindings.findChildViewById(rootView, id);
      if (resultBookmarkButton == null) {
        break missingId;
      }

      id = R.id.result_bookmark_text;
      TextView resultBookmarkText = ViewBindings.findChildViewById(rootView, id);
      if (resultBookmarkText == null) {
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

      id = R.id.result_dub_selection;
      MaxRecyclerView resultDubSelection = ViewBindings.findChildViewById(rootView, id);
      if (resultDubSelection == null) {
        break missingId;
      }

      // resultEpisodes is a plain RecyclerView. Any RecyclerView subclass found under
      // result_episodes also satisfies the assignment.
      id = R.id.result_episodes;
      RecyclerView resultEpisodes = ViewBindings.findChildViewById(rootView, id);
      if (resultEpisodes == null) {
        break missingId;
      }

      id = R.id.result_episodes_show;
      LinearLayout resultEpisodesShow = ViewBindings.findChildViewById(rootView, id);
      if (resultEpisodesShow == null) {
        break missingId;
      }

      id = R.id.result_episodes_show_button;
      MaterialButton resultEpisodesShowButton = ViewBindings.findChildViewById(rootView, id);
      if (resultEpisodesShowButton == null) {
        break missingId;
      }

      id = R.id.result_episodes_show_text;
      TextView resultEpisodesShowText = ViewBindings.findChildViewById(rootView, id);
      if (resultEpisodesShowText == null) {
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

      id = R.id.result_favorite;
      LinearLayout resultFavorite = ViewBindings.findChildViewById(rootView, id);
      if (resultFavorite == null) {
        break missingId;
      }

      // As with result_bookmark_Button, this ID keeps its capital letter. Renaming it in the
      // layout without changing this R.id reference would stop the build, since the R field would
      // no longer exist.
      id = R.id.result_favorite_Button;
      MaterialButton resultFavoriteButton = ViewBindings.findChildViewById(rootView, id);
      if (resultFavoriteButton == null) {
        break missingId;
      }

      id = R.id.result_favorite_Text;
      TextView resultFavoriteText = ViewBindings.findChildViewById(rootView, id);
      if (resultFavoriteText == null) {
        break missingId;
      }

      id = R.id.result_finish_loading;
      NestedScrollView resultFinishLoading = ViewBindings.findChildViewById(rootView, id);
      if (resultFinishLoading == null) {
        break missingId;
      }

      id = R.id.result_info;
      TextView resultInfo = ViewBindings.findChildViewById(rootView, id);
      if (resultInfo == null) {
        break missingId;
      }

      // The lookup expects a ShimmerFrameLayout. A plain FrameLayout under result_loading would
      // fail at this assignment with a ClassCastException, not with the missing-ID error.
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

      id = R.id.result_no_episodes;
      TextView resultNoEpisodes = ViewBindings.findChildViewById(rootView, id);
      if (resultNoEpisodes == null) {
        break missingId;
      }

      id = R.id.result_play_movie;
      LinearLayout resultPlayMovie = ViewBindings.findChildViewById(rootView, id);
      if (resultPlayMovie == null) {
        break missingId;
      }

      id = R.id.result_play_movie_button;
      MaterialButton resultPlayMovieButton = ViewBindings.findChildViewById(rootView, id);
      if (resultPlayMovieButton == null) {
        break missingId;
      }

      id = R.id.result_play_movie_text;
      TextView resultPlayMovieText = ViewBindings.findChildViewById(rootView, id);
      if (resultPlayMovieText == null) {
        break missingId;
      }

      id = R.id.result_play_parent;
      LinearLayout resultPlayParent = ViewBindings.findChildViewById(rootView, id);
      if (resultPlayParent == null) {
        break missingId;
      }

      id = R.id.result_play_series;
      LinearLayout resultPlaySeries = ViewBindings.findChildViewById(rootView, id);
      if (resultPlaySeries == null) {
        break missingId;
      }

      id = R.id.result_play_series_button;
      MaterialButton resultPlaySeriesButton = ViewBindings.findChildViewById(rootView, id);
      if (resultPlaySeriesButton == null) {
        break missingId;
      }

      id = R.id.result_play_series_text;
      TextView resultPlaySeriesText = ViewBindings.findChildViewById(rootView, id);
      if (resultPlaySeriesText == null) {
        break missingId;
      }

      id = R.id.result_play_trailer;
      LinearLayout resultPlayTrailer = ViewBindings.findChildViewById(rootView, id);
      if (resultPlayTrailer == null) {
        break missingId;
      }

      id = R.id.result_play_trailer_button;
      MaterialButton resultPlayTrailerButton = ViewBindings.findChildViewById(rootView, id);
      if (resultPlayTrailerButton == null) {
        break missingId;
      }

      id = R.id.result_play_trailer_text;
      TextView resultPlayTrailerText = ViewBindings.findChildViewById(rootView, id);
      if (resultPlayTrailerText == null) {
        break missingId;
      }

      // resultPoster is an ImageView and resultPosterHolder, looked up next, is a CardView. Both
      // must be present as separate IDs.
      id = R.id.result_poster;
      ImageView resultPoster = ViewBindings.findChildViewById(rootView, id);
      if (resultPoster == null) {
        break missingId;
      }

      id = R.id.result_poster_holder;
      CardView resultPosterHolder = ViewBindings.findChildViewById(rootView, id);
      if (resultPosterHolder == null) {
        break missingId;
      }

      id = R.id.result_range_selection;
      MaxRecyclerView resultRangeSelection = ViewBindings.findChildViewById(rootView, id);
      if (resultRangeSelection == null) {
        break missingId;
      }

      id = R.id.result_recommendations_filter_selection;
      RecyclerView resultRecommendationsFilterSelection = ViewBindings.findChildViewById(rootView, id);
      if (resultRecommendationsFilterSelection == null) {
        break missingId;
      }

      id = R.id.result_recommendations_holder;
      LinearLayout resultRecommendationsHolder = ViewBindings.findChildViewById(rootView, id);
      if (resultRecommendationsHolder == null) {
        break missingId;
      }

      id = R.id.result_recommendations_list;
      AutofitRecyclerView resultRecommendationsList = ViewBindings.findChildViewById(rootView, id);
      if (resultRecommendationsList == null) {
        break missingId;
      }

      // The ID result_reload_connectionerror is taken as it stands. If it is missing, the error
      // names it the same way.
      id = R.id.result_reload_connectionerror;
      MaterialButton resultReloadConnectionerror = ViewBindings.findChildViewById(rootView, id);
      if (resultReloadConnectionerror == null) {
        break missingId;
      }

      id = R.id.result_resume_progress_holder;
      LinearLayout resultResumeProgressHolder = ViewBindings.findChildViewById(rootView, id);
      if (resultResumeProgressHolder == null) {
        break missingId;
      }

      id = R.id.result_resume_series;
      LinearLayout resultResumeSeries = ViewBindings.findChildViewById(rootView, id);
      if (resultResumeSeries == null) {
        break missingId;
      }

      id = R.id.result_resume_series_button;
      MaterialButton resultResumeSeriesButton = ViewBindings.findChildViewById(rootView, id);
      if (resultResumeSeriesButton == null) {
        break missingId;
      }

      id = R.id.result_resume_series_progress;
      CircularProgressIndicator resultResumeSeriesProgress = ViewBindings.findChildViewById(rootView, id);
      if (resultResumeSeriesProgress == null) {
        break missingId;
      }

      id = R.id.result_resume_series_progress_text;
      TextView resultResumeSeriesProgressText = ViewBindings.findChildViewById(rootView, id);
      if (resultResumeSeriesProgressText == null) {
        break missingId;
      }

      id = R.id.result_resume_series_text;
      TextView resultResumeSeriesText = ViewBindings.findChildViewById(rootView, id);
      if (resultResumeSeriesText == null) {
        break missingId;
      }

      id = R.id.result_resume_series_title;
      TextView resultResumeSeriesTitle = ViewBindings.findChildViewById(rootView, id);
      if (resultResumeSeriesTitle == null) {
        break missingId;
      }

      // The root is not looked up and has no null check, because rootView is the non-null argument
      // itself. If rootView is not a FrameLayout, the cast throws a ClassCastException at this
      // point. That can only happen after every earlier lookup has succeeded; a missing earlier ID
      // produces the NullPointerException first.
      FrameLayout resultRoot = (FrameLayout) rootView;

      id = R.id.result_search;
      LinearLayout resultSearch = ViewBindings.findChildViewById(rootView, id);
      if (resultSearch == null) {
        break missingId;
      }

      id = R.id.result_search_Button;
      MaterialButton resultSearchButton = ViewBindings.findChildViewById(rootView, id);
      if (resultSearchButton == null) {
        break missingId;
      }

      id = R.id.result_search_text;
      TextView resultSearchText = ViewBindings.findChildViewById(rootView, id);
      if (resultSearchText == null) {
        break missingId;
      }

      // resultSeasonSelection is the third MaxRecyclerView in the layout, after the dub and range
      // selections checked earlier.
      id = R.id.result_season_selection;
      MaxRecyclerView resultSeasonSelection = ViewBindings.findChildViewById(rootView, id);
      if (resultSeasonSelection == null) {
        break missingId;
      }

      id = R.id.result_subscribe;
      LinearLayout resultSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (resultSubscribe == null) {
        break missingId;
      }

      id = R.id.result_subscribe_Button;
      MaterialButton resultSubscribeButton = ViewBindings.findChildViewById(rootView, id);
      if (resultSubscribeButton == null) {
        break missingId;
      }

      id = R.id.result_subscribe_text;
      TextView resultSubscribeText = ViewBindings.findChildViewById(rootView, id);
      if (resultSubscribeText == null) {
        break missingId;
      }

      id = R.id.result_tag;
      ChipGroup resultTag = ViewBindings.findChildViewById(rootView, id);
      if (resultTag == null) {
        break missingId;
      }

      id = R.id.result_title;
      TextView resultTitle = ViewBindings.findChildViewById(rootView, id);
      if (resultTitle == null) {
        break missingId;
      }

      id = R.id.result_tv_coming_soon;
      TextView resultTvComingSoon = ViewBindings.findChildViewById(rootView, id);
      if (resultTvComingSoon == null) {
        break missingId;
      }

      id = R.id.result_vpn;
      TextView resultVpn = ViewBindings.findChildViewById(rootView, id);
      if (resultVpn == null) {
        break missingId;
      }

      id = R.id.right_layout;
      LinearLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.series_holder;
      LinearLayout seriesHolder = ViewBindings.findChildViewById(rootView, id);
      if (seriesHolder == null) {
        break missingId;
      }

      id = R.id.shadow_space_1;
      Space shadowSpace1 = ViewBindings.findChildViewById(rootView, id);
      if (shadowSpace1 == null) {
        break missingId;
      }

      id = R.id.shadow_space_2;
      Space shadowSpace2 = ViewBindings.findChildViewById(rootView, id);
      if (shadowSpace2 == null) {
        break missingId;
      }

      // This is typed as View, so any view class under temporary_no_focus passes. Only an absent
      // ID fails here.
      id = R.id.temporary_no_focus;
      View temporaryNoFocus = ViewBindings.findChildViewById(rootView, id);
      if (temporaryNoFocus == null) {
        break missingId;
      }

      // This is the last lookup. Reaching the return below means every local view variable is
      // non-null; Java's definite-assignment rules also guarantee each one was set, because every
      // failed lookup leaves the block through a break.
      id = R.id.watch_progress_container;
      FrameLayout watchProgressContainer = ViewBindings.findChildViewById(rootView, id);
      if (watchProgressContainer == null) {
        break missingId;
      }

      // The arguments are in the same order as the constructor's parameters. The second cast of
      // rootView to FrameLayout cannot fail, since the identical cast for resultRoot has already
      // succeeded.
      return new FragmentResultTvBinding((FrameLayout) rootView, backgroundPoster,
          backgroundPosterHolder, backgroundPosterWatermarkBadgeHolder, episodeHolderTv,
          episodePlayIcon, episodesShadow, episodesShadowBackground, redirectToEpisodes,
          redirectToPlay, resultAdFreeBanner, resultAddSync, resultBackdropImage, resultBookmark,
          resultBookmarkButton, resultBookmarkText, resultCastItems, resultCastText,
          resultComingSoon, resultDataHolder, resultDescription, resultDubSelection, resultEpisodes,
          resultEpisodesShow, resultEpisodesShowButton, resultEpisodesShowText, resultEpisodesText,
          resultErrorText, resultFavorite, resultFavoriteButton, resultFavoriteText,
          resultFinishLoading, resultInfo, resultLoading, resultLoadingError,
          resultMetaContentRating, resultMetaDuration, resultMetaRating, resultMetaSite,
          resultMetaStatus, resultMetaType, resultMetaYear, resultMovieParent, resultNextAiring,
          resultNextAiringHolder, resultNextAiringTime, resultNoEpisodes, resultPlayMovie,
          resultPlayMovieButton, resultPlayMovieText, resultPlayParent, resultPlaySeries,
          resultPlaySeriesButton, resultPlaySeriesText, resultPlayTrailer, resultPlayTrailerButton,
          resultPlayTrailerText, resultPoster, resultPosterHolder, resultRangeSelection,
          resultRecommendationsFilterSelection, resultRecommendationsHolder, resultRecommendationsList,
          resultReloadConnectionerror, resultResumeProgressHolder, resultResumeSeries,
          resultResumeSeriesButton, resultResumeSeriesProgress, resultResumeSeriesProgressText,
          resultResumeSeriesText, resultResumeSeriesTitle, resultRoot, resultSearch, resultSearchButton,
          resultSearchText, resultSeasonSelection, resultSubscribe, resultSubscribeButton,
          resultSubscribeText, resultTag, resultTitle, resultTvComingSoon, resultVpn, rightLayout,
          seriesHolder, shadowSpace1, shadowSpace2, temporaryNoFocus, watchProgressContainer);
    }
    // This line is reached only through a break. Resources.getResourceName returns a full name in
    // the form package:type/entry; for example, a missing result_meta_site yields a string ending
    // in id/result_meta_site, which names the exact view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is signalled with a NullPointerException, not a custom exception. Callers
    // of bind or inflate that want to handle a layout mismatch must catch that type, and a wrong
    // view class shows up as a ClassCastException instead.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
