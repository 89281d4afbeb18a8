package terminal;

import com.google.gson.annotations.SerializedName;

/**
 * Return URLs of a hosted payment page; the app watches for them in its web view.
 */
public class TerminalList {
    @SerializedName("successURL")
    private String okUrl;
    @SerializedName("failureURL")
    private String failUrl;
    @SerializedName("timeoutURL")
    private String timeoutUrl;

    public void setOkUrl(String okUrl) {
        this.okUrl = okUrl;
    }

    public void setFailUrl(String failUrl) {
        this.failUrl = failUrl;
    }

    public void setTimeoutUrl(String timeoutUrl) {
        this.timeoutUrl = timeoutUrl;
    }
}
