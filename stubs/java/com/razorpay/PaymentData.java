// Stand-in for the Razorpay SDK's PaymentData (outside code that no registry serves).
package com.razorpay;

public class PaymentData {
    private final String paymentId;

    PaymentData(String paymentId) {
        this.paymentId = paymentId;
    }

    public String getPaymentId() {
        return paymentId;
    }
}
