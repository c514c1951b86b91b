/*
 * Disposal handle for a Compose effect: dispose detaches the observer from the view model's
 * apiName and removes the listener from both MainActivity plugin-loaded events.
 */
package com.elvarex.cloudstream3.ui.home

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.Observer
import com.elvarex.cloudstream3.MainActivity

class PluginsLoadedDisposable(
    private val viewModel: HomeViewModel,
    private val apiNameObserver: Observer<String?>,
    private val pluginsListener: (Any?) -> Unit
) : DisposableEffectResult {
    override fun dispose() {
        viewModel.apiName.removeObserver(apiNameObserver)
        MainActivity.afterPluginsLoadedEvent -= pluginsListener
        MainActivity.mainPluginsLoadedEvent -= pluginsListener
    }
}
