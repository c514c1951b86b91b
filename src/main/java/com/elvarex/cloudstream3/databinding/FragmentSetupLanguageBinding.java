/*
 * Binds the setup language layout's four required views into final fields in one pass: inflate
 * creates the layout and hands its root to bind, which looks up each view by id and either builds
 * the binding or throws. Callers then reach the views through the public fields and the root
 * through getRoot.
 */
package com.elvarex.cloudstream3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvarex.cloudstream3.R;
import com.google.android.material.button.MaterialButton;

/**
 * Holds the views of fragment_setup_language, the first setup step: the app icon, the language
 * list and the next and skip buttons.
 */
public final class FragmentSetupLanguageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView appIconImage;

  @NonNull
  public final ListView listview1;

  @NonNull
  public final MaterialButton nextBtt;

  @NonNull
  public final MaterialButton skipBtt;

  private FragmentSetupLanguageBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView appIconImage, @NonNull ListView listview1, @NonNull MaterialButton nextBtt,
      @NonNull MaterialButton skipBtt) {
    this.rootView = rootView;
    this.appIconImage = appIconImage;
    this.listview1 = listview1;
    this.nextBtt = nextBtt;
    this.skipBtt = skipBtt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSetupLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSetupLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the call returns the layout's own root and uses parent only for
    // layout params, so bind always gets this layout rather than the parent.
    View root = inflater.inflate(R.layout.fragment_setup_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSetupLanguageBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so breaking out of this block leaves id at the
    // first missing view; lookups run in field order, so with both the list and the next button
    // missing, the message names the list.
    missingId: {
      id = R.id.app_icon_image;
      ImageView appIconImage = ViewBindings.findChildViewById(rootView, id);
      if (appIconImage == null) {
        break missingId;
      }

      id = R.id.listview1;
      ListView listview1 = ViewBindings.findChildViewById(rootView, id);
      if (listview1 == null) {
        break missingId;
      }

      id = R.id.next_btt;
      MaterialButton nextBtt = ViewBindings.findChildViewById(rootView, id);
      if (nextBtt == null) {
        break missingId;
      }

      id = R.id.skip_btt;
      MaterialButton skipBtt = ViewBindings.findChildViewById(rootView, id);
      if (skipBtt == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout, else ClassCastException.
      return new FragmentSetupLanguageBinding((LinearLayout) rootView, appIconImage, listview1,
          nextBtt, skipBtt);
    }
    // getResourceName gives the full name, as in com.elvarex.cloudstream3:id/listview1, so the
    // message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
