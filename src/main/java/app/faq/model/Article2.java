/*
 * Holds one FAQ article as Gson maps it from JSON, each field's wire name coming from its
 * SerializedName and Expose marking it for a Gson built to honor that annotation. Only body,
 * identifier, position and title can be read from outside; the other fields are filled during
 * parsing but no method here exposes them.
 */
package app.faq.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Article2 {

    @SerializedName("body")
    @Expose
    private String body;
    @SerializedName("ID")
    @Expose
    private String identifier;
    @SerializedName("locale")
    @Expose
    private String locale;
    @SerializedName("outdated")
    @Expose
    private boolean outdated;
    @SerializedName("position")
    @Expose
    private Integer position;
    @SerializedName("slug")
    @Expose
    private String slug;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("views")
    @Expose
    private Integer views;
    @SerializedName("voteDownCount")
    @Expose
    private Integer voteDownCount;
    @SerializedName("voteUpCount")
    @Expose
    private Integer voteUpCount;
    @SerializedName("categories")
    @Expose
    private List<Category> categories = null;
    @SerializedName("keywords")
    @Expose
    private List<String> keywords = null;
    /**
     * Gson builds this class through its implicit no-argument constructor, so the initializer runs
     * and an absent "voted" key leaves the value "NONE".
     */
    @SerializedName("voted")
    @Expose
    private String voted="NONE";

    public String getBody() {
        return body;
    }


    public String getIdentifier() {
        return identifier;
    }


    public Integer getPosition() {
        return position;
    }


    public String getTitle() {
        return title;
    }
}
