/*
 * Gates video quality, downloads, card clicks and playback breaks behind Unity Ads, and passes
 * through immediately for users that PremiumManager reports as ad-free. initialize starts the SDK
 * and preloads the interstitial and rewarded placements. The other entry points read the preload
 * flags this object keeps. Either a ready ad is shown at once, or loadAndShowPlacement loads one
 * behind a progress dialog with a 5-second timeout. All ad flows share one busy flag,
 * isLoadingOrShowingAd, so only one runs at a time. Caller callbacks are delivered through
 * executeWhenResumed once the activity is back in the foreground. A separate 320x50 banner is
 * preloaded for mid-roll overlays, and another banner can be attached to a layout container.
 */
package com.elvarex.cloudstream3.utils

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.activity.ComponentActivity
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.elvarex.cloudstream3.CloudStreamApp
import com.elvarex.cloudstream3.CommonActivity
import com.elvarex.cloudstream3.ui.premium.PremiumActivity
import com.elvarex.cloudstream3.ui.settings.Globals
import com.unity3d.ads.IUnityAdsInitializationListener
import com.unity3d.ads.IUnityAdsLoadListener
import com.unity3d.ads.IUnityAdsShowListener
import com.unity3d.ads.UnityAds
import com.unity3d.ads.UnityAdsShowOptions
import com.unity3d.services.banners.BannerErrorInfo
import com.unity3d.services.banners.BannerView
import com.unity3d.services.banners.UnityBannerSize

import kotlin.math.min

object UnityPassHelper {

    /**
     * Passed both to UnityAds.setDebugMode and as the test-mode argument of UnityAds.initialize.
     */
    const val TEST_MODE = false
    private const val TAG = "UnityPassHelper"

    const val GAME_ID = "YOUR_UNITY_GAME_ID"
    /**
     * Every placementId other than INTERSTITIAL_PLACEMENT is handled by the rewarded branches of
     * preloadPlacement and loadAndShowPlacement.
     */
    const val INTERSTITIAL_PLACEMENT = "BP_Interstitial_Android"
    const val REWARDED_PLACEMENT = "BP_Rewarded_Android"
    const val BANNER_PLACEMENT = "BP_Banner_Android"

    /**
     * No card-click interstitial is shown for 270,000 ms (4.5 minutes) after sessionStartMs.
     */
    private const val STARTUP_CARD_GRACE_MS = 270_000L
    /**
     * Minimum gap between card-click interstitials: 750,000 ms, which is 12.5 minutes.
     */
    private const val CARD_AD_COOLDOWN_MS = 750_000L
    /**
     * Stored through CloudStreamApp.setKey, so the last card-ad time is kept under this key rather
     * than in a field here.
     */
    private const val KEY_LAST_CARD_AD_MS = "__vs_last_card_ad_ms__"

    /**
     * Each placement has a pair of flags. "Preloading" blocks duplicate load requests while one is
     * in flight. "Preloaded" means an ad is ready, and it is cleared the moment that ad is taken
     * for showing.
     */
    @Volatile @JvmField internal var isInterstitialPreloaded = false
    @Volatile @JvmField internal var isInterstitialPreloading = false
    @Volatile @JvmField internal var isRewardedPreloaded = false
    @Volatile @JvmField internal var isRewardedPreloading = false
    /**
     * Global guard for maybeShowCardClickAd and loadAndShowPlacement. It is set before a show or
     * load starts and cleared by every completion, failure, timeout or abort path, so overlapping
     * triggers are refused.
     */
    @Volatile @JvmField internal var isLoadingOrShowingAd = false
    /**
     * True only after the pending mid-roll banner reports onBannerLoaded. showInPlayerMidRollBreak
     * requires it together with a non-null preloadedMidRollBanner.
     */
    @Volatile @JvmField internal var isMidRollBannerLoaded = false
    @Volatile private var preloadedMidRollBanner: BannerView? = null
    /**
     * Reset on every initialize call, and the card-click grace period is measured from it.
     * initialize is also called when the SDK is not yet up, from preloadMidRollBanner,
     * loadAndShowPlacement and attachMobileBanner, so those calls restart the grace window too.
     */
    @Volatile internal var sessionStartMs = System.currentTimeMillis()

    /**
     * Per-video 1080p grant. It is set only when a rewarded ad completes in the quality dialog,
     * and cleared by resetCurrentVideoUnlock and by the 720p choices.
     */
    @Volatile private var is1080UnlockedForCurrentVideo = false

    /**
     * Ad-free users always pass. Everyone else passes only while the current video's rewarded
     * unlock is active.
     */
    fun is1080Allowed(): Boolean = PremiumManager.isAdFreeUser() || is1080UnlockedForCurrentVideo

    fun is4kAllowed(): Boolean = PremiumManager.isAdFreeUser()

    /**
     * Called at the start of showAdForPlayback so a grant from the previous video does not carry
     * over.
     */
    fun resetCurrentVideoUnlock() {
        is1080UnlockedForCurrentVideo = false
    }

    /**
     * Caps the saved height by entitlement, and never raises it. Example: saved 2160 with no
     * unlock gives 720, with the unlock gives 1080. Saved 480 stays 480 in both cases. Ad-free
     * users get the saved value unchanged.
     */
    fun getEffectiveMaxVideoHeight(savedMaxHeight: Int): Int {
        if (PremiumManager.isAdFreeUser()) return savedMaxHeight

        return if (is1080UnlockedForCurrentVideo) {
            min(savedMaxHeight, 1080)
        } else {
            min(savedMaxHeight, 720)
        }
    }

    fun initialize(context: Context) {
        // The session clock is reset before the ad-free check, so ad-free users also get a fresh
        // timestamp.
        sessionStartMs = System.currentTimeMillis()
        if (PremiumManager.isAdFreeUser()) return

        // A second initialize call only retries the preloads. preloadPlacement skips any placement
        // that is already loaded or loading.
        if (UnityAds.isInitialized()) {
            preloadAll(context)
            return
        }

        try {
            // Any failure from the debug-mode call is swallowed so it cannot stop initialization.
            UnityAds.setDebugMode(TEST_MODE)
        } catch (_: Throwable) {}

        // The SDK and the listener both capture the application context, not the context that was
        // passed in.
        val appCtx = context.applicationContext
        UnityAds.initialize(
            appCtx,
            GAME_ID,
            TEST_MODE,
            object : IUnityAdsInitializationListener {
                override fun onInitializationComplete() {
                    Log.d(TAG, "Unity Ads initialized — preloading placements")
                    // Preloading waits for this callback because preloadPlacement returns early
                    // while UnityAds.isInitialized() is false.
                    preloadAll(appCtx)
                }

                override fun onInitializationFailed(
                    error: UnityAds.UnityAdsInitializationError?,
                    message: String?
                ) {
                    // No retry is made here. A later initialize call (from the ad paths or
                    // banners) tries again.
                    Log.e(TAG, "Unity Ads init failed: $error - $message")
                }
            }
        )
    }

    /**
     * The context parameter is unused. Only the interstitial and rewarded placements are preloaded
     * here, and banners use their own preload path.
     */
    fun preloadAll(context: Context) {
        if (PremiumManager.isAdFreeUser()) return
        preloadPlacement(INTERSTITIAL_PLACEMENT)
        preloadPlacement(REWARDED_PLACEMENT)
    }

    private fun preloadPlacement(placementId: String) {
        // Quietly does nothing before the SDK is ready, so calls made too early only take effect
        // once initialize's listener triggers preloadAll.
        if (PremiumManager.isAdFreeUser() || !UnityAds.isInitialized()) return

        if (placementId == INTERSTITIAL_PLACEMENT) {
            // The flag is set before UnityAds.load so a second call made before the callback
            // cannot issue a parallel request.
            if (isInterstitialPreloaded || isInterstitialPreloading) return
            isInterstitialPreloading = true
        } else {
            if (isRewardedPreloaded || isRewardedPreloading) return
            isRewardedPreloading = true
        }

        UnityAds.load(placementId, object : IUnityAdsLoadListener {
            // The listener compares the captured placementId, not loadedPlacementId, to decide
            // which flag pair to update.
            override fun onUnityAdsAdLoaded(loadedPlacementId: String) {
                if (placementId == INTERSTITIAL_PLACEMENT) {
                    isInterstitialPreloading = false
                    isInterstitialPreloaded = true
                } else {
                    isRewardedPreloading = false
                    isRewardedPreloaded = true
                }
                Log.d(TAG, "Preloaded $placementId")
            }

            override fun onUnityAdsFailedToLoad(
                failedPlacementId: String,
                error: UnityAds.UnityAdsLoadError,
                message: String
            ) {
                // Both flags are cleared on failure, so the next preloadPlacement call issues a
                // new load request. Nothing retries automatically.
                if (placementId == INTERSTITIAL_PLACEMENT) {
                    isInterstitialPreloading = false
                    isInterstitialPreloaded = false
                } else {
                    isRewardedPreloading = false
                    isRewardedPreloaded = false
                }
                Log.w(TAG, "Preload failed ($placementId): $error - $message")
            }
        })
    }

    /** Runs [action] on the main thread, waiting for the activity to be resumed (at most ~500 ms). */
    private fun executeWhenResumed(activity: Activity, action: () -> Unit) {
        // Everything runs on the main looper. The action runs once, either immediately for a
        // finishing activity or after a 100 ms delay once the activity is (or becomes) resumed,
        // with a 500 ms fallback if the resume event never comes.
        val handler = Handler(Looper.getMainLooper())

        handler.post {
            // A finishing or destroyed activity will never resume, so the action runs right away
            // instead of waiting. Callers' callbacks are therefore still delivered.
            if (activity.isFinishing || activity.isDestroyed) {
                try {
                    action()
                } catch (t: Throwable) {
                    Log.e(TAG, "Error executing action on finishing activity", t)
                }
                return@post
            }

            CommonActivity.setActivityInstance(activity)
            // Activities that are not ComponentActivity have no lifecycle here and take the plain
            // delayed path below, as if already resumed.
            val lifecycle = (activity as? ComponentActivity)?.lifecycle

            if (lifecycle != null && !lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                // Both the onResume observer and the 500 ms fallback call runSafeAction, and
                // hasRun lets only the first of them schedule the action. Example: a resume at 300
                // ms runs the action at 400 ms, and the fallback at 500 ms then does nothing.
                var hasRun = false
                val runSafeAction = {
                    if (!hasRun) {
                        hasRun = true
                        handler.postDelayed({
                            CommonActivity.setActivityInstance(activity)
                            try {
                                action()
                            } catch (t: Throwable) {
                                Log.e(TAG, "Error executing post-ad resume action", t)
                            }
                        }, 100L)
                    }
                }

                val observer = object : DefaultLifecycleObserver {
                    override fun onResume(owner: LifecycleOwner) {
                        try {
                            // The observer removes itself so it fires at most once for this
                            // request.
                            owner.lifecycle.removeObserver(this)
                        } catch (_: Throwable) {}
                        runSafeAction()
                    }
                }
                lifecycle.addObserver(observer)

                // Fallback in case the resume event never arrives
                handler.postDelayed({
                    try {
                        // The fallback also detaches the observer, so a resume that arrives later
                        // does not keep it registered.
                        lifecycle.removeObserver(observer)
                    } catch (_: Throwable) {}
                    runSafeAction()
                }, 500L)
                return@post
            }

            // Already resumed: the action still waits 100 ms instead of running inline.
            handler.postDelayed({
                CommonActivity.setActivityInstance(activity)
                try {
                    action()
                } catch (t: Throwable) {
                    Log.e(TAG, "Error executing post-ad action", t)
                }
            }, 100L)
        }
    }

    /**
     * Opens content immediately unless every condition for a card-click ad holds. In order, those
     * conditions are: not ad-free, past the startup grace period, past the cooldown, no other ad
     * busy, and an interstitial already preloaded. It never loads on demand; a missing ad only
     * starts a preload. When an ad does show, content opens after it finishes or fails.
     */
    fun maybeShowCardClickAd(activity: Activity, onOpenContent: () -> Unit) {
        if (PremiumManager.isAdFreeUser() || activity.isFinishing || activity.isDestroyed) {
            onOpenContent()
            return
        }

        val now = System.currentTimeMillis()

        // Example: a click 200 s after sessionStartMs gives 200,000 < 270,000, so content opens
        // without an ad.
        if (now - sessionStartMs < STARTUP_CARD_GRACE_MS) {
            onOpenContent()
            return
        }

        // No stored value counts as 0, so once the grace period has passed the first card ad is
        // not blocked by the cooldown.
        val lastAdMs = CloudStreamApp.getKey<Long>(KEY_LAST_CARD_AD_MS) ?: 0L

        // Example: last ad at T and a click at T+600 s gives 600,000 < 750,000, so no ad. A click
        // at T+800 s passes this check.
        if (now - lastAdMs < CARD_AD_COOLDOWN_MS || isLoadingOrShowingAd) {
            onOpenContent()
            return
        }

        // No ad is ready: request one for a later click, but never make the user wait now.
        if (!isInterstitialPreloaded) {
            preloadPlacement(INTERSTITIAL_PLACEMENT)
            onOpenContent()
            return
        }

        // The preloaded ad is consumed and the busy flag taken before the UI-thread hop, so a
        // second click arriving in between is refused by the check above.
        isInterstitialPreloaded = false
        isLoadingOrShowingAd = true

        // The timestamp is written before showing, so the cooldown also runs after a show that
        // fails.
        com.elvarex.cloudstream3.CloudStreamApp.setKey(KEY_LAST_CARD_AD_MS, now)

        activity.runOnUiThread {
            UnityAds.show(
                activity,
                INTERSTITIAL_PLACEMENT,
                UnityAdsShowOptions(),
                object : IUnityAdsShowListener {
                    override fun onUnityAdsShowStart(placementId: String) {}

                    override fun onUnityAdsShowClick(placementId: String) {}

                    override fun onUnityAdsShowComplete(
                        placementId: String,
                        state: UnityAds.UnityAdsShowCompletionState
                    ) {
                        // Completion and failure end the same way: release the busy flag, queue
                        // the next interstitial, and open content once the activity is resumed.
                        isLoadingOrShowingAd = false
                        preloadPlacement(INTERSTITIAL_PLACEMENT)
                        executeWhenResumed(activity) { onOpenContent() }
                    }

                    override fun onUnityAdsShowFailure(
                        placementId: String,
                        error: UnityAds.UnityAdsShowError,
                        message: String
                    ) {
                        isLoadingOrShowingAd = false
                        preloadPlacement(INTERSTITIAL_PLACEMENT)
                        executeWhenResumed(activity) { onOpenContent() }
                    }
                }
            )
        }
    }

    /**
     * Shows the quality choice dialog, where each option leads to playback. 720p with an
     * interstitial starts playback whether the ad completes, is skipped or fails. A failed or
     * skipped 1080p unlock falls back to 720p without a second ad. A completed rewarded ad grants
     * 1080p for this video. Dismissing the dialog by back or outside tap calls none of these, so
     * playback does not start.
     */
    fun showAdForPlayback(activity: Activity, onStartPlayback: () -> Unit) {
        if (PremiumManager.isAdFreeUser() || activity.isFinishing || activity.isDestroyed) {
            onStartPlayback()
            return
        }

        // Clears the previous video's grant before the user chooses, so is1080Allowed reflects
        // only this video's choice.
        resetCurrentVideoUnlock()

        showQualityChoiceDialog(
            activity = activity,
            show720pOption = true,
            onWatch720p = {
                is1080UnlockedForCurrentVideo = false

                loadAndShowPlacement(
                activity = activity,
                placementId = INTERSTITIAL_PLACEMENT,
                dialogTitle = "Starting 720p HD",
                dialogSub = "Quick skip ad • Free playback..."
            ) { _, _ ->
                onStartPlayback()
            }
            },
            onWatch720pDirect = {
                is1080UnlockedForCurrentVideo = false
                onStartPlayback()
            },
            onUnlocked1080p = {
                is1080UnlockedForCurrentVideo = true
                onStartPlayback()
            }
        )
    }

    /**
     * Skips the dialog when 1080p is already allowed. Otherwise only the unlock and premium
     * buttons are shown. A failed or skipped ad shows a toast and does not call onUnlocked.
     */
    fun show1080UnlockDialog(activity: Activity, onUnlocked: () -> Unit) {
        if (is1080Allowed()) {
            onUnlocked()
            return
        }

        showQualityChoiceDialog(
            activity = activity,
            show720pOption = false,
            onWatch720p = {},
            onWatch720pDirect = {},
            onUnlocked1080p = {
                is1080UnlockedForCurrentVideo = true
                onUnlocked()
            }
        )
    }

    fun show4kPremiumDialog(activity: Activity) {
        if (PremiumManager.isAdFreeUser() || activity.isFinishing || activity.isDestroyed) return

        activity.runOnUiThread {
            // The finishing check is repeated inside the posted block because the activity can
            // finish between the post and the run.
            if (activity.isFinishing || activity.isDestroyed) return@runOnUiThread

            MaterialAlertDialogBuilder(activity)
                .setTitle("4K Ultra HD • Premium")
                .setMessage("4K Ultra HD servers & Zero Ads are exclusive to VerseStream Pro (₹99/mo).")
                .setPositiveButton("Go Premium ₹99/mo") { _, _ ->
                    PremiumActivity.launch(activity)
                }
                .setNegativeButton("Stay Free", null)
                .show()
        }
    }

    /**
     * Uses the rewarded placement but ignores the outcome: the download starts after completion,
     * skip or failure. If another ad is already busy, loadAndShowPlacement returns without calling
     * back, so the download is not started.
     */
    fun showAdForDownload(activity: Activity, onStartDownload: () -> Unit) {
        if (PremiumManager.isAdFreeUser() || activity.isFinishing || activity.isDestroyed) {
            onStartDownload()
            return
        }

        loadAndShowPlacement(
            activity = activity,
            placementId = REWARDED_PLACEMENT,
            dialogTitle = "Starting Download",
            dialogSub = "Watch 1 short ad to start fast download..."
        ) { _, _ ->
            onStartDownload()
        }
    }

    private fun showQualityChoiceDialog(
        activity: Activity,
        show720pOption: Boolean,
        onWatch720p: () -> Unit,
        onWatch720pDirect: () -> Unit,
        onUnlocked1080p: () -> Unit
    ) {
        // On a dead activity no dialog can be shown. In playback mode this falls back to the
        // 720p-with-ad path, and in unlock mode nothing is called.
        if (activity.isFinishing || activity.isDestroyed) {
            if (show720pOption) onWatch720p()
            return
        }

        activity.runOnUiThread {
            if (activity.isFinishing || activity.isDestroyed) return@runOnUiThread

            val density = activity.resources.displayMetrics.density

            // Converts dp to pixels, truncating toward zero. Example: at density 2.75, dp(22) =
            // 60.
            fun dp(v: Int) = (v * density).toInt()

            val root = LinearLayout(activity).apply {
                orientation = LinearLayout.VERTICAL
                setPadding(dp(22), dp(20), dp(22), dp(18))

                background = GradientDrawable(
                    GradientDrawable.Orientation.TOP_BOTTOM,
                    intArrayOf(
                        Color.parseColor("#1D0A10"),
                        Color.parseColor("#0D070A")
                    )
                ).apply {
                    cornerRadius = dp(18).toFloat()
                    setStroke(dp(1), Color.parseColor("#44FF6B35"))
                }
            }

            val title = TextView(activity).apply {
                text = if (show720pOption) {
                    "Select Stream Quality"
                } else {
                    "Unlock 1080p Full HD"
                }
                setTextColor(Color.WHITE)
                textSize = 18f
                setTypeface(typeface, Typeface.BOLD)
            }
            root.addView(title)

            val sub = TextView(activity).apply {
                text = if (show720pOption) {
                    "Watch in 720p HD with a quick ad, or watch 1 full ad to unlock 1080p Full HD for this video."
                } else {
                    "Watch 1 full ad to unlock 1080p Full HD for this video, or upgrade to ₹99/mo Pro for 4K & Zero Ads."
                }
                setTextColor(Color.parseColor("#C8CAD6"))
                textSize = 13f
                setPadding(0, dp(6), 0, dp(16))
            }
            root.addView(sub)

            // Declared before the buttons because their click listeners dismiss it. This is only
            // sound because a click can happen only after the assignment and show() further down.
            lateinit var dialog: AlertDialog

            fun makeButton(
                label: String,
                colors: IntArray,
                strokeColor: Int,
                labelColor: Int = Color.WHITE,
                onClick: () -> Unit
            ): Button {
                return Button(activity).apply {
                    text = label
                    isAllCaps = false
                    setTextColor(labelColor)
                    textSize = 14f
                    setTypeface(typeface, Typeface.BOLD)
                    gravity = Gravity.CENTER
                    setPadding(dp(14), dp(12), dp(14), dp(12))
                    isFocusable = true
                    isFocusableInTouchMode = false

                    background = GradientDrawable(
                        GradientDrawable.Orientation.LEFT_RIGHT,
                        colors
                    ).apply {
                        cornerRadius = dp(12).toFloat()
                        setStroke(dp(1), strokeColor)
                    }

                    // The focus listener thickens and recolors the border of the focused button,
                    // so key-driven focus is visible. The stroke goes back to 1 dp with the
                    // original color when focus leaves.
                    setOnFocusChangeListener { view, hasFocus ->
                        (view.background as? GradientDrawable)?.setStroke(
                            dp(if (hasFocus) 2 else 1),
                            if (hasFocus) Color.parseColor("#FFD600") else strokeColor
                        )
                    }

                    // Every button dismisses the dialog before running its action, so the action
                    // can open another dialog or ad without this one on top.
                    setOnClickListener {
                        dialog.dismiss()
                        onClick()
                    }
                }
            }

            // Decides initial focus: the 720p button when it exists, otherwise the unlock button.
            var primaryButton: Button? = null

            if (show720pOption) {
                val watch720Button = makeButton(
                    label = "Watch in 720p HD  •  Quick Skip Ad",
                    colors = intArrayOf(
                        Color.parseColor("#252232"),
                        Color.parseColor("#1C1A26")
                    ),
                    strokeColor = Color.parseColor("#44FFFFFF")
                ) {
                    onWatch720p()
                }
                root.addView(
                    watch720Button,
                    LinearLayout.LayoutParams(-1, -2).apply { bottomMargin = dp(10) }
                )
                primaryButton = watch720Button
            }

            val unlock1080Button = makeButton(
                label = "Unlock 1080p Full HD  •  Watch Full Ad",
                colors = intArrayOf(
                    Color.parseColor("#FF385C"),
                    Color.parseColor("#FF8A00")
                ),
                strokeColor = Color.parseColor("#66FFFFFF")
            ) {
                // Only COMPLETED counts as an unlock. An ad-free user gets (true, false) from
                // loadAndShowPlacement and is treated as unlocked. A busy ad flow returns without
                // calling this lambda at all.
                loadAndShowPlacement(
                activity = activity,
                placementId = REWARDED_PLACEMENT,
                dialogTitle = "Unlocking 1080p Full HD",
                dialogSub = "Watch full ad to unlock 1080p for this video..."
            ) { completed, failed ->
                if (completed) {
                    Toast.makeText(activity, "1080p Full HD Unlocked for this video!", Toast.LENGTH_SHORT).show()
                    onUnlocked1080p()
                } else if (show720pOption) {
                    val msg = if (failed) {
                        "Ad unavailable right now — playing in 720p HD"
                    } else {
                        "Ad skipped — playing in 720p HD"
                    }
                    Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
                    // The grant is cleared again explicitly before continuing in 720p without
                    // another ad.
                    is1080UnlockedForCurrentVideo = false
                    onWatch720pDirect()
                } else {
                    val msg = if (failed) {
                        "Ad unavailable right now — please try again"
                    } else {
                        "Watch the full ad to unlock 1080p Full HD"
                    }
                    Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
                }
            }
            }
            root.addView(
                unlock1080Button,
                LinearLayout.LayoutParams(-1, -2).apply { bottomMargin = dp(10) }
            )
            (primaryButton ?: unlock1080Button).requestFocus()

            val proButton = makeButton(
                label = "Go Premium • ₹99/mo (Zero Ads + 4K)",
                colors = intArrayOf(
                    Color.parseColor("#26FFD600"),
                    Color.parseColor("#18FF8A00")
                ),
                strokeColor = Color.parseColor("#AAFFD600"),
                labelColor = Color.parseColor("#FFD600")
            ) {
                // Only launches the premium screen. None of the playback callbacks runs, so the
                // caller's flow stops here.
                PremiumActivity.launch(activity)
            }
            root.addView(proButton, LinearLayout.LayoutParams(-1, -2))

            dialog = MaterialAlertDialogBuilder(activity)
                .setView(root)
                .setCancelable(true)
                .create()

            // A transparent window background lets the root's rounded gradient show without the
            // default dialog frame behind it.
            dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
            dialog.show()
        }
    }

    /**
     * The fields are detached synchronously, so callers immediately see no banner. Removing and
     * destroying the view is posted to the main thread. Each step is wrapped separately so destroy
     * still runs if removal throws.
     */
    fun clearMidRollBanner() {
        val banner = preloadedMidRollBanner
        preloadedMidRollBanner = null
        isMidRollBannerLoaded = false

        if (banner != null) {
            Handler(Looper.getMainLooper()).post {
                runCatching {
                    (banner.parent as? ViewGroup)?.removeView(banner)
                }
                runCatching {
                    banner.destroy()
                }
            }
        }
    }

    /**
     * At most one mid-roll banner is held. It is created on the UI thread and stored before load()
     * is called, so any later call returns early until the banner is consumed or cleared.
     */
    fun preloadMidRollBanner(activity: Activity?) {
        if (activity == null || activity.isFinishing || activity.isDestroyed) return
        if (PremiumManager.isAdFreeUser()) return
        if (preloadedMidRollBanner != null) return

        if (!UnityAds.isInitialized()) {
            initialize(activity)
        }

        activity.runOnUiThread {
            // Checked again on the UI thread because another preload may have stored a banner, or
            // the activity may have finished, after the outer checks.
            if (preloadedMidRollBanner != null || activity.isFinishing || activity.isDestroyed) {
                return@runOnUiThread
            }

            // The banner counts as ready only after onBannerLoaded. A failure leaves the view
            // stored but unready, so the next break destroys it and preloads again.
            isMidRollBannerLoaded = false

            val banner = BannerView(
                activity,
                BANNER_PLACEMENT,
                UnityBannerSize(320, 50)
            )

            banner.listener = object : BannerView.IListener {
                override fun onBannerLoaded(bannerAdView: BannerView?) {
                    isMidRollBannerLoaded = true
                    Log.d(TAG, "Mid-roll banner preloaded & ready")
                }

                override fun onBannerFailedToLoad(
                    bannerAdView: BannerView?,
                    errorInfo: BannerErrorInfo?
                ) {
                    isMidRollBannerLoaded = false
                    Log.w(TAG, "Mid-roll banner failed: ${errorInfo?.errorMessage}")
                }

                override fun onBannerClick(bannerAdView: BannerView?) {}
                override fun onBannerLeftApplication(bannerAdView: BannerView?) {}
                override fun onBannerShown(bannerAdView: BannerView?) {}
            }

            preloadedMidRollBanner = banner
            banner.load()
        }
    }

    /**
     * Consumes the preloaded banner once. With a loaded banner, a 15-second overlay with a skip
     * button is added over playerRoot. Without one, it shows a ready interstitial through
     * loadAndShowPlacement or just resumes. Every path preloads a new banner and calls
     * onResumeVideo, except when another ad is busy on the interstitial path, which returns
     * without resuming.
     */
    fun showInPlayerMidRollBreak(
        activity: Activity,
        playerRoot: ViewGroup,
        onResumeVideo: () -> Unit
    ) {
        if (PremiumManager.isAdFreeUser() || activity.isFinishing || activity.isDestroyed) {
            onResumeVideo()
            return
        }

        activity.runOnUiThread {
            if (activity.isFinishing || activity.isDestroyed) return@runOnUiThread

            val container = playerRoot
            val banner = preloadedMidRollBanner
            val hasLoadedBanner = isMidRollBannerLoaded && banner != null

            // The fields are cleared before branching, so the banner is never reused by another
            // break, whichever path is taken.
            preloadedMidRollBanner = null
            isMidRollBannerLoaded = false

            // No loaded banner: fall back to a preloaded interstitial, or just resume
            if (!hasLoadedBanner) {
                runCatching {
                    // An unloaded banner is thrown away here; the preloadMidRollBanner call below
                    // starts a new one.
                    banner?.destroy()
                }

                // Only entered when an interstitial is already ready, so loadAndShowPlacement
                // shows it immediately without a loading dialog or timeout.
                if (isInterstitialPreloaded) {
                    loadAndShowPlacement(
                        activity = activity,
                        placementId = INTERSTITIAL_PLACEMENT,
                        dialogTitle = "Ad Break",
                        dialogSub = "Quick ad • Tap skip when ready..."
                    ) { _, _ ->
                        preloadMidRollBanner(activity)
                        onResumeVideo()
                    }
                } else {
                    preloadPlacement(INTERSTITIAL_PLACEMENT)
                    preloadMidRollBanner(activity)
                    onResumeVideo()
                }
                return@runOnUiThread
            }

            val density = activity.resources.displayMetrics.density
            fun dp(v: Int) = (v * density).toInt()

            // An overlay left by an earlier break is removed by tag, so repeated breaks do not
            // stack overlays.
            container.findViewWithTag<FrameLayout>("vs_player_midroll_overlay")?.let {
                container.removeView(it)
            }

            val overlay = FrameLayout(activity).apply {
                tag = "vs_player_midroll_overlay"
                setBackgroundColor(Color.parseColor("#66000000"))
                // The clickable overlay swallows touches so they do not reach the player
                // underneath while the break is visible.
                isClickable = true
                isFocusable = false
            }

            val card = LinearLayout(activity).apply {
                orientation = LinearLayout.VERTICAL
                gravity = Gravity.CENTER_HORIZONTAL
                setPadding(dp(18), dp(14), dp(18), dp(14))
                background = GradientDrawable(
                    GradientDrawable.Orientation.TOP_BOTTOM,
                    intArrayOf(
                        Color.parseColor("#E61A0A0F"),
                        Color.parseColor("#E60B0608")
                    )
                ).apply {
                    cornerRadius = dp(16).toFloat()
                    setStroke(dp(1), Color.parseColor("#88FF6B35"))
                }
            }

            val topRow = LinearLayout(activity).apply {
                orientation = LinearLayout.HORIZONTAL
                gravity = Gravity.CENTER_VERTICAL
            }

            val statusText = TextView(activity).apply {
                text = "Ad Break • Auto-resumes in 15s"
                setTextColor(Color.WHITE)
                textSize = 13f
                setTypeface(typeface, Typeface.BOLD)
            }
            topRow.addView(statusText, LinearLayout.LayoutParams(0, -2, 1f))

            val handler = Handler(Looper.getMainLooper())
            // Makes closeAndResume idempotent, since the skip button and the countdown can both
            // reach it.
            var closed = false

            fun closeAndResume() {
                if (closed) return
                closed = true
                // Cancels the pending countdown tick posted on this handler.
                handler.removeCallbacksAndMessages(null)

                runCatching {
                    (banner?.parent as? ViewGroup)?.removeView(banner)
                }
                runCatching {
                    banner?.destroy()
                }

                container.removeView(overlay)

                // The next break's banner is requested right away, before playback resumes.
                preloadMidRollBanner(activity)
                onResumeVideo()
            }

            val skipButton = Button(activity).apply {
                text = "Skip Ad ▶"
                isAllCaps = false
                setTextColor(Color.WHITE)
                textSize = 12.5f
                setTypeface(typeface, Typeface.BOLD)
                setPadding(dp(14), dp(6), dp(14), dp(6))
                isFocusable = true
                background = GradientDrawable(
                    GradientDrawable.Orientation.LEFT_RIGHT,
                    intArrayOf(
                        Color.parseColor("#FF385C"),
                        Color.parseColor("#FF8A00")
                    )
                ).apply {
                    cornerRadius = dp(10).toFloat()
                }
                setOnClickListener { closeAndResume() }
            }
            topRow.addView(skipButton)

            card.addView(
                topRow,
                LinearLayout.LayoutParams(-1, -2)
            )

            val bannerFrame = FrameLayout(activity).apply {
                setPadding(0, dp(10), 0, dp(4))
            }

            // Android allows a view only one parent, and adding a view that is still attached
            // elsewhere throws. The banner is therefore detached first.
            runCatching {
                (banner?.parent as? ViewGroup)?.removeView(banner)
            }

            bannerFrame.addView(
                banner,
                FrameLayout.LayoutParams(dp(320), dp(50), Gravity.CENTER_HORIZONTAL)
            )

            card.addView(
                bannerFrame,
                LinearLayout.LayoutParams(dp(320), dp(64))
            )

            overlay.addView(
                card,
                FrameLayout.LayoutParams(dp(380), -2, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL).apply {
                    bottomMargin = dp(28)
                }
            )

            container.addView(overlay, ViewGroup.LayoutParams(-1, -1))
            skipButton.requestFocus()

            // Countdown trace: each 1 s tick decrements first. The first tick shows 14s and the
            // fourteenth shows 1s. The fifteenth reaches 0 and closes, about 15 s after the
            // overlay appears. The tick stops early once closed is set.
            var remaining = 15
            val tick = object : Runnable {
                override fun run() {
                    if (closed) return
                    remaining--
                    if (remaining <= 0) {
                        closeAndResume()
                    } else {
                        statusText.text = "Ad Break • Auto-resumes in ${remaining}s"
                        handler.postDelayed(this, 1000L)
                    }
                }
            }
            handler.postDelayed(tick, 1000L)
        }
    }

    /**
     * Shows placementId and reports onDone(completed, failed): (true, false) for a completed ad or
     * an ad-free user, (false, false) for a skipped ad, and (false, true) for any failure or
     * timeout. A ready preloaded ad is shown immediately. Otherwise a non-cancelable progress
     * dialog is shown while the ad loads, with a 5 s limit. Callbacks go through
     * executeWhenResumed.
     */
    private fun loadAndShowPlacement(
        activity: Activity,
        placementId: String,
        dialogTitle: String,
        dialogSub: String,
        onDone: (wasCompleted: Boolean, failed: Boolean) -> Unit
    ) {
        if (PremiumManager.isAdFreeUser() || activity.isFinishing || activity.isDestroyed) {
            onDone(true, false)
            return
        }

        // A duplicate trigger is dropped without calling onDone, so the caller's follow-up action
        // does not run for it.
        if (isLoadingOrShowingAd) {
            Log.d(TAG, "Ad already loading/showing, ignoring duplicate trigger")
            return
        }

        // Taken before the UI-thread hop, so a second call made before the posted block runs is
        // already refused.
        isLoadingOrShowingAd = true

        if (!UnityAds.isInitialized()) initialize(activity)

        activity.runOnUiThread {
            if (activity.isFinishing || activity.isDestroyed) {
                isLoadingOrShowingAd = false
                onDone(false, true)
                return@runOnUiThread
            }

            var dialog: AlertDialog? = null
            val handler = Handler(Looper.getMainLooper())
            var timeoutReached = false

            // Wrapped in runOnUiThread so load callbacks and the timeout can all call it. The call
            // runs inline when already on the main thread and is posted otherwise.
            fun dismissDialog() {
                activity.runOnUiThread {
                    runCatching {
                        if (dialog?.isShowing == true) dialog?.dismiss()
                    }
                }
            }

            // && binds tighter than ||, so this reads as (interstitial and its ad is ready) or
            // (rewarded and its ad is ready).
            val readyToShow = placementId == INTERSTITIAL_PLACEMENT && isInterstitialPreloaded ||
                placementId == REWARDED_PLACEMENT && isRewardedPreloaded

            // Every outcome, including a synchronous exception from show, releases the busy flag,
            // queues a replacement load for the same placement, and reports onDone.
            fun showReadyAd() {
                try {
                    UnityAds.show(
                        activity,
                        placementId,
                        UnityAdsShowOptions(),
                        object : IUnityAdsShowListener {
                            override fun onUnityAdsShowStart(pId: String) {}

                            override fun onUnityAdsShowClick(pId: String) {}

                            override fun onUnityAdsShowComplete(
                                pId: String,
                                state: UnityAds.UnityAdsShowCompletionState
                            ) {
                                isLoadingOrShowingAd = false
                                preloadPlacement(placementId)
                                // Only COMPLETED is a completion. Any other completion state is
                                // reported as a skip, (false, false).
                                val completed = state == UnityAds.UnityAdsShowCompletionState.COMPLETED
                                executeWhenResumed(activity) {
                                    onDone(completed, false)
                                }
                            }

                            override fun onUnityAdsShowFailure(
                                pId: String,
                                error: UnityAds.UnityAdsShowError,
                                message: String
                            ) {
                                Log.e(TAG, "Unity Ad show failed ($placementId): $error - $message")
                                isLoadingOrShowingAd = false
                                preloadPlacement(placementId)
                                executeWhenResumed(activity) {
                                    onDone(false, true)
                                }
                            }
                        }
                    )
                } catch (t: Throwable) {
                    Log.e(TAG, "UnityAds.show threw ($placementId)", t)
                    isLoadingOrShowingAd = false
                    preloadPlacement(placementId)
                    executeWhenResumed(activity) {
                        onDone(false, true)
                    }
                }
            }

            if (readyToShow) {
                // The preloaded flag is consumed before showing, so the same ready ad is not taken
                // twice.
                if (placementId == INTERSTITIAL_PLACEMENT) {
                    isInterstitialPreloaded = false
                } else {
                    isRewardedPreloaded = false
                }
                showReadyAd()
                return@runOnUiThread
            }

            // If building or showing the dialog throws, dialog stays null and the load still goes
            // ahead without visible progress.
            runCatching {
                val density = activity.resources.displayMetrics.density

                val layout = LinearLayout(activity).apply {
                    orientation = LinearLayout.HORIZONTAL
                    gravity = Gravity.CENTER_VERTICAL
                    val pad = (24 * density).toInt()
                    setPadding(pad, (20 * density).toInt(), pad, (20 * density).toInt())
                }

                val progress = ProgressBar(activity).apply {
                    isIndeterminate = true
                }
                layout.addView(progress)

                val txtLayout = LinearLayout(activity).apply {
                    orientation = LinearLayout.VERTICAL
                    setPadding((18 * density).toInt(), 0, 0, 0)
                }

                txtLayout.addView(
                    TextView(activity).apply {
                        text = dialogTitle
                        textSize = 17f
                        setTypeface(typeface, Typeface.BOLD)
                    }
                )

                txtLayout.addView(
                    TextView(activity).apply {
                        text = dialogSub
                        textSize = 13f
                        alpha = 0.75f
                    }
                )

                layout.addView(txtLayout)

                dialog = MaterialAlertDialogBuilder(activity)
                    .setView(layout)
                    .setCancelable(false)
                    .show()
            }

            // timeoutReached acts as a shared "settled" flag: whichever of the timeout, load
            // success or load failure runs first sets it, and the others then do nothing of their
            // own.
            val timeoutRunnable = Runnable {
                if (timeoutReached) return@Runnable
                timeoutReached = true
                dismissDialog()
                isLoadingOrShowingAd = false
                executeWhenResumed(activity) {
                    onDone(false, true)
                }
            }

            // Example: if the load succeeds after 3 s, the timeout is cancelled and the ad shows.
            // If it takes 7 s, the caller already got (false, true) at 5 s.
            handler.postDelayed(timeoutRunnable, 5000L)

            UnityAds.load(placementId, object : IUnityAdsLoadListener {
                override fun onUnityAdsAdLoaded(loadedPlacementId: String) {
                    handler.removeCallbacks(timeoutRunnable)

                    // A load that arrives after the timeout is not shown. It is kept as preloaded
                    // so the next request for this placement shows it without waiting. The busy
                    // flag was already released by the timeout.
                    if (timeoutReached) {
                        if (placementId == INTERSTITIAL_PLACEMENT) {
                            isInterstitialPreloaded = true
                        } else {
                            isRewardedPreloaded = true
                        }
                        return
                    }

                    timeoutReached = true
                    dismissDialog()

                    // The activity died while loading: the busy flag is released, but onDone is
                    // not called.
                    if (activity.isFinishing || activity.isDestroyed) {
                        isLoadingOrShowingAd = false
                        return
                    }

                    activity.runOnUiThread {
                        showReadyAd()
                    }
                }

                override fun onUnityAdsFailedToLoad(
                    failedPlacementId: String,
                    error: UnityAds.UnityAdsLoadError,
                    message: String
                ) {
                    handler.removeCallbacks(timeoutRunnable)

                    if (timeoutReached) return
                    timeoutReached = true
                    dismissDialog()

                    isLoadingOrShowingAd = false
                    // onDone is skipped for a dead activity, whereas the show-failure path still
                    // reports through executeWhenResumed.
                    if (!activity.isFinishing && !activity.isDestroyed) {
                        executeWhenResumed(activity) {
                            onDone(false, true)
                        }
                    }
                }
            })
        }
    }

    /**
     * Returns the new banner, or null when nothing was attached. The container is emptied first,
     * so calling this again replaces the previous banner rather than adding a second one. The
     * banner is added immediately, and the container is hidden if the load fails.
     */
    fun attachMobileBanner(activity: Activity?, container: FrameLayout?): BannerView? {
        if (container == null || activity == null || activity.isFinishing || activity.isDestroyed) {
            return null
        }

        // For ad-free users, or when Globals.isLayout(1) is false, the container is cleared and
        // collapsed so no empty space is left.
        if (PremiumManager.isAdFreeUser() || !Globals.isLayout(1)) {
            container.removeAllViews()
            container.visibility = View.GONE
            return null
        }

        if (!UnityAds.isInitialized()) initialize(activity)

        container.removeAllViews()
        container.visibility = View.VISIBLE

        val banner = BannerView(
            activity,
            BANNER_PLACEMENT,
            UnityBannerSize(320, 50)
        )

        banner.listener = object : BannerView.IListener {
            override fun onBannerLoaded(bannerAdView: BannerView?) {
                // Premium status is checked again when the load finishes, so a user who became
                // ad-free during loading gets an empty, hidden container.
                if (PremiumManager.isAdFreeUser()) {
                    container.removeAllViews()
                    container.visibility = View.GONE
                } else {
                    container.visibility = View.VISIBLE
                }
            }

            override fun onBannerFailedToLoad(
                bannerAdView: BannerView?,
                errorInfo: BannerErrorInfo?
            ) {
                Log.w(TAG, "Banner failed to load: ${errorInfo?.errorMessage}")
                container.visibility = View.GONE
            }

            override fun onBannerClick(bannerAdView: BannerView?) {}
            override fun onBannerLeftApplication(bannerAdView: BannerView?) {}
            override fun onBannerShown(bannerAdView: BannerView?) {}
        }

        container.addView(
            banner,
            FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER_HORIZONTAL
            )
        )

        banner.load()

        return banner
    }

    fun handlePlayButtonClick(activity: Activity, onStartPlayback: () -> Unit) {
        // Plain alias for showAdForPlayback, with the same gating and callbacks.
        showAdForPlayback(activity, onStartPlayback)
    }
}
