/*
 * Describes a FAQ category as Gson reads it, with name, position, slug and type readable by
 * callers. position is an Integer and is null when its key is absent, so unboxing it without a
 * check can throw.
 */
package app.faq.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Category{

    @SerializedName("category")
    @Expose
    private String category;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("ID")
    @Expose
    private String identifier;
    @SerializedName("locale")
    @Expose
    private String locale;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("outdated")
    @Expose
    private boolean outdated;
    @SerializedName("position")
    @Expose
    private Integer position;
    @SerializedName("slug")
    @Expose
    private String slug;
    /**
     * A primitive int, so a missing "type" key yields 0, which matches neither of the values
     * getType documents.
     */
    @SerializedName("type")
    @Expose
    private int type;



    public String getName() {
        return name;
    }

    public Integer getPosition() {
        return position;
    }

    public String getSlug() {
        return slug;
    }

    /**
     * 1 for the home screen's frequently asked questions, 2 for a category of its category row.
     */
    public int getType() {
        return type;
    }
}
