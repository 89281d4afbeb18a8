package app.model.inspiration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import looks.InspirationTag;

/**
 * The tagged picture of a look: its address and the product tags placed on it.
 */
public class InspirationImage {
    @SerializedName("url")
    @Expose
    private String url;
    @SerializedName("tags")
    @Expose
    private List<InspirationTag> tags;

    public String getUrl() {
        return url;
    }

    public List<InspirationTag> getTags() {
        return tags;
    }
}
