package orders;

import com.google.gson.annotations.SerializedName;

/**
 * An order as the order tracking calls return it.
 */
public class ApplicationInjector {
    @SerializedName("clientID")
    private String clientId;

    public String getClientId() {
        return clientId;
    }
}
