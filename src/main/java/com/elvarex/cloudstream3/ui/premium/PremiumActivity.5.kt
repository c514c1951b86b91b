package com.elvarex.cloudstream3.ui.premium

import androidx.compose.foundation.border
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
private fun FocusAwareOutlinedButton(text:String, onClick:()->Unit, modifier:Modifier = Modifier) {
    // Remembered so the focus flag survives recomposition; it starts false, so no border shows
    // until focus arrives.
    val isFocused = androidx.compose.runtime.remember { mutableStateOf(value = false) }
    

    // The yellow border shares the button's 12.dp corner shape so it traces its outline;
    // unfocused, nothing is added.
    OutlinedButton(
        onClick = onClick, // Invoke the passed onClick lambda

        modifier = modifier
            .onFocusChanged { focusState -> isFocused.value = focusState.isFocused }
            .then(if (isFocused.value) Modifier.border(2.dp, Color(0xFFFFD600), RoundedCornerShape(12.dp)) else Modifier),
        shape = RoundedCornerShape(12.dp),

        ) {
        Text(text = text, color = Color.White, fontSize = 13.sp)
    }
}
