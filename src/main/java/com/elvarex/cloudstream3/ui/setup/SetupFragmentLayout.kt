/*
 * Offers the phone, TV and emulator layouts as a single-choice list. A tap writes the chosen
 * position to app_layout_key right away. Next marks setup as done and opens home.
 */
package com.elvarex.cloudstream3.ui.setup

import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.core.content.edit
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.preference.PreferenceManager
import com.elvarex.cloudstream3.CloudStreamApp
import com.elvarex.cloudstream3.R
import com.elvarex.cloudstream3.utils.UIHelper

/** The last setup step: the layout choice Globals.isLayout reads (0 phone, 1 TV, 2 emulator). */
class SetupFragmentLayout : Fragment(R.layout.fragment_setup_layout) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        UIHelper.fixSystemBarsPadding(view)
        val ctx = view.context
        val prefs = PreferenceManager.getDefaultSharedPreferences(ctx)
        val key = getString(R.string.app_layout_key)

        val list = ViewCompat.requireViewById<ListView>(view, R.id.listview1)
        // The row order fixes the stored values: phone 0, TV 1, emulator 2.
        list.adapter = ArrayAdapter(
            ctx, R.layout.sort_bottom_single_choice,
            listOf(R.string.phone_layout, R.string.tv_layout, R.string.emulator_layout).map { getString(it) }
        )
        list.choiceMode = ListView.CHOICE_MODE_SINGLE
        // -1 means no choice has been stored yet, so no row starts checked.
        val current = prefs.getInt(key, -1)
        if (current in 0..2) list.setItemChecked(current, true)
        // Each tap saves at once, so leaving without pressing Next still keeps the choice.
        list.setOnItemClickListener { _, _, position, _ ->
            prefs.edit { putInt(key, position) }
        }

        ViewCompat.requireViewById<View>(view, R.id.next_btt).setOnClickListener {
            // The setup-done flag is written before navigating, and pressing Next without choosing
            // a layout is allowed.
            CloudStreamApp.setKey("HAS_DONE_SETUP", true)
            findNavController().navigate(R.id.navigation_home)
        }
    }
}
