package com.elvarex.cloudstream3.ui.premium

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
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elvarex.cloudstream3.ui.settings.Globals
import com.elvarex.cloudstream3.utils.PremiumState

/**
 * Renders the premium screen from the passed-in state; every sign-in, payment and navigation
 * action goes out through the callbacks, and this function only holds the form and focus state.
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
    // Each price string pairs with a discount label: 99 of 599 is about 17%, so 83% off; 10 of 100
    // is 90% off. Change a price and its label together.
    val priceText = if (isIndia) "₹599" else "$100"
    val onlyText = if (isIndia) "Only ₹99" else "Only $10"
    val saveText = if (isIndia) "🔥 SAVE 83% • LIMITED OFFER" else "🔥 SAVE 90% • LIMITED OFFER"
    val uspText = if (isIndia) "₹599 Value Plan at Only ₹99/month • Secured by Razorpay" else "$100 Value Plan at Only $10/month • PayPal & Cards Accepted"
    val guestMessage = if (isIndia) "Guest Mode remains free with ads. Sign in to unlock your profile & ₹99 Ad-Free Plan." else "Guest Mode remains free with ads. Sign in to unlock your profile & $10/mo Ad-Free Plan."
    val buttonLabel = if (isIndia) "Pay ₹99/month & Remove Ads" else "Pay $10/month via PayPal / Card"

    // Email/password form state.
    val emailValue = remember { mutableStateOf("") }
    val passwordValue = remember { mutableStateOf("") }
    // Plain remember keeps these across recomposition but not across a configuration change, so
    // typed input starts empty again afterwards.
    val rememberSession = remember { mutableStateOf(false) }

    // Initial focus on the QR slot on TV/emulators: when the Sign-in card is on screen
    // (logged-out state), put focus on the QR login button so the D-pad lands somewhere
    // useful.
    val viewScrollFocusState = Globals.isLayout(6) // TV or emulator layout
    // The requesters must stay the same instances across recompositions, because the
    // focusProperties links further down refer to them.
    val qrFocusRequester = remember { FocusRequester() }
    val backFocusRequester = remember { androidx.compose.ui.focus.FocusRequester() }
    val googleFocusRequester = remember { androidx.compose.ui.focus.FocusRequester() }
    LaunchedEffect(viewScrollFocusState, state.isLoggedIn) {
        // The effect restarts when the login state changes, so signing out on TV moves focus back
        // to the QR button.
        if (!viewScrollFocusState || state.isLoggedIn) return@LaunchedEffect
        // Slight delay so the QR card has been laid out before we try to grab focus.
        kotlinx.coroutines.delay(80)
        // requestFocus throws if the requester is not yet attached to a composable. A failure is
        // ignored and focus stays wherever the system put it.
        runCatching { qrFocusRequester.requestFocus() }
    }

    // The background comes before systemBarsPadding, so the gradient also fills behind the system
    // bars while the content stays inset.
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
        // widthIn must come before fillMaxSize. In the other order, fillMaxSize fixes the width to
        // the parent's and the cap has no effect.
        Column(
            modifier = Modifier
                // Wider content cap on TV/emulator layouts.
                .widthIn(max = if (viewScrollFocusState) 1080.dp else 540.dp)
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(
                    horizontal = if (viewScrollFocusState) 28.dp else 20.dp,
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
                val backModifier = if (viewScrollFocusState && !state.isLoggedIn) {
                    // These links are only added while logged out, the same condition under which
                    // the QR button gets initial focus.
                    androidx.compose.ui.Modifier
                        .focusRequester(backFocusRequester)
                        .focusProperties {
                            right = qrFocusRequester
                            down = qrFocusRequester
                        }
                } else {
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
                // This fills the right end of the row. Without it, SpaceBetween would push the
                // title to the right edge.
                Spacer(Modifier.width(64.dp))
            }

            Spacer(Modifier.height(16.dp))

            // Header card, ad status, sign-in/payment and support sections as slots,
            // laid out side by side on TV and stacked otherwise.
            val headerCardSlot: @Composable () -> Unit = { premiumScreenLambda14_0_1(uspText, state, saveText, priceText, onlyText) }
            val appAdsSlot: @Composable () -> Unit = { AppAdStatusCard() }
            // The sign-in and payment slot gets the form state and all three focus requesters, so
            // the D-pad links to Back and the QR button work inside it.
            val lSlot: @Composable () -> Unit = {
                premiumScreenLambda14_0_3(state, guestMessage, onQrIdTokenReceived, isBusy, onGoogleSignIn, viewScrollFocusState, googleFocusRequester, onEmailSignUp, onEmailSignIn, rememberSession, qrFocusRequester, backFocusRequester, emailValue, passwordValue, onResetPassword, onBack, buttonLabel, onStartPayment, onSignOut)
            }
            val rightSlot: @Composable () -> Unit = {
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
                    val isCompact = viewScrollFocusState.not()
                    // Keyed on context so the same click lambda is passed on each recomposition.
                    val onTelegramClick = remember(context) { { premiumScreenLambda14_0_4_0_0_0(this, context) } }
                    TelegramSupportButton(isCompact, onTelegramClick)
                }
            }

            // Null, empty and whitespace-only messages show no banner.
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

            // The spinner shows for local work or a sync in progress, whichever is active.
            if (isBusy || state.isSyncing) {
                CircularProgressIndicator(color = Color(0xFFFF385C))
                Spacer(Modifier.height(14.dp))
            }

            val landscapeTv = viewScrollFocusState

            if (landscapeTv) {
                // TV/emulator: header, ad status and support on the left; sign-in and
                // payment on the right.
                Row(
                    modifier = androidx.compose.ui.Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(20.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // Both columns have weight 1f, so they split the width left after the 20dp gap
                    // evenly.
                    androidx.compose.foundation.layout.Column(
                        modifier = androidx.compose.ui.Modifier.weight(1f),
                        horizontalAlignment = Alignment.Start,
                        verticalArrangement = Arrangement.spacedBy(14.dp)
                    ) {
                        headerCardSlot()
                        appAdsSlot()
                        // Despite its name, the support card sits in the left column under the
                        // header on TV; on other layouts it comes last.
                        rightSlot()
                    }
                    androidx.compose.foundation.layout.Column(
                        modifier = androidx.compose.ui.Modifier.weight(1f),
                        horizontalAlignment = Alignment.Start,
                        verticalArrangement = Arrangement.spacedBy(14.dp)
                    ) {
                        lSlot()
                    }
                }
            } else {
                // Other layouts: single column.
                headerCardSlot()

                Spacer(androidx.compose.ui.Modifier.height(14.dp))

                appAdsSlot()

                Spacer(Modifier.height(18.dp))

                lSlot()

                Spacer(Modifier.height(20.dp))

                rightSlot()
            }

            Spacer(Modifier.height(12.dp))
        }
    }
}

/**
 * Reading .value during composition subscribes the caller, so a later write recomposes it.
 */
private fun premiumScreenLambda2(state: MutableState<String>): String = state.value

private fun premiumScreenLambda5(state: MutableState<String>): String = state.value

private fun premiumScreenLambda8(state: MutableState<Boolean>): Boolean = state.value

private fun premiumScreenLambda9(state: MutableState<Boolean>, value: Boolean) { state.value = value }
