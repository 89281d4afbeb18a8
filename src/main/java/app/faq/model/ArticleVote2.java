/*
 * Maps a stored article vote from JSON, with only articleId and voteType readable. The keys "ID"
 * and "id" fill two separate fields, because Gson matches names case-sensitively.
 */
package app.faq.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ArticleVote2 {

    @SerializedName("articleId")
    @Expose
    private String articleId;

    @SerializedName("ID")
    @Expose
    private String identifier;
    @SerializedName("userId")
    @Expose
    private String userId;
    @SerializedName("voteType")
    @Expose
    private String voteType;
    @SerializedName("id")
    @Expose
    private String id;

    public String getArticleId() {
        return articleId;
    }

    public String getVoteType() {
        return voteType;
    }
}
