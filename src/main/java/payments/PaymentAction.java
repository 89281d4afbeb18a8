package payments;

import com.google.gson.annotations.SerializedName;

/**
 * The redirect a started payment asks for: the page to send the shopper to, in the form of the
 * payment provider's redirect action.
 */
public class PaymentAction {
    private String type = "redirect";
    @SerializedName("url")
    private String url;
    private String method = "GET";

    public String getUrl() {
        return url;
    }
}
