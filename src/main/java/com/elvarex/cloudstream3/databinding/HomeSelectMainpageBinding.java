/*
 * Binds the home_select_mainpage layout under a FrameLayout root: two MaterialButtons and their
 * LinearLayout holder, a RecyclerView, and an included chips layout that gets its own
 * TvtypesChipsScrollBinding. inflate inflates the layout and calls bind, which finds each child by
 * id and wraps the included view. It constructs the binding only when all five lookups succeed,
 * otherwise throwing with the resource name of the first missing id.
 */
package com.elvarex.cloudstream3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.elvarex.cloudstream3.R;

public final class HomeSelectMainpageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton applyBtt;

  @NonNull
  public final LinearLayout applyBttHolder;

  @NonNull
  public final MaterialButton cancelBtt;

  @NonNull
  public final RecyclerView listview1;

  /**
   * Child binding of the included layout; its views are reached through this field rather than
   * directly.
   */
  @NonNull
  public final TvtypesChipsScrollBinding tvtypesChipsScroll;

  private HomeSelectMainpageBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton applyBtt, @NonNull LinearLayout applyBttHolder,
      @NonNull MaterialButton cancelBtt, @NonNull RecyclerView listview1,
      @NonNull TvtypesChipsScrollBinding tvtypesChipsScroll) {
    this.rootView = rootView;
    this.applyBtt = applyBtt;
    this.applyBttHolder = applyBttHolder;
    this.cancelBtt = cancelBtt;
    this.listview1 = listview1;
    this.tvtypesChipsScroll = tvtypesChipsScroll;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeSelectMainpageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeSelectMainpageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; when attachToParent is true, parent must be non-null because addView is
    // called on it.
    View root = inflater.inflate(R.layout.home_select_mainpage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeSelectMainpageBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks to the throw; for example, a missing cancel_btt stops the
    // search before listview1 is checked.
    missingId: {
      id = R.id.apply_btt;
      MaterialButton applyBtt = ViewBindings.findChildViewById(rootView, id);
      if (applyBtt == null) {
        break missingId;
      }

      id = R.id.apply_btt_holder;
      LinearLayout applyBttHolder = ViewBindings.findChildViewById(rootView, id);
      if (applyBttHolder == null) {
        break missingId;
      }

      id = R.id.cancel_btt;
      MaterialButton cancelBtt = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtt == null) {
        break missingId;
      }

      id = R.id.listview1;
      RecyclerView listview1 = ViewBindings.findChildViewById(rootView, id);
      if (listview1 == null) {
        break missingId;
      }

      id = R.id.tvtypes_chips_scroll;
      // The include is fetched as a plain View and then handed to TvtypesChipsScrollBinding.bind,
      // so its inner views are resolved by that class, not here.
      View tvtypesChipsScroll = ViewBindings.findChildViewById(rootView, id);
      if (tvtypesChipsScroll == null) {
        break missingId;
      }
      TvtypesChipsScrollBinding binding_tvtypesChipsScroll = TvtypesChipsScrollBinding.bind(tvtypesChipsScroll);

      // The root is cast to FrameLayout here, so a root of another type raises ClassCastException.
      return new HomeSelectMainpageBinding((FrameLayout) rootView, applyBtt, applyBttHolder,
          cancelBtt, listview1, binding_tvtypesChipsScroll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
