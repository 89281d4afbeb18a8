package app.model2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The Klarna session that an in-store sign-up starts with. The welcome hands getTitle() and
 * getMessage() on to the sign-up screen as the session's client token and session ID.
 */
public class KlarnaInstoreSignUpResponse2 {
    @Expose
    @SerializedName("clientToken")
    private String clientToken;
    @Expose
    @SerializedName("sessionID")
    private String sessionId;

    public String getTitle() {
        return clientToken;
    }

    public String getMessage() {
        return sessionId;
    }
}
