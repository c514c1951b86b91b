// Stand-in for the Razorpay SDK's PaymentResultWithDataListener (outside code that no registry
// serves).
package com.razorpay;

public interface PaymentResultWithDataListener {
    void onPaymentSuccess(String razorpayPaymentId, PaymentData paymentData);

    void onPaymentError(int code, String response, PaymentData paymentData);
}
