/*
 * Holds premium-screen UI pieces as stored composable lambdas rather than functions, so callers
 * can pass them straight into Compose slot parameters. The badge lambda has a FlowRowScope
 * receiver and becomes the content of the card's FlowRow, so its badges wrap onto new rows when
 * space runs out. The remaining lambdas are text slots for form fields and a row.
 */
package com.elvarex.cloudstream3.ui.premium

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.layout.Spacer

import com.elvarex.cloudstream3.R

// Shared composable lambdas used by the premium screen.
internal object PremiumScreenComposables {
    /**
     * Emits five badges in this fixed order: four pair a drawable resource with a label, and the
     * last passes two strings and two colors instead of an icon. Because the receiver is
     * FlowRowScope, it can only be invoked inside a FlowRow.
     */
    internal val ottBrandBadges: @Composable FlowRowScope.() -> Unit = {
        OttBrandIconBadge(R.drawable.ott_netflix, "Netflix")
        OttBrandIconBadge(R.drawable.ott_prime, "Amazon Prime")
        OttBrandIconBadge(R.drawable.ott_hotstar, "JioHotstar")
        OttBrandIconBadge(R.drawable.ott_disney, "Disney+")
        OttBrandBadge("+50", "& More", Color(4281995804L), Color(4294948685L))
    }

    /**
     * Clip comes before background so the fill stops at the 18dp corners, and the border reuses
     * the same shape so its outline follows the clip. Padding comes last, so it insets the content
     * inside the border.
     */
    internal val ottBrandsCard: @Composable () -> Unit = {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(shape = RoundedCornerShape(18.dp))
                .background(color = Color(2568554251L))
                .border(
                    width = 1.dp,
                    color = Color(1308592640),
                    shape = RoundedCornerShape(18.dp)
                )
                .padding(horizontal = 16.dp, vertical = 14.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Centered horizontal spacing makes a short last row of badges sit in the middle
            // instead of at the start.
            FlowRow(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(
                    space = 8.dp,
                    alignment = Alignment.CenterHorizontally
                ),
                verticalArrangement = Arrangement.spacedBy(space = 8.dp),
                content = PremiumScreenComposables.ottBrandBadges
            )
            Spacer(modifier = Modifier.height(10.dp))
            // TextAlign.Center only centers lines within the Text's own bounds; the column's
            // CenterHorizontally is what places the Text itself.
            Text(
                text = "VerseStream All-in-One App",
                color = Color(4294956544L),
                fontSize = 14.sp,
                fontWeight = FontWeight.ExtraBold,
                textAlign = TextAlign.Center
            )
        }
    }

    internal val emailLabel: @Composable () -> Unit = {
        Text("Email Address")
    }

    internal val passwordLabel: @Composable () -> Unit = {
        Text("Password (min 6 chars)")
    }

    /**
     * The RowScope receiver means this can only fill a Row-based slot.
     */
    internal val forgotPasswordLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = "Forgot Password?",
            color = Color(4290624957L),
            fontSize = 12.sp
        )
    }
}
