/*
 * Gson model holding a single link string, used for each square rendition in InspirationMedia.
 */
package app.model.inspiration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InspirationLink {
    @SerializedName("link")
    @Expose
    private String link;

    public String getLink() {
        return link;
    }
}
