package app.model2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Completes a Klarna in-store sign-up with the token Klarna authorised in the sign-up session.
 */
public class KlarnaInStoreSignupPayload {
    @Expose
    @SerializedName("authorizationToken")
    private final String authorizationToken;
    @Expose
    @SerializedName("sessionID")
    private final String sessionId;

    public KlarnaInStoreSignupPayload(String authorizationToken, String sessionId) {
        this.authorizationToken = authorizationToken;
        this.sessionId = sessionId;
    }
}
