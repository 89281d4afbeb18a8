/*
 * Carries a reader's vote on an article, built through the setters and written by Gson under the
 * names in each SerializedName; message has no setter, so it stays null unless parsed from JSON.
 */
package app.faq.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ArticleFeedback {


    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("articleId")
    @Expose
    private String articleId;

    @SerializedName("customerID")
    @Expose
    private String userID;

    @SerializedName("voteType")
    @Expose
    private String voteType;

    public String getArticleId() {
        return articleId;
    }

    public String getVoteType() {
        return voteType;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }


    /**
     * Removes every hyphen before storing, so "ab-12-cd" becomes "ab12cd". The value goes out
     * under the key "customerID", and a null userId throws NullPointerException.
     */
    public void setUserId(String userId) {
        userID = userId.replaceAll("-", "");
    }

    public void setVoteType(String voteType) {
        this.voteType = voteType;
    }
}
