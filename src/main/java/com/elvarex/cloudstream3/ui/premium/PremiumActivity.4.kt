package com.elvarex.cloudstream3.ui.premium

import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

private fun premiumScreenIntValue(state: MutableIntState): Int {
    return state.intValue
}

private fun premiumScreenIntValueAlt(state: MutableIntState): Int {
    return state.intValue
}

private fun premiumScreenLaunchAction(
    function: (String, String) -> Unit,
    function1: (String, String) -> Unit,
    state: MutableState<Boolean>,
    state1: MutableState<String>,
    state2: MutableState<String>
) {
    // A true flag sends both strings to function, otherwise to function1. Both strings are read
    // when this runs, so later edits to the states are not captured.
    if (state.value) {
        function(
            state1.value,
            state2.value
        )
    } else {
        function1(
            state1.value,
            state2.value
        )
    }
}

private fun premiumScreenInvokeWithText(
    function: (String) -> Unit,
    state: MutableState<String>
) {
    function(state.value)
}

// Failures to start the activity are ignored.
private fun openTelegramChannel(scope: ColumnScope, context: Context) {
    runCatching {
        // Without FLAG_ACTIVITY_NEW_TASK, a non-Activity context can throw here, and runCatching
        // hides that, so pass an Activity context.
        context.startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://t.me/examplechannel")
            )
        )
    }
}

@Composable
private fun OttBrandBadge(
    badgeText: String,
    brandName: String,
    bgColor: Color,
    textColor: Color
) {
    // The container style matches OttBrandIconBadge; keep the two in step so text and icon badges
    // line up in a row.
    Row(
        modifier = Modifier
            .clip(RoundedCornerShape(10.dp))
            .background(Color(0xCC240B12))
            .border(1.dp, Color(0x33FFFFFF), RoundedCornerShape(10.dp))
            .padding(horizontal = 8.dp, vertical = 5.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(6.dp))
                .background(bgColor)
                .padding(horizontal = 6.dp, vertical = 2.dp),
            contentAlignment = Alignment.Center
        ) {
            Text(text = badgeText, color = textColor, fontSize = 10.sp, fontWeight = FontWeight.ExtraBold)
        }
        Spacer(Modifier.width(6.dp))
        Text(text = brandName, color = Color.White, fontSize = 11.5.sp, fontWeight = FontWeight.SemiBold)
    }
}

@Composable
private fun OttBrandIconBadge(
    iconRes: Int,
    brandName: String
) {
    Row(
        modifier = Modifier
            .clip(RoundedCornerShape(10.dp))
            .background(Color(0xCC240B12))
            .border(1.dp, Color(0x33FFFFFF), RoundedCornerShape(10.dp))
            .padding(horizontal = 8.dp, vertical = 5.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(iconRes),
            contentDescription = brandName,
            modifier = Modifier
                .size(22.dp)
                .clip(RoundedCornerShape(5.dp))
        )
        Spacer(Modifier.width(6.dp))
        Text(text = brandName, color = Color.White, fontSize = 11.5.sp, fontWeight = FontWeight.SemiBold)
    }
}
