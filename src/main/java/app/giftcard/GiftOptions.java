/*
 * Mutable Gson model of the gift options for one cart product. It covers cart and product IDs,
 * contact details, delivery type and date, a message, a sender and a recipient. An instance is
 * created with the no-argument constructor and filled through setters. It has no getters, so its
 * only use in the shown code is to be serialized.
 */
package app.giftcard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GiftOptions {
    @Expose
    @SerializedName("cartProductID")
    private String cartProductID;
    @Expose
    @SerializedName("cartID")
    private String cartId;
    @Expose
    @SerializedName("mobile")
    private String mobile;
    @Expose
    @SerializedName("email")
    private String email;
    @Expose
    @SerializedName("deliveryType")
    private String deliveryType;
    /**
     * Java names differ from the JSON keys from here on: message goes out as personalMessage,
     * recipient as sendTo and sender as sendFrom.
     */
    @Expose
    @SerializedName("personalMessage")
    private String message;
    @Expose
    @SerializedName("sendTo")
    private String recipient;
    @Expose
    @SerializedName("sendFrom")
    private String sender;
    /**
     * Serialized as scheduledDelivery and stored as a plain string, with no format check.
     */
    @Expose
    @SerializedName("scheduledDelivery")
    private String deliveryDate;

    public GiftOptions() {
    }

    public void setCartId(String cartId) {
        this.cartId = cartId;
    }

    /**
     * The setter is spelled with Id, while both the field and its JSON key use cartProductID.
     */
    public void setCartProductId(String cartProductId) {
        this.cartProductID = cartProductId;
    }

    public void setDeliveryDate(String deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    public void setDeliveryType(String deliveryType) {
        this.deliveryType = deliveryType;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setRecipient(String recipient) {
        this.recipient = recipient;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }
}
