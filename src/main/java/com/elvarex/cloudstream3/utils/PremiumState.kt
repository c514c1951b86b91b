/*
 * Holds the signed-in user's profile and subscription data, and derives whether premium is
 * currently active and a display string for the expiry date.
 */
package com.elvarex.cloudstream3.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Represents the current premium state of the user.
 */
data class PremiumState(
    val isLoggedIn: Boolean = false,
    val uid: String? = null,
    val email: String? = null,
    val displayName: String? = null,
    val photoUrl: String? = null,
    val isPremium: Boolean = false,
    val expiryDateMs: Long = 0L, // Timestamp in ms, 0 = no active sub
    val paymentId: String? = null,
    val isSyncing: Boolean = false
) {
    /**
     * True only while logged in, flagged premium and before expiry, and recomputed from the clock
     * on each read.
     */
    val isActivePremium: Boolean
        get() = isLoggedIn && isPremium && expiryDateMs > System.currentTimeMillis()

    fun formattedExpiryDate(): String {
        // Zero means no active subscription, so an empty string is returned.
        if (expiryDateMs <= 0L) return ""
        val sdf = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())
        return sdf.format(Date(expiryDateMs))
    }
}
