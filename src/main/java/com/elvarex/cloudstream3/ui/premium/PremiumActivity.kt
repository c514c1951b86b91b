/*
 * Hosts the premium purchase screen: a Compose UI backed by an activity that signs users in
 * through Firebase (Google account picker, email and password, or Google tokens delivered by a TV
 * QR flow) and then opens a Razorpay checkout. Two activity-held MutableState fields, the busy
 * flag and the status message, are written by the auth and payment callbacks and read inside
 * setContent, while account data comes from PremiumManager.state. Each successful sign-in ends in
 * onFirebaseSignedIn, which syncs the premium record and, for an auto-pay launch by a non-premium
 * user, opens checkout once. A successful payment is handed to
 * PremiumManager.activatePremiumAfterPayment. The companion also styles a pulsing upsell banner
 * for plain TextViews.
 */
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
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elvarex.cloudstream3.ui.settings.Globals
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextDecoration
import android.graphics.BitmapFactory
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.TextButton
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.Locale
import java.util.UUID
import kotlin.random.asKotlinRandom
import kotlinx.coroutines.delay
import qrcode.QRCode
import android.net.Uri
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.material3.OutlinedButton

/**
 * Implements PaymentResultWithDataListener so Razorpay's Checkout reports the outcome of
 * checkout.open back to onPaymentSuccess or onPaymentError on this same activity.
 */
class PremiumActivity : AppCompatActivity(), PaymentResultWithDataListener {

    companion object {
        private const val TAG = "PremiumActivity"
        /**
         * Intent extra key read in onCreate into autoPayPending; a missing extra means false.
         */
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
            // 20 dp converted to whole pixels for the crown bounds, e.g. at density 2.75 this is
            // (55.0).toInt() = 55 px, so the icon is a 55×55 square.
            val crownPx = (20 * density).toInt()

            val priceText = if (isIndia) "Ad-Free Experience • ₹99/mo Only  (" else "Ad-Free Experience • \$10/mo Only  ("
            val strikePrice = if (isIndia) "₹599" else "\$100"

            val sb = SpannableStringBuilder()

            // If the drawable can't be loaded, the text starts straight at the price, with no
            // leading spaces and no icon span.
            if (crown != null) {
                crown.setBounds(0, 0, crownPx, crownPx)
                // Two spaces are appended but the ImageSpan covers only index 0 to 1, so the first
                // space is drawn as the crown and the second stays as a gap before the text.
                sb.append("  ")
                sb.setSpan(
                    ImageSpan(crown, ImageSpan.ALIGN_CENTER),
                    0, 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            sb.append(priceText)
            // Start offset is taken after the prefix so the strikethrough covers only the old
            // price, e.g. with the crown present it starts at 2 + priceText.length and ends before
            // the closing parenthesis.
            val strikeStart = sb.length
            sb.append(strikePrice)
            sb.setSpan(StrikethroughSpan(), strikeStart, sb.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            sb.append(")")
            sb.append(" • Go Premium")

            // The builder is assigned as the CharSequence itself, so the image and strikethrough
            // spans set above are kept on the view.
            banner.text = sb

            // Premium "alive" glow on supported devices
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                banner.outlineAmbientShadowColor = android.graphics.Color.parseColor("#FFFF6B35")
                banner.outlineSpotShadowColor = android.graphics.Color.parseColor("#FFFF8A00")
            }

            // Subtle continuous animation so the user feels the offer is alive
            if (banner.tag != "pulse_started") {
                banner.tag = "pulse_started"
                // Scale grows by 2.2% on both axes while alpha rises from 0.94 to 1, all driven by
                // one animator so the three properties stay in step.
                val pulse = ObjectAnimator.ofPropertyValuesHolder(
                    banner,
                    PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.022f),
                    PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.022f),
                    PropertyValuesHolder.ofFloat(View.ALPHA, 0.94f, 1f)
                )
                // One pass takes 1100 ms and REVERSE plays it back, so a full grow-and-shrink
                // cycle lasts 2200 ms; with INFINITE repeats nothing in this method stops it.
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

        /**
         * Starts the screen; with autoPay true the first successful sign-in on this screen opens
         * checkout straight away for a user whose synced state isn't premium.
         */
        fun launch(context: Context, autoPay: Boolean = false) {
            val intent = Intent(context, PremiumActivity::class.java)
            intent.putExtra(EXTRA_AUTO_PAY, autoPay)
            context.startActivity(intent)
        }
    }

    /**
     * Fetched on first use and shared by every auth call below, including the credential sign-ins
     * from the launcher and the QR flow.
     */
    private val auth: FirebaseAuth by lazy { FirebaseAuth.getInstance() }

    /**
     * Set from the launch intent and cleared the first time onFirebaseSignedIn opens checkout, so
     * auto-pay fires at most once per activity instance.
     */
    private var autoPayPending = false

    /**
     * Plain fields rather than saved state: they are read inside setContent, so writes from
     * Firebase and Razorpay callbacks recompose the screen, and both return to false and null if
     * the activity is recreated.
     */
    private var isBusyState: MutableState<Boolean> = mutableStateOf(false)
    private var statusMessageState: MutableState<String?> = mutableStateOf(null)

    /**
     * Registered in a property initializer so the contract exists before the activity reaches
     * STARTED, which registerForActivityResult requires. The callback turns the returned Google
     * account into a Firebase credential; each failure path clears the busy flag that
     * startGoogleSignIn set.
     */
    private val googleSignInLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        val task = GoogleSignIn.getSignedInAccountFromIntent(result.data)
        try {
            // getResult throws ApiException for failed or cancelled picks, which sends them to the
            // catch block below instead of the token path.
            val account = task.getResult(ApiException::class.java)
            val idToken = account?.idToken
            // Null and blank tokens both take the else branch, so Firebase is never called without
            // an ID token here.
            if (idToken != null && idToken.isNotBlank()) {
                // The access token is passed as null; the credential is built from the ID token
                // alone.
                val credential = GoogleAuthProvider.getCredential(idToken, null)
                auth.signInWithCredential(credential)
                    .addOnSuccessListener { authResult ->
                        if (authResult.user != null) {
                            // Busy is left on here on purpose; onFirebaseSignedIn clears it once
                            // the premium sync reports back.
                            onFirebaseSignedIn()
                        } else {
                            isBusyState.value = false
                            statusMessageState.value = "Sign-in succeeded but user profile was empty."
                        }
                    }
                    .addOnFailureListener {
                        isBusyState.value = false
                        // Firebase's exception message is shown as it is; only a null message
                        // falls back to the fixed text.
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

        // intent is nullable from Kotlin's view, so a missing intent and a missing extra both give
        // false.
        autoPayPending = intent?.getBooleanExtra(EXTRA_AUTO_PAY, false) ?: false

        // Refreshes an already signed-in user's record when the screen opens; guests skip the read
        // entirely.
        if (PremiumManager.isLoggedIn) {
            PremiumManager.syncFromFirestore()
        }

        setContent {
            // Only Material components that take theme colours use this scheme; most cards below
            // set explicit colours of their own.
            val colorScheme = darkColorScheme(
                primary       = Color(0xFFFF385C),
                background    = Color(0xFF100407),
                onBackground  = Color.White,
                surface       = Color(0xFF1D080D),
                onSurface     = Color.White
            )
            MaterialTheme(colorScheme = colorScheme) {
                // collectAsState subscribes to PremiumManager.state, so sync, payment and sign-out
                // updates recompose the screen, while the busy flag and status message recompose
                // through their own MutableState reads below.
                val premiumState = PremiumManager.state.collectAsState()

                // Wires UI events to the activity: each auth lambda leads to onFirebaseSignedIn on
                // success, and onStartPayment reads premiumState.value at click time rather than
                // when the lambda was created.
                PremiumScreen(
                    state = premiumState.value,
                    isBusy = isBusyState.value,
                    statusMessage = statusMessageState.value,
                    onBack = { finish() },
                    onGoogleSignIn = { startGoogleSignIn() },
                    onEmailSignIn = { email, password ->
                        signInWithEmail(email, password)
                    },
                    onEmailSignUp = { email, password ->
                        signUpWithEmail(email, password)
                    },
                    onResetPassword = { email ->
                        sendPasswordReset(email)
                    },
                    onQrIdTokenReceived = { idToken, accessToken ->
                        signInWithGoogleTokens(idToken, accessToken)
                    },
                    onStartPayment = { startRazorpayCheckout(premiumState.value) },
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
        // Busy goes on before the picker opens and stays on until the launcher callback fails or
        // onFirebaseSignedIn finishes; any previous message is cleared.
        isBusyState.value = true
        statusMessageState.value = null
        try {
            // The web client id is what requestIdToken issues the ID token for; Firebase needs
            // that token to accept the Google credential in the launcher callback.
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
        // Only emptiness of the trimmed email is checked locally; its format is left to Firebase,
        // which reports a bad address through the failure listener. The password isn't trimmed and
        // must have at least 6 characters, e.g. "abc12" (5) is rejected here without a network
        // call.
        if (cleanEmail.isEmpty() || password.length < 6) {
            statusMessageState.value = "Enter a valid email and password (min 6 characters)."
            return
        }
        // Busy is set only after validation passes, so a rejected form leaves the buttons enabled
        // and just shows the message.
        isBusyState.value = true
        statusMessageState.value = null
        // Success leaves busy on; onFirebaseSignedIn clears it after the premium sync.
        auth.signInWithEmailAndPassword(cleanEmail, password)
            .addOnSuccessListener { onFirebaseSignedIn() }
            .addOnFailureListener { e ->
                isBusyState.value = false
                statusMessageState.value = e.message ?: "Login failed."
            }
    }

    /**
     * Same checks as sign-in; createUserWithEmailAndPassword leaves the new account signed in, so
     * success goes straight to onFirebaseSignedIn.
     */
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

    /**
     * Unlike the other auth actions this never sets the busy flag, so the buttons stay enabled
     * while the email is sent and only the status line reports the result.
     */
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

    /**
     * Used by the TV QR flow: PremiumScreen's polling hands the Google tokens it receives to this
     * method through onQrIdTokenReceived.
     */
    private fun signInWithGoogleTokens(idToken: String?, accessToken: String?) {
        // Blank tokens are turned into null so the credential gets either a real token or null,
        // e.g. ("", "abc") becomes (null, "abc") and the sign-in proceeds with the access token
        // alone.
        val cleanIdToken = idToken?.takeIf { it.isNotBlank() }
        val cleanAccessToken = accessToken?.takeIf { it.isNotBlank() }

        // Returning here leaves the busy flag and status text untouched, so nothing on screen
        // changes when both tokens are missing.
        if (cleanIdToken == null && cleanAccessToken == null) {
            // No usable token, nothing to sign in with
            return
        }

        isBusyState.value = true
        // onFirebaseSignedIn doesn't touch the status message, so this text stays on screen after
        // a successful sign-in until another action replaces it.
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


    /**
     * Common end of every successful sign-in: calls syncFromFirestore(true) and, in its callback,
     * clears busy and toasts the member's name, falling back from displayName to email to
     * "Member".
     */
    private fun onFirebaseSignedIn() {
        PremiumManager.syncFromFirestore(true) { synced ->
            isBusyState.value = false
            Toast.makeText(this, "Signed in as ${synced.displayName ?: synced.email ?: "Member"}", Toast.LENGTH_SHORT).show()
            // The flag is cleared before checkout opens, so a later sync on this activity can't
            // reopen it; a user who is already premium after the sync never sees checkout.
            if (autoPayPending && !synced.isActivePremium) {
                autoPayPending = false
                startRazorpayCheckout(synced)
            }
        }
    }

    /**
     * Refuses guests with a message. Otherwise builds the Razorpay options (name, description,
     * region currency and amount, theme colour, prefilled email, empty when unknown) and opens
     * Checkout over this activity; the result comes back through onPaymentSuccess or
     * onPaymentError. Busy is not set here.
     */
    private fun startRazorpayCheckout(state: PremiumState) {
        if (!state.isLoggedIn) {
            statusMessageState.value = "Please sign in first to subscribe."
            return
        }
        try {
            // countryCode holds isIndiaUser's Boolean result; true picks the INR branch below.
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

            // Any exception while building the options or opening checkout is logged and shown as
            // status; in that case no payment is started.
            checkout.open(activity, options)
        } catch (e: Exception) {
            Log.e(TAG, "Razorpay checkout error: ${e.message}", e)
            statusMessageState.value = "Unable to open Razorpay Checkout: ${e.message}"
        }
    }


    /**
     * The payment id falls back from the callback argument to PaymentData's id and finally to the
     * fixed "pay_verified" string, then activatePremiumAfterPayment records it. Busy stays on
     * until that call reports success or error.
     */
    override fun onPaymentSuccess(razorpayPaymentId: String?, paymentData: PaymentData?) {
        val paymentId = razorpayPaymentId ?: paymentData?.paymentId ?: "pay_verified"
        isBusyState.value = true
        PremiumManager.activatePremiumAfterPayment(
            paymentId = paymentId,
            onSuccess = { updated ->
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

    /**
     * Clears busy, then maps code 0 to a cancellation message and any other code to "Payment
     * failed (code): response", e.g. code 2 with a null response gives "Payment failed (2): Please
     * try again."
     */
    override fun onPaymentError(code: Int, response: String?, paymentData: PaymentData?) {
        isBusyState.value = false
        val msg = if (code == 0) "Payment cancelled." else "Payment failed ($code): ${response ?: "Please try again."}"
        statusMessageState.value = msg
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }

}

/**
 * Stateless screen body: what it shows comes from state, isBusy and statusMessage, and every
 * action leaves through the callbacks; only the form fields, the create/sign-in toggle, focus
 * requesters and the TV session are kept locally with remember.
 */
@Composable
private fun PremiumScreen(
    state: PremiumState,
    isBusy: Boolean,
    statusMessage: String?,
    onBack: () -> Unit,
    onGoogleSignIn: () -> Unit,
    onEmailSignIn: (String, String) -> Unit,
    onEmailSignUp: (String, String) -> Unit,
    onResetPassword: (String) -> Unit,
    onQrIdTokenReceived: (idToken: String, proof: String) -> Unit,
    onStartPayment: () -> Unit,
    onSignOut: () -> Unit
) {
    // Remembered per context so the region lookup isn't repeated on recomposition.
    val context = LocalContext.current
    val isIndia = remember(context) { com.elvarex.cloudstream3.ui.premium.PremiumActivity.isIndiaUser(context) }
    // Region-dependent copy; the save percentage follows from the prices: 1 − 99/599 ≈ 0.835 gives
    // 83%, and 1 − 10/100 gives 90%.
    val priceText = if (isIndia) "₹599" else "$100"
    val onlyText = if (isIndia) "Only ₹99" else "Only $10"
    val saveText = if (isIndia) "🔥 SAVE 83% • LIMITED OFFER" else "🔥 SAVE 90% • LIMITED OFFER"
    val uspText = if (isIndia) "₹599 Value Plan at Only ₹99/month • Secured by Razorpay" else "$100 Value Plan at Only $10/month • PayPal & Cards Accepted"
    val guestMessage = if (isIndia) "Guest Mode remains free with ads. Sign in to unlock your profile & ₹99 Ad-Free Plan." else "Guest Mode remains free with ads. Sign in to unlock your profile & $10/mo Ad-Free Plan."
    val buttonLabel = if (isIndia) "Pay ₹99/month & Remove Ads" else "Pay $10/month via PayPal / Card"

    // Email/password form state.
    val emailValue = remember { mutableStateOf("") }
    val passwordValue = remember { mutableStateOf("") }
    // false shows sign-in wording and actions; true switches the same form to account creation and
    // hides "Forgot password?".
    val isCreateMode = remember { mutableStateOf(false) }

    // Initial focus on the QR slot on TV/emulators: when the Sign-in card is on screen
    // (logged-out state), put focus on the QR login button so the D-pad lands somewhere
    // useful.
    val isTvLayout = Globals.isLayout(Globals.TV or Globals.EMULATOR)
    // Requesters shared between the top bar and the account section to link D-pad moves: Back
    // leads to QR, QR leads to Google or Back, and Google leads back to QR or Back.
    val qrFocusRequester = remember { FocusRequester() }
    val backFocusRequester = remember { androidx.compose.ui.focus.FocusRequester() }
    val googleFocusRequester = remember { androidx.compose.ui.focus.FocusRequester() }
    // Keyed on layout and login so focus is requested again each time the user becomes a guest on
    // a TV layout.
    LaunchedEffect(isTvLayout, state.isLoggedIn) {
        if (!isTvLayout || state.isLoggedIn) return@LaunchedEffect
        // Slight delay so the QR card has been laid out before we try to grab focus.
        kotlinx.coroutines.delay(80)
        // requestFocus throws if the requester isn't attached yet, for example when the QR button
        // hasn't been composed; runCatching ignores that case.
        runCatching { qrFocusRequester.requestFocus() }
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                Brush.verticalGradient(
                    colors = listOf(
                        Color(0xFF26080E),
                        Color(0xFF100306),
                        Color(0xFF070203)
                    )
                )
            )
            .systemBarsPadding(),
        contentAlignment = Alignment.TopCenter
    ) {
        // The width cap comes before fillMaxSize, so on wide screens the column stays centred at
        // 540 dp (1080 dp on TV) and the whole page scrolls vertically.
        Column(
            modifier = Modifier
                // Wider content cap on TV/emulator layouts.
                .widthIn(max = if (isTvLayout) 1080.dp else 540.dp)
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(
                    horizontal = if (isTvLayout) 28.dp else 20.dp,
                    vertical = 16.dp
                ),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // On TV while logged out, D-pad right or down from Back goes to the
                // QR login button.
                val backModifier = if (isTvLayout && !state.isLoggedIn) {
                    androidx.compose.ui.Modifier
                        .focusRequester(backFocusRequester)
                        .focusProperties {
                            // Only right and down are overridden; left and up from Back keep the
                            // default traversal.
                            right = qrFocusRequester
                            down = qrFocusRequester
                        }
                } else {
                    // Outside the TV guest case Back gets no focus links and default traversal
                    // applies.
                    androidx.compose.ui.Modifier
                }
                FocusAwareOutlinedButton(
                    "← Back",
                    onBack,
                    backModifier
                )
                Text(
                    text = "VerseStream Premium",
                    color = Color.White,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.ExtraBold
                )
                // A fixed 64 dp trailing item, so SpaceBetween places the title between it and the
                // Back button.
                Spacer(Modifier.width(64.dp))
            }

            Spacer(Modifier.height(16.dp))

            // Header card, ad status, sign-in/payment and support sections as slots,
            // laid out side by side on TV and stacked otherwise.
            val headerCardSlot: @Composable () -> Unit = { PremiumBanner(uspText, state, saveText, priceText, onlyText) }
            val appAdsSlot: @Composable () -> Unit = { AppAdStatusCard() }
            val accountSlot: @Composable () -> Unit = {
                // The TV QR card hands over its session id and code; they are polled until the
                // phone approves the session and its Google tokens come back.
                var tvSession by remember { mutableStateOf<Pair<String, String>?>(null) }
                LaunchedEffect(tvSession, state.isLoggedIn) {
                    tvSession?.let { (sessionId, code) -> pollQrLogin(state, sessionId, code, onQrIdTokenReceived) }
                }
                PremiumAccountSection(
                    state = state, subtitle = guestMessage,
                    onTvSession = { sessionId, code -> tvSession = sessionId to code },
                    isBusy = isBusy, onGoogleClick = onGoogleSignIn, focusLinked = isTvLayout,
                    googleFocus = googleFocusRequester, onSignIn = onEmailSignIn, onSignUp = onEmailSignUp,
                    isCreateMode = isCreateMode, qrFocus = qrFocusRequester, backFocus = backFocusRequester,
                    emailState = emailValue, passwordState = passwordValue, onForgotPassword = onResetPassword,
                    onContinueAdFree = onBack, fallbackLabel = buttonLabel, onContinue = onStartPayment,
                    onSignOut = onSignOut
                )
            }
            val supportSlot: @Composable () -> Unit = {
                Column(
                    modifier = androidx.compose.ui.Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(18.dp))
                        .background(Color(0x99120A12))
                        .border(1.dp, Color(0x5529B6F6), RoundedCornerShape(18.dp))
                        .padding(16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = "Need Support Before or After Purchasing a Plan?",
                        color = Color.White,
                        fontSize = 13.5.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center
                    )
                    Spacer(Modifier.height(4.dp))
                    Text(
                        text = "If you face any payment, login, or activation issue, message us directly on Telegram.",
                        color = Color(0xFFD1D5DB),
                        fontSize = 12.sp,
                        textAlign = TextAlign.Center
                    )
                    Spacer(Modifier.height(12.dp))
                    // isCompact is true off TV and is passed as TelegramSupportButton's focusable
                    // flag, so on TV layouts that button can't take focus and has no click
                    // handler.
                    val isCompact = isTvLayout.not()
                    // remember(context) keeps one lambda per context; this is the ColumnScope
                    // receiver of the enclosing Column, passed through to openTelegramChannel.
                    val onTelegramClick = remember(context) { { openTelegramChannel(this, context) } }
                    TelegramSupportButton(isCompact, onTelegramClick)
                }
            }

            // The status box appears only for non-blank messages, so null and "" both hide it.
            if (!statusMessage.isNullOrBlank()) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(12.dp))
                        .background(Color(0x33FFD600))
                        .border(1.dp, Color(0x99FFD600), RoundedCornerShape(12.dp))
                        .padding(12.dp)
                ) {
                    Text(
                        text = statusMessage,
                        color = Color.White,
                        fontSize = 13.sp
                    )
                }
                Spacer(Modifier.height(14.dp))
            }

            // The spinner shows while this screen waits on an auth or payment call, or while
            // PremiumManager reports a sync in progress.
            if (isBusy || state.isSyncing) {
                CircularProgressIndicator(color = Color(0xFFFF385C))
                Spacer(Modifier.height(14.dp))
            }

            if (isTvLayout) {
                // TV/emulator: header, ad status and support on the left; sign-in and
                // payment on the right.
                Row(
                    modifier = androidx.compose.ui.Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(20.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    androidx.compose.foundation.layout.Column(
                        modifier = androidx.compose.ui.Modifier.weight(1f),
                        horizontalAlignment = Alignment.Start,
                        verticalArrangement = Arrangement.spacedBy(14.dp)
                    ) {
                        headerCardSlot()
                        appAdsSlot()
                        // The support card sits in the left column under the header on TV; on
                        // other layouts it comes last.
                        supportSlot()
                    }
                    androidx.compose.foundation.layout.Column(
                        modifier = androidx.compose.ui.Modifier.weight(1f),
                        horizontalAlignment = Alignment.Start,
                        verticalArrangement = Arrangement.spacedBy(14.dp)
                    ) {
                        accountSlot()
                    }
                }
            } else {
                // Other layouts: single column.
                headerCardSlot()

                Spacer(androidx.compose.ui.Modifier.height(14.dp))

                appAdsSlot()

                Spacer(Modifier.height(18.dp))

                accountSlot()

                Spacer(Modifier.height(20.dp))

                supportSlot()
            }

            Spacer(Modifier.height(12.dp))
        }
    }
}


/**
 * Whether this account sees ads: the ad-free check every ad gate asks. Collecting the premium state
 * recomposes the card when a sync, payment or sign-out changes it.
 */
@Composable
private fun AppAdStatusCard() {
    val adFree = PremiumManager.state.collectAsState().value.let { PremiumManager.isAdFreeUser() }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(18.dp))
            .background(Color(0x99120A12))
            .border(1.dp, if (adFree) Color(0x884ADE80) else Color(0x66FFD600), RoundedCornerShape(18.dp))
            .padding(16.dp)
    ) {
        // Border, title and text colour all switch together on adFree: green when ads are off,
        // yellow when they are on.
        Text(
            text = if (adFree) "App Ads: Off" else "App Ads: On",
            color = if (adFree) Color(0xFF4ADE80) else Color(0xFFFFD600),
            fontSize = 14.sp,
            fontWeight = FontWeight.ExtraBold
        )
        Spacer(Modifier.height(4.dp))
        Text(
            text = if (adFree) "No ads before playback, downloads or on cards. 1080p and 4K unlocked."
            else "Free with ads: short ads before playback and downloads, 1080p by ad, 4K with Premium.",
            color = Color(0xFFD1D5DB),
            fontSize = 12.sp
        )
    }
}

private fun premiumScreenLambda2(state: MutableState<String>): String = state.value

private fun premiumScreenLambda5(state: MutableState<String>): String = state.value

private fun premiumScreenLambda8(state: MutableState<Boolean>): Boolean = state.value

private fun premiumScreenLambda9(state: MutableState<Boolean>, value: Boolean) { state.value = value }

/**
 * Full-width gradient pill that opens support through onClick. When focusable is false it gets
 * canFocus = false and no clickable modifier, so it neither takes D-pad focus nor reacts to touch;
 * the thick yellow border appears only when it is both focused and focusable.
 */
@Composable
private fun TelegramSupportButton(
    focusable: Boolean = true,
    onClick: () -> Unit,
) {
    var focused by remember { mutableStateOf(false) }
    val shape = RoundedCornerShape(14.dp)

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(50.dp)
            .clip(shape)
            .background(
                brush = Brush.horizontalGradient(
                    listOf(
                        Color(0xFF0077B5),
                        Color(0xFF0088CC),
                        Color(0xFF29B6F6),
                    ),
                )
            )
            .border(
                width = when {
                    focused && focusable -> 2.5.dp
                    else -> 1.dp
                },
                color = when {
                    focused && focusable -> Color(0xFFFFD600)
                    else -> Color(0x88FFFFFF)
                },
                shape = shape
            )
            .focusProperties { canFocus = focusable }
            .onFocusChanged { focused = it.isFocused }
            .then(if (focusable) Modifier.clickable(onClick = onClick) else Modifier),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = "Telegram Support \u2022 @sample_support",
            color = Color.White,
            fontSize = 14.5.sp,
            fontWeight = FontWeight.ExtraBold
        )
    }
}

/**
 * Gradient-filled button: Button's own container is transparent so the brush background drawn by
 * the modifier shows through. Disabled swaps in a faded version of the gradient and dims the text;
 * focus widens the border from 1 dp to 2.5 dp in yellow. The caller's modifier comes first, so
 * focus links set by callers apply to this button.
 */
@Composable
private fun FocusAwarePrimaryButton(
    text: String,
    enabled: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    var focused by remember { mutableStateOf(false) }
    val shape = RoundedCornerShape(14.dp)

    Button(
        onClick = onClick,
        enabled = enabled,
        shape = shape,
        colors = ButtonDefaults.buttonColors(
            containerColor = Color.Transparent,
            contentColor = Color.White,
            disabledContainerColor = Color.Transparent,
            disabledContentColor = Color(0x99_FFFFFF)
        ),
        contentPadding = PaddingValues(0.dp),
        modifier = modifier
            .fillMaxWidth()
            .height(50.dp)
            .clip(shape)
            .background(
                brush = Brush.horizontalGradient(
                    colors = if (enabled) {
                        listOf(
                            Color(0xFFFF512F),
                            Color(0xFFFF6B35),
                            Color(0xFFFF8A00),
                        )
                    } else {
                        listOf(
                            Color(0x66_FF512F),
                            Color(0x66_FF8A00)
                        )
                    }
                )
            )
            .border(
                width = if (focused) 2.5.dp else 1.dp,
                color = if (focused) Color(0xFFFFD600) else Color(0x66_FFFFFF),
                shape = shape
            )
            .onFocusChanged { focused = it.isFocused }
    ) {
        Text(
            text,
            fontSize = 15.sp,
            fontWeight = FontWeight.ExtraBold
        )
    }
}

// Premium card banner: a gradient-framed column with the active badge,
// the price row and the plan feature lines.
@Composable
private fun PremiumBanner(
    adFreeNote: String,
    state: PremiumState,
    inactiveLabel: String,
    strikePrice: String,
    price: String,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(22.dp))
            .background(
                Brush.verticalGradient(
                    listOf(Color(0xE63A0B14), Color(0xCC1E060B))
                )
            )
            .border(
                1.5.dp,
                Brush.horizontalGradient(
                    listOf(Color(0xFFFF6B35), Color(0xFFFFD600), Color(0xFFFF8A00))
                ),
                RoundedCornerShape(22.dp)
            )
            .padding(20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Badge & Price Rows
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Active/Inactive Tag
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(50))
                    .background(if (state.isActivePremium) Color(0x334ADE80) else Color(0x33FFD600))
                    .border(
                        width = 1.dp,
                        color = if (state.isActivePremium) Color(0xFF4ADE80) else Color(0xFFFFD600),
                        shape = RoundedCornerShape(50)
                    )
                    .padding(horizontal = 10.dp, vertical = 4.dp)
            ) {
                // When the plan isn't active the badge shows the supplied inactiveLabel, which
                // PremiumScreen fills with its save-percentage line.
                Text(
                    text = if (state.isActivePremium) "✓ PREMIUM ACTIVE" else inactiveLabel,
                    color = if (state.isActivePremium) Color(0xFF4ADE80) else Color(0xFFFFD600),
                    fontSize = 11.sp,
                    fontWeight = FontWeight.ExtraBold
                )
            }

            // Price row
            Row(
                verticalAlignment = Alignment.Bottom,
                horizontalArrangement = Arrangement.Start
            ) {
                // Struck-through original price
                Text(
                    text = strikePrice,
                    modifier = Modifier.padding(end = 6.dp, bottom = 3.dp),
                    color = Color(0xFF9CA3AF),
                    fontSize = 15.sp,
                    fontWeight = FontWeight.SemiBold,
                    textDecoration = TextDecoration.LineThrough
                )
                Text(
                    text = price,
                    color = Color.White,
                    fontSize = 24.sp,
                    fontWeight = FontWeight.ExtraBold
                )
                Text(
                    text = " /mo",
                    modifier = Modifier.padding(bottom = 3.dp),
                    color = Color(0xFFFFB74D),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.SemiBold
                )
            }
        }

        Spacer(modifier = Modifier.height(14.dp))

        // Features List (Advantages)
        Text(
            text = "✓  One Plan Works on Mobile, Android TV & Emulators",
            color = Color(0xFFF3F4F6),
            fontSize = 13.5.sp,
            lineHeight = 22.sp
        )

        Row(
            modifier = Modifier.padding(vertical = 2.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "✓  4K Ultra HD Servers Unlocked (",
                color = Color(0xFFF3F4F6),
                fontSize = 13.5.sp
            )
            Image(
                painter = painterResource(id = R.drawable.ic_premium_crown),
                contentDescription = "Premium Crown",
                modifier = Modifier.size(16.dp)
            )
            Text(
                text = " 4K Access)",
                color = Color(0xFFFFD600),
                fontSize = 13.5.sp,
                fontWeight = FontWeight.Bold
            )
        }

        // adFreeNote is appended as the last feature line, so the passed copy appears with a
        // leading check mark like the lines above it.
        Text(
            text = "✓  100% Ad-Free Movies, Series & Live TV\n✓  $adFreeNote",
            color = Color(0xFFF3F4F6),
            fontSize = 13.5.sp,
            lineHeight = 22.sp
        )
    }
}

// Sign-in card shown to guests and account card shown to signed-in members.
@Composable
private fun PremiumAccountSection(
    state: PremiumState,
    subtitle: String,
    onTvSession: (sessionId: String, code: String) -> Unit,
    isBusy: Boolean,
    onGoogleClick: () -> Unit,
    focusLinked: Boolean,
    googleFocus: FocusRequester,
    onSignIn: (String, String) -> Unit,
    onSignUp: (String, String) -> Unit,
    isCreateMode: MutableState<Boolean>,
    qrFocus: FocusRequester,
    backFocus: FocusRequester,
    emailState: MutableState<String>,
    passwordState: MutableState<String>,
    onForgotPassword: (String) -> Unit,
    onContinueAdFree: () -> Unit,         // "Continue Watching Ad-Free" action
    fallbackLabel: String,
    onContinue: () -> Unit,
    onSignOut: () -> Unit,
) {
    // Branches on login state only; busy and sync state never swap the cards, they only disable
    // buttons.
    if (!state.isLoggedIn) {
        // ── GUEST FORM ───────────────────────────────────────────────────────
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(20.dp))
                .background(Color(0x9919070B))
                .border(1.dp, Color(0x40FFFFFF), RoundedCornerShape(20.dp))
                .padding(20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = if (isCreateMode.value) "Create Free Account" else "Sign In to Continue",
                color = Color.White,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
            )
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = subtitle,
                color = Color(0xFFBDBDBD),
                fontSize = 12.sp,
            )
            Spacer(modifier = Modifier.height(16.dp))

            // Same layout check that PremiumScreen passes in as focusLinked, so the QR card and
            // the focus links below always appear together.
            if (Globals.isLayout(Globals.TV or Globals.EMULATOR)) {
                // Bumping refreshCount is the single trigger for a new session: every remember
                // keyed on it recomputes and the effects keyed on it restart.
                var refreshCount by remember { mutableIntStateOf(0) }
                
                // Session id, code and expiry are regenerated whenever refreshCount changes
                val tvTempSessionId = remember(refreshCount) { UUID.randomUUID().toString() }
                // Six characters: two letters, two digits and two from the combined set, drawn
                // with SecureRandom; none of the sets contain I, O, 0 or 1.
                val tvCode = remember(refreshCount) {
                    val random = SecureRandom().asKotlinRandom()
                    val letters = "ABCDEFGHJKLMNPQRSTUVWXYZ"
                    val numbers = "23456789"
                    val all = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789"
                    val chars = mutableListOf(
                        letters.random(random), letters.random(random),
                        numbers.random(random), numbers.random(random),
                        all.random(random), all.random(random)
                    )
                    // Shuffling varies the positions; without it every code would read letter,
                    // letter, digit, digit, mixed, mixed.
                    chars.shuffle(random)
                    chars.joinToString("")
                }
                
                // 1 min = 60seconds
                val expirySecs = remember(refreshCount) { System.currentTimeMillis() + 60 * 1000L }

                // Resets to 60 on every refresh, then each tick recomputes it from expirySecs
                // rather than decrementing, so delayed ticks don't make the count drift.
                val secondsLeft = remember(refreshCount) { mutableIntStateOf(60) }

                // QR URL carries the session id, a short hash of session id and code, and the expiry
                val qrUrl = remember(tvTempSessionId, tvCode, expirySecs) {
                    "https://app.example/tv-login.html?s=${tvTempSessionId}&h=${
                        MessageDigest.getInstance("SHA-256")
                            .let { md -> md.digest("${tvTempSessionId}:${tvCode}".toByteArray()).joinToString("") { "%02x".format(it) }.take(16) }
                    }&e=${expirySecs}"
                }

                // The URL above hashes "sessionId:code" with SHA-256, hex-encodes the 32 bytes to
                // 64 characters and keeps the first 16, so the code itself never appears in the
                // URL. The bitmap is rebuilt only when the URL changes; an exception or a null
                // decode leaves it null.
                val qrBitmap: ImageBitmap? = remember(qrUrl) {
                    runCatching {
                        val writer = QRCode.ofSquares()
                            .withSize(16)
                            .build(qrUrl)
                        val inputStream = writer.renderToBytes()
                        BitmapFactory.decodeByteArray(inputStream, 0, inputStream.size)?.asImageBitmap()
                    }.getOrNull()
                }

                // 60 second countdown
                LaunchedEffect(refreshCount, state.isLoggedIn) {
                    // Ticks once a second while a guest, e.g. 59 400 ms remaining becomes 59. The
                    // loop reads the state captured when the effect started; a login change
                    // restarts the effect through its key instead.
                    while (!state.isLoggedIn && secondsLeft.intValue > 0) {
                        delay(1000)
                        secondsLeft.intValue = ((expirySecs - System.currentTimeMillis()) / 1000L).toInt()
                    }
                    // Separates running out from leaving because of login: only expiry bumps
                    // refreshCount, which regenerates session, code, expiry and counter and
                    // restarts this effect.
                    if (!state.isLoggedIn && secondsLeft.intValue <= 0) {
                        refreshCount++
                    }
                }

                // Hands the current session id and code to the caller while signed out
                LaunchedEffect(tvTempSessionId, tvCode, state.isLoggedIn) {
                    // Skipped once logged in, so a signed-in user never publishes a session; each
                    // regenerated pair replaces tvSession in PremiumScreen and restarts the
                    // polling there.
                    if (!state.isLoggedIn) {
                        onTvSession(tvTempSessionId, tvCode)
                    }
                }

                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(16.dp))
                        .background(Color(0xCC240B12))
                        .border(1.dp, Color(0x66FFD600), RoundedCornerShape(16.dp))
                        .padding(14.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = "Scan QR with Mobile to Login via Gmail",
                        color = Color(0xFFFFD600),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.ExtraBold,
                        textAlign = TextAlign.Center
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                    Text(
                        text = "Scan on your phone, enter the 6-character code below, and sign in with Gmail.",
                        color = Color(0xFFD1D5DB),
                        fontSize = 11.5.sp,
                        textAlign = TextAlign.Center
                    )
                    Spacer(modifier = Modifier.height(10.dp))

                    // Without a bitmap only the code, the timer and the refresh button are shown.
                    if (qrBitmap != null) {
                        Box(
                            modifier = Modifier
                                .clip(RoundedCornerShape(12.dp))
                                .background(Color.White)
                                .padding(10.dp)
                        ) {
                            Image(
                                bitmap = qrBitmap,
                                contentDescription = "TV QR Login",
                                modifier = Modifier.size(160.dp)
                            )
                        }
                    }

                    Spacer(modifier = Modifier.height(10.dp))

                    Box(
                        modifier = Modifier
                            .clip(RoundedCornerShape(10.dp))
                            .background(Color(0x33FFD600))
                            .border(1.dp, Color(0xFFFFD600), RoundedCornerShape(10.dp))
                            .padding(horizontal = 18.dp, vertical = 7.dp)
                    ) {
                        Text(
                            text = "TV Code: $tvCode",
                            color = Color(0xFFFFD600),
                            fontSize = 19.sp,
                            fontWeight = FontWeight.ExtraBold
                        )
                    }

                    Spacer(modifier = Modifier.height(6.dp))

                    Text(
                        text = "Valid for ${secondsLeft.intValue}s (auto-refreshes after 1 min)",
                        color = Color(0xFFFFB74D),
                        fontSize = 11.5.sp,
                        fontWeight = FontWeight.SemiBold
                    )

                    Spacer(modifier = Modifier.height(8.dp))

                    // Pressing it refreshes immediately, the same way expiry does. On TV it owns
                    // qrFocus: down goes to Google, left and up to Back, and right is blocked.
                    FocusAwareOutlinedButton(
                        text = "New QR & Code",
                        onClick = { refreshCount++ },
                        modifier = if (focusLinked) Modifier
                            .focusRequester(qrFocus)
                            .focusProperties {
                                down = googleFocus
                                left = backFocus
                                up = backFocus
                                right = FocusRequester.Cancel
                            }
                        else Modifier
                    )
                }
                Spacer(modifier = Modifier.height(14.dp))
            }

            // Google login button
            FocusAwarePrimaryButton(
                text = "Continue with Google",
                enabled = !isBusy,
                onClick = onGoogleClick,
                modifier = if (focusLinked) Modifier
                    .focusRequester(googleFocus)
                    .focusProperties {
                        // On TV, up returns to the QR button and left to Back; down and right are
                        // cancelled, so the D-pad can't leave the button those ways.
                        up = qrFocus
                        left = backFocus
                        down = FocusRequester.Cancel
                        right = FocusRequester.Cancel
                    } else Modifier,
            )

            // The email form is shown only off TV; on TV layouts the card offers just the QR flow
            // and the Google button.
            if (!focusLinked) {
                Spacer(modifier = Modifier.height(14.dp))
                Text(
                    text = "OR USE EMAIL",
                    color = Color(0xFF9E9E9E),
                    fontSize = 11.sp,
                )
                Spacer(modifier = Modifier.height(10.dp))

                // The fields write straight into the states hoisted in PremiumScreen, so typed
                // values survive a switch between sign-in and create modes.
                OutlinedTextField(
                    value = emailState.value,
                    onValueChange = { emailState.value = it },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text("Email") },
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Email,
                        imeAction = ImeAction.Next,
                    ),
                    singleLine = true,
                    colors = OutlinedTextFieldDefaults.colors(
                        focusedTextColor = Color.White,
                        unfocusedTextColor = Color.White,
                        focusedBorderColor = Color(0xFFFFD600),
                        unfocusedBorderColor = Color(0x55FFFFFF),
                        focusedLabelColor = Color(0xFFFFD600),
                        unfocusedLabelColor = Color(0xFFBDBDBD),
                    ),
                )
                Spacer(modifier = Modifier.height(10.dp))
                OutlinedTextField(
                    value = passwordState.value,
                    onValueChange = { passwordState.value = it },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text("Password") },
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Password,
                        imeAction = ImeAction.Done,
                    ),
                    visualTransformation = PasswordVisualTransformation(),
                    singleLine = true,
                    colors = OutlinedTextFieldDefaults.colors(
                        focusedTextColor = Color.White,
                        unfocusedTextColor = Color.White,
                        focusedBorderColor = Color(0xFFFFD600),
                        unfocusedBorderColor = Color(0x55FFFFFF),
                        focusedLabelColor = Color(0xFFFFD600),
                        unfocusedLabelColor = Color(0xFFBDBDBD),
                    ),
                )
                Spacer(modifier = Modifier.height(14.dp))

                // Both actions read the same two fields; isCreateMode picks which one runs, and
                // validation happens in the activity.
                FocusAwarePrimaryButton(
                    text = if (isCreateMode.value) "Create Account" else "Sign In with Email",
                    enabled = !isBusy,
                    onClick = {
                        if (isCreateMode.value) {
                            onSignUp(emailState.value, passwordState.value)
                        } else {
                            onSignIn(emailState.value, passwordState.value)
                        }
                    },
                )
                Spacer(modifier = Modifier.height(8.dp))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    TextButton(onClick = { isCreateMode.value = !isCreateMode.value }) {
                        Text(
                            text = if (isCreateMode.value) "Already have an account? Sign In" else "New user? Create Account",
                            color = Color(0xFFFF8900),
                            fontSize = 12.sp,
                        )
                    }

                    if (!isCreateMode.value) {
                        // Sends whatever is currently in the email field; an empty field gets a
                        // prompt back from sendPasswordReset instead of a request.
                        TextButton(onClick = { onForgotPassword(emailState.value) }) {
                            Text(
                                text = "Forgot password?",
                                color = Color(0xFFFF8900),
                                fontSize = 12.sp
                            )
                        }
                    }
                }
            }
        }
    } else {
        // ── LOGGED IN VIEW ───────────────────────────────────────────────────
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(20.dp))
                .background(Color(0x9919070B))
                .border(1.dp, Color(0x40FFFFFF), RoundedCornerShape(20.dp))
                .padding(20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Box(
                modifier = Modifier
                    .size(54.dp)
                    .clip(CircleShape)
                    .background(Color(0xFFFF385C)),
                contentAlignment = Alignment.Center
            ) {
                // The avatar shows the first character of displayName upper-cased with
                // Locale.ROOT; a null or empty name falls back to 'V'.
                Text(
                    text = (state.displayName?.firstOrNull() ?: 'V').toString().uppercase(Locale.ROOT),
                    color = Color.White,
                    fontSize = 22.sp,
                    fontWeight = FontWeight.Bold
                )
            }

            Spacer(modifier = Modifier.height(10.dp))
            Text(
                text = state.displayName ?: "VerseStream Member",
                color = Color.White,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold
            )
            Text(
                text = state.email ?: "",
                color = Color(0xFFBDBDBD),
                fontSize = 13.sp
            )
            Spacer(modifier = Modifier.height(14.dp))

            // Premium members get a button that runs onContinueAdFree, which PremiumScreen wires
            // to the Back action; everyone else gets the payment button, disabled while busy.
            if (state.isActivePremium) {
                Text(
                    text = "Ad-Free Premium is Active",
                    color = Color(0xFF4ADE80),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                )
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    text = "Valid until: ${state.formattedExpiryDate()}",
                    color = Color.White,
                    fontSize = 13.sp
                )
                // The payment id line appears only when one is recorded and isn't blank.
                if (!state.paymentId.isNullOrBlank()) {
                    Text(
                        text = "Payment ID: ${state.paymentId}",
                        color = Color(0xFF9E9E9E),
                        fontSize = 11.sp
                    )
                }
                Spacer(modifier = Modifier.height(16.dp))
                FocusAwarePrimaryButton(
                    text = "Continue Watching Ad-Free",
                    enabled = true,
                    onClick = onContinueAdFree
                )
            } else {
                FocusAwarePrimaryButton(
                    text = fallbackLabel,
                    enabled = !isBusy,
                    onClick = onContinue,
                )
            }

            Spacer(modifier = Modifier.height(10.dp))
            // Sign-out has no enabled flag, so it stays usable even while an auth or payment call
            // is in progress.
            FocusAwareOutlinedButton(
                text = "Sign Out (Switch to Guest)",
                onClick = onSignOut,
            )
        }
    }
}

private fun premiumScreenIntValue(state: MutableIntState): Int {
    return state.intValue
}

private fun premiumScreenIntValueAlt(state: MutableIntState): Int {
    return state.intValue
}

private fun premiumScreenLaunchAction(
    function: (String, String) -> Unit,
    function1: (String, String) -> Unit,
    state: MutableState<Boolean>,
    state1: MutableState<String>,
    state2: MutableState<String>
) {
    if (state.value) {
        function(
            state1.value,
            state2.value
        )
    } else {
        function1(
            state1.value,
            state2.value
        )
    }
}

private fun premiumScreenInvokeWithText(
    function: (String) -> Unit,
    state: MutableState<String>
) {
    function(state.value)
}

// Failures to start the activity are ignored.
private fun openTelegramChannel(scope: ColumnScope, context: Context) {
    // ACTION_VIEW with an https URI hands the link to whatever app handles it; if no app can,
    // startActivity throws and runCatching discards the error.
    runCatching {
        context.startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://t.me/examplechannel")
            )
        )
    }
}

/**
 * Compact brand chip: a rounded dark pill holding a coloured text badge drawn with bgColor and
 * textColor, followed by the brand name in white.
 */
@Composable
internal fun OttBrandBadge(
    badgeText: String,
    brandName: String,
    bgColor: Color,
    textColor: Color
) {
    Row(
        modifier = Modifier
            .clip(RoundedCornerShape(10.dp))
            .background(Color(0xCC240B12))
            .border(1.dp, Color(0x33FFFFFF), RoundedCornerShape(10.dp))
            .padding(horizontal = 8.dp, vertical = 5.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(6.dp))
                .background(bgColor)
                .padding(horizontal = 6.dp, vertical = 2.dp),
            contentAlignment = Alignment.Center
        ) {
            Text(text = badgeText, color = textColor, fontSize = 10.sp, fontWeight = FontWeight.ExtraBold)
        }
        Spacer(Modifier.width(6.dp))
        Text(text = brandName, color = Color.White, fontSize = 11.5.sp, fontWeight = FontWeight.SemiBold)
    }
}

/**
 * Same pill as OttBrandBadge, with a 22 dp clipped drawable in place of the text badge; brandName
 * doubles as the image's content description.
 */
@Composable
internal fun OttBrandIconBadge(
    iconRes: Int,
    brandName: String
) {
    Row(
        modifier = Modifier
            .clip(RoundedCornerShape(10.dp))
            .background(Color(0xCC240B12))
            .border(1.dp, Color(0x33FFFFFF), RoundedCornerShape(10.dp))
            .padding(horizontal = 8.dp, vertical = 5.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(iconRes),
            contentDescription = brandName,
            modifier = Modifier
                .size(22.dp)
                .clip(RoundedCornerShape(5.dp))
        )
        Spacer(Modifier.width(6.dp))
        Text(text = brandName, color = Color.White, fontSize = 11.5.sp, fontWeight = FontWeight.SemiBold)
    }
}

/**
 * Outlined button whose 2 dp yellow ring appears only while it is focused. The caller's modifier
 * is applied first, so focusRequester and focusProperties links passed by callers reach this
 * button before the focus tracking is added.
 */
@Composable
private fun FocusAwareOutlinedButton(text:String, onClick:()->Unit, modifier:Modifier = Modifier) {
    val isFocused = androidx.compose.runtime.remember { mutableStateOf(value = false) }
    

    OutlinedButton(
        onClick = onClick, // Invoke the passed onClick lambda

        modifier = modifier
            .onFocusChanged { focusState -> isFocused.value = focusState.isFocused }
            .then(if (isFocused.value) Modifier.border(2.dp, Color(0xFFFFD600), RoundedCornerShape(12.dp)) else Modifier),
        shape = RoundedCornerShape(12.dp),

        ) {
        Text(text = text, color = Color.White, fontSize = 13.sp)
    }
}
