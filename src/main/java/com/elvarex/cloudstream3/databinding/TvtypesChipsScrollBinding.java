package com.elvarex.cloudstream3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvarex.cloudstream3.R;
import com.google.android.material.chip.ChipGroup;

/**
 * Holds the views of tvtypes_chips_scroll, a horizontally scrolling row of type chips. The search,
 * plugins and main page pickers include it and bind it through bind(View).
 */
public final class TvtypesChipsScrollBinding implements ViewBinding {
  @NonNull
  private final HorizontalScrollView rootView;

  @NonNull
  public final ChipGroup tvtypesChips;

  private TvtypesChipsScrollBinding(@NonNull HorizontalScrollView rootView,
      @NonNull ChipGroup tvtypesChips) {
    this.rootView = rootView;
    this.tvtypesChips = tvtypesChips;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static TvtypesChipsScrollBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvtypesChipsScrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root is returned. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.tvtypes_chips_scroll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView is the include's root, whose id the including layout replaced, so only its child is
   * looked up.
   */
  @NonNull
  public static TvtypesChipsScrollBinding bind(@NonNull View rootView) {
    int id;
    // id stays on the last id looked up, so the error names the first view not found.
    missingId: {
      id = R.id.tvtypes_chips;
      ChipGroup tvtypesChips = ViewBindings.findChildViewById(rootView, id);
      if (tvtypesChips == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a HorizontalScrollView, else ClassCastException.
      return new TvtypesChipsScrollBinding((HorizontalScrollView) rootView, tvtypesChips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
