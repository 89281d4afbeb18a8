package app.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The store's answer to the app version check: a newer version to upgrade to, whether the upgrade
 * is forced, and the message to show.
 */
public class LatestVersion {

    @SerializedName("forced")
    @Expose
    private boolean forced;
    @SerializedName("message")
    @Expose
    private String message;

    public boolean isForced() {
        return forced;
    }

    public String getMessage() {
        return message;
    }
}
