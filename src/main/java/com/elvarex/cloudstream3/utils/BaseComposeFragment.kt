/*
 * A fragment whose whole view is a ComposeView showing Screen.Content(). A subclass must also
 * implement Screen.
 */
package com.elvarex.cloudstream3.utils

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import com.elvarex.cloudstream4.compose.Screen

/** A fragment that shows its own [Screen]'s content. */
abstract class BaseComposeFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(inflater.context).apply {
            // The cast fails at composition time if the subclass does not implement Screen.
            setContent { (this@BaseComposeFragment as Screen).Content() }
        }
}
