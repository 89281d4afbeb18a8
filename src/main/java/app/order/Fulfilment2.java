/*
 * Holds a cart line's fulfilment details as parsed by Gson. These are a nested delivery message,
 * two message strings, an image link, an information page, and default and excluded flags. Each is
 * returned by a plain getter with no checks.
 */
package app.order;

import com.google.gson.annotations.SerializedName;

public class Fulfilment2 {

    @SerializedName("deliveryMessage")
    private DeliveryMessage deliveryMessage;
    @SerializedName("fulfilmentMessage")
    private String fulfilmentMessage;
    @SerializedName("fulfilmentMessage2")
    private String fulfilmentMessage2;
    @SerializedName("imageURL")
    private String imageURL;
    @SerializedName("informationPage")
    private InformationPage informationPage;
    /**
     * Both flags are primitives, so a missing isDefault or isExcluded key reads as false.
     */
    @SerializedName("isDefault")
    private boolean isDefault;
    @SerializedName("isExcluded")
    private boolean isExcluded;

    /**
     * Returns the nested message object, or null when the key was absent; callers reach its text
     * through getMessage.
     */
    public DeliveryMessage getDeliveryMessage() {
        return deliveryMessage;
    }

    public String getFulfilmentMessage() {
        return fulfilmentMessage;
    }

    public String getFulfilmentMessage2() {
        return fulfilmentMessage2;
    }

    public String getImageURL() {
        return imageURL;
    }

    public InformationPage getInformationPage() {
        return informationPage;
    }

    public boolean isExcluded() {
        return isExcluded;
    }

    public boolean isDefault() {
        return isDefault;
    }
}
