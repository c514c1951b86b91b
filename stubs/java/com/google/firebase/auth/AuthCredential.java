// Stand-in for Firebase Authentication's AuthCredential (outside code that no registry serves): the
// Google id token a sign-in offers.
package com.google.firebase.auth;

public class AuthCredential {
    final String idToken;

    AuthCredential(String idToken) {
        this.idToken = idToken;
    }
}
