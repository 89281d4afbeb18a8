package app.checkout;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The private preferences file that a payment in progress is kept in while the customer is away
 * on a payment page.
 */
public class PaymentPersistStore {

    private static PaymentPersistStore instance;

    public static synchronized PaymentPersistStore getInstance() {
        if (instance == null) instance = new PaymentPersistStore();
        return instance;
    }

    public SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("PaymentPersistPrefs", Context.MODE_PRIVATE);
    }
}
