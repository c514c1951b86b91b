/*
 * Holds typed references to the four required child views of the sort bottom single provider
 * choice layout, whose root is a FrameLayout. inflate builds the view tree and passes it to bind,
 * which resolves each child by id. bind throws if any child is absent, so a returned binding has
 * every field set.
 */
package com.elvarex.cloudstream3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvarex.cloudstream3.R;

public final class SortBottomSingleProviderChoiceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView actionSettings;

  @NonNull
  public final ImageView dragHandle;

  @NonNull
  public final ImageView pinicon;

  @NonNull
  public final TextView text1;

  private SortBottomSingleProviderChoiceBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView actionSettings, @NonNull ImageView dragHandle,
      @NonNull ImageView pinicon, @NonNull TextView text1) {
    this.rootView = rootView;
    this.actionSettings = actionSettings;
    this.dragHandle = dragHandle;
    this.pinicon = pinicon;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SortBottomSingleProviderChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SortBottomSingleProviderChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach fixed to false returns the layout root itself; attachToParent true
    // then adds it by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.sort_bottom_single_provider_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks the ids up in the order action_settings, drag_handle, pinicon, text1. The first null
   * leaves the labelled block with id naming that view, and later ids are not checked.
   */
  @NonNull
  public static SortBottomSingleProviderChoiceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    missingId: {
      id = R.id.action_settings;
      ImageView actionSettings = ViewBindings.findChildViewById(rootView, id);
      if (actionSettings == null) {
        break missingId;
      }

      id = R.id.drag_handle;
      ImageView dragHandle = ViewBindings.findChildViewById(rootView, id);
      if (dragHandle == null) {
        break missingId;
      }

      id = R.id.pinicon;
      ImageView pinicon = ViewBindings.findChildViewById(rootView, id);
      if (pinicon == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so calling bind on any other view type throws
      // ClassCastException once the lookups succeed.
      return new SortBottomSingleProviderChoiceBinding((FrameLayout) rootView, actionSettings,
          dragHandle, pinicon, text1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
