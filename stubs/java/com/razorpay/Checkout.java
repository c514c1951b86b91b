// Stand-in for the Razorpay SDK's Checkout (outside code that no registry serves): a billing
// stand-in that answers unpaid. Opening checkout reports the payment as cancelled to the
// activity's PaymentResultWithDataListener. Only test code may set testAnswersPaid.
package com.razorpay;

import android.app.Activity;
import android.content.Context;

import org.json.JSONObject;

import java.util.UUID;

public class Checkout {
    private static final int PAYMENT_CANCELED = 0;
    private static final String CANCELLED_RESPONSE =
            "{\"error\":{\"code\":\"BAD_REQUEST_ERROR\","
                    + "\"description\":\"Payment processing cancelled by user\"}}";

    /** Set by tests only: when true, checkout reports a successful payment. */
    public static volatile boolean testAnswersPaid = false;

    private String keyId;
    private int imageResId;

    public static void preload(Context context) {
    }

    public void setKeyID(String keyId) {
        this.keyId = keyId;
    }

    public void setImage(int imageResId) {
        this.imageResId = imageResId;
    }

    public void open(Activity activity, JSONObject options) {
        if (!(activity instanceof PaymentResultWithDataListener)) {
            throw new IllegalArgumentException(
                    "The activity must implement PaymentResultWithDataListener");
        }
        PaymentResultWithDataListener listener = (PaymentResultWithDataListener) activity;
        if (testAnswersPaid) {
            String paymentId = "pay_" + UUID.randomUUID().toString().replace("-", "").substring(0, 14);
            listener.onPaymentSuccess(paymentId, new PaymentData(paymentId));
        } else {
            listener.onPaymentError(PAYMENT_CANCELED, CANCELLED_RESPONSE, new PaymentData(null));
        }
    }
}
