/*
 * Holds typed references to the views of the fragment_home_head_tv layout so callers can reach
 * each widget without their own findViewById calls. Instances come only from bind, which both
 * inflate overloads call after inflating the layout. bind looks up every required child id and
 * hands the results to the private constructor, which only stores them. The root LinearLayout is
 * stored twice, as rootView and as homeHeader, so getRoot and homeHeader return the same object.
 * If the layout lacks any listed id, bind throws rather than building a partly filled binding.
 */
package com.elvarex.cloudstream3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.elvarex.cloudstream3.R;

/**
 * Implementing ViewBinding lets generic code reach the root through getRoot without knowing this
 * concrete class.
 */
public final class FragmentHomeHeadTvBinding implements ViewBinding {
  /**
   * Top of the inflated hierarchy, returned by getRoot; bind also stores the same instance in
   * homeHeader.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field is final and set once in the constructor. bind only reaches the constructor
   * after each lookup has succeeded, so no field of a built binding is null.
   */
  @NonNull
  public final ImageView homeBackgroundPosterWatermarkBadgeHolder;

  @NonNull
  public final ImageView homeBookmarkParentItemMoreInfo;

  @NonNull
  public final FrameLayout homeBookmarkParentItemTitle;

  @NonNull
  public final RecyclerView homeBookmarkedChildRecyclerview;

  @NonNull
  public final LinearLayout homeBookmarkedHolder;

  /**
   * Same object as rootView: bind casts the root into this field instead of searching for it.
   */
  @NonNull
  public final LinearLayout homeHeader;

  /**
   * Typed as plain View, so bind accepts a view of any class under this id.
   */
  @NonNull
  public final View homeNonePadding;

  @NonNull
  public final Chip homePlanToWatchBtt;

  @NonNull
  public final TextView homePreviewCast;

  @NonNull
  public final TextView homePreviewDescription;

  @NonNull
  public final TextView homePreviewDuration;

  @NonNull
  public final View homePreviewHiddenNextFocus;

  @NonNull
  public final View homePreviewHiddenPrevFocus;

  @NonNull
  public final CardView homePreviewInfoBtt;

  @NonNull
  public final TextView homePreviewScore;

  @NonNull
  public final ChipGroup homePreviewTags;

  @NonNull
  public final TextView homePreviewText;

  @NonNull
  public final ViewPager2 homePreviewViewpager;

  @NonNull
  public final LinearLayout homePreviewViewpagerText;

  @NonNull
  public final TextView homePreviewYear;

  @NonNull
  public final ComposeView homeProvidersOttCompose;

  @NonNull
  public final Chip homeTypeCompletedBtt;

  @NonNull
  public final Chip homeTypeDroppedBtt;

  @NonNull
  public final ChipGroup homeTypeHolder;

  @NonNull
  public final Chip homeTypeOnHoldBtt;

  @NonNull
  public final Chip homeTypeWatchingBtt;

  @NonNull
  public final RecyclerView homeWatchChildRecyclerview;

  @NonNull
  public final LinearLayout homeWatchHolder;

  @NonNull
  public final TextView homeWatchParentItemTitle;

  @NonNull
  public final HorizontalScrollView horizontalScrollChips;

  /**
   * Private, so an instance can only come from bind, directly or through inflate. It checks
   * nothing itself and relies on bind passing non-null views in parameter order.
   */
  private FragmentHomeHeadTvBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView homeBackgroundPosterWatermarkBadgeHolder,
      @NonNull ImageView homeBookmarkParentItemMoreInfo, @NonNull FrameLayout homeBookmarkParentItemTitle,
      @NonNull RecyclerView homeBookmarkedChildRecyclerview,
      @NonNull LinearLayout homeBookmarkedHolder, @NonNull LinearLayout homeHeader,
      @NonNull View homeNonePadding, @NonNull Chip homePlanToWatchBtt,
      @NonNull TextView homePreviewCast, @NonNull TextView homePreviewDescription,
      @NonNull TextView homePreviewDuration, @NonNull View homePreviewHiddenNextFocus,
      @NonNull View homePreviewHiddenPrevFocus, @NonNull CardView homePreviewInfoBtt,
      @NonNull TextView homePreviewScore, @NonNull ChipGroup homePreviewTags,
      @NonNull TextView homePreviewText, @NonNull ViewPager2 homePreviewViewpager,
      @NonNull LinearLayout homePreviewViewpagerText, @NonNull TextView homePreviewYear,
      @NonNull ComposeView homeProvidersOttCompose, @NonNull Chip homeTypeCompletedBtt,
      @NonNull Chip homeTypeDroppedBtt, @NonNull ChipGroup homeTypeHolder,
      @NonNull Chip homeTypeOnHoldBtt, @NonNull Chip homeTypeWatchingBtt,
      @NonNull RecyclerView homeWatchChildRecyclerview, @NonNull LinearLayout homeWatchHolder,
      @NonNull TextView homeWatchParentItemTitle,
      @NonNull HorizontalScrollView horizontalScrollChips) {
    this.rootView = rootView;
    this.homeBackgroundPosterWatermarkBadgeHolder = homeBackgroundPosterWatermarkBadgeHolder;
    this.homeBookmarkParentItemMoreInfo = homeBookmarkParentItemMoreInfo;
    this.homeBookmarkParentItemTitle = homeBookmarkParentItemTitle;
    this.homeBookmarkedChildRecyclerview = homeBookmarkedChildRecyclerview;
    this.homeBookmarkedHolder = homeBookmarkedHolder;
    this.homeHeader = homeHeader;
    this.homeNonePadding = homeNonePadding;
    this.homePlanToWatchBtt = homePlanToWatchBtt;
    this.homePreviewCast = homePreviewCast;
    this.homePreviewDescription = homePreviewDescription;
    this.homePreviewDuration = homePreviewDuration;
    this.homePreviewHiddenNextFocus = homePreviewHiddenNextFocus;
    this.homePreviewHiddenPrevFocus = homePreviewHiddenPrevFocus;
    this.homePreviewInfoBtt = homePreviewInfoBtt;
    this.homePreviewScore = homePreviewScore;
    this.homePreviewTags = homePreviewTags;
    this.homePreviewText = homePreviewText;
    this.homePreviewViewpager = homePreviewViewpager;
    this.homePreviewViewpagerText = homePreviewViewpagerText;
    this.homePreviewYear = homePreviewYear;
    this.homeProvidersOttCompose = homeProvidersOttCompose;
    this.homeTypeCompletedBtt = homeTypeCompletedBtt;
    this.homeTypeDroppedBtt = homeTypeDroppedBtt;
    this.homeTypeHolder = homeTypeHolder;
    this.homeTypeOnHoldBtt = homeTypeOnHoldBtt;
    this.homeTypeWatchingBtt = homeTypeWatchingBtt;
    this.homeWatchChildRecyclerview = homeWatchChildRecyclerview;
    this.homeWatchHolder = homeWatchHolder;
    this.homeWatchParentItemTitle = homeWatchParentItemTitle;
    this.horizontalScrollChips = horizontalScrollChips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeHeadTvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeHeadTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. Passing parent still lets it build layout params
    // from that parent. An attaching inflate would return the parent instead of the layout's root,
    // so the attach is done by the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_home_head_tv, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the freshly inflated root, so a layout missing a required id fails here at
    // inflate time rather than later at first use.
    return bind(root);
  }

  @NonNull
  public static FragmentHomeHeadTvBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    // The labeled block lets any failed lookup jump past the return straight to the error code. id
    // is assigned before each search so it always names the lookup that just failed. For example,
    // if home_preview_cast is absent, the block exits with id set to R.id.home_preview_cast and
    // the message names that resource.
    missingId: {
      id = R.id.home_background_poster_watermark_badge_holder;
      // findChildViewById searches below rootView; a null result means the id does not occur in
      // the tree.
      ImageView homeBackgroundPosterWatermarkBadgeHolder = ViewBindings.findChildViewById(rootView, id);
      if (homeBackgroundPosterWatermarkBadgeHolder == null) {
        break missingId;
      }

      id = R.id.home_bookmark_parent_item_more_info;
      ImageView homeBookmarkParentItemMoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (homeBookmarkParentItemMoreInfo == null) {
        break missingId;
      }

      id = R.id.home_bookmark_parent_item_title;
      FrameLayout homeBookmarkParentItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (homeBookmarkParentItemTitle == null) {
        break missingId;
      }

      id = R.id.home_bookmarked_child_recyclerview;
      RecyclerView homeBookmarkedChildRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (homeBookmarkedChildRecyclerview == null) {
        break missingId;
      }

      id = R.id.home_bookmarked_holder;
      LinearLayout homeBookmarkedHolder = ViewBindings.findChildViewById(rootView, id);
      if (homeBookmarkedHolder == null) {
        break missingId;
      }

      // The root itself fills the header role, so there is no lookup and id keeps its previous
      // value. A root that is not a LinearLayout fails here with ClassCastException.
      LinearLayout homeHeader = (LinearLayout) rootView;

      id = R.id.home_none_padding;
      View homeNonePadding = ViewBindings.findChildViewById(rootView, id);
      if (homeNonePadding == null) {
        break missingId;
      }

      id = R.id.home_plan_to_watch_btt;
      Chip homePlanToWatchBtt = ViewBindings.findChildViewById(rootView, id);
      if (homePlanToWatchBtt == null) {
        break missingId;
      }

      id = R.id.home_preview_cast;
      TextView homePreviewCast = ViewBindings.findChildViewById(rootView, id);
      if (homePreviewCast == null) {
        break missingId;
      }

      id = R.id.home_preview_description;
      TextView homePreviewDescription = ViewBindings.findChildViewById(rootView, id);
      if (homePreviewDescription == null) {
        break missingId;
      }

      id = R.id.home_preview_duration;
      TextView homePreviewDuration = ViewBindings.findChildViewById(rootView, id);
      if (homePreviewDuration == null) {
        break missingId;
      }

      id = R.id.home_preview_hidden_next_focus;
      // Typed as plain View like homeNonePadding, so any view class is accepted under this id and
      // the next one.
      View homePreviewHiddenNextFocus = ViewBindings.findChildViewById(rootView, id);
      if (homePreviewHiddenNextFocus == null) {
        break missingId;
      }

      id = R.id.home_preview_hidden_prev_focus;
      View homePreviewHiddenPrevFocus = ViewBindings.findChildViewById(rootView, id);
      if (homePreviewHiddenPrevFocus == null) {
        break missingId;
      }

      id = R.id.home_preview_info_btt;
      CardView homePreviewInfoBtt = ViewBindings.findChildViewById(rootView, id);
      if (homePreviewInfoBtt == null) {
        break missingId;
      }

      id = R.id.home_preview_score;
      TextView homePreviewScore = ViewBindings.findChildViewById(rootView, id);
      if (homePreviewScore == null) {
        break missingId;
      }

      id = R.id.home_preview_tags;
      ChipGroup homePreviewTags = ViewBindings.findChildViewById(rootView, id);
      if (homePreviewTags == null) {
        break missingId;
      }

      id = R.id.home_preview_text;
      TextView homePreviewText = ViewBindings.findChildViewById(rootView, id);
      if (homePreviewText == null) {
        break missingId;
      }

      id = R.id.home_preview_viewpager;
      ViewPager2 homePreviewViewpager = ViewBindings.findChildViewById(rootView, id);
      if (homePreviewViewpager == null) {
        break missingId;
      }

      id = R.id.home_preview_viewpager_text;
      LinearLayout homePreviewViewpagerText = ViewBindings.findChildViewById(rootView, id);
      if (homePreviewViewpagerText == null) {
        break missingId;
      }

      id = R.id.home_preview_year;
      TextView homePreviewYear = ViewBindings.findChildViewById(rootView, id);
      if (homePreviewYear == null) {
        break missingId;
      }

      id = R.id.home_providers_ott_compose;
      ComposeView homeProvidersOttCompose = ViewBindings.findChildViewById(rootView, id);
      if (homeProvidersOttCompose == null) {
        break missingId;
      }

      id = R.id.home_type_completed_btt;
      Chip homeTypeCompletedBtt = ViewBindings.findChildViewById(rootView, id);
      if (homeTypeCompletedBtt == null) {
        break missingId;
      }

      id = R.id.home_type_dropped_btt;
      Chip homeTypeDroppedBtt = ViewBindings.findChildViewById(rootView, id);
      if (homeTypeDroppedBtt == null) {
        break missingId;
      }

      id = R.id.home_type_holder;
      ChipGroup homeTypeHolder = ViewBindings.findChildViewById(rootView, id);
      if (homeTypeHolder == null) {
        break missingId;
      }

      id = R.id.home_type_on_hold_btt;
      Chip homeTypeOnHoldBtt = ViewBindings.findChildViewById(rootView, id);
      if (homeTypeOnHoldBtt == null) {
        break missingId;
      }

      id = R.id.home_type_watching_btt;
      Chip homeTypeWatchingBtt = ViewBindings.findChildViewById(rootView, id);
      if (homeTypeWatchingBtt == null) {
        break missingId;
      }

      id = R.id.home_watch_child_recyclerview;
      RecyclerView homeWatchChildRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (homeWatchChildRecyclerview == null) {
        break missingId;
      }

      id = R.id.home_watch_holder;
      LinearLayout homeWatchHolder = ViewBindings.findChildViewById(rootView, id);
      if (homeWatchHolder == null) {
        break missingId;
      }

      id = R.id.home_watch_parent_item_title;
      TextView homeWatchParentItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (homeWatchParentItemTitle == null) {
        break missingId;
      }

      id = R.id.horizontal_scroll_chips;
      HorizontalScrollView horizontalScrollChips = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollChips == null) {
        break missingId;
      }

      // Reached only when every lookup has succeeded. Arguments must follow the constructor's
      // parameter order exactly, because many parameters share a type, such as the TextViews and
      // Chips, and a swapped pair would still compile.
      return new FragmentHomeHeadTvBinding((LinearLayout) rootView,
          homeBackgroundPosterWatermarkBadgeHolder, homeBookmarkParentItemMoreInfo,
          homeBookmarkParentItemTitle, homeBookmarkedChildRecyclerview, homeBookmarkedHolder,
          homeHeader, homeNonePadding, homePlanToWatchBtt, homePreviewCast,
          homePreviewDescription, homePreviewDuration, homePreviewHiddenNextFocus,
          homePreviewHiddenPrevFocus, homePreviewInfoBtt, homePreviewScore, homePreviewTags,
          homePreviewText, homePreviewViewpager, homePreviewViewpagerText, homePreviewYear,
          homeProvidersOttCompose, homeTypeCompletedBtt, homeTypeDroppedBtt, homeTypeHolder,
          homeTypeOnHoldBtt, homeTypeWatchingBtt, homeWatchChildRecyclerview, homeWatchHolder,
          homeWatchParentItemTitle, horizontalScrollChips);
    }
    // getResourceName turns the numeric id left by the failed lookup into its package:type/entry
    // name, so the message identifies which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
