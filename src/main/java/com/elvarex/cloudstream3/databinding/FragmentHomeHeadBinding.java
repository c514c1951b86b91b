/*
 * Holds typed references to the views of the fragment_home_head layout, so callers can reach each
 * view without repeated lookups. Callers either inflate the layout through one of the two inflate
 * methods, which both end in bind, or pass an already inflated root straight to bind. bind
 * resolves every required child by its id, casts the root to a LinearLayout, and hands all results
 * to the private constructor. An instance therefore exists only when every lookup succeeded, and
 * its fields are final and set once.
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
import androidx.appcompat.widget.SearchView;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.elvarex.cloudstream3.R;

/**
 * Implementing ViewBinding lets generic code ask any binding for its root through getRoot.
 * Instances come only from bind, because the constructor is private.
 */
public final class FragmentHomeHeadBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. It holds the same object as homeHeader, because bind passes the
   * cast root for both constructor arguments.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The alternate profile and watch-together views come as card, padding layout and image triples,
   * like the non-alternate set further down. bind requires both sets, so a layout variant that
   * drops either set fails to bind.
   */
  @NonNull
  public final CardView alternateHomeHeadProfileCard;

  @NonNull
  public final LinearLayout alternateHomeHeadProfilePadding;

  @NonNull
  public final ImageView alternateHomeHeadProfilePic;

  @NonNull
  public final CardView alternateHomeHeadWatchTogetherCard;

  @NonNull
  public final LinearLayout alternateHomeHeadWatchTogetherPadding;

  @NonNull
  public final ImageView alternateHomeHeadWatchTogetherPic;

  @NonNull
  public final LinearLayout alternativeAccountPadding;

  @NonNull
  public final FrameLayout homeBookmarkParentItemTitle;

  @NonNull
  public final RecyclerView homeBookmarkedChildRecyclerview;

  @NonNull
  public final LinearLayout homeBookmarkedHolder;

  @NonNull
  public final CardView homeHeadProfileCard;

  @NonNull
  public final LinearLayout homeHeadProfilePadding;

  @NonNull
  public final ImageView homeHeadProfilePic;

  @NonNull
  public final CardView homeHeadWatchTogetherCard;

  @NonNull
  public final LinearLayout homeHeadWatchTogetherPadding;

  @NonNull
  public final ImageView homeHeadWatchTogetherPic;

  /**
   * Not found by id: bind fills this with the root view itself, so it always equals getRoot().
   */
  @NonNull
  public final LinearLayout homeHeader;

  /**
   * Declared as plain View, so bind accepts whatever view class carries this id, and callers get
   * no subtype methods without casting.
   */
  @NonNull
  public final View homeNonePadding;

  @NonNull
  public final LinearLayout homePadding;

  @NonNull
  public final Chip homePlanToWatchBtt;

  @NonNull
  public final TextView homePreviewBookmark;

  @NonNull
  public final TextView homePreviewInfo;

  @NonNull
  public final MaterialButton homePreviewPlay;

  @NonNull
  public final LinearLayout homePreviewTitleHolder;

  /**
   * The pager and the two RecyclerView fields are bound only as views. Nothing here sets an
   * adapter or layout manager, so callers must attach those before the lists show content.
   */
  @NonNull
  public final ViewPager2 homePreviewViewpager;

  @NonNull
  public final FrameLayout homePreviewViewpagerText;

  /**
   * Only the view is bound here. Its composable content must be set by the caller.
   */
  @NonNull
  public final ComposeView homeProvidersOttCompose;

  @NonNull
  public final SearchView homeSearch;

  @NonNull
  public final Chip homeTypeCompletedBtt;

  @NonNull
  public final Chip homeTypeDroppedBtt;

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

  private FragmentHomeHeadBinding(@NonNull LinearLayout rootView,
      @NonNull CardView alternateHomeHeadProfileCard,
      @NonNull LinearLayout alternateHomeHeadProfilePadding,
      @NonNull ImageView alternateHomeHeadProfilePic,
      @NonNull CardView alternateHomeHeadWatchTogetherCard,
      @NonNull LinearLayout alternateHomeHeadWatchTogetherPadding,
      @NonNull ImageView alternateHomeHeadWatchTogetherPic,
      @NonNull LinearLayout alternativeAccountPadding,
      @NonNull FrameLayout homeBookmarkParentItemTitle,
      @NonNull RecyclerView homeBookmarkedChildRecyclerview,
      @NonNull LinearLayout homeBookmarkedHolder, @NonNull CardView homeHeadProfileCard,
      @NonNull LinearLayout homeHeadProfilePadding, @NonNull ImageView homeHeadProfilePic,
      @NonNull CardView homeHeadWatchTogetherCard,
      @NonNull LinearLayout homeHeadWatchTogetherPadding,
      @NonNull ImageView homeHeadWatchTogetherPic, @NonNull LinearLayout homeHeader,
      @NonNull View homeNonePadding, @NonNull LinearLayout homePadding,
      @NonNull Chip homePlanToWatchBtt, @NonNull TextView homePreviewBookmark,
      @NonNull TextView homePreviewInfo, @NonNull MaterialButton homePreviewPlay,
      @NonNull LinearLayout homePreviewTitleHolder, @NonNull ViewPager2 homePreviewViewpager,
      @NonNull FrameLayout homePreviewViewpagerText, @NonNull ComposeView homeProvidersOttCompose,
      @NonNull SearchView homeSearch, @NonNull Chip homeTypeCompletedBtt,
      @NonNull Chip homeTypeDroppedBtt, @NonNull Chip homeTypeOnHoldBtt,
      @NonNull Chip homeTypeWatchingBtt, @NonNull RecyclerView homeWatchChildRecyclerview,
      @NonNull LinearLayout homeWatchHolder, @NonNull TextView homeWatchParentItemTitle) {
    this.rootView = rootView;
    this.alternateHomeHeadProfileCard = alternateHomeHeadProfileCard;
    this.alternateHomeHeadProfilePadding = alternateHomeHeadProfilePadding;
    this.alternateHomeHeadProfilePic = alternateHomeHeadProfilePic;
    this.alternateHomeHeadWatchTogetherCard = alternateHomeHeadWatchTogetherCard;
    this.alternateHomeHeadWatchTogetherPadding = alternateHomeHeadWatchTogetherPadding;
    this.alternateHomeHeadWatchTogetherPic = alternateHomeHeadWatchTogetherPic;
    this.alternativeAccountPadding = alternativeAccountPadding;
    this.homeBookmarkParentItemTitle = homeBookmarkParentItemTitle;
    this.homeBookmarkedChildRecyclerview = homeBookmarkedChildRecyclerview;
    this.homeBookmarkedHolder = homeBookmarkedHolder;
    this.homeHeadProfileCard = homeHeadProfileCard;
    this.homeHeadProfilePadding = homeHeadProfilePadding;
    this.homeHeadProfilePic = homeHeadProfilePic;
    this.homeHeadWatchTogetherCard = homeHeadWatchTogetherCard;
    this.homeHeadWatchTogetherPadding = homeHeadWatchTogetherPadding;
    this.homeHeadWatchTogetherPic = homeHeadWatchTogetherPic;
    this.homeHeader = homeHeader;
    this.homeNonePadding = homeNonePadding;
    this.homePadding = homePadding;
    this.homePlanToWatchBtt = homePlanToWatchBtt;
    this.homePreviewBookmark = homePreviewBookmark;
    this.homePreviewInfo = homePreviewInfo;
    this.homePreviewPlay = homePreviewPlay;
    this.homePreviewTitleHolder = homePreviewTitleHolder;
    this.homePreviewViewpager = homePreviewViewpager;
    this.homePreviewViewpagerText = homePreviewViewpagerText;
    this.homeProvidersOttCompose = homeProvidersOttCompose;
    this.homeSearch = homeSearch;
    this.homeTypeCompletedBtt = homeTypeCompletedBtt;
    this.homeTypeDroppedBtt = homeTypeDroppedBtt;
    this.homeTypeOnHoldBtt = homeTypeOnHoldBtt;
    this.homeTypeWatchingBtt = homeTypeWatchingBtt;
    this.homeWatchChildRecyclerview = homeWatchChildRecyclerview;
    this.homeWatchHolder = homeWatchHolder;
    this.homeWatchParentItemTitle = homeWatchParentItemTitle;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout, since bind has already cast the root
   * to that type.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root's layout_ attributes have no parent to resolve against, and the
   * caller must add the returned root to a container itself.
   */
  @NonNull
  public static FragmentHomeHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. With true and a null parent, the addView
   * call below throws NullPointerException.
   */
  @NonNull
  public static FragmentHomeHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so inflate returns the layout's own
    // root rather than parent, and that root is what bind needs. A non-null parent still supplies
    // the layout params.
    View root = inflater.inflate(R.layout.fragment_home_head, parent, false);
    if (attachToParent) {
      // Adding after inflation keeps the layout params created from parent, and gives the same end
      // result as inflating with attachToRoot true.
      parent.addView(root);
    }
    // If the layout lacks a required id, bind throws here. When attachToParent was true, the root
    // has already been added to parent at that point.
    return bind(root);
  }

  /**
   * Preconditions: rootView must be a LinearLayout, and each required id must resolve to a child
   * of the declared type. A missing id yields NullPointerException; a wrong type or a
   * non-LinearLayout root yields ClassCastException.
   */
  @NonNull
  public static FragmentHomeHeadBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the constant that
    // failed, while the success path returns from inside it. Reaching the code after the block
    // therefore always means a view was missing. Lookups run in field order, so when both
    // home_search and home_type_dropped_btt are absent, the message names home_search.
    missingId: {
      id = R.id.alternate_home_head_profile_card;
      // findChildViewById searches beneath rootView, not the root itself. The generic result is
      // cast to CardView on assignment, so a view of another class under this id throws
      // ClassCastException here instead of yielding null.
      CardView alternateHomeHeadProfileCard = ViewBindings.findChildViewById(rootView, id);
      // A null result leaves id set to this card's constant, which the error message after the
      // block reports.
      if (alternateHomeHeadProfileCard == null) {
        break missingId;
      }

      id = R.id.alternate_home_head_profile_padding;
      LinearLayout alternateHomeHeadProfilePadding = ViewBindings.findChildViewById(rootView, id);
      if (alternateHomeHeadProfilePadding == null) {
        break missingId;
      }

      id = R.id.alternate_home_head_profile_pic;
      ImageView alternateHomeHeadProfilePic = ViewBindings.findChildViewById(rootView, id);
      if (alternateHomeHeadProfilePic == null) {
        break missingId;
      }

      id = R.id.alternate_home_head_watch_together_card;
      CardView alternateHomeHeadWatchTogetherCard = ViewBindings.findChildViewById(rootView, id);
      if (alternateHomeHeadWatchTogetherCard == null) {
        break missingId;
      }

      id = R.id.alternate_home_head_watch_together_padding;
      LinearLayout alternateHomeHeadWatchTogetherPadding = ViewBindings.findChildViewById(rootView, id);
      if (alternateHomeHeadWatchTogetherPadding == null) {
        break missingId;
      }

      id = R.id.alternate_home_head_watch_together_pic;
      ImageView alternateHomeHeadWatchTogetherPic = ViewBindings.findChildViewById(rootView, id);
      if (alternateHomeHeadWatchTogetherPic == null) {
        break missingId;
      }

      id = R.id.alternative_account_padding;
      LinearLayout alternativeAccountPadding = ViewBindings.findChildViewById(rootView, id);
      if (alternativeAccountPadding == null) {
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

      id = R.id.home_head_profile_card;
      CardView homeHeadProfileCard = ViewBindings.findChildViewById(rootView, id);
      if (homeHeadProfileCard == null) {
        break missingId;
      }

      id = R.id.home_head_profile_padding;
      LinearLayout homeHeadProfilePadding = ViewBindings.findChildViewById(rootView, id);
      if (homeHeadProfilePadding == null) {
        break missingId;
      }

      id = R.id.home_head_profile_pic;
      ImageView homeHeadProfilePic = ViewBindings.findChildViewById(rootView, id);
      if (homeHeadProfilePic == null) {
        break missingId;
      }

      id = R.id.home_head_watch_together_card;
      CardView homeHeadWatchTogetherCard = ViewBindings.findChildViewById(rootView, id);
      if (homeHeadWatchTogetherCard == null) {
        break missingId;
      }

      id = R.id.home_head_watch_together_padding;
      LinearLayout homeHeadWatchTogetherPadding = ViewBindings.findChildViewById(rootView, id);
      if (homeHeadWatchTogetherPadding == null) {
        break missingId;
      }

      id = R.id.home_head_watch_together_pic;
      ImageView homeHeadWatchTogetherPic = ViewBindings.findChildViewById(rootView, id);
      if (homeHeadWatchTogetherPic == null) {
        break missingId;
      }

      // No lookup or null check here. The cast throws ClassCastException if the root is not a
      // LinearLayout, and that happens only after the sixteen lookups above have succeeded.
      LinearLayout homeHeader = (LinearLayout) rootView;

      id = R.id.home_none_padding;
      // Since the target type is View, only absence can fail this step; no type mismatch is
      // possible.
      View homeNonePadding = ViewBindings.findChildViewById(rootView, id);
      if (homeNonePadding == null) {
        break missingId;
      }

      id = R.id.home_padding;
      LinearLayout homePadding = ViewBindings.findChildViewById(rootView, id);
      if (homePadding == null) {
        break missingId;
      }

      id = R.id.home_plan_to_watch_btt;
      Chip homePlanToWatchBtt = ViewBindings.findChildViewById(rootView, id);
      if (homePlanToWatchBtt == null) {
        break missingId;
      }

      id = R.id.home_preview_bookmark;
      TextView homePreviewBookmark = ViewBindings.findChildViewById(rootView, id);
      if (homePreviewBookmark == null) {
        break missingId;
      }

      id = R.id.home_preview_info;
      TextView homePreviewInfo = ViewBindings.findChildViewById(rootView, id);
      if (homePreviewInfo == null) {
        break missingId;
      }

      id = R.id.home_preview_play;
      MaterialButton homePreviewPlay = ViewBindings.findChildViewById(rootView, id);
      if (homePreviewPlay == null) {
        break missingId;
      }

      id = R.id.home_preview_title_holder;
      LinearLayout homePreviewTitleHolder = ViewBindings.findChildViewById(rootView, id);
      if (homePreviewTitleHolder == null) {
        break missingId;
      }

      id = R.id.home_preview_viewpager;
      ViewPager2 homePreviewViewpager = ViewBindings.findChildViewById(rootView, id);
      if (homePreviewViewpager == null) {
        break missingId;
      }

      id = R.id.home_preview_viewpager_text;
      FrameLayout homePreviewViewpagerText = ViewBindings.findChildViewById(rootView, id);
      if (homePreviewViewpagerText == null) {
        break missingId;
      }

      id = R.id.home_providers_ott_compose;
      ComposeView homeProvidersOttCompose = ViewBindings.findChildViewById(rootView, id);
      if (homeProvidersOttCompose == null) {
        break missingId;
      }

      id = R.id.home_search;
      SearchView homeSearch = ViewBindings.findChildViewById(rootView, id);
      if (homeSearch == null) {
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

      // Last lookup. If only this view is absent, every earlier check has passed and the message
      // names home_watch_parent_item_title.
      id = R.id.home_watch_parent_item_title;
      TextView homeWatchParentItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (homeWatchParentItemTitle == null) {
        break missingId;
      }

      // Reached only when all thirty-four lookups returned non-null. The root is passed twice,
      // once cast as rootView and once already cast as homeHeader, so both fields hold the same
      // object.
      return new FragmentHomeHeadBinding((LinearLayout) rootView, alternateHomeHeadProfileCard,
          alternateHomeHeadProfilePadding, alternateHomeHeadProfilePic,
          alternateHomeHeadWatchTogetherCard, alternateHomeHeadWatchTogetherPadding,
          alternateHomeHeadWatchTogetherPic, alternativeAccountPadding,
          homeBookmarkParentItemTitle, homeBookmarkedChildRecyclerview, homeBookmarkedHolder,
          homeHeadProfileCard, homeHeadProfilePadding, homeHeadProfilePic,
          homeHeadWatchTogetherCard, homeHeadWatchTogetherPadding, homeHeadWatchTogetherPic,
          homeHeader, homeNonePadding, homePadding, homePlanToWatchBtt, homePreviewBookmark,
          homePreviewInfo, homePreviewPlay, homePreviewTitleHolder, homePreviewViewpager,
          homePreviewViewpagerText, homeProvidersOttCompose, homeSearch, homeTypeCompletedBtt,
          homeTypeDroppedBtt, homeTypeOnHoldBtt, homeTypeWatchingBtt, homeWatchChildRecyclerview,
          homeWatchHolder, homeWatchParentItemTitle);
    }
    // getResourceName turns the numeric id left in id into its package:type/entry form. For a
    // missing R.id.home_search, the name ends in id/home_search, so the message names the view
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers never receive a partly filled binding.
    // Every field of a returned instance was checked non-null above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
