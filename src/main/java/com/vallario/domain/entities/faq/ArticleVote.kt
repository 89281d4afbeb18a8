/*
 * A user's vote on an article, mapped to JSON by Gson.
 */
package com.vallario.domain.entities.faq

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * iD and id bind the separate keys ID and id, and each is null when its key is absent.
 */
data class ArticleVote(
    @Expose
    @SerializedName("articleId")
    val articleId: String,
    @Expose
    @SerializedName("userId")
    val userId: String,
    @Expose
    @SerializedName("voteType")
    val voteType: String,
    @Expose
    @SerializedName("ID")
    val iD: String? = null,
    @Expose
    @SerializedName("id")
    val id: String? = null
)
