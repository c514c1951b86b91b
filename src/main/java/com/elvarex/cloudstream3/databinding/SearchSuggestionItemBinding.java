/*
 * Holds typed references to the views of the search suggestion row so callers do not look them up
 * again. Either inflate method inflates R.layout.search_suggestion_item and hands the root to
 * bind. bind resolves each required child by id and passes all of them to the private constructor;
 * callers then read the public fields or getRoot. Because bind throws instead of returning when
 * any view is absent, a returned binding never holds a null field.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvarex.cloudstream3.R;

public final class SearchSuggestionItemBinding implements ViewBinding {
  /**
   * The inflated layout root, returned by getRoot; bind casts the view it receives to
   * LinearLayout, so the layout's top-level element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View suggestionDivider;

  @NonNull
  public final ImageView suggestionFill;

  /**
   * Found by id under the root, so it is a LinearLayout distinct from rootView even though both
   * share that type.
   */
  @NonNull
  public final LinearLayout suggestionItem;

  @NonNull
  public final TextView suggestionMeta;

  @NonNull
  public final ImageView suggestionPoster;

  @NonNull
  public final TextView suggestionProviderBadge;

  @NonNull
  public final LinearLayout suggestionSectionHeader;

  @NonNull
  public final TextView suggestionSectionTitle;

  @NonNull
  public final TextView suggestionText;

  private SearchSuggestionItemBinding(@NonNull LinearLayout rootView,
      @NonNull View suggestionDivider, @NonNull ImageView suggestionFill,
      @NonNull LinearLayout suggestionItem, @NonNull TextView suggestionMeta,
      @NonNull ImageView suggestionPoster, @NonNull TextView suggestionProviderBadge,
      @NonNull LinearLayout suggestionSectionHeader, @NonNull TextView suggestionSectionTitle,
      @NonNull TextView suggestionText) {
    this.rootView = rootView;
    this.suggestionDivider = suggestionDivider;
    this.suggestionFill = suggestionFill;
    this.suggestionItem = suggestionItem;
    this.suggestionMeta = suggestionMeta;
    this.suggestionPoster = suggestionPoster;
    this.suggestionProviderBadge = suggestionProviderBadge;
    this.suggestionSectionHeader = suggestionSectionHeader;
    this.suggestionSectionTitle = suggestionSectionTitle;
    this.suggestionText = suggestionText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout parameters from a container and is attached nowhere.
   */
  @NonNull
  public static SearchSuggestionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchSuggestionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach fixed to false makes inflate return the layout root itself, while a
    // non-null parent still supplies layout parameters. Attaching is then done by hand, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.search_suggestion_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the ids in field order and stops at the first miss; if suggestion_meta is absent, id
   * still holds R.id.suggestion_meta when the block is left, and the later ids are never searched.
   */
  @NonNull
  public static SearchSuggestionItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    missingId: {
      id = R.id.suggestion_divider;
      View suggestionDivider = ViewBindings.findChildViewById(rootView, id);
      if (suggestionDivider == null) {
        break missingId;
      }

      id = R.id.suggestion_fill;
      ImageView suggestionFill = ViewBindings.findChildViewById(rootView, id);
      if (suggestionFill == null) {
        break missingId;
      }

      id = R.id.suggestion_item;
      LinearLayout suggestionItem = ViewBindings.findChildViewById(rootView, id);
      if (suggestionItem == null) {
        break missingId;
      }

      id = R.id.suggestion_meta;
      TextView suggestionMeta = ViewBindings.findChildViewById(rootView, id);
      if (suggestionMeta == null) {
        break missingId;
      }

      id = R.id.suggestion_poster;
      ImageView suggestionPoster = ViewBindings.findChildViewById(rootView, id);
      if (suggestionPoster == null) {
        break missingId;
      }

      id = R.id.suggestion_provider_badge;
      TextView suggestionProviderBadge = ViewBindings.findChildViewById(rootView, id);
      if (suggestionProviderBadge == null) {
        break missingId;
      }

      id = R.id.suggestion_section_header;
      LinearLayout suggestionSectionHeader = ViewBindings.findChildViewById(rootView, id);
      if (suggestionSectionHeader == null) {
        break missingId;
      }

      id = R.id.suggestion_section_title;
      TextView suggestionSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (suggestionSectionTitle == null) {
        break missingId;
      }

      id = R.id.suggestion_text;
      TextView suggestionText = ViewBindings.findChildViewById(rootView, id);
      if (suggestionText == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new SearchSuggestionItemBinding((LinearLayout) rootView, suggestionDivider,
          suggestionFill, suggestionItem, suggestionMeta, suggestionPoster, suggestionProviderBadge,
          suggestionSectionHeader, suggestionSectionTitle, suggestionText);
    }
    // Converts the numeric id to its resource name so the exception message names the view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
