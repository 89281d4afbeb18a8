/*
 * Gson-serialisable holder for a single token string, filled only through its setter.
 */
package app.faq.callback;

import com.google.gson.annotations.SerializedName;

public class TokenPayload {
    @SerializedName("googlePayToken")
    private String googlePayToken;

    public void setGooglePayToken(String googlePayToken) {
        this.googlePayToken = googlePayToken;
    }
}
