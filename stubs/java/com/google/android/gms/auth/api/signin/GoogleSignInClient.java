// Stand-in for Google Sign-In's GoogleSignInClient (outside code that no registry serves): its
// sign-in intent already carries the chosen (test) account, so the activity result that hands the
// intent back yields that account.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {
    private final GoogleSignInOptions options;

    GoogleSignInClient(GoogleSignInOptions options) {
        this.options = options;
    }

    public Intent getSignInIntent() {
        GoogleSignInAccount account = GoogleSignIn.signInTestAccount(options);
        return new Intent(GoogleSignIn.ACTION_SIGN_IN)
                .putExtra(GoogleSignIn.EXTRA_ID, account.getId())
                .putExtra(GoogleSignIn.EXTRA_EMAIL, account.getEmail())
                .putExtra(GoogleSignIn.EXTRA_DISPLAY_NAME, account.getDisplayName())
                .putExtra(GoogleSignIn.EXTRA_ID_TOKEN, account.getIdToken());
    }

    /** No account is kept between sign-ins, so there is nothing to clear. */
    public Task<Void> signOut() {
        return Tasks.forResult(null);
    }
}
