// Stand-in for the Razorpay SDK's AnalyticsUtil (outside code that no registry serves):
// the analytics service is not reached from here, so a report goes nowhere.
package com.razorpay;

final class AnalyticsUtil {
    private AnalyticsUtil() {}

    static void reportError(String source, String code, String message) {
    }
}
