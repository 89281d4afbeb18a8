/*
 * Gson model of a Hoolah init response: a token and a list of items, each null when the JSON lacks
 * it.
 */
package hoolah;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class HoolahInitResponse2 {
    @SerializedName("token")
    private String token;
    @SerializedName("items")
    private List<HoolahInitItem> items;

    public String getToken() {
        return token;
    }

    public List<HoolahInitItem> getItems() {
        return items;
    }
}
