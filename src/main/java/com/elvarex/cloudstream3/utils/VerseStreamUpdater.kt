/*
 * Checks remote JSON manifests for a newer build of the app, shows an update dialog, then
 * downloads the APK into the cache directory and hands it to the system package installer. Control
 * flows from initAutoUpdate (once per process) or a manual call into checkUpdate. checkUpdate uses
 * fetchUpdateInfo on the IO dispatcher and then showUpdateDialog on the main thread. Tapping the
 * button runs startDownloadAndInstall, which streams the file on IO while posting progress to a
 * dialog and a notification, then calls promptInstall on the main thread. The only shared state is
 * the two volatile fields on the singleton.
 */
package com.elvarex.cloudstream3.utils

import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.KeyEvent
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.app.NotificationCompat
import androidx.core.content.FileProvider
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.elvarex.cloudstream3.BuildConfig
import com.elvarex.cloudstream3.R
import com.elvarex.cloudstream3.app
import com.elvarex.cloudstream3.mvvm.logError
import com.elvarex.cloudstream3.utils.Coroutines.ioSafe
import com.elvarex.cloudstream3.utils.Coroutines.main
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import okio.buffer
import okio.sink
import org.json.JSONObject

object VerseStreamUpdater {
    private const val TAG = "VerseStreamUpdater"

    // Primary update manifest
    private const val PRIMARY_UPDATE_URL      = "https://updates.example/update.json"
    // Secondary: downloads path
    private const val SECONDARY_UPDATE_URL    = "https://updates.example/downloads/update.json"
    // Fallback: GitHub raw content
    private const val FALLBACK_UPDATE_URL     = "https://raw.githubusercontent.com/example-user/example-repo/main/update.json"

    /**
     * Set before the delayed check is launched, so any later initAutoUpdate call, including one
     * during the 2.5 s delay, returns early. Nothing shown resets it, so there is at most one
     * automatic check per process.
     */
    @Volatile
    private var hasCheckedThisSession = false

    // Tracks the currently-visible update dialog to prevent duplicates
    @Volatile
    private var activeUpdateDialog: AlertDialog? = null



    /**
     * Built only by fetchUpdateInfo, where versionCode is always above zero and updateUrl is never
     * blank because of the built-in last-resort URL.
     */
    data class UpdateInfo(
        val versionCode: Int,
        val versionName: String,
        val updateUrl: String,
        val changelog: String?,
        val forceUpdate: Boolean = false
    )

    /**
     * Fire-and-forget: the check runs in a background coroutine, and with manual = false a failure
     * or an up-to-date result stays silent.
     */
    fun initAutoUpdate(activity: Activity) {
        if (hasCheckedThisSession) return
        hasCheckedThisSession = true
        ioSafe {
            delay(2500) // Check after app is fully loaded
            checkUpdate(activity, manual = false)
        }
    }

    /**
     * The manual flag only decides whether the user gets a toast when the fetch fails or no update
     * is found. A found update shows the dialog either way.
     */
    suspend fun checkUpdate(activity: Activity, manual: Boolean = false) {
        val updateInfo = fetchUpdateInfo(activity)
        
        if (updateInfo == null) {
            if (manual) {
                main {
                    Toast.makeText(activity, "Could not check for updates. Please check your internet connection.", Toast.LENGTH_LONG).show()
                }
            }
            return
        }

        // Example: remote 12 against local 11 is an update. Remote 12 named "2.1" against local 12
        // named "2.0" is also an update. Equal codes with a blank remote name are not, and neither
        // is a lower remote code, whatever its name.
        val isUpdateAvailable = updateInfo.versionCode > BuildConfig.VERSION_CODE ||
                (updateInfo.versionCode == BuildConfig.VERSION_CODE && updateInfo.versionName.isNotBlank() && updateInfo.versionName != BuildConfig.VERSION_NAME)

        if (isUpdateAvailable && updateInfo.updateUrl.isNotBlank()) {
            main {
                showUpdateDialog(activity, updateInfo)
            }

        } else if (manual) {
            main {
                Toast.makeText(activity, "VerseStream is up to date (v2.0)", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Returns the first endpoint whose response is successful and whose versionCode is positive.
     * Non-success responses, JSON or network exceptions, and a zero code all move on to the next
     * endpoint, and null means every endpoint failed.
     */
    private suspend fun fetchUpdateInfo(context: Context): UpdateInfo? = withContext(Dispatchers.IO) {
        // Try endpoints in order: primary → GitHub raw → downloads path
        val endpoints = listOf(PRIMARY_UPDATE_URL, FALLBACK_UPDATE_URL, SECONDARY_UPDATE_URL)
        // One timestamp serves all attempts. It is appended as the t query parameter and, together
        // with the no-cache headers, keeps intermediate caches from serving a stale manifest.
        val timestamp = System.currentTimeMillis()
        val headers = mapOf(
            "Cache-Control" to "no-cache, no-store, must-revalidate",
            "Pragma" to "no-cache"
        )
        for (endpoint in endpoints) {
            try {
                val cacheBustUrl = "$endpoint?t=$timestamp"
                android.util.Log.d(TAG, "Checking update at: $cacheBustUrl")
                // cacheTime = 0 keeps the request client from answering with a cached copy, and
                // each endpoint gets its own timeout value.
                val response = app.get(cacheBustUrl, headers = headers, cacheTime = 0, timeout = 8_000L)
                if (response.isSuccessful) {
                    val json = JSONObject(response.text)
                    // Each field accepts a camelCase key first and a snake_case key second. For
                    // {"version_code": 12} the inner optInt yields 12, which becomes the default
                    // of the outer lookup. A missing pair gives 0, which rejects this manifest at
                    // the vc > 0 check.
                    val vc = json.optInt("versionCode", json.optInt("version_code", 0))
                    val vn = json.optString("versionName", json.optString("version_name", ""))
                    // The URL is looked up under updateUrl, then downloadUrl, then url, with an
                    // empty string if none is present.
                    var url = json.optString("updateUrl", json.optString("downloadUrl", json.optString("url", "")))
                    val desc = json.optString("changelog", json.optString("description", ""))
                    val force = json.optBoolean("forceUpdate", json.optBoolean("force_update", false))

                    // A per-ABI map overrides the flat URL. ABIs are tried in the device's
                    // preference order and the first non-blank entry wins. For example, with ABIs
                    // [arm64-v8a, armeabi-v7a] and only armeabi-v7a in the map, that entry is
                    // used.
                    val updateUrls = json.optJSONObject("updateUrls")
                    if (updateUrls != null) {
                        val abis = Build.SUPPORTED_ABIS ?: emptyArray<String>()
                        for (abi in abis) {
                            val matched = updateUrls.optString(abi, "")
                            if (matched.isNotBlank()) {
                                url = matched
                                break
                            }
                        }
                        // The universal entry is consulted only when no ABI matched and no flat
                        // URL was given, so a non-blank flat URL beats universal.
                        if (url.isBlank()) {
                            url = updateUrls.optString("universal", url)
                        }
                    }
                    // Last resort when the manifest offers no usable URL at all, with the version
                    // code appended as a query value.
                    if (url.isBlank()) {
                        // Fall back to the universal APK URL with a version marker appended
                        url = "https://updates.example/downloads/universal/VerseStream%20V2.0.apk?v=$vc"
                    }

                    if (vc > 0) {
                        return@withContext UpdateInfo(vc, vn, url, desc, force)
                    }
                }
            } catch (e: Throwable) {
                // Any throwable, including a malformed JSON body, is only logged, so the loop
                // continues with the next endpoint.
                android.util.Log.w(TAG, "Update check failed for $endpoint: ${e.message}")
            }
        }
        return@withContext null
    }

    /**
     * Professional update dialog showing changelog and an "Update Now" button.
     */
    private fun showUpdateDialog(activity: Activity, update: UpdateInfo) {
        // Prevent crashes if activity is finishing/destroyed
        if (activity.isFinishing || activity.isDestroyed) return

        // Avoid duplicate dialogs
        activeUpdateDialog?.let { existing ->
            if (existing.isShowing) return
        }

        // A blank or null changelog falls back to the generic text.
        val message = buildString {
            if (!update.changelog.isNullOrBlank()) {
                append(update.changelog)
            } else {
                append("A new version of VerseStream is available with performance improvements and bug fixes.")
            }
        }

        // The dialog has only a positive button, and back presses are consumed below, so tapping
        // Update Now is the only way to leave it.
        val builder = MaterialAlertDialogBuilder(activity)
            .setTitle("VerseStream Update Required (v${update.versionName})")
            .setMessage(message)
            .setCancelable(false) // Force update — cannot be dismissed by back press
            .setPositiveButton("Update Now") { dialog, _ ->
                dialog.dismiss()
                startDownloadAndInstall(activity, update)
            }

        // A failure to create the dialog window is logged rather than thrown into the caller's
        // coroutine.
        try {
            val dialog: AlertDialog = builder.show()
            dialog.setCanceledOnTouchOutside(false)
            
            // Intercept and consume hardware Back Key presses
            dialog.setOnKeyListener { _, keyCode, _ -> keyCode == KeyEvent.KEYCODE_BACK }
            
            // Stored after show succeeds so the duplicate guard at the top of this method sees the
            // visible dialog.
            activeUpdateDialog = dialog

            // Clear reference on dismiss to allow re-showing if needed
            dialog.setOnDismissListener {
                // The identity check keeps an older dialog's dismissal from clearing the reference
                // to a newer one.
                if (activeUpdateDialog === dialog) activeUpdateDialog = null
            }

            // Set focus on the primary update button so D-pad users can select it immediately
            dialog.getButton(AlertDialog.BUTTON_POSITIVE)?.apply {
                isFocusable = true
                isFocusableInTouchMode = true
                requestFocus()
            }
        } catch (e: Throwable) {
            logError(e)
        }
    }

    /**
     * Downloads the APK in the background and installs it via FileProvider.
     */
    private fun startDownloadAndInstall(activity: Activity, update: UpdateInfo) {
        // ── Download Progress Dialog ────────────────────────────────────────────
        val density = activity.resources.displayMetrics.density
        // Converts dp to pixels with truncation: at density 2.75, 24.dp() is 66.
        fun Int.dp(): Int = (this * density).toInt()

        val container = android.widget.LinearLayout(activity).apply {
            orientation = android.widget.LinearLayout.VERTICAL
            val hPad = 24.dp(); val vPad = 16.dp(); val vPadB = 8.dp()
            setPadding(hPad, vPad, hPad, vPadB)
        }

        // Stays indeterminate until the first chunk of a download whose size is known. max = 100
        // matches the percentage computed in the loop.
        val progressIndicator = com.google.android.material.progressindicator.LinearProgressIndicator(activity).apply {
            isIndeterminate = true
            max = 100
            setIndicatorColor(android.graphics.Color.parseColor("#E50914"))
            setTrackColor(android.graphics.Color.parseColor("#33FFFFFF"))
            trackThickness = 8.dp()
            trackCornerRadius = 4.dp()
        }

        val statusText = android.widget.TextView(activity).apply {
            text = "Connecting to update server..."
            textSize = 13f
            setTextColor(android.graphics.Color.WHITE)
            gravity = android.view.Gravity.START
            setPadding(0, 12.dp(), 0, 0)
        }

        container.addView(progressIndicator)
        container.addView(statusText)

        // This dialog has no buttons and cannot be cancelled, so only the final main block removes
        // it.
        val progressDialog = MaterialAlertDialogBuilder(activity)
            .setTitle("Downloading VerseStream v${update.versionName}")
            .setView(container)
            .setCancelable(false)
            .create()

        // If the dialog cannot be shown, the download still proceeds, and only the notification
        // and the final toast or installer remain visible.
        try { progressDialog.show() } catch (_: Throwable) { /* activity may be finishing */ }


        // ── Notification Channel ────────────────────────────────────────────────
        val channelId = "versestream_updates"
        // The same id is used for every notify and for the final cancel, so each progress update
        // replaces one notification.
        val notifId   = 9021
        val nm = activity.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
        // Channels exist only from API 26. Low importance posts the progress notification without
        // sound.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && nm != null) {
            val channel = NotificationChannel(
                channelId,
                "App Updates",
                NotificationManager.IMPORTANCE_LOW
            )
            nm.createNotificationChannel(channel)
        }

        // Posted before the IO work starts so progress is visible right away.
        updateNotification(activity, channelId, update, nm, notifId, 0, "Starting download...", true)

        // ── Download & Install ──────────────────────────────────────────────────
        ioSafe {
            // Declared outside try so the finally block and the main block after it can reach
            // them.
            var apkFile: java.io.File? = null
            var success = false
            var source: okio.BufferedSource? = null
            var sink: okio.BufferedSink? = null
            try {
                // Clean up old temp files before starting
                activity.cacheDir.listFiles()
                    ?.filter { it.name.startsWith("VerseStream_Update") && it.extension == "apk" }
                    ?.forEach { it.delete() }

                // createTempFile inserts a random part between prefix and suffix. The prefix
                // matches the cleanup filter above, so leftovers from earlier runs, including
                // failed ones, are deleted here.
                apkFile = java.io.File.createTempFile("VerseStream_Update", ".apk", activity.cacheDir)

                val response = app.get(update.updateUrl, timeout = 120_000L)
                val body = response.body
                // contentLength is negative when the server sends no length, which selects the
                // size-unknown branch in the loop.
                val totalBytes = body.contentLength()
                source = body.source()
                // An error page is not the APK: it fails the download like a lost connection.
                if (!response.isSuccessful) throw java.io.IOException("HTTP ${response.code}")
                sink = apkFile.sink().buffer()
                val buffer = okio.Buffer()
                var downloadedBytes = 0L
                var lastUiUpdate = 0L

                while (true) {
                    // Reads up to 8192 bytes into the buffer, and write then drains exactly that
                    // many bytes to the file.
                    val read = source.read(buffer, 8192L)
                    if (read == -1L) break
                    sink.write(buffer, read)
                    downloadedBytes += read

                    val now = System.currentTimeMillis()
                    // Throttle UI updates to max ~4 Hz
                    if (now - lastUiUpdate < 250) continue
                    // lastUiUpdate starts at 0, so the first chunk always refreshes the UI.
                    // Skipped chunks are still written, because the continue comes after the
                    // write.
                    lastUiUpdate = now

                    val mbDone = downloadedBytes / (1024.0 * 1024.0)

                    if (totalBytes > 0) {
                        // Multiplies before dividing to keep integer precision. For example,
                        // 5,242,880 of 20,971,520 bytes gives 524,288,000 / 20,971,520 = 25.
                        // coerceIn caps the value if more bytes arrive than were declared.
                        val progress = ((downloadedBytes * 100) / totalBytes).toInt().coerceIn(0, 100)
                        val mbTotal = totalBytes / (1024.0 * 1024.0)
                        val label = String.format("%d%%  •  %.1f MB / %.1f MB", progress, mbDone, mbTotal)

                        updateNotification(activity, channelId, update, nm, notifId, progress, label, false)

                        // Launched without waiting, so the IO loop keeps reading while the views
                        // are updated on the main thread.
                        main {
                            progressIndicator.isIndeterminate = false
                            progressIndicator.setProgressCompat(progress, true)
                            statusText.text = label
                        }
                    } else {
                        // Unknown total size — show MB downloaded with spinner
                        val label = String.format("%.1f MB downloaded...", mbDone)
                        updateNotification(activity, channelId, update, nm, notifId, 0, label, true)

                        main {
                            progressIndicator.isIndeterminate = true
                            statusText.text = label
                        }
                    }
                }

                // Closing here completes the file before success is set. The finally block closes
                // again inside runCatching so the failure path also releases both streams.
                sink.flush()
                sink.close()
                source.close()
                success = true
            } catch (t: Throwable) {
                android.util.Log.e(TAG, "Download failed", t)
            } finally {
                runCatching { sink?.close() }
                runCatching { source?.close() }
                // The notification is removed whatever the outcome, and the dialog and toast
                // report the result.
                runCatching { nm?.cancel(notifId) }
            }

            // ── Dismiss progress dialog & launch installer ──────────────────
            main {
                try {
                    if (progressDialog.isShowing) progressDialog.dismiss()
                } catch (_: Throwable) {}

                // Installs only after a complete stream into a non-empty file. A failed download
                // leaves its temp file until the next download's cleanup.
                if (success && apkFile != null && apkFile!!.exists() && apkFile!!.length() > 0) {
                    promptInstall(activity, apkFile!!)
                } else {
                    Toast.makeText(activity, "Update download failed. Please try again.", Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    /**
     * Rebuilds the whole notification on each call. runCatching swallows any failure to build or
     * post it, so notification problems never stop the download.
     */
    private fun updateNotification(
        activity: Activity,
        channelId: String,
        update: UpdateInfo,
        nm: NotificationManager?,
        notifId: Int,
        progress: Int,
        contentText: String,
        indeterminate: Boolean
    ) {
        runCatching {
            val notif = NotificationCompat.Builder(activity, channelId)
                .setSmallIcon(R.drawable.ic_baseline_system_update_24)
                .setContentTitle("Downloading VerseStream v${update.versionName}")
                .setContentText(contentText)
                .setOnlyAlertOnce(true)
                .setOngoing(true)
                .setProgress(100, progress, indeterminate)
                .build()
            // With setOnlyAlertOnce, repeated updates under the same id do not alert again.
            nm?.notify(notifId, notif)
        }
    }

    /**
     * Needs a FileProvider registered under the authority packageName.provider whose paths cover
     * the cache directory. Otherwise getUriForFile throws and the toast below is shown.
     */
    private fun promptInstall(context: Context, apkFile: java.io.File) {
        try {
            val uri = FileProvider.getUriForFile(context, "${context.packageName}.provider", apkFile)
            val intent = Intent(Intent.ACTION_VIEW).apply {
                // The read grant lets the installer open the content URI. NEW_TASK allows starting
                // from a Context that is not an Activity.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                putExtra(Intent.EXTRA_NOT_UNKNOWN_SOURCE, true)
                setDataAndType(uri, "application/vnd.android.package-archive")
            }
            context.startActivity(intent)
        } catch (t: Throwable) {
            android.util.Log.e(TAG, "Failed to launch package installer", t)
            // Runs on the main thread because this method is called only from the main block after
            // the download.
            Toast.makeText(context, "Could not open installer: ${t.message}", Toast.LENGTH_LONG).show()
        }
    }
}
