package com.elvarex.cloudstream3.ui.premium

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
private fun TelegramSupportButton(
    focusable: Boolean = true,
    onClick: () -> Unit,
) {
    var focused by remember { mutableStateOf(false) }
    val shape = RoundedCornerShape(14.dp)

    // Clip comes before background and clickable so the gradient and the press ripple both follow
    // the rounded corners.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(50.dp)
            .clip(shape)
            .background(
                brush = Brush.horizontalGradient(
                    listOf(
                        Color(0xFF0077B5),
                        Color(0xFF0088CC),
                        Color(0xFF29B6F6),
                    ),
                )
            )
            .border(
                width = when {
                    // The ring also requires focusable, so it stays off when focusable is false
                    // whatever the remembered focused value holds.
                    focused && focusable -> 2.5.dp
                    else -> 1.dp
                },
                color = when {
                    focused && focusable -> Color(0xFFFFD600)
                    else -> Color(0x88FFFFFF)
                },
                shape = shape
            )
            .focusProperties { canFocus = focusable }
            .onFocusChanged { focused = it.isFocused }
            .then(if (focusable) Modifier.clickable(onClick = onClick) else Modifier),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = "Telegram Support \u2022 @sample_support",
            color = Color.White,
            fontSize = 14.5.sp,
            fontWeight = FontWeight.ExtraBold
        )
    }
}

@Composable
private fun FocusAwarePrimaryButton(
    text: String,
    enabled: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    var focused by remember { mutableStateOf(false) }
    val shape = RoundedCornerShape(14.dp)

    // Container colors are transparent so the gradient drawn by the modifier shows through in both
    // states, and zero content padding keeps the text centered in the fixed 50dp height.
    Button(
        onClick = onClick,
        enabled = enabled,
        shape = shape,
        colors = ButtonDefaults.buttonColors(
            containerColor = Color.Transparent,
            contentColor = Color.White,
            disabledContainerColor = Color.Transparent,
            disabledContentColor = Color(0x99_FFFFFF)
        ),
        contentPadding = PaddingValues(0.dp),
        modifier = modifier
            .fillMaxWidth()
            .height(50.dp)
            .clip(shape)
            .background(
                brush = Brush.horizontalGradient(
                    colors = if (enabled) {
                        listOf(
                            Color(0xFFFF512F),
                            Color(0xFFFF6B35),
                            Color(0xFFFF8A00),
                        )
                    } else {
                        // The disabled gradient uses alpha 0x66, about 40 percent opacity, to look
                        // dimmed.
                        listOf(
                            Color(0x66_FF512F),
                            Color(0x66_FF8A00)
                        )
                    }
                )
            )
            .border(
                width = if (focused) 2.5.dp else 1.dp,
                color = if (focused) Color(0xFFFFD600) else Color(0x66_FFFFFF),
                shape = shape
            )
            .onFocusChanged { focused = it.isFocused }
    ) {
        // The text color comes from the button's contentColor.
        Text(
            text,
            fontSize = 15.sp,
            fontWeight = FontWeight.ExtraBold
        )
    }
}
