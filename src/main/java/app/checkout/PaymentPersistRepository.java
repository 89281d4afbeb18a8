package app.checkout;

import android.content.Context;

/**
 * Remembers the payment that was started last (its reference, type and start time) until it is
 * confirmed or cleared, so that a return to the app can look up how it ended.
 */
public class PaymentPersistRepository {

    private static final String PAYMENT_ID = "paymentId";
    private static final String PAYMENT_TYPE = "paymentType";
    private static final String PAYMENT_TIMESTAMP = "paymentTimestamp";

    private static PaymentPersistRepository instance;
    private final PaymentPersistStore store;

    private PaymentPersistRepository(PaymentPersistStore store) {
        this.store = store;
    }

    /**
     * The store is used only when the first instance is made.
     */
    public static synchronized PaymentPersistRepository getInstance(PaymentPersistStore store) {
        if (instance == null) instance = new PaymentPersistRepository(store);
        return instance;
    }

    public void savePayment(Context context, String paymentId, String paymentType) {
        store.getPreferences(context).edit()
                .putString(PAYMENT_ID, paymentId)
                .putString(PAYMENT_TYPE, paymentType)
                .putLong(PAYMENT_TIMESTAMP, System.currentTimeMillis())
                .apply();
    }

    /**
     * A confirmed payment is no longer pending.
     */
    public void onPaymentConfirmed(Context context) {
        clearPayment(context);
    }

    public String getPaymentId(Context context) {
        return store.getPreferences(context).getString(PAYMENT_ID, null);
    }

    public String getPaymentType(Context context) {
        return store.getPreferences(context).getString(PAYMENT_TYPE, null);
    }

    public long getPaymentTimestamp(Context context) {
        return store.getPreferences(context).getLong(PAYMENT_TIMESTAMP, 0);
    }

    /**
     * True when more than the given seconds have passed between the start of the stored payment
     * and now.
     */
    public boolean isTimeElapsed(Context context, long now, long seconds) {
        return now - getPaymentTimestamp(context) > seconds * 1000;
    }

    public void clearPayment(Context context) {
        store.getPreferences(context).edit().clear().apply();
    }

    public void clearPrefs(Context context) {
        clearPayment(context);
    }
}
