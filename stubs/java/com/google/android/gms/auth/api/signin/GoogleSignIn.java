// Stand-in for Google Sign-In's GoogleSignIn (outside code that no registry serves): every sign-in
// picks one test Google account. Id tokens it issues are kept in memory (per process), and
// accountForIdToken is how the FirebaseAuth stand-in checks one (a real token is a signed JWT).
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class GoogleSignIn {
    static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";
    static final String EXTRA_ID = "googleSignInAccountId";
    static final String EXTRA_EMAIL = "googleSignInAccountEmail";
    static final String EXTRA_DISPLAY_NAME = "googleSignInAccountDisplayName";
    static final String EXTRA_ID_TOKEN = "googleSignInAccountIdToken";

    private static final int SIGN_IN_CANCELLED = 12501;
    private static final String TEST_ACCOUNT_ID = "100000000000000000001";
    private static final String TEST_ACCOUNT_EMAIL = "test.user@example.com";
    private static final String TEST_ACCOUNT_NAME = "Test User";

    private static final Map<String, GoogleSignInAccount> issuedIdTokens = new ConcurrentHashMap<>();

    private GoogleSignIn() {}

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(options);
    }

    /** Reads the account from a sign-in result; no account in it means the sign-in was cancelled. */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(@Nullable Intent data) {
        String id = data == null ? null : data.getStringExtra(EXTRA_ID);
        if (id == null) {
            return Tasks.forException(new ApiException(SIGN_IN_CANCELLED, "Sign in cancelled"));
        }
        return Tasks.forResult(new GoogleSignInAccount(id,
                data.getStringExtra(EXTRA_EMAIL),
                data.getStringExtra(EXTRA_DISPLAY_NAME),
                data.getStringExtra(EXTRA_ID_TOKEN)));
    }

    /** The Google account an id token issued here belongs to, or null for any other token. */
    @Nullable
    public static GoogleSignInAccount accountForIdToken(@Nullable String idToken) {
        return idToken == null ? null : issuedIdTokens.get(idToken);
    }

    /** The test account, with the fields [options] ask for; an id token only with a client id. */
    static GoogleSignInAccount signInTestAccount(GoogleSignInOptions options) {
        String idToken = null;
        if (options.serverClientId != null) {
            idToken = "gsi." + UUID.randomUUID();
        }
        GoogleSignInAccount account = new GoogleSignInAccount(TEST_ACCOUNT_ID,
                options.requestEmail ? TEST_ACCOUNT_EMAIL : null, TEST_ACCOUNT_NAME, idToken);
        if (idToken != null) {
            // The registered account always carries the email, as a real id token's claims do.
            issuedIdTokens.put(idToken, new GoogleSignInAccount(TEST_ACCOUNT_ID,
                    TEST_ACCOUNT_EMAIL, TEST_ACCOUNT_NAME, idToken));
        }
        return account;
    }
}
