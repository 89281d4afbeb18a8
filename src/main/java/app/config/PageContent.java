package app.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of a page. "ID" and "id" map to separate fields, pageId and id. Only content and the
 * title have getters. sortOrder is an Integer, so it stays null when absent rather than 0.
 */
public class PageContent {

    @SerializedName("ID")
    @Expose
    private String pageId;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("content")
    @Expose
    private String content;
    @SerializedName("pageType")
    @Expose
    private String pageType;
    @SerializedName("plainContent")
    @Expose
    private String plainContent;
    @SerializedName("pageTypes")
    @Expose
    private List<String> pageTypes = null;
    @SerializedName("channels")
    @Expose
    private List<Object> channels = null;
    @SerializedName("scripts")
    @Expose
    private List<String> scripts = null;
    @SerializedName("externalCSS")
    @Expose
    private List<String> externalCSS = null;
    @SerializedName("CSS")
    @Expose
    private String css;
    @SerializedName("body")
    @Expose
    private String body;
    @SerializedName("sortOrder")
    @Expose
    private Integer sortOrder;
    @SerializedName("href")
    @Expose
    private String href;

    /**
     * @return The content
     */
    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }

}
