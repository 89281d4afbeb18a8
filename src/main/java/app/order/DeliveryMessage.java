/*
 * Holds a delivery message block parsed by Gson: a reference to its delivery method, an image
 * link, a lead time, a default flag and two message strings.
 */
package app.order;

import com.google.gson.annotations.SerializedName;

public class DeliveryMessage {

    @SerializedName("deliveryMethod")
    private DeliveryMethodRef deliveryMethod;
    @SerializedName("imageURL")
    private String imageURL;
    @SerializedName("informationPage")
    private Object informationPage;
    @SerializedName("isDefault")
    private boolean isDefault;
    @SerializedName("leadTime")
    private String leadTime;
    @SerializedName("message")
    private String message;
    @SerializedName("message2")
    private String message2;

    /**
     * Exposes only the key "message"; the second text, under "message2", has no getter.
     */
    public String getMessage() {
        return message;
    }

}
