/*
 * Binds one SearchResponse to a click callback so the card gets a no-argument handler.
 */
package com.elvarex.cloudstream3.ui.livetv

import com.elvarex.cloudstream3.SearchResponse

internal class MultiMediaItemClick(
    private val onItemClick: (SearchResponse) -> Unit,
    private val item: SearchResponse,
) : () -> Unit {
    override fun invoke() = onItemClick(item)
}
