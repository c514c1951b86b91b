package com.elvarex.cloudstream3.ui.premium

import android.graphics.BitmapFactory
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elvarex.cloudstream3.ui.settings.Globals
import com.elvarex.cloudstream3.utils.PremiumState
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.Locale
import java.util.UUID
import kotlin.random.asKotlinRandom
import kotlinx.coroutines.delay
import qrcode.QRCode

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
    emailFocus: FocusRequester,
    emailState: MutableState<String>,
    passwordState: MutableState<String>,
    onForgotPassword: (String) -> Unit,
    onContinueAdFree: () -> Unit,         // "Continue Watching Ad-Free" action
    fallbackLabel: String,
    onContinue: () -> Unit,
    onSignOut: () -> Unit,
) {
    // Switching isLoggedIn swaps the whole subtree, so all QR session state is dropped on sign-in,
    // not paused.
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
            // isCreateMode belongs to the caller, so toggling it here also changes the caller's
            // view of the mode.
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

            if (Globals.isLayout(6)) {
                // This counter exists only while the guest form and this layout branch stay
                // composed. Signing in discards it, and a later sign-out starts again from 0.
                var refreshCount by remember { mutableIntStateOf(0) }
                
                // Session id, code and expiry are regenerated whenever refreshCount changes
                val tvTempSessionId = remember(refreshCount) { UUID.randomUUID().toString() }
                // The code is always 6 characters: at least two letters, at least two digits, and
                // two drawn from either set. None of the sets contains I, O, 0 or 1. Only a hash
                // of the code goes into the QR URL, never the code itself, so the code has to be
                // typed on the phone.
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
                    // Shuffling spreads the guaranteed letters and digits across the code, so no
                    // position is fixed to one kind.
                    chars.shuffle(random)
                    chars.joinToString("")
                }
                
                // 1 min = 60seconds
                val expirySecs = remember(refreshCount) { System.currentTimeMillis() + 60 * 1000L }

                // Because this is keyed on refreshCount, each refresh creates a new state object
                // starting at 60. The countdown loop then runs again instead of exiting at once.
                val secondsLeft = remember(refreshCount) { mutableIntStateOf(60) }

                // QR URL carries the session id, a short hash of session id and code, and the expiry
                val qrUrl = remember(tvTempSessionId, tvCode, expirySecs) {
                    "https://app.example/tv-login.html?s=${tvTempSessionId}&h=${
                        MessageDigest.getInstance("SHA-256")
                            .let { md -> md.digest("${tvTempSessionId}:${tvCode}".toByteArray()).joinToString("") { "%02x".format(it) }.take(16) }
                    }&e=${expirySecs}"
                }

                // The bitmap is rebuilt only when qrUrl changes, which happens on each refresh.
                // Any failure while rendering or decoding becomes null instead of throwing.
                val qrBitmap: ImageBitmap? = remember(qrUrl) {
                    runCatching {
                        val writer = QRCode.ofSquares()
                            .withSize(16)
                            .build(qrUrl)
                        // renderToBytes returns encoded image bytes, and decodeByteArray returns
                        // null for bytes it cannot decode. Either way qrBitmap ends up null.
                        val inputStream = writer.renderToBytes()
                        BitmapFactory.decodeByteArray(inputStream, 0, inputStream.size)?.asImageBitmap()
                    }.getOrNull()
                }

                // 60 second countdown
                LaunchedEffect(refreshCount, state.isLoggedIn) {
                    // The remaining time is recomputed from the wall clock on each tick instead of
                    // being decremented, so a late delay never stretches the window. Integer
                    // division truncates, so 59,400 ms left shows 59.
                    while (!state.isLoggedIn && secondsLeft.intValue > 0) {
                        delay(1000)
                        secondsLeft.intValue = ((expirySecs - System.currentTimeMillis()) / 1000L).toInt()
                    }
                    // Bumping refreshCount rebuilds the session id, code, expiry and counter, and
                    // restarts this effect because it is keyed on refreshCount. Each expiry
                    // therefore starts a new 60-second cycle until the user signs in.
                    if (!state.isLoggedIn && secondsLeft.intValue <= 0) {
                        refreshCount++
                    }
                }

                // Hands the current session id and code to the caller while signed out
                LaunchedEffect(tvTempSessionId, tvCode, state.isLoggedIn) {
                    // This runs again whenever the session id or code changes, so the caller
                    // always holds the pair currently on screen. Nothing is passed once the user
                    // is signed in.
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

                    // With no bitmap, the image box is skipped, but the code and the countdown
                    // still show, so login by code still works.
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

                    FocusAwareOutlinedButton(
                        text = "New QR & Code",
                        onClick = { refreshCount++ },
                        modifier = if (focusLinked) Modifier
                            .focusRequester(qrFocus)
                            .focusProperties {
                                // Focus links are set only when focusLinked is true. Down leads to
                                // the Google button, whose up leads back here. Right is cancelled,
                                // so D-pad focus cannot leave the card that way.
                                down = googleFocus
                                left = emailFocus
                                up = emailFocus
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
                        // Down and right are cancelled, which makes this button the end of the
                        // D-pad chain in linked mode.
                        up = qrFocus
                        left = emailFocus
                        down = FocusRequester.Cancel
                        right = FocusRequester.Cancel
                    } else Modifier,
            )

            // The email form appears only when focusLinked is false. In linked mode the card
            // offers just the QR code and Google.
            if (!focusLinked) {
                Spacer(modifier = Modifier.height(14.dp))
                Text(
                    text = "OR USE EMAIL",
                    color = Color(0xFF9E9E9E),
                    fontSize = 11.sp,
                )
                Spacer(modifier = Modifier.height(10.dp))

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

                FocusAwarePrimaryButton(
                    text = if (isCreateMode.value) "Create Account" else "Sign In with Email",
                    enabled = !isBusy,
                    onClick = {
                        if (isCreateMode.value) {
                            // Email and password go to the callback exactly as typed. Nothing here
                            // trims, validates or rejects empty values.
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
                    // One toggle switches the title, the submit label and which callback the
                    // submit calls. The forgot-password link is hidden while creating an account.
                    TextButton(onClick = { isCreateMode.value = !isCreateMode.value }) {
                        Text(
                            text = if (isCreateMode.value) "Already have an account? Sign In" else "New user? Create Account",
                            color = Color(0xFFFF8900),
                            fontSize = 12.sp,
                        )
                    }

                    if (!isCreateMode.value) {
                        // The current email field is passed even when it is empty.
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
                // An empty or null displayName falls back to 'V'. Locale.ROOT keeps the
                // uppercasing independent of device language, so "alex" shows "A".
                Text(
                    text = (state.displayName?.firstOrNull() ?: 'V').toString().uppercase(Locale.ROOT),
                    color = Color.White,
                    fontSize = 22.sp,
                    fontWeight = FontWeight.Bold
                )
            }

            Spacer(modifier = Modifier.height(10.dp))
            // Only a null name falls back to the default label. An empty string is shown as is,
            // even though the avatar then shows 'V'.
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

            // Active premium members get the ad-free button. Everyone else gets the caller's
            // fallbackLabel button, which is disabled while isBusy.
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
                // The payment line is left out when paymentId is null, empty or whitespace.
                if (!state.paymentId.isNullOrBlank()) {
                    Text(
                        text = "Payment ID: ${state.paymentId}",
                        color = Color(0xFF9E9E9E),
                        fontSize = 11.sp
                    )
                }
                Spacer(modifier = Modifier.height(16.dp))
                // This button stays enabled even while isBusy, unlike the other action buttons.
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
            FocusAwareOutlinedButton(
                text = "Sign Out (Switch to Guest)",
                onClick = onSignOut,
            )
        }
    }
}
