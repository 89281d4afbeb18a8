/*
 * Pulls single fields out of payment response objects through one shared instance; each getter
 * returns null for a null argument, and hasToken returns false. What each returns is set by the
 * accessor it calls, not by its name: getCountry, getProductId, getCategory and getSize all return
 * their response's token.
 */
package app.commerce;

import afterpay.AfterpayInitResponse;
import clearpay.ClearPayInitResponse;
import hoolah.HoolahInitResponse2;
import klarna.KlarnaInitResponse;
import app.quavitra.QuavitraInitResponse2;
import paypal.PaypalExpressResponse;
import com.privirio.meshcommercesdk.retrofit.model.payments.hosted.HostedPaymentInfo;
import com.privirio.meshcommercesdk.retrofit.model.payments.hosted.PaymentResult2;

public class ModelFieldExtractor {

    private static ModelFieldExtractor instance = new ModelFieldExtractor();

    /**
     * Falls back to the alternate name only when name is null; an empty name is returned as it is.
     */
    public String getDisplayName(PaymentResult2 item) {
         if (item!=null) {
             return item.getName() != null ? item.getName() : item.getAlternateName();
         }else
             return null;
    }

    /**
     * True only for a non-null, non-empty tokenValue; getToken below reads getToken, not
     * getTokenValue.
     */
    public boolean hasToken(AfterpayInitResponse result) {
        return (result != null && result.getTokenValue() != null
                && result.getTokenValue().length()>0);
    }

    public static ModelFieldExtractor getInstance() {
        return instance;
    }

    public String getToken(AfterpayInitResponse result) {
        if (result!=null)
            return result.getToken();
        return null;
    }

    /**
     * Expects a result whose customer is set, since only the result itself is null-checked.
     */
    public String getFirstName(PaymentResult2 result) {
        if (result != null)
            return result.getCustomer().getFirstName();
        return null;
    }

    public String getEmail(ClearPayInitResponse result) {
        if (result != null)
            return result.getEmail();
        return null;
    }

    /**
     * Same precondition as getFirstName.
     */
    public String getLastName(PaymentResult2 result) {
        if (result != null)
            return result.getCustomer().getLastName();
        return null;
    }

    public String getPhone(PaymentResult2 result) {
        if (result != null)
            return result.getPhone();
        return null;
    }

    public String getCountry(HoolahInitResponse2 result) {
        if (result != null)
            return result.getToken();
        return null;
    }

    /**
     * Returns the hosted payment info's value.
     */
    public String getState(HostedPaymentInfo result) {
        if (result != null)
            return result.getValue();
        return null;
    }

    public String getProductId(KlarnaInitResponse result) {
        if (result != null)
            return result.getToken();
        return null;
    }

    public String getCategory(QuavitraInitResponse2 result) {
        if (result != null)
            return result.getToken();
        return null;
    }

    /**
     * Returns the response's own id, while getCategory reads the token of the same type.
     */
    public String getBrand(QuavitraInitResponse2 result) {
        if (result!=null)
            return result.getQuavitraId();
        return null;
    }

    public String getSize(PaypalExpressResponse result) {
        if (result!=null)
            return result.getToken();
        return null;
    }
}
