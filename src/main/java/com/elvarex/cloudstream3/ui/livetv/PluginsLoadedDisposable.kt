/*
 * Cleanup result for a Compose DisposableEffect; disposing it removes the one stored listener from
 * both MainActivity plugin-loaded events.
 */
package com.elvarex.cloudstream3.ui.livetv

import androidx.compose.runtime.DisposableEffectResult
import com.elvarex.cloudstream3.MainActivity

class PluginsLoadedDisposable(
    private val onPluginsLoaded: (Any?) -> Unit
) : DisposableEffectResult {
    override fun dispose() {
        MainActivity.mainPluginsLoadedEvent -= onPluginsLoaded
        MainActivity.afterPluginsLoadedEvent -= onPluginsLoaded
    }
}
