/*
 * Draws one poster card of the MultiMedia grid as a 116dp-wide column, with a cropped 2:3 poster
 * above the item name. A remembered focus flag is handed to TabFocusListener. The border reads
 * that flag, so only the outline changes with focus. Clicks go straight to the caller's onClick.
 */
package com.elvarex.cloudstream3.ui.livetv

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import com.elvarex.cloudstream3.SearchResponse

/**
 * One item of the MultiMedia screen: its poster over its name. An expanded title takes two lines
 * instead of one. Tapping (or OK on TV) runs [onClick]; the focused card gets the TV focus border.
 */
@Composable
fun MultiMediaPosterCard(
    item: SearchResponse,
    expandedTitle: Boolean,
    surfaceColor: Color,
    onBg: Color,
    onClick: () -> Unit,
) {
    // This must stay the same remembered instance across recompositions. Without remember, each
    // recomposition would create a fresh false flag, and the border would never show focus.
    val focused = remember { mutableStateOf(false) }
    val shape = RoundedCornerShape(12.dp)
    // Clip comes before background so the fill stays inside the 12dp corners. The border is 0dp
    // and transparent when unfocused. onFocusChanged sits before clickable so it observes the
    // focus target that clickable adds.
    Column(
        modifier = Modifier
            .width(116.dp)
            .clip(shape)
            .background(surfaceColor)
            .border(if (focused.value) 2.dp else 0.dp, if (focused.value) TvFocusYellow else Color.Transparent, shape)
            .onFocusChanged(remember { TabFocusListener(focused) })
            .clickable(onClick = onClick)
    ) {
        // The width fills the 116dp column, so aspectRatio(2/3) makes the poster about 174dp tall.
        // The faint onBg tint shows through while the image loads or when it draws nothing.
        AsyncImage(
            model = item.posterUrl,
            contentDescription = item.name,
            contentScale = ContentScale.Crop,
            modifier = Modifier.fillMaxWidth().aspectRatio(2f / 3f).background(onBg.copy(alpha = 0.08f))
        )
        // The long-name cut is an ellipsis on one line, or on two when expandedTitle is set.
        Text(
            text = item.name,
            color = onBg,
            fontSize = 12.sp,
            maxLines = if (expandedTitle) 2 else 1,
            overflow = TextOverflow.Ellipsis,
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 6.dp)
        )
    }
}
