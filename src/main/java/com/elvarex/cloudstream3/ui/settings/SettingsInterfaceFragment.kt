/*
 * Hosts the Compose page SearchableSettingsPage for SettingsInterfaceScreen. The fragment has no
 * XML layout; its whole view is a ComposeView that wraps the page in MaterialTheme and a Surface.
 */
package com.elvarex.cloudstream3.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import com.mihon.presentation.settings.SearchableSettingsPage

/** The Interface settings page (destination navigation_settings_interface). */
class SettingsInterfaceFragment : Fragment() {
    /**
     * The container and saved state go unused; the ComposeView is built from the inflater's
     * context.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(inflater.context).apply {
            setContent {
                MaterialTheme {
                    // Surface gives the page the theme's background and content colours.
                    Surface { SearchableSettingsPage(SettingsInterfaceScreen) }
                }
            }
        }
}
