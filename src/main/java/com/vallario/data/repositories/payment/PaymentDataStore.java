package com.vallario.data.repositories.payment;

/**
 * Keeps the ID, type and time of the payment in progress, so that it can be resumed or confirmed
 * when the app returns to the foreground.
 */
public interface PaymentDataStore {
    void clearPaymentDetails();

    String getPaymentId();

    long getPaymentTimeStamp();

    String getPaymentType();

    boolean isPaymentExpired(long timeStamp, int timeoutSeconds);

    void savePaymentID(String paymentId, String paymentType, long timeStamp);

    /**
     * Saves the payment with the current time as its time stamp.
     */
    default void savePaymentID(String paymentId, String paymentType) {
        savePaymentID(paymentId, paymentType, System.currentTimeMillis());
    }
}
