package com.elvarex.cloudstream3.ui.watchtogether

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

// Button label composables of the watch together dialog that capture no local state.
object WatchTogetherDialogLabels {
  // Label of the "Share Invite Link" button.
  internal val shareInviteLabel: @Composable RowScope.() -> Unit = {
      Text(
        "Share Invite Link",
        color = Color.White,
        fontSize = 12.sp,
        fontWeight = FontWeight.Bold,
      )
    }

  // Label of the "Copy Code" button.
  internal val copyCodeLabel: @Composable RowScope.() -> Unit = {
      Text(
        "Copy Code",
        color = Color.White,
        fontSize = 12.sp,
        fontWeight = FontWeight.Bold,
      )
    }

  // Label of the camera toggle, depending on WatchTogetherManager.camOn.
  internal val camToggleLabel: @Composable RowScope.() -> Unit = {
      val label = if (WatchTogetherManager.camOn) "Cam: ON" else "Cam: OFF"
      Text(
        label,
        color = Color.White,
        fontSize = 12.sp,
        fontWeight = FontWeight.Bold,
      )
    }

  // Label of the microphone toggle, depending on WatchTogetherManager.micOn.
  internal val micToggleLabel: @Composable RowScope.() -> Unit = {
      val label = if (WatchTogetherManager.micOn) "Mic: ON" else "Mic: MUTED"
      Text(
        label,
        color = Color.White,
        fontSize = 12.sp,
        fontWeight = FontWeight.Bold,
      )
    }

  // Label of the "Save URL" button.
  internal val saveUrlLabel: @Composable RowScope.() -> Unit = {
      Text(
        "Save URL",
        color = Color.White,
        fontSize = 12.sp,
      )
    }

  // Label of the "Start Movie Together" button; "\u25B6" is a play triangle.
  internal val startMovieLabel: @Composable RowScope.() -> Unit = {
      Text(
        "\u25b6  Start Movie Together",
        color = Color.White,
        fontSize = 14.sp,
        fontWeight = FontWeight.ExtraBold,
      )
    }

  // Label of the "Leave Room" button, in red.
  internal val leaveRoomLabel: @Composable RowScope.() -> Unit = {
      Text(
        "Leave Room",
        color = Color(0xFFFF7A82),
        fontWeight = FontWeight.Bold,
      )
    }
}
