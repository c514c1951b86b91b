/*
 * Gives typed, non-null references to the views of the plugins screen, including a nested binding
 * for an included chip row. The inflate overloads build R.layout.fragment_plugins and pass the
 * root to bind. bind checks twelve children one after another, treats the root itself as
 * extensionsRoot, and then hands the included layout to TvtypesChipsScrollBinding.bind. Only after
 * all of that succeeds does it call the private constructor, so any instance holds every view and
 * a complete nested binding. On the first absent id it throws, naming that id.
 */
package com.elvarex.cloudstream3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.elvarex.cloudstream3.R;

public final class FragmentPluginsBinding implements ViewBinding {
  /**
   * Same reference as extensionsRoot; bind passes the root for both.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton btnClearSelection;

  @NonNull
  public final MaterialButton btnDeleteSelected;

  @NonNull
  public final MaterialButton btnDownloadAllVisible;

  @NonNull
  public final MaterialButton btnDownloadSelected;

  @NonNull
  public final MaterialButton btnSelectAll;

  @NonNull
  public final CoordinatorLayout extensionsRoot;

  @NonNull
  public final RecyclerView pluginRecyclerView;

  @NonNull
  public final LinearLayout repoQuickActionsBar;

  @NonNull
  public final LinearLayout selectionActionBar;

  @NonNull
  public final MaterialToolbar settingsToolbar;

  @NonNull
  public final TextView tvLongPressHint;

  @NonNull
  public final TextView tvSelectedCount;

  /**
   * Nested binding for the included chip row rather than a raw view; its own views are reached
   * through its fields.
   */
  @NonNull
  public final TvtypesChipsScrollBinding tvtypesChipsScroll;

  private FragmentPluginsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton btnClearSelection, @NonNull MaterialButton btnDeleteSelected,
      @NonNull MaterialButton btnDownloadAllVisible, @NonNull MaterialButton btnDownloadSelected,
      @NonNull MaterialButton btnSelectAll, @NonNull CoordinatorLayout extensionsRoot,
      @NonNull RecyclerView pluginRecyclerView, @NonNull LinearLayout repoQuickActionsBar,
      @NonNull LinearLayout selectionActionBar, @NonNull MaterialToolbar settingsToolbar,
      @NonNull TextView tvLongPressHint, @NonNull TextView tvSelectedCount,
      @NonNull TvtypesChipsScrollBinding tvtypesChipsScroll) {
    this.rootView = rootView;
    this.btnClearSelection = btnClearSelection;
    this.btnDeleteSelected = btnDeleteSelected;
    this.btnDownloadAllVisible = btnDownloadAllVisible;
    this.btnDownloadSelected = btnDownloadSelected;
    this.btnSelectAll = btnSelectAll;
    this.extensionsRoot = extensionsRoot;
    this.pluginRecyclerView = pluginRecyclerView;
    this.repoQuickActionsBar = repoQuickActionsBar;
    this.selectionActionBar = selectionActionBar;
    this.settingsToolbar = settingsToolbar;
    this.tvLongPressHint = tvLongPressHint;
    this.tvSelectedCount = tvSelectedCount;
    this.tvtypesChipsScroll = tvtypesChipsScroll;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPluginsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the tree is built without container layout params and left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPluginsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the CoordinatorLayout root, which
    // bind casts. A true value would return the parent instead, so attaching is done by hand after
    // inflation.
    View root = inflater.inflate(R.layout.fragment_plugins, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPluginsBinding bind(@NonNull View rootView) {
    // id always holds the id of the most recent lookup, so the break path can report exactly which
    // one failed. Checks run in field order from btn_clear_selection to tvtypes_chips_scroll, and
    // only the first absent id is reported.
    int id;
    missingId: {
      id = R.id.btn_clear_selection;
      // A view found under this id with another type throws ClassCastException on assignment
      // instead of being treated as missing.
      MaterialButton btnClearSelection = ViewBindings.findChildViewById(rootView, id);
      if (btnClearSelection == null) {
        break missingId;
      }

      id = R.id.btn_delete_selected;
      MaterialButton btnDeleteSelected = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteSelected == null) {
        break missingId;
      }

      id = R.id.btn_download_all_visible;
      MaterialButton btnDownloadAllVisible = ViewBindings.findChildViewById(rootView, id);
      if (btnDownloadAllVisible == null) {
        break missingId;
      }

      id = R.id.btn_download_selected;
      MaterialButton btnDownloadSelected = ViewBindings.findChildViewById(rootView, id);
      if (btnDownloadSelected == null) {
        break missingId;
      }

      id = R.id.btn_select_all;
      MaterialButton btnSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectAll == null) {
        break missingId;
      }

      // The root is used directly instead of being looked up, and the cast throws
      // ClassCastException if the root is not a CoordinatorLayout.
      CoordinatorLayout extensionsRoot = (CoordinatorLayout) rootView;

      id = R.id.plugin_recycler_view;
      RecyclerView pluginRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (pluginRecyclerView == null) {
        break missingId;
      }

      id = R.id.repo_quick_actions_bar;
      LinearLayout repoQuickActionsBar = ViewBindings.findChildViewById(rootView, id);
      if (repoQuickActionsBar == null) {
        break missingId;
      }

      id = R.id.selection_action_bar;
      LinearLayout selectionActionBar = ViewBindings.findChildViewById(rootView, id);
      if (selectionActionBar == null) {
        break missingId;
      }

      id = R.id.settings_toolbar;
      MaterialToolbar settingsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (settingsToolbar == null) {
        break missingId;
      }

      id = R.id.tv_long_press_hint;
      TextView tvLongPressHint = ViewBindings.findChildViewById(rootView, id);
      if (tvLongPressHint == null) {
        break missingId;
      }

      id = R.id.tv_selected_count;
      TextView tvSelectedCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedCount == null) {
        break missingId;
      }

      id = R.id.tvtypes_chips_scroll;
      // Looked up as a plain View because the included layout's root type is left to the nested
      // binding.
      View tvtypesChipsScroll = ViewBindings.findChildViewById(rootView, id);
      if (tvtypesChipsScroll == null) {
        break missingId;
      }
      // The nested bind runs its own lookups and throws its own missing-view exception for an
      // absent child inside the included layout. Because this is the last step here, that can
      // happen only after every outer view was found.
      TvtypesChipsScrollBinding binding_tvtypesChipsScroll = TvtypesChipsScrollBinding.bind(tvtypesChipsScroll);

      // Gets the nested binding object, not the included view, so callers go through
      // tvtypesChipsScroll to reach those children.
      return new FragmentPluginsBinding((CoordinatorLayout) rootView, btnClearSelection,
          btnDeleteSelected, btnDownloadAllVisible, btnDownloadSelected, btnSelectAll,
          extensionsRoot, pluginRecyclerView, repoQuickActionsBar, selectionActionBar,
          settingsToolbar, tvLongPressHint, tvSelectedCount, binding_tvtypesChipsScroll);
    }
    // Resolves the failing id to a name such as com.elvarex.cloudstream3:id/btn_select_all for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
