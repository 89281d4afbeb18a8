/*
 * Gson model of one item of a Hoolah init response: a status text and a URL.
 */
package hoolah;

import com.google.gson.annotations.SerializedName;

public class HoolahInitItem {
    @SerializedName("status")
    private String status;
    @SerializedName("url")
    private String url;

    public String getStatus() {
        return status;
    }

    public String getUrl() {
        return url;
    }
}
