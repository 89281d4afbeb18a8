package fulfilment;

import com.google.gson.annotations.SerializedName;

import app.order.InformationPage;

/**
 * How a size is delivered: the messages shown for it, an image, and a page that tells more. The
 * default fulfilment needs no notice.
 */
public class Fulfilment {

    @SerializedName("fulfilmentMessage")
    private String fulfilmentMessage;
    @SerializedName("fulfilmentMessage2")
    private String fulfilmentMessage2;
    @SerializedName("imageURL")
    private String imageURL;
    @SerializedName("isDefault")
    private boolean isDefault;
    @SerializedName("informationPage")
    private InformationPage informationPage;

    public String getFulfilmentMessage() {
        return fulfilmentMessage;
    }

    public String getFulfilmentMessage2() {
        return fulfilmentMessage2;
    }

    public String getImageURL() {
        return imageURL;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public InformationPage getInformationPage() {
        return informationPage;
    }
}
