package app.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A piece of content known by its id, such as a snippet with its text.
 */
public class Identifiable {

    @SerializedName("ID")
    @Expose
    private String id;
    @SerializedName("content")
    @Expose
    private String text;

    public String getId() {
        return id;
    }

    public String getText() {
        return text;
    }
}
