/*
 * Card number and PIN pair sent for one gift card; the field named giftCardId is written under the
 * JSON key cardNumber.
 */
package app.giftcard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GiftCardRequest {
    @Expose
    @SerializedName("cardNumber")
    private String giftCardId;
    @Expose
    @SerializedName("pin")
    private String pin;

    public GiftCardRequest(String id, String pin) {
        this.giftCardId = id;
        this.pin = pin;
    }
}
