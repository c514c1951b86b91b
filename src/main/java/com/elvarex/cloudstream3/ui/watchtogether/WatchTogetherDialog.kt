/*
 * Draws the Watch Together overlay. Outside a room it offers name entry, a movie search with a
 * selectable row, room creation, joining by a six-digit code, and a server URL setting. Inside a
 * room it lists the members, and offers invite sharing, code copying, camera and microphone
 * toggles, a start button for the host only, and leaving. Room state and every action belong to
 * WatchTogetherManager; the remembered fields only hold what the user types or picks. Invite links
 * carry the room code, and a code arriving from a link fills the join field once.
 */
package com.elvarex.cloudstream3.ui.watchtogether

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.launch

/** The Watch Together dialog, drawn over the screen while [WatchTogetherManager.isDialogOpen]. */
@Composable
fun WatchTogetherDialog() {
    // The early return comes before any remember call, so closing the dialog discards the typed
    // fields and reopening starts them empty.
    if (!WatchTogetherManager.isDialogOpen) return
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val room = WatchTogetherManager.roomState
    val name = remember { mutableStateOf("") }
    val code = remember { mutableStateOf("") }
    val query = remember { mutableStateOf("") }
    val movies = remember { mutableStateOf(emptyList<WatchMovieSelection>()) }
    val selectedMovie = remember { mutableStateOf<WatchMovieSelection?>(null) }
    // Read from the manager only when first remembered; later edits stay local until Save is
    // pressed.
    val serverUrl = remember { mutableStateOf(WatchTogetherManager.getServerUrl(context)) }

    // An invite link's code fills the code field once.
    val deepLinkCode = WatchTogetherManager.pendingDeepLinkCode
    // Keyed on the pending code, so each new link code runs the effect again; clearing it makes
    // the next run do nothing and keeps it from overwriting the user's edits.
    LaunchedEffect(deepLinkCode) {
        if (deepLinkCode != null) {
            // This sets the field directly, so the code does not go through the field's digit
            // filter.
            code.value = deepLinkCode
            WatchTogetherManager.pendingDeepLinkCode = null
        }
    }

    // A tap on the dimmed area around the card closes the dialog.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xB3000000))
            .clickable { WatchTogetherManager.isDialogOpen = false },
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier
                .padding(16.dp)
                .background(Color(0xFF1A070A), RoundedCornerShape(18.dp))
                .pointerInput(Unit) { detectTapGestures { } }
                .padding(16.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            Text("Watch Together", color = Color.White, fontSize = 18.sp, fontWeight = FontWeight.ExtraBold)

            if (WatchTogetherManager.isInRoom()) {
                Text("Room ${room.roomCode}", color = Color(0xFFFF8A90), fontWeight = FontWeight.Bold)
                room.movie?.let { Text("Movie: ${it.title}", color = Color.White) }
                room.members.forEach { member ->
                    val media = (if (member.micOn) "mic" else "muted") + ", " + (if (member.camOn) "cam" else "no cam")
                    Text("${member.name}${if (member.isHost) " (host)" else ""} · $media", color = Color.White)
                }
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    Button(onClick = { shareInvite(context, room.roomCode) }, content = WatchTogetherDialogLabels.shareInviteLabel)
                    Button(onClick = { copyCode(context, room.roomCode) }, content = WatchTogetherDialogLabels.copyCodeLabel)
                }
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    Button(onClick = { WatchTogetherManager.toggleCam() }, content = WatchTogetherDialogLabels.camToggleLabel)
                    Button(onClick = { WatchTogetherManager.toggleMic() }, content = WatchTogetherDialogLabels.micToggleLabel)
                }
                // Only the host sees the start button.
                if (room.isHost) {
                    Button(onClick = { WatchTogetherManager.startWatch() }, content = WatchTogetherDialogLabels.startMovieLabel)
                }
                OutlinedButton(onClick = { WatchTogetherManager.leaveRoom() }, content = WatchTogetherDialogLabels.leaveRoomLabel)
            } else {
                OutlinedTextField(value = name.value, onValueChange = { name.value = it }, label = { Text("Your name") }, singleLine = true)

                OutlinedTextField(value = query.value, onValueChange = { query.value = it }, label = { Text("Search a movie") }, singleLine = true)
                // Runs in the composition's scope, so leaving composition cancels a pending
                // search; the result replaces the whole row.
                Button(onClick = { scope.launch { movies.value = WatchTogetherManager.searchMovies(query.value) } }) { Text("Search") }
                val items = movies.value
                // Called on its own type: as a plain function value its composable invoke has no JVM bridge.
                val itemContent = WatchMovieItemContent(items, selectedMovie)
                LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // Each item is keyed by its movie url, so items keep their identity across new
                    // searches; LazyRow needs those keys to be distinct.
                    items(
                        items.size,
                        ItemsKey({ (it as WatchMovieSelection).url }, items),
                        ItemsContentType(NullItemContentType(), items)
                    ) { index -> itemContent(this, index) }
                }
                Button(
                    onClick = { selectedMovie.value?.let { WatchTogetherManager.createRoom(context, name.value, 4, it) } },
                    enabled = selectedMovie.value != null
                ) { Text("Create Room") }

                // Keeps digits only and at most six of them; for example, typing "12a3456789"
                // leaves "123456".
                OutlinedTextField(value = code.value, onValueChange = { code.value = it.filter { c -> c.isDigit() }.take(6) }, label = { Text("Room code") }, singleLine = true)
                // Enabled only with exactly six digits.
                Button(onClick = { WatchTogetherManager.joinRoom(context, name.value, code.value) }, enabled = code.value.length == 6) { Text("Join Room") }

                // Connection progress and errors show only in the not-in-room branch.
                if (room.status == WatchStatus.CONNECTING) Text("Connecting…", color = Color.White)
                room.errorMessage?.let { Text(it, color = Color(0xFFFF7A82)) }

                OutlinedTextField(value = serverUrl.value, onValueChange = { serverUrl.value = it }, label = { Text("Server URL") }, singleLine = true, modifier = Modifier.fillMaxWidth())
                // Only this button hands the typed URL to the manager.
                Button(onClick = { WatchTogetherManager.saveServerUrl(context, serverUrl.value) }, content = WatchTogetherDialogLabels.saveUrlLabel)
            }
        }
    }
}

private fun copyCode(context: Context, code: String) {
    // With no clipboard service the copy silently does nothing.
    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return
    clipboard.setPrimaryClip(ClipData.newPlainText("Room code", code))
}

// The link carries the code in its "room" parameter, which MainActivity reads back.
private fun shareInvite(context: Context, code: String) {
    val send = Intent(Intent.ACTION_SEND)
        .setType("text/plain")
        .putExtra(Intent.EXTRA_TEXT, "Watch with me: versestream://watchtogether?room=$code")
    // FLAG_ACTIVITY_NEW_TASK lets the chooser start even when the context is not an activity.
    context.startActivity(Intent.createChooser(send, "Share Invite Link").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}
