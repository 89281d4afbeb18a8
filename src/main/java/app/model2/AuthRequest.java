package app.model2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The authorisation code a partner sign-in page returned, with the address it returned to.
 */
public class AuthRequest {
    @Expose
    @SerializedName("code")
    private final String code;
    @Expose
    @SerializedName("redirectURI")
    private final String redirectUri;

    public AuthRequest(String code, String redirectUri) {
        this.code = code;
        this.redirectUri = redirectUri;
    }
}
