/*
 * Maps a failed crypto operation's exception to a coarse reason and sends the key operation:reason
 * to AnalyticsUtil.reportError, with a shared synchronized set filtering out keys already seen.
 */
package com.razorpay;

import j$.util.DesugarCollections;

import java.util.HashSet;
import java.util.Set;

import javax.crypto.AEADBadTagException;

import org.json.JSONException;

/* Reports each operation/reason pair to analytics only once. */
final class CryptoErrorReporter
{
    private static final Set<String> reportedErrors = DesugarCollections.synchronizedSet(new HashSet<>());

    private CryptoErrorReporter()
    {
    }

    static void report(String operation, Exception exception)
    {
        // Any other exception type, including a null exception, falls through to this reason.
        String reason = "crypto_unavailable";
        if (exception instanceof AEADBadTagException)
            reason = "authentication_failed"; // Corrupted or tampered payload.
        else if (exception instanceof JSONException || exception instanceof IllegalArgumentException)
            reason = "invalid_format";

        String key = operation + ":" + reason;
        // The key is recorded before sending, so a send that throws is swallowed and that key is
        // never reported again.
        if (!reportedErrors.add(key)) return;
        try {
            AnalyticsUtil.reportError("SdkCrypto", "S2", key);
        } catch (Exception ignored) {
        }
    }
}
