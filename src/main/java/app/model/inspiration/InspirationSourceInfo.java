/*
 * Gson model of an inspiration's source, exposing its like count; a missing likeCount keeps the
 * default 0.
 */
package app.model.inspiration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InspirationSourceInfo {

    @SerializedName("likeCount")
    @Expose
    private long likeCount;
    @SerializedName("type")
    @Expose
    private String type;

    public long getLikeCount() {
        return likeCount;
    }
}
