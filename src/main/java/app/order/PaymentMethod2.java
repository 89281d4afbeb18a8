/*
 * Describes one payment method as Gson parses it: a name, a public key, an active flag, a nested
 * settings block and a list of restricted countries.
 */
package app.order;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PaymentMethod2 {

    /**
     * Primitive flag, so isActive returns false when the key is absent.
     */
    @SerializedName("active")
    @Expose
    private boolean active;
    @SerializedName("additionalData")
    @Expose
    private PaymentSettings additionalData;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("publicKey")
    @Expose
    private String publicKey;
    /**
     * This list has no getter, and it stays null when the key is missing.
     */
    @SerializedName("restrictedPaymentCountries")
    @Expose
    private List<String> restrictedPaymentCountries = null ;

    public PaymentSettings getAdditionalData() {
        return additionalData;
    }

    public String getName() {
        return name;
    }

    public String getPublicKey() {
        return publicKey;
    }

    public boolean isActive() {
        return active;
    }

}
