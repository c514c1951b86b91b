// Stand-in for Firebase Authentication's FirebaseAuth (outside code that no registry serves): a
// sign-in service kept in memory (per process). Email accounts created here can sign in with
// their password; a Google id token issued by the GoogleSignIn stand-in signs in its Google
// account. No user is signed in at first. Every Task returned is already complete.
package com.google.firebase.auth;

import android.util.Patterns;

import androidx.annotation.Nullable;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class FirebaseAuth {
    private static final FirebaseAuth instance = new FirebaseAuth();

    private static final class EmailAccount {
        final FirebaseUser user;
        final byte[] passwordHash;

        EmailAccount(FirebaseUser user, byte[] passwordHash) {
            this.user = user;
            this.passwordHash = passwordHash;
        }
    }

    private final Map<String, EmailAccount> emailAccounts = new HashMap<>();
    private final Map<String, FirebaseUser> googleUsers = new HashMap<>();
    private FirebaseUser currentUser;

    private FirebaseAuth() {}

    public static FirebaseAuth getInstance() {
        return instance;
    }

    @Nullable
    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public synchronized Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            return failed("The email address is badly formatted.");
        }
        if (password.length() < 6) {
            return failed("The given password is invalid. [ Password should be at least 6 characters ]");
        }
        String key = email.toLowerCase(Locale.ROOT);
        if (emailAccounts.containsKey(key)) {
            return failed("The email address is already in use by another account.");
        }
        FirebaseUser user = new FirebaseUser(newUid(), email, null);
        emailAccounts.put(key, new EmailAccount(user, hash(password)));
        return signedIn(user);
    }

    public synchronized Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        EmailAccount account = emailAccounts.get(email.toLowerCase(Locale.ROOT));
        if (account == null) {
            return failed("There is no user record corresponding to this identifier.");
        }
        if (!Arrays.equals(account.passwordHash, hash(password))) {
            return failed("The password is invalid or the user does not have a password.");
        }
        return signedIn(account.user);
    }

    /** Succeeds for a known email; no mail leaves the device. */
    public synchronized Task<Void> sendPasswordResetEmail(String email) {
        if (!emailAccounts.containsKey(email.toLowerCase(Locale.ROOT))) {
            return Tasks.forException(
                    new Exception("There is no user record corresponding to this identifier."));
        }
        return Tasks.forResult(null);
    }

    public synchronized Task<AuthResult> signInWithCredential(AuthCredential credential) {
        GoogleSignInAccount account = GoogleSignIn.accountForIdToken(credential.idToken);
        if (account == null) {
            return failed("The supplied auth credential is malformed or has expired.");
        }
        FirebaseUser user = googleUsers.get(account.getId());
        if (user == null) {
            user = new FirebaseUser(newUid(), account.getEmail(), account.getDisplayName());
            googleUsers.put(account.getId(), user);
        }
        return signedIn(user);
    }

    public synchronized void signOut() {
        currentUser = null;
    }

    private Task<AuthResult> signedIn(FirebaseUser user) {
        currentUser = user;
        return Tasks.forResult(new AuthResult(user));
    }

    private static Task<AuthResult> failed(String message) {
        return Tasks.forException(new Exception(message));
    }

    private static String newUid() {
        return UUID.randomUUID().toString().replace("-", "").substring(0, 28);
    }

    private static byte[] hash(String password) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(password.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
