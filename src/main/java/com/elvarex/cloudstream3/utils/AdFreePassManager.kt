package com.elvarex.cloudstream3.utils

import android.content.Context
import android.content.SharedPreferences
import kotlin.math.min

object AdFreePassManager {

    /**
     * Renaming the file or key loses expiry times already stored.
     */
    private const val PREFS_NAME = "ad_free_pass_prefs_v3"
    private const val KEY_EXPIRY_TIME = "ad_free_pass_expiry_time_v3"

    // Duration for each pass
    const val PASS_DURATION_MS = 4 * 60 * 60 * 1000L // 4 hours in milliseconds

    // Maximum time one can accumulate
    const val MAX_STACK_MS = 2 * 4 * 60 * 60 * 1000L // 8 hours in milliseconds


    private fun getPrefs(context: Context): SharedPreferences {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    }

    /**
     * Expiry is wall-clock time, so changing the device clock changes the result.
     */
    fun isPassActive(context: Context): Boolean {
        // A missing key reads as 0, which is always in the past.
        val expiryTime = getPrefs(context).getLong(KEY_EXPIRY_TIME, 0L)
        return System.currentTimeMillis() < expiryTime
    }

    /**
     * Gets the remaining time of the ad-free pass in milliseconds.
     * Returns 0 if no pass is active or if it has expired.
     */
    fun getRemainingPassTimeMs(context: Context): Long {
        val expiryTime = getPrefs(context).getLong(KEY_EXPIRY_TIME, 0L)
        val currentTime = System.currentTimeMillis()
        return if (expiryTime > currentTime) {
            expiryTime - currentTime
        } else {
            0L
        }
    }

    /**
     * Adds one 4-hour pass duration to the current ad-free pass time.
     * The expiry will not be later than MAX_STACK_MS (8 hours) from now.
     *
     * @param context The application context.
     * @return The new expiry time in epoch milliseconds.
     */
    fun addPassTime(context: Context): Long {
        val prefs = getPrefs(context)
        val currentTime = System.currentTimeMillis()
        val currentExpiry = prefs.getLong(KEY_EXPIRY_TIME, 0L)

        // If current pass is already expired, start the new one from now.
        val baseTimeForAddition = if (currentExpiry > currentTime) currentExpiry else currentTime

        // Calculate new potential expiry by adding one pass duration
        val newExpiryTime = baseTimeForAddition + PASS_DURATION_MS

        // Ensure the new expiry time does not exceed the maximum allowed accumulation
        val finalExpiryTime = min(newExpiryTime, currentTime + MAX_STACK_MS)

        prefs.edit().putLong(KEY_EXPIRY_TIME, finalExpiryTime).apply()
        return finalExpiryTime
    }


     fun clearPass(context: Context) {
        getPrefs(context).edit().remove(KEY_EXPIRY_TIME).apply()
    }

    fun getFormattedRemainingTime(context: Context): String {
        val remainingMs = getRemainingPassTimeMs(context)
        if (remainingMs <= 0) return "Expired"

        // Truncates: 5,430,000 ms shows "1h 30m"; under one minute shows "0m".
        val hours = remainingMs / (1000 * 60 * 60)
        val minutes = (remainingMs % (1000 * 60 * 60)) / (1000 * 60)

        return if (hours > 0) "${hours}h ${minutes}m" else "${minutes}m"
    }
}
