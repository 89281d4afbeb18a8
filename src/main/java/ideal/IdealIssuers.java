/*
 * Gson model of a response that lists payment methods, read from its paymentMethods array.
 */
package ideal;

import com.google.gson.annotations.SerializedName;
import java.util.List;
import payment.PaymentMethod2;

public class IdealIssuers {
    @SerializedName("paymentMethods")
    private List<PaymentMethod2> paymentMethods;

    public List<PaymentMethod2> getPaymentMethods() {
        return paymentMethods;
    }
}
