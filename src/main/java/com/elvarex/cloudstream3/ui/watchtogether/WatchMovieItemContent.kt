/*
 * Serves as the item-content lambda of a lazy row: Compose calls it with a scope and an index, and
 * it draws the movie at that index as a poster, title and apiName card. The selection lives in the
 * MutableState passed in and shared by all cards, so a click writes that state and every card
 * reading it recomposes, which moves the highlight to the tapped card.
 */
package com.elvarex.cloudstream3.ui.watchtogether

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage

/** Renders one selectable movie card of the lazy row; clicking it marks the movie as selected. */
class WatchMovieItemContent(
    private val items: List<WatchMovieSelection>,
    private val selectedMovie: MutableState<WatchMovieSelection?>
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within items, so the lazy row has to be sized from this same list.
        val movie = items[index]
        // Compares by url rather than by whole objects, so a different instance of the same movie
        // still highlights; a null selection highlights no card.
        val isSelected = selectedMovie.value?.url == movie.url

        // Clip comes before background and border so both follow the 14dp corners, and padding
        // comes after clickable so taps on the 6dp margin still select. Selected cards get a red
        // tint with a 2dp bright border, and the others get a 1dp faint border.
        Column(
            modifier = Modifier
                .width(104.dp)
                .clip(RoundedCornerShape(14.dp))
                .background(
                    if (isSelected) Color(0x55E50914) else Color(0x66120507)
                )
                .border(
                    if (isSelected) 2.dp else 1.dp,
                    if (isSelected) Color(0xFFFF3B47) else Color(0x33FFFFFF),
                    RoundedCornerShape(14.dp)
                )
                .clickable { selectedMovie.value = movie }
                .padding(6.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Crops the poster to fill a 116dp-tall box; the dark fill shows while the image
            // loads.
            AsyncImage(
                model = movie.posterUrl,
                contentDescription = movie.title,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(116.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .background(Color(0xFF1F0A0E)),
                contentScale = ContentScale.Crop
            )

            Spacer(Modifier.height(5.dp))

            // A single ellipsized line keeps every card the same height, however long the title
            // is.
            Text(
                text = movie.title,
                color = Color.White,
                fontSize = 11.sp,
                fontWeight = FontWeight.Bold,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )

            Text(
                text = movie.apiName,
                color = Color(0xFFFF8A90),
                fontSize = 9.sp,
                fontWeight = FontWeight.Bold,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }
    }
}
