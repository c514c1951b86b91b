package com.elvarex.cloudstream3.ui.premium

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ImageSpan
import android.text.style.StrikethroughSpan
import android.util.Log
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.TextView
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import androidx.core.content.ContextCompat
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import com.elvarex.cloudstream3.R
import com.elvarex.cloudstream3.utils.PremiumManager
import com.elvarex.cloudstream3.utils.PremiumState
import com.razorpay.Checkout
import com.razorpay.PaymentData
import com.razorpay.PaymentResultWithDataListener
import org.json.JSONObject

class PremiumActivity : AppCompatActivity(), PaymentResultWithDataListener {

    companion object {
        private const val TAG = "PremiumActivity"
        private const val EXTRA_AUTO_PAY = "auto_pay"

        /**
         * Fills [banner] with the premium-upsell text: a crown icon, the monthly
         * price and a struck-through old price (INR for India users, USD otherwise).
         *
         * The banner is given a pulsing scale + alpha animation, started only once
         * per view.
         */
        fun styleAdFreeBanner(banner: TextView) {
            val ctx = banner.context
            val isIndia = isIndiaUser(ctx)
            val density = ctx.resources.displayMetrics.density

            // Crown icon shown in front of the text
            val crown = ContextCompat.getDrawable(ctx, R.drawable.ic_premium_crown)
            val crownPx = (20 * density).toInt()

            val priceText = if (isIndia) "Ad-Free Experience • ₹99/mo Only  (" else "Ad-Free Experience • \$10/mo Only  ("
            val strikePrice = if (isIndia) "₹599" else "\$100"

            val sb = SpannableStringBuilder()

            if (crown != null) {
                crown.setBounds(0, 0, crownPx, crownPx)
                sb.append("  ")
                sb.setSpan(
                    ImageSpan(crown, ImageSpan.ALIGN_CENTER),
                    0, 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            sb.append(priceText)
            val strikeStart = sb.length
            sb.append(strikePrice)
            sb.setSpan(StrikethroughSpan(), strikeStart, sb.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            sb.append(")")
            sb.append(" • Go Premium")

            banner.text = sb

            // Premium "alive" glow on supported devices
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                banner.outlineAmbientShadowColor = android.graphics.Color.parseColor("#FFFF6B35")
                banner.outlineSpotShadowColor = android.graphics.Color.parseColor("#FFFF8A00")
            }

            // Subtle continuous animation so the user feels the offer is alive
            if (banner.tag != "pulse_started") {
                banner.tag = "pulse_started"
                val pulse = ObjectAnimator.ofPropertyValuesHolder(
                    banner,
                    PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.022f),
                    PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.022f),
                    PropertyValuesHolder.ofFloat(View.ALPHA, 0.94f, 1f)
                )
                pulse.duration = 1100
                pulse.repeatMode = ObjectAnimator.REVERSE
                pulse.repeatCount = ObjectAnimator.INFINITE
                pulse.interpolator = AccelerateDecelerateInterpolator()
                pulse.start()
            }
        }

        /**
         * Region check for pricing; every user is currently treated as an India user.
         */
        fun isIndiaUser(context: Context): Boolean {
            return true
        }

        fun launch(context: Context, autoPay: Boolean = false) {
            val intent = Intent(context, PremiumActivity::class.java)
            intent.putExtra(EXTRA_AUTO_PAY, autoPay)
            context.startActivity(intent)
        }
    }

    private val auth: FirebaseAuth by lazy { FirebaseAuth.getInstance() }

    private var autoPayPending = false

    private var isBusyState: MutableState<Boolean> = mutableStateOf(false)
    private var statusMessageState: MutableState<String?> = mutableStateOf(null)

    private val googleSignInLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        val task = GoogleSignIn.getSignedInAccountFromIntent(result.data)
        try {
            val account = task.getResult(ApiException::class.java)
            val idToken = account?.idToken
            if (idToken != null && idToken.isNotBlank()) {
                val credential = GoogleAuthProvider.getCredential(idToken, null)
                auth.signInWithCredential(credential)
                    .addOnSuccessListener { authResult ->
                        if (authResult.user != null) {
                            onFirebaseSignedIn()
                        } else {
                            isBusyState.value = false
                            statusMessageState.value = "Sign-in succeeded but user profile was empty."
                        }
                    }
                    .addOnFailureListener {
                        isBusyState.value = false
                        statusMessageState.value = it.message ?: "Google Sign-In failed."
                    }
            } else {
                isBusyState.value = false
                statusMessageState.value = "Google Sign-In failed: missing ID token."
            }
        } catch (e: ApiException) {
            isBusyState.value = false
            // Code 12501 = sign-in cancelled; stay silent unless the result itself was OK
            if (e.statusCode != 12501 || result.resultCode == android.app.Activity.RESULT_OK) {
                statusMessageState.value = "Google Sign-In error (${e.statusCode}): ${e.localizedMessage ?: "failed"}"
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Preload checkout preferences for faster load times
        Checkout.preload(applicationContext)

        autoPayPending = intent?.getBooleanExtra(EXTRA_AUTO_PAY, false) ?: false

        if (PremiumManager.isLoggedIn()) {
            PremiumManager.syncFromFirestore()
        }

        setContent {
            val colorScheme = darkColorScheme(
                primary       = Color(0xFFFF385C),
                background    = Color(0xFF100407),
                onBackground  = Color.White,
                surface       = Color(0xFF1D080D),
                onSurface     = Color.White
            )
            MaterialTheme(colorScheme = colorScheme) {
                val premiumState = PremiumManager.state.collectAsState()

                PremiumScreen(
                    premiumState = premiumState.value,
                    isBusy = isBusyState.value,
                    statusMessage = statusMessageState.value,
                    onBack = { finish() },
                    onGoogleSignIn = { startGoogleSignIn() },
                    onEmailLogin = { email, password ->
                        signInWithEmail(email, password)
                    },
                    onEmailSignup = { email, password ->
                        signUpWithEmail(email, password)
                    },
                    onEmailReset = { email ->
                        sendPasswordReset(email)
                    },
                    onQrAuthComplete = { idToken, accessToken ->
                        signInWithGoogleTokens(idToken, accessToken)
                    },
                    onSubscribe = { startRazorpayCheckout(premiumState.value) },
                    onSignOut = { 
                        PremiumManager.signOutToGuest(this)
                        statusMessageState.value = "Signed out. Switched back to Guest (VerseStream) profile."
                    }
                )
            }
        }
    }

    // ─── Native Auth Actions ─────────────────────────────────────────────────

    private fun startGoogleSignIn() {
        isBusyState.value = true
        statusMessageState.value = null
        try {
            val webClientId = getString(R.string.default_web_client_id)
            val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(webClientId)
                .requestEmail()
                .build()
            val client = GoogleSignIn.getClient(this, gso)
            // Sign out any cached account first so the account-picker always shows
            client.signOut().addOnCompleteListener {
                googleSignInLauncher.launch(client.signInIntent)
            }
        } catch (t: Throwable) {
            // GMS not available on this device
            isBusyState.value = false
            statusMessageState.value = "Google Sign-In unavailable on this device. Please use Email & Password."
        }
    }

    private fun signInWithEmail(email: String, password: String) {
        val cleanEmail = email.trim()
        if (cleanEmail.isEmpty() || password.length < 6) {
            statusMessageState.value = "Enter a valid email and password (min 6 characters)."
            return
        }
        isBusyState.value = true
        statusMessageState.value = null
        auth.signInWithEmailAndPassword(cleanEmail, password)
            .addOnSuccessListener { onFirebaseSignedIn() }
            .addOnFailureListener { e ->
                isBusyState.value = false
                statusMessageState.value = e.message ?: "Login failed."
            }
    }

    private fun signUpWithEmail(email: String, password: String) {
        val cleanEmail = email.trim()
        if (cleanEmail.isEmpty() || password.length < 6) {
            statusMessageState.value = "Enter a valid email and password (min 6 characters)."
            return
        }
        isBusyState.value = true
        statusMessageState.value = null
        auth.createUserWithEmailAndPassword(cleanEmail, password)
            .addOnSuccessListener { onFirebaseSignedIn() }
            .addOnFailureListener { e ->
                isBusyState.value = false
                statusMessageState.value = e.message ?: "Account creation failed."
            }
    }

    private fun sendPasswordReset(email: String) {
        val cleanEmail = email.trim()
        if (cleanEmail.isEmpty()) {
            statusMessageState.value = "Enter your email first to receive a password reset link."
            return
        }
        auth.sendPasswordResetEmail(cleanEmail)
            .addOnSuccessListener { statusMessageState.value = "Password reset email sent to $cleanEmail." }
            .addOnFailureListener { e -> statusMessageState.value = e.message ?: "Could not send reset email." }
    }

    private fun signInWithGoogleTokens(idToken: String?, accessToken: String?) {
        val cleanIdToken = idToken?.takeIf { it.isNotBlank() }
        val cleanAccessToken = accessToken?.takeIf { it.isNotBlank() }

        if (cleanIdToken == null && cleanAccessToken == null) {
            // No usable token, nothing to sign in with
            return
        }

        isBusyState.value = true
        statusMessageState.value = "Completing QR Google sign-in..."

        val credential = GoogleAuthProvider.getCredential(cleanIdToken, cleanAccessToken)
        auth.signInWithCredential(credential)
            .addOnSuccessListener { authResult ->
                if (authResult.user != null) {
                    onFirebaseSignedIn()
                } else {
                    isBusyState.value = false
                    statusMessageState.value = "QR sign-in succeeded but user profile was empty."
                }
            }
            .addOnFailureListener { e ->
                isBusyState.value = false
                statusMessageState.value = e.message ?: "QR Google Sign-In failed."
            }
    }


    private fun onFirebaseSignedIn() {
        PremiumManager.syncFromFirestore(true) { synced ->
            isBusyState.value = false
            Toast.makeText(this, "Signed in as ${synced.displayName ?: synced.email ?: "Member"}", Toast.LENGTH_SHORT).show()
            if (autoPayPending && !synced.isActivePremium) {
                autoPayPending = false
                startRazorpayCheckout(synced)
            }
        }
    }

    private fun startRazorpayCheckout(state: PremiumState) {
        if (!state.isLoggedIn) {
            statusMessageState.value = "Please sign in first to subscribe."
            return
        }
        try {
            val countryCode = isIndiaUser(this)
            val activity = this@PremiumActivity
            val checkout = Checkout()
            checkout.setKeyID("YOUR_RAZORPAY_KEY_ID")
            checkout.setImage(R.mipmap.ic_launcher)

            val options = JSONObject()
            options.put("name", "VerseStream Premium")
            options.put("description", "Ad-Free Streaming (30 Days)")
            
            // Currency and amount depend on the user's region
            if (countryCode) {
                options.put("currency", "INR")
                options.put("amount", 9900) // ₹99 INR
            } else {
                options.put("currency", "USD")
                options.put("amount", 1000) // $10 USD
            }

            val theme = JSONObject()
            theme.put("color", "#FFB800")
            options.put("theme", theme)

            val prefill = JSONObject()
            prefill.put("email", state.email ?: "")
            options.put("prefill", prefill)

            checkout.open(activity, options)
        } catch (e: Exception) {
            Log.e(TAG, "Razorpay checkout error: ${e.message}", e)
            statusMessageState.value = "Unable to open Razorpay Checkout: ${e.message}"
        }
    }


    override fun onPaymentSuccess(razorpayPaymentId: String?, paymentData: PaymentData?) {
        val paymentId = razorpayPaymentId ?: paymentData?.paymentId ?: "pay_verified"
        isBusyState.value = true
        PremiumManager.activatePremiumAfterPayment(
            paymentId = paymentId,
            onComplete = { updated ->
                isBusyState.value = false
                statusMessageState.value = "Premium activated! Valid until ${updated.formattedExpiryDate()}."
                Toast.makeText(this, "VerseStream Premium Activated! Ads removed.", Toast.LENGTH_LONG).show()
            },
            onError = { err ->
                isBusyState.value = false
                statusMessageState.value = "Payment succeeded ($paymentId) but sync failed: $err"
            }
        )
    }

    override fun onPaymentError(code: Int, response: String?, paymentData: PaymentData?) {
        isBusyState.value = false
        val msg = if (code == 0) "Payment cancelled." else "Payment failed ($code): ${response ?: "Please try again."}"
        statusMessageState.value = msg
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }

}
