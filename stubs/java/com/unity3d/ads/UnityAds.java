// Stand-in for the Unity Ads SDK's UnityAds (outside code that no registry serves): a plain ad
// service that initializes, loads and shows at once on the calling thread and reports every shown
// ad as completed, so the caller's own rules decide what follows.
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;

import java.util.HashSet;
import java.util.Set;

public final class UnityAds {
    public enum UnityAdsInitializationError { INVALID_ARGUMENT }

    public enum UnityAdsLoadError { INITIALIZE_FAILED }

    public enum UnityAdsShowError { NOT_INITIALIZED, NOT_READY }

    public enum UnityAdsShowCompletionState { COMPLETED }

    private static volatile boolean initialized;
    private static volatile boolean debugMode;
    private static final Set<String> loadedPlacements = new HashSet<>();

    private UnityAds() {}

    public static boolean isInitialized() {
        return initialized;
    }

    public static void setDebugMode(boolean enabled) {
        debugMode = enabled;
    }

    public static void initialize(Context context, String gameId, boolean testMode,
                                  IUnityAdsInitializationListener listener) {
        if (gameId == null || gameId.isEmpty()) {
            if (listener != null) {
                listener.onInitializationFailed(UnityAdsInitializationError.INVALID_ARGUMENT,
                        "gameId is empty");
            }
            return;
        }
        initialized = true;
        if (listener != null) listener.onInitializationComplete();
    }

    public static void load(String placementId, IUnityAdsLoadListener listener) {
        if (!initialized) {
            listener.onUnityAdsFailedToLoad(placementId, UnityAdsLoadError.INITIALIZE_FAILED,
                    "Unity Ads is not initialized");
            return;
        }
        synchronized (loadedPlacements) {
            loadedPlacements.add(placementId);
        }
        listener.onUnityAdsAdLoaded(placementId);
    }

    /** A placement shows once per load; the load is used up by the show. */
    public static void show(Activity activity, String placementId, UnityAdsShowOptions options,
                            IUnityAdsShowListener listener) {
        if (!initialized) {
            listener.onUnityAdsShowFailure(placementId, UnityAdsShowError.NOT_INITIALIZED,
                    "Unity Ads is not initialized");
            return;
        }
        boolean wasLoaded;
        synchronized (loadedPlacements) {
            wasLoaded = loadedPlacements.remove(placementId);
        }
        if (!wasLoaded) {
            listener.onUnityAdsShowFailure(placementId, UnityAdsShowError.NOT_READY,
                    "Placement " + placementId + " is not loaded");
            return;
        }
        listener.onUnityAdsShowStart(placementId);
        listener.onUnityAdsShowComplete(placementId, UnityAdsShowCompletionState.COMPLETED);
    }
}
