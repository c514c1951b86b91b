/*
 * Drives the premium screen with Robolectric and the Compose test rules. Each test opens
 * PremiumActivity through a host activity, acts through visible texts and fields, and then checks
 * both the screen and the PremiumManager, DataStoreHelper or AdFreePassManager state behind it.
 * StubServer is started before each test, and the TV approval request is posted to it. After each
 * test the paid flag on Checkout is reset, the scenario is closed, the user is signed out to the
 * guest profile and the HostRedirect system property is restored. The helpers wait by polling:
 * waitText watches the Compose tree for up to 10 s, and idle waits on a callback flag while
 * running the main looper.
 */
package com.elvarex.cloudstream3.ui.premium

import android.app.Activity
import android.content.Context
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.preference.PreferenceManager
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.elvarex.cloudstream3.HostRedirect
import com.elvarex.cloudstream3.utils.AdFreePassManager
import com.elvarex.cloudstream3.utils.DataStoreHelper
import com.elvarex.cloudstream3.utils.PremiumManager
import com.elvarex.cloudstream3.utils.PremiumState
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.firebase.auth.FirebaseAuth
import com.razorpay.Checkout
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import java.util.UUID

@RunWith(AndroidJUnit4::class)
class PremiumTest {
    /**
     * Empty rule: it launches no activity, so open() starts PremiumActivity itself and the rule
     * only finds and waits on its Compose nodes.
     */
    @get:Rule val compose = createEmptyComposeRule()
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Kept so signOut can close whichever scenario the test opened; it stays null in tests that
     * never call open().
     */
    private var scenario: ActivityScenario<PremiumActivity>? = null
    /**
     * Read once per test instance, before any test changes it, so signOut can put it back.
     */
    private val redirect = System.getProperty(HostRedirect.PROPERTY)

    @Before fun startServer() { StubServer.start() }

    @After fun signOut() {
        // Reset so that a paid answer set by one test does not carry into the next.
        Checkout.testAnswersPaid = false
        scenario?.close()
        // Returns to the guest profile, selected key index 0 as the sign-out test checks, so each
        // test starts signed out.
        PremiumManager.signOutToGuest(context)
        System.setProperty(HostRedirect.PROPERTY, redirect)
    }

    /**
     * PremiumActivity.launch needs an activity to start from. The intent it starts is taken from
     * the host's Robolectric shadow and launched as a real scenario, which signOut later closes.
     */
    private fun open(): ActivityScenario<PremiumActivity> {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        PremiumActivity.launch(host)
        return ActivityScenario.launch<PremiumActivity>(shadowOf(host).nextStartedActivity).also { scenario = it }
    }

    /**
     * Polls for up to 10 000 ms until at least one node shows the text; with substring true, a
     * node that merely contains it also counts. On timeout, waitUntil throws and the test fails.
     */
    private fun waitText(text: String, substring: Boolean = false) =
        compose.waitUntil(10_000) { compose.onAllNodes(hasText(text, substring)).fetchSemanticsNodes().isNotEmpty() }

    /**
     * Scrolls first so that buttons below the fold can still be clicked.
     */
    private fun click(text: String) = compose.onNodeWithText(text).performScrollTo().performClick()

    /**
     * Matches only nodes that accept text input and carry the label, so "Email" and "Password"
     * reach the input fields rather than other texts.
     */
    private fun field(label: String) = compose.onNode(hasSetTextAction() and hasText(label))

    private fun newEmail() = "u${UUID.randomUUID().toString().take(8)}@example.com"

    /**
     * Runs up to 200 rounds of checking, idling the main looper and sleeping 25 ms, about 5 s in
     * all. It returns as soon as until() holds; otherwise it fails on a final check.
     */
    private fun idle(until: () -> Boolean) {
        repeat(200) { if (until()) return; shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25) }
        assertTrue(until())
    }

    /**
     * A fresh, signed-out open shows the guest view: the sign-in prompt, the ₹99 price, ads on and
     * the Google button.
     */
    @Test
    fun opensWithGuestViewAndPrice() {
        open()
        waitText("Sign In to Continue")
        compose.onNodeWithText("Only ₹99").assertExists()
        compose.onNodeWithText("App Ads: On").assertExists()
        compose.onNodeWithText("Continue with Google").assertExists()
    }

    /**
     * Full email cycle. Creating an account signs in and selects profile index 1, and signing out
     * returns to index 0. A wrong password shows the error, the reset link reports the mail sent,
     * and the right password signs in again.
     */
    @Test
    fun emailSignUpSignOutWrongPasswordResetAndSignIn() {
        val email = newEmail()
        open()
        click("New user? Create Account")
        field("Email").performTextInput(email)
        field("Password").performTextInput("secret123")
        click("Create Account")
        waitText(email)
        compose.onNodeWithText("Pay ₹99/month & Remove Ads").assertExists()
        assertEquals(1, DataStoreHelper.selectedKeyIndex)

        click("Sign Out (Switch to Guest)")
        waitText("Already have an account? Sign In")
        compose.onNodeWithText("Signed out. Switched back to Guest (VerseStream) profile.").assertExists()
        assertEquals(0, DataStoreHelper.selectedKeyIndex)
        click("Already have an account? Sign In")
        // The email field still holds the sign-up address, so only the password is replaced; the
        // reset message later names that same address.
        field("Password").performTextReplacement("wrong-pass")
        click("Sign In with Email")
        waitText("The password is invalid or the user does not have a password.")
        click("Forgot password?")
        waitText("Password reset email sent to $email.")
        field("Password").performTextReplacement("secret123")
        click("Sign In with Email")
        waitText(email)
        assertTrue(PremiumManager.state.value.isLoggedIn)
    }

    /**
     * The Google button starts an activity for a result. The test answers with RESULT_OK and the
     * request's own intent as data, and the screen then shows the account's email and name.
     */
    @Test
    fun googleSignIn() {
        // A one-slot array lets the onActivity lambda hand the activity out.
        val activity = arrayOfNulls<Activity>(1)
        open().onActivity { activity[0] = it }
        click("Continue with Google")
        val shadow = shadowOf(activity[0])
        val request = shadow.nextStartedActivityForResult
        shadow.receiveResult(request.intent, Activity.RESULT_OK, request.intent)
        waitText("test.user@example.com")
        compose.onNodeWithText("Test User").assertExists()
    }

    /**
     * With the layout preference set to 1, the screen offers a TV code and QR in place of email
     * sign-in. The test then plays the phone, approving that code with a Google ID token, and
     * waits for the TV side to sign in.
     */
    @Test
    fun tvQrLoginSignsInOnceThePhoneApproves() {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("app_layout_key", 1).commit()
        open()
        waitText("TV Code: ", substring = true)
        compose.onNodeWithContentDescription("TV QR Login").assertExists()
        compose.onNodeWithText("OR USE EMAIL").assertDoesNotExist()
        // Reads the code from the node's text semantics and drops the label prefix.
        val code = compose.onNode(hasText("TV Code: ", substring = true)).fetchSemanticsNode()
            .config[SemanticsProperties.Text].first().text.removePrefix("TV Code: ")

        // The phone: Google sign-in, then the approval with the code typed from the TV.
        val phoneSignIn = GoogleSignIn.getClient(context, GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken("phone-client").requestEmail().build()).signInIntent
        // The sign-in intent is read back at once to get the phone account's ID token, so no
        // activity is started for it.
        val idToken = GoogleSignIn.getSignedInAccountFromIntent(phoneSignIn).getResult(ApiException::class.java).idToken!!
        // Builds a form POST of the code and token to StubServer's approve endpoint.
        val approve = Request.Builder().url(StubServer.baseUrl + "/api/tv-session/approve")
            .post(FormBody.Builder().add("code", code).add("idToken", idToken).build()).build()
        var approved = false
        // Makes up to 40 attempts, each moving the Compose clock on by 1 s before posting, and
        // stops posting after the first success.
        repeat(40) {
            if (!approved) {
                compose.mainClock.advanceTimeBy(1000)
                approved = OkHttpClient().newCall(approve).execute().use { it.isSuccessful }
            }
        }
        assertTrue(approved)
        // Makes up to 40 more clock steps of 1 s, each with a 25 ms pause, until PremiumManager
        // reports a login; waitText then confirms the email on screen.
        repeat(40) { if (!PremiumManager.state.value.isLoggedIn) { compose.mainClock.advanceTimeBy(1000); Thread.sleep(25) } }
        waitText("test.user@example.com")
    }

    /**
     * With Checkout unpaid, the pay click ends in "Payment cancelled." and gives no ad-free
     * access. Once paid, premium is activated locally even though the store write fails, and the
     * screen switches to the active, ads-off view.
     */
    @Test
    fun subscribeIsUnpaidAndPaidActivatesLocallyWhileTheStoreRefuses() {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(newEmail(), "secret123")
        open()
        waitText("Pay ₹99/month & Remove Ads")
        click("Pay ₹99/month & Remove Ads")
        waitText("Payment cancelled.")
        assertFalse(PremiumManager.isAdFreeUser())

        Checkout.testAnswersPaid = true
        click("Pay ₹99/month & Remove Ads")
        waitText("but sync failed: Saved locally, but Firestore sync failed.", substring = true)
        assertTrue(PremiumManager.isAdFreeUser())
        compose.onNodeWithText("Ad-Free Premium is Active").assertExists()
        compose.onNodeWithText("App Ads: Off").assertExists()
    }

    /**
     * activatePremiumAfterPayment reports the store's refusal through its failure callback yet
     * leaves the local ad-free flag set. A later syncFromFirestore reports a logged-in user
     * without active premium, and the local flag is cleared to match.
     */
    @Test
    fun syncWithTheRefusingStoreLeavesTheUserNotPremium() {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(newEmail(), "secret123")
        var refused: String? = null
        // The second lambda is the success callback, left empty here; the third records the
        // failure message.
        PremiumManager.activatePremiumAfterPayment("pay_local", {}, { refused = it })
        idle { refused != null }
        assertTrue(PremiumManager.isAdFreeUser())

        var synced: PremiumState? = null
        PremiumManager.syncFromFirestore { synced = it }
        idle { synced != null }
        assertTrue(synced!!.isLoggedIn)
        assertFalse(synced!!.isActivePremium)
        assertFalse(PremiumManager.isAdFreeUser())
    }

    /**
     * Each addPassTime adds 4 h, but after three calls the remaining time is 8 h, not 12 h. A
     * one-minute window allows for time passing between the add and the read, which is why the
     * text may be "3h 59m" or "4h 0m". clearPass leaves 0 ms and "Expired".
     */
    @Test
    fun adFreePassAddsFourHoursUpToEightAndClears() {
        val hour = 60 * 60 * 1000L
        AdFreePassManager.addPassTime(context)
        assertTrue(AdFreePassManager.getRemainingPassTimeMs(context) in (4 * hour - 60_000)..(4 * hour))
        assertTrue(AdFreePassManager.getFormattedRemainingTime(context) in setOf("3h 59m", "4h 0m"))
        AdFreePassManager.addPassTime(context)
        AdFreePassManager.addPassTime(context)
        assertTrue(AdFreePassManager.getRemainingPassTimeMs(context) in (8 * hour - 60_000)..(8 * hour))
        assertTrue(AdFreePassManager.isPassActive(context))
        AdFreePassManager.clearPass(context)
        assertEquals(0L, AdFreePassManager.getRemainingPassTimeMs(context))
        assertEquals("Expired", AdFreePassManager.getFormattedRemainingTime(context))
    }
}
