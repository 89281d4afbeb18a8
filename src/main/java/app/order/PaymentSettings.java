/*
 * Groups the provider settings attached to a payment method: a client token, a country code, a
 * gateway and merchant id, a script link, category strings, nested service details, a public key
 * and a session id. Gson fills each field from the key in its @SerializedName. Every getter
 * returns the parsed value unchanged, which is null where the key was missing.
 */
package app.order;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentSettings {

    @SerializedName("clientToken")
    @Expose
    private String clientToken;
    @SerializedName("countryCode")
    @Expose
    private String countryCode;
    @SerializedName("gateway")
    @Expose
    private String gateway;
    @SerializedName("gatewayMerchantId")
    @Expose
    private String gatewayMerchantId;
    @SerializedName("javascriptURL")
    @Expose
    private String javascriptURL;
    /**
     * The plural key paymentMethodCategories is typed as a single String, not a list. The payload
     * must carry a string there, because a JSON array under that key would make Gson's parse fail.
     */
    @SerializedName("paymentMethodCategories")
    @Expose
    private String paymentMethodCategories;
    @SerializedName("paymentMethodCategory")
    @Expose
    private String paymentMethodCategory;
    @SerializedName("paymentServiceDetails")
    @Expose
    private PaymentServiceDetails paymentServiceDetails;
    /**
     * A publicKey appears both here and on PaymentMethod2; the two are parsed separately and
     * nothing here links them.
     */
    @SerializedName("publicKey")
    @Expose
    private String publicKey;
    @SerializedName("sessionID")
    @Expose
    private String sessionID;

    public String getClientToken() {
        return clientToken;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getGateway() {
        return gateway;
    }

    public String getGatewayMerchantId() {
        return gatewayMerchantId;
    }

    public String getJavascriptURL() {
        return javascriptURL;
    }

    public String getPaymentMethodCategories() {
        return paymentMethodCategories;
    }

    public String getPaymentMethodCategory() {
        return paymentMethodCategory;
    }

    public PaymentServiceDetails getPaymentServiceDetails() {
        return paymentServiceDetails;
    }

    public String getPublicKey() {
        return publicKey;
    }

    public String getSessionID() {
        return sessionID;
    }

}
