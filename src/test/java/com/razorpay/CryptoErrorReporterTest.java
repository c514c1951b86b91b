/*
 * Checks that CryptoErrorReporter records each operation and reason pair once, and how exceptions
 * map to reasons: AEADBadTagException to authentication_failed, JSONException and
 * IllegalArgumentException both to invalid_format, IllegalStateException to crypto_unavailable.
 */
package com.razorpay;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;
import java.util.Set;
import java.util.TreeSet;
import javax.crypto.AEADBadTagException;
import org.json.JSONException;
import org.junit.Test;

public class CryptoErrorReporterTest {
    @Test
    public void eachOperationReasonPairIsReportedOnce() throws Exception {
        // The static set is cleared by reflection first, so pairs left by other tests cannot hide
        // a missing report.
        Field f = CryptoErrorReporter.class.getDeclaredField("reportedErrors");
        f.setAccessible(true);
        Set<?> reported = (Set<?>) f.get(null);
        reported.clear();
        CryptoErrorReporter.report("decrypt", new AEADBadTagException());
        CryptoErrorReporter.report("decrypt", new AEADBadTagException());
        CryptoErrorReporter.report("decrypt", new JSONException("bad"));
        CryptoErrorReporter.report("decrypt", new IllegalArgumentException());
        CryptoErrorReporter.report("encrypt", new IllegalStateException());
        assertEquals(new TreeSet<>(Set.of("decrypt:authentication_failed", "decrypt:invalid_format",
                "encrypt:crypto_unavailable")), new TreeSet<>(reported));
    }
}
