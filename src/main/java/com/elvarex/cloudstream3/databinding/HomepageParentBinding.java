/*
 * Binds the homepage_parent layout, whose root is a LinearLayout, to three children: a plain View,
 * a TextView and a RecyclerView. inflate inflates the layout and delegates to bind, which looks up
 * each child by id and throws with the resource name of the first one it cannot find.
 */
package com.elvarex.cloudstream3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvarex.cloudstream3.R;

public final class HomepageParentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a plain View, so any view class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View homeChildDivider;

  @NonNull
  public final TextView homeChildMoreInfo;

  @NonNull
  public final RecyclerView homeChildRecyclerview;

  private HomepageParentBinding(@NonNull LinearLayout rootView, @NonNull View homeChildDivider,
      @NonNull TextView homeChildMoreInfo, @NonNull RecyclerView homeChildRecyclerview) {
    this.rootView = rootView;
    this.homeChildDivider = homeChildDivider;
    this.homeChildMoreInfo = homeChildMoreInfo;
    this.homeChildRecyclerview = homeChildRecyclerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomepageParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomepageParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; the explicit addView requires a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.homepage_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomepageParentBinding bind(@NonNull View rootView) {
    int id;
    // Each missing child breaks here to the throw with id still naming it; if home_child_divider
    // is absent, the other two are never looked up.
    missingId: {
      id = R.id.home_child_divider;
      View homeChildDivider = ViewBindings.findChildViewById(rootView, id);
      if (homeChildDivider == null) {
        break missingId;
      }

      id = R.id.home_child_more_info;
      TextView homeChildMoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (homeChildMoreInfo == null) {
        break missingId;
      }

      id = R.id.home_child_recyclerview;
      RecyclerView homeChildRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (homeChildRecyclerview == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all three lookups pass, so a root of another
      // type raises ClassCastException here.
      return new HomepageParentBinding((LinearLayout) rootView, homeChildDivider,
          homeChildMoreInfo, homeChildRecyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
