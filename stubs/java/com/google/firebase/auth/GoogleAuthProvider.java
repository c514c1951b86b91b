// Stand-in for Firebase Authentication's GoogleAuthProvider (outside code that no registry serves).
package com.google.firebase.auth;

import androidx.annotation.Nullable;

public class GoogleAuthProvider {
    private GoogleAuthProvider() {}

    /** The stand-in issues no access tokens, so only the id token is kept. */
    public static AuthCredential getCredential(@Nullable String idToken, @Nullable String accessToken) {
        return new AuthCredential(idToken);
    }
}
