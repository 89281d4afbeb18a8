package app.model2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a customer's connected brand account: whether it is connected, and the page
 * that connects it.
 */
public class ConnectDetails {
    @Expose
    @SerializedName("connected")
    private boolean connected;
    @Expose
    @SerializedName("authorizationURL")
    private String authorizationUrl;

    public boolean isConnected() {
        return connected;
    }

    public String getAuthorizationUrl() {
        return authorizationUrl;
    }
}
