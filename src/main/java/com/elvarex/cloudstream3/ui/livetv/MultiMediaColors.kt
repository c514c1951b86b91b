package com.elvarex.cloudstream3.ui.livetv

import androidx.compose.ui.graphics.Color

/** The MultiMedia screen's accent (selected tab, buttons, spinners) and its lighter stop. */
val AccentOrange = Color(0xFFFF6D00)
val AccentOrangeLight = Color(0xFFFFA040)

/** The border of the focused element on TV. */
val TvFocusYellow = Color(0xFFFFD600)
