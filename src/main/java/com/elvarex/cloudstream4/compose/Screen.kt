package com.elvarex.cloudstream4.compose

import androidx.compose.runtime.Composable

/** A screen made of Compose content. */
interface Screen {
    @Composable
    fun Content()
}
