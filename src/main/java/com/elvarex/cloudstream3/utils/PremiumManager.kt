/*
 * Tracks whether the signed-in Firebase user has an active premium plan and publishes it as a
 * StateFlow of PremiumState. The first state comes from flags cached in the app's key store, which
 * count only when the cached uid matches the current user and the cached expiry is still in the
 * future. syncFromFirestore then reads the user's Firestore document over the REST API with an ID
 * token, marks expired or missing records as non-premium, and rewrites both the cache and the
 * state. Payment activation and sign-out use the same cache keys, and login rebuilds the local
 * profile list so the guest is index 0 and the Firebase user is index 1.
 */
package com.elvarex.cloudstream3.utils

import android.content.Context
import android.util.Log
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.elvarex.cloudstream3.CloudStreamApp
import com.elvarex.cloudstream3.utils.Coroutines.ioSafe
import com.elvarex.cloudstream3.utils.Coroutines.main
import com.elvarex.cloudstream3.utils.DataStore.getKey
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import java.util.concurrent.TimeUnit

object PremiumManager {
    private const val TAG = "PremiumManager"

    private const val USERS_COLLECTION = "users"
    /**
     * Thirty days in milliseconds, 2,592,000,000. The Long literals keep the product in Long,
     * because the value is larger than Int's maximum of 2,147,483,647.
     */
    private const val PLAN_DURATION_MS = 30L * 24L * 60L * 60L * 1000L
    private const val PROJECT_ID = "YOUR_FIREBASE_PROJECT_ID"
    private const val KEY_IS_PREMIUM = "__vs_premium_active__"
    private const val KEY_EXPIRY_MS = "__vs_premium_expiry_ms__"
    private const val KEY_PAYMENT_ID = "__vs_premium_payment_id__"
    /**
     * Records which account the three premium keys above belong to. Every reader compares it with
     * the current uid before it uses them.
     */
    private const val KEY_UID = "__vs_premium_uid__"
    /**
     * The key is this prefix plus the uid, and it stores the profile index given to that user,
     * which activateUserProfile always sets to 1.
     */
    private const val KEY_FIREBASE_PROFILE_INDEX_PREFIX = "__vs_fb_profile_idx__"

    /**
     * Lazy, so FirebaseAuth is only obtained on first use. Every access goes through runCatching,
     * so a failure there gives a logged-out answer instead of an exception.
     */
    private val auth by lazy { FirebaseAuth.getInstance() }
    /**
     * Each blocking call to Firestore is limited to 12 seconds per phase. These calls run only
     * inside ioSafe blocks.
     */
    private val httpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(12, TimeUnit.SECONDS)
            .readTimeout(12, TimeUnit.SECONDS)
            .writeTimeout(12, TimeUnit.SECONDS)
            .addInterceptor(com.elvarex.cloudstream3.HostRedirect)
            .build()
    }
    private val jsonMediaType = "application/json; charset=utf-8".toMediaType()

    /**
     * Built synchronously when the object is first touched, from cached flags only. No network
     * call happens until syncFromFirestore runs.
     */
    private val _state = MutableStateFlow(buildInitialState())
    val state: StateFlow<PremiumState> = _state.asStateFlow()

    /**
     * The Firestore REST path for the document whose ID is the user's uid in the users collection.
     */
    private fun userDocUrl(uid: String): String =
        "https://firestore.googleapis.com/v1/projects/$PROJECT_ID/databases/(default)/documents/$USERS_COLLECTION/$uid"

    private fun buildInitialState(): PremiumState {
        val user = runCatching { auth.currentUser }.getOrNull() ?: return PremiumState()
        val cachedUid = CloudStreamApp.context?.getKey<String>(KEY_UID)
        // A missing cached uid, or one from another account, makes every cached premium value fall
        // back to its default.
        val isCachedForThisUser = cachedUid == user.uid
        val cachedPremium = if (isCachedForThisUser) {
            CloudStreamApp.context?.getKey<Boolean>(KEY_IS_PREMIUM) ?: false
        } else false
        val cachedExpiry = if (isCachedForThisUser) {
            CloudStreamApp.context?.getKey<Long>(KEY_EXPIRY_MS) ?: 0L
        } else 0L
        val cachedPayment = if (isCachedForThisUser) {
            CloudStreamApp.context?.getKey<String>(KEY_PAYMENT_ID)
        } else null
        // Example: the cache says premium, but the expiry was 1000 ms ago. Then isPremiumNow is
        // false, the flags are cleared, and the state shows expiry 0. KEY_UID is left in place.
        val isPremiumNow = cachedPremium && cachedExpiry > System.currentTimeMillis()
        if (cachedPremium && !isPremiumNow) clearCachedPremiumFlags()
        // The display name uses the account name if it is non-blank, otherwise the part of the
        // email before the @, otherwise "Member".
        return PremiumState(
            isLoggedIn = true,
            uid = user.uid,
            email = user.email,
            displayName = user.displayName?.takeIf { it.isNotBlank() }
                ?: user.email?.substringBefore("@") ?: "Member",
            photoUrl = user.photoUrl?.toString(),
            isPremium = isPremiumNow,
            expiryDateMs = if (isPremiumNow) cachedExpiry else 0L,
            paymentId = cachedPayment
        )
    }

    val isLoggedIn: Boolean
        get() = runCatching { auth.currentUser != null }.getOrDefault(false)

    fun currentUser(): FirebaseUser? = runCatching { auth.currentUser }.getOrNull()

    /**
     * Uses the in-memory state only when it already describes the current user. Otherwise it reads
     * the cache under the same uid and expiry rules as buildInitialState.
     */
    fun isAdFreeUser(): Boolean {
        val user = currentUser() ?: return false
        val current = _state.value
        if (current.isLoggedIn && current.uid == user.uid) {
            return current.isActivePremium
        }

        // State not yet populated for this user: fall back to the locally cached flags
        val cachedUid = CloudStreamApp.context?.getKey<String>(KEY_UID) ?: return false
        if (cachedUid != user.uid) return false
        val cachedPremium = CloudStreamApp.context?.getKey<Boolean>(KEY_IS_PREMIUM) ?: false
        val cachedExpiry = CloudStreamApp.context?.getKey<Long>(KEY_EXPIRY_MS) ?: 0L
        return cachedPremium && cachedExpiry > System.currentTimeMillis()
    }

    /**
     * Replaces the whole account list with exactly two entries: the existing keyIndex 0 account
     * (or a new default one) and a freshly built keyIndex 1 account with the user's name and
     * photo. Any other accounts are dropped. Errors are logged, not thrown.
     */
    fun activateUserProfile(user: FirebaseUser, switchNow: Boolean = true) {
        runCatching {
            val existing = DataStoreHelper.accounts.toMutableList()
            val guest = existing.firstOrNull { it.keyIndex == 0 }
                ?: DataStoreHelper.Account(0, "VerseStream", defaultImageIndex = 0)
            val name = user.displayName?.takeIf { it.isNotBlank() }
                ?: user.email?.substringBefore("@")
                ?: "VerseStream Member"
            val avatar = user.photoUrl?.toString()
            val firebaseProfile = DataStoreHelper.Account(1, name, avatar, 1)
            DataStoreHelper.accounts = arrayOf(guest, firebaseProfile)
            CloudStreamApp.setKey(KEY_FIREBASE_PROFILE_INDEX_PREFIX + user.uid, 1)
            // With switchNow false, the list is still rebuilt, but the currently selected profile
            // is kept.
            if (switchNow && DataStoreHelper.selectedKeyIndex != 1) {
                DataStoreHelper.selectedKeyIndex = 1
            }
        }.onFailure { Log.w(TAG, "activateUserProfile error: ${it.message}") }
    }

    /**
     * Signs out of Firebase and the Google client, with each step wrapped separately so a failure
     * in one does not skip the rest. Then it drops premium flags and non-guest profiles and resets
     * the state.
     */
    fun signOutToGuest(context: Context) {
        runCatching { auth.signOut() }
        runCatching {
            val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).build()
            GoogleSignIn.getClient(context, options).signOut()
        }
        clearCachedPremiumFlags()

        runCatching {
            val guestOnly = DataStoreHelper.accounts.filter { it.keyIndex == 0 }.toTypedArray()
            // If no guest account exists, the list is left as it is rather than emptied.
            if (guestOnly.isNotEmpty()) DataStoreHelper.accounts = guestOnly
        }
        // Index 0 is selected even when the guest filter above failed.
        DataStoreHelper.selectedKeyIndex = 0

        _state.value = PremiumState()
    }

    private fun clearCachedPremiumFlags() {
        CloudStreamApp.setKey(KEY_IS_PREMIUM, false)
        CloudStreamApp.setKey(KEY_EXPIRY_MS, 0L)
        // An empty string stands for no payment id, matching what updateCachedPremium writes for
        // null.
        CloudStreamApp.setKey(KEY_PAYMENT_ID, "")
    }

    private fun updateCachedPremium(uid: String, isActivePremium: Boolean, expiryMs: Long, paymentId: String?) {
        CloudStreamApp.setKey(KEY_UID, uid)
        CloudStreamApp.setKey(KEY_IS_PREMIUM, isActivePremium)
        CloudStreamApp.setKey(KEY_EXPIRY_MS, expiryMs)
        CloudStreamApp.setKey(KEY_PAYMENT_ID, paymentId ?: "")
    }

    /**
     * Blocking PATCH that must be called off the main thread. Values use Firestore's typed
     * encoding, with integers sent as decimal strings. It returns the HTTP success flag, and
     * network exceptions propagate to the caller's runCatching.
     */
    private fun patchUserDocSync(uid: String, idToken: String, email: String, isActivePremium: Boolean, expiryMs: Long, paymentId: String, nowMs: Long): Boolean {
        val fields = JSONObject().apply {
            put("email", JSONObject().put("stringValue", email))
            put("isPremium", JSONObject().put("booleanValue", isActivePremium))
            put("expiryDate", JSONObject().put("integerValue", expiryMs.toString()))
            put("paymentId", JSONObject().put("stringValue", paymentId))
            put("updatedAt", JSONObject().put("integerValue", nowMs.toString()))
        }
        val payload = JSONObject().put("fields", fields).toString()
        // The update mask limits the write to these five fields, so other fields in the document
        // are kept. A PATCH on a missing document creates it, which the 404 branch relies on.
        val patchUrl = userDocUrl(uid) +
                "?updateMask.fieldPaths=email" +
                "&updateMask.fieldPaths=isPremium" +
                "&updateMask.fieldPaths=expiryDate" +
                "&updateMask.fieldPaths=paymentId" +
                "&updateMask.fieldPaths=updatedAt"
        val request = Request.Builder()
            .url(patchUrl)
            .addHeader("Authorization", "Bearer $idToken")
            .patch(payload.toRequestBody(jsonMediaType))
            .build()
        return httpClient.newCall(request).execute().use { it.isSuccessful }
    }

    /**
     * Order of work: rebuild the profiles, mark the state as syncing, fetch a token, fetch the
     * document on IO, then publish the result and call onComplete on main. Every path, including
     * failures, ends with isSyncing false and onComplete invoked.
     */
    fun syncFromFirestore(switchProfile: Boolean = false, onComplete: ((PremiumState) -> Unit)? = null) {
        val user = currentUser()
        if (user == null) {
            _state.value = PremiumState()
            onComplete?.invoke(_state.value)
            return
        }
        activateUserProfile(user, switchProfile)
        // Identity fields update right away. The premium fields keep their cached values until the
        // response arrives.
        _state.value = _state.value.copy(
            isLoggedIn = true,
            uid = user.uid,
            email = user.email,
            displayName = user.displayName?.takeIf { it.isNotBlank() }
                ?: user.email?.substringBefore("@") ?: "Member",
            photoUrl = user.photoUrl?.toString(),
            isSyncing = true
        )
        // false lets Firebase return its current token instead of forcing a refresh.
        user.getIdToken(false)
            .addOnSuccessListener { tokenResult ->
                val idToken = tokenResult?.token
                // Without a token there is no request. Syncing stops and the existing premium
                // values stay.
                if (idToken.isNullOrBlank()) {
                    val fallback = _state.value.copy(isSyncing = false)
                    _state.value = fallback
                    onComplete?.invoke(fallback)
                    return@addOnSuccessListener
                }
                ioSafe {
                    val result = runCatching {
                        val now = System.currentTimeMillis()
                        val request = Request.Builder()
                            .url(userDocUrl(user.uid))
                            .addHeader("Authorization", "Bearer $idToken")
                            .get()
                            .build()
                        httpClient.newCall(request).execute().use { response ->
                            when {
                                response.isSuccessful -> {
                                    val body = response.body?.string().orEmpty()
                                    val doc = JSONObject(body)
                                    val fields = doc.optJSONObject("fields")
                                    val fromDocPremium = fields
                                        ?.optJSONObject("isPremium")
                                        ?.optBoolean("booleanValue", false) ?: false
                                    // Example: {"integerValue":"5000"} parses to 5000. A
                                    // non-numeric string falls back to optLong, and then to 0 when
                                    // the value is missing.
                                    val fromDocExpiry = fields
                                        ?.optJSONObject("expiryDate")
                                        ?.let { it.optString("integerValue").toLongOrNull() ?: it.optLong("integerValue", 0L) }
                                        ?: 0L
                                    val paymentId = fields
                                        ?.optJSONObject("paymentId")
                                        ?.optString("stringValue")
                                    // Premium counts only with a future expiry. isPremium true
                                    // with an expiry at or before now is treated as expired.
                                    val isValidPremium = fromDocPremium && fromDocExpiry > now
                                    // Expired subscription: mark it inactive in the remote document
                                    if (fromDocPremium && !isValidPremium) {
                                        // The remote downgrade is attempted once, and its failure
                                        // is ignored. The local result shows the plan as expired
                                        // either way.
                                        runCatching { patchUserDocSync(user.uid, idToken, user.email.orEmpty(), false, 0L, paymentId.orEmpty(), now) }
                                    }
                                    updateCachedPremium(user.uid, isValidPremium, if (isValidPremium) fromDocExpiry else 0L, paymentId)
                                    _state.value.copy(
                                        isPremium = isValidPremium,
                                        expiryDateMs = if (isValidPremium) fromDocExpiry else 0L,
                                        paymentId = paymentId,
                                        isSyncing = false
                                    )
                                }
                                // A missing document is created as non-premium through
                                // patchUserDocSync. The cache and state are set to non-premium
                                // regardless of whether that write succeeds.
                                response.code == 404 -> {
                                    // No document yet: create one with a non-premium record
                                    runCatching { patchUserDocSync(user.uid, idToken, user.email.orEmpty(), false, 0L, "", now) }
                                    updateCachedPremium(user.uid, false, 0L, null)
                                    _state.value.copy(
                                        isPremium = false,
                                        expiryDateMs = 0L,
                                        paymentId = null,
                                        isSyncing = false
                                    )
                                }
                                else -> {
                                    // For other HTTP codes, the cached premium values are kept and
                                    // only the syncing flag is cleared.
                                    Log.w(TAG, "Firestore REST sync HTTP ${response.code}")
                                    _state.value.copy(isSyncing = false)
                                }
                            }
                        }
                    }.getOrElse {
                        Log.w(TAG, "Firestore REST sync error: ${it.message}")
                        _state.value.copy(isSyncing = false)
                    }
                    // The result is built on the IO thread, but the state is published and the
                    // callback runs on main.
                    main {
                        _state.value = result
                        onComplete?.invoke(result)
                    }
                }
            }
            .addOnFailureListener {
                Log.w(TAG, "getIdToken failed: ${it.message}")
                val fallback = _state.value.copy(isSyncing = false)
                _state.value = fallback
                onComplete?.invoke(fallback)
            }
    }

    /**
     * Grants premium locally first, writing both the cache and the state, and then writes the same
     * values to Firestore. onError is called even after the local grant when the remote write
     * cannot be made.
     */
    fun activatePremiumAfterPayment(paymentId: String, onSuccess: (PremiumState) -> Unit, onError: (String) -> Unit) {
        val user = currentUser() ?: return onError("Please sign in first.")
        val now = System.currentTimeMillis()
        val existingExpiry = _state.value.expiryDateMs
        // Extend an active plan from its current expiry, otherwise start from now
        val baseTime = if (_state.value.isActivePremium && existingExpiry > now) existingExpiry else now
        // Example: an active plan ending 10 days from now becomes 40 days from now. An inactive or
        // expired plan becomes now plus 30 days.
        val newExpiry = baseTime + PLAN_DURATION_MS
        updateCachedPremium(user.uid, true, newExpiry, paymentId)
        val localState = _state.value.copy(
            isLoggedIn = true,
            uid = user.uid,
            email = user.email,
            isPremium = true,
            expiryDateMs = newExpiry,
            paymentId = paymentId,
            isSyncing = false
        )
        _state.value = localState
        user.getIdToken(false)
            .addOnSuccessListener { tokenResult ->
                val idToken = tokenResult?.token
                // A missing token reports an error, but the local premium state set above is left
                // in place.
                if (idToken.isNullOrBlank()) return@addOnSuccessListener onError("Missing auth token for Firestore sync.")
                ioSafe {
                    val successDb = runCatching {
                        patchUserDocSync(user.uid, idToken, user.email.orEmpty(), true, newExpiry, paymentId, now)
                    }.getOrDefault(false)
                    main {
                        // onSuccess receives the state captured before the network call, not a
                        // re-read of _state.
                        if (successDb) onSuccess(localState)
                        else onError("Saved locally, but Firestore sync failed.")
                    }
                }
            }
            .addOnFailureListener {
                // A token failure also leaves the local premium grant in place. The exception
                // message is passed on when it has one.
                onError(it.message ?: "Failed to save subscription to database.")
            }
    }
}
