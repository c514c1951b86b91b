/*
 * Draws one home section as a title over a horizontal lazy row, with colors from the Material
 * theme. The item content is built once through MultiMediaItemContent from the row's list, the
 * row, both colors and the click handler, then called with each slot's scope and index.
 */
package com.elvarex.cloudstream3.ui.livetv

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elvarex.cloudstream3.HomePageList
import com.elvarex.cloudstream3.SearchResponse

/** One home section of the MultiMedia screen: its name over a row of poster cards. */
@Composable
fun MultiMediaHomeRow(row: HomePageList, onClick: (SearchResponse) -> Unit) {
    val cardBg = MaterialTheme.colorScheme.surfaceContainer
    val onBg = MaterialTheme.colorScheme.onBackground
    // Rebuilt only when row, onClick or either theme color changes, so a caller passing a new
    // lambda on every recomposition rebuilds it each time.
    val itemContent = remember(row, onClick, cardBg, onBg) { MultiMediaItemContent(row.list, row, cardBg, onBg, onClick) }
    Column {
        Text(
            text = row.name,
            color = onBg,
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold,
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 6.dp)
        )
        LazyRow(
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // One slot per entry of row.list; an empty list leaves the title with no cards.
            items(row.list.size) { index -> itemContent(this, index) }
        }
    }
}
