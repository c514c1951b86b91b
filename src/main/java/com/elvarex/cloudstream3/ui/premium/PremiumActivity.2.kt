package com.elvarex.cloudstream3.ui.premium

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elvarex.cloudstream3.R
import com.elvarex.cloudstream3.utils.PremiumState

// Premium card banner: a gradient-framed column with the active badge,
// the price row and the plan feature lines.
@Composable
private fun PremiumBanner(
    adFreeNote: String,
    state: PremiumState,
    inactiveLabel: String,
    strikePrice: String,
    price: String,
) {
    // Modifier order matters here. Clipping before the background keeps the gradient inside the
    // rounded corners, the border is drawn over the background, and padding comes last so the
    // content sits inside the border.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(22.dp))
            .background(
                Brush.verticalGradient(
                    listOf(Color(0xE63A0B14), Color(0xCC1E060B))
                )
            )
            .border(
                1.5.dp,
                Brush.horizontalGradient(
                    listOf(Color(0xFFFF6B35), Color(0xFFFFD600), Color(0xFFFF8A00))
                ),
                RoundedCornerShape(22.dp)
            )
            .padding(20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Badge & Price Rows
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Active/Inactive Tag
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(50))
                    .background(if (state.isActivePremium()) Color(0x334ADE80) else Color(0x33FFD600))
                    .border(
                        width = 1.dp,
                        color = if (state.isActivePremium()) Color(0xFF4ADE80) else Color(0xFFFFD600),
                        shape = RoundedCornerShape(50)
                    )
                    .padding(horizontal = 10.dp, vertical = 4.dp)
            ) {
                // Only the inactive label comes from the caller; the active text is fixed. The
                // colour follows the same state check as the badge border.
                Text(
                    text = if (state.isActivePremium()) "✓ PREMIUM ACTIVE" else inactiveLabel,
                    color = if (state.isActivePremium()) Color(0xFF4ADE80) else Color(0xFFFFD600),
                    fontSize = 11.sp,
                    fontWeight = FontWeight.ExtraBold
                )
            }

            // Price row
            Row(
                verticalAlignment = Alignment.Bottom,
                horizontalArrangement = Arrangement.Start
            ) {
                // Struck-through original price
                Text(
                    text = strikePrice,
                    modifier = Modifier.padding(end = 6.dp, bottom = 3.dp),
                    color = Color(0xFF9CA3AF),
                    fontSize = 15.sp,
                    fontWeight = FontWeight.SemiBold,
                    textDecoration = TextDecoration.LineThrough
                )
                // The row is bottom-aligned, so the 3dp bottom padding on the smaller texts on
                // either side lifts them to sit near this 24sp price's baseline.
                Text(
                    text = price,
                    color = Color.White,
                    fontSize = 24.sp,
                    fontWeight = FontWeight.ExtraBold
                )
                // The leading space separates the suffix from the price, since the row has no
                // spacing between its children.
                Text(
                    text = " /mo",
                    modifier = Modifier.padding(bottom = 3.dp),
                    color = Color(0xFFFFB74D),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.SemiBold
                )
            }
        }

        Spacer(modifier = Modifier.height(14.dp))

        // Features List (Advantages)
        Text(
            text = "✓  One Plan Works on Mobile, Android TV & Emulators",
            color = Color(0xFFF3F4F6),
            fontSize = 13.5.sp,
            lineHeight = 22.sp
        )

        // The line is split into text, icon and text so the crown sits inline. The 16dp icon
        // roughly matches the 13.5sp text height.
        Row(
            modifier = Modifier.padding(vertical = 2.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "✓  4K Ultra HD Servers Unlocked (",
                color = Color(0xFFF3F4F6),
                fontSize = 13.5.sp
            )
            // The content description is what accessibility services read for the icon.
            Image(
                painter = painterResource(id = R.drawable.ic_premium_crown),
                contentDescription = "Premium Crown",
                modifier = Modifier.size(16.dp)
            )
            Text(
                text = " 4K Access)",
                color = Color(0xFFFFD600),
                fontSize = 13.5.sp,
                fontWeight = FontWeight.Bold
            )
        }

        // The caller's note always becomes the second checked line, even when it is blank. The
        // 22sp line height keeps both lines spaced like the first feature line.
        Text(
            text = "✓  100% Ad-Free Movies, Series & Live TV\n✓  $adFreeNote",
            color = Color(0xFFF3F4F6),
            fontSize = 13.5.sp,
            lineHeight = 22.sp
        )
    }
}
