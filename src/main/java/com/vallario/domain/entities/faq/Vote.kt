/*
 * A vote on an FAQ article; userId is written to JSON as customerID.
 */
package com.vallario.domain.entities.faq

import com.google.gson.annotations.SerializedName

data class Vote(
    var articleId: String? = null,
    @SerializedName("customerID") var userId: String? = null,
    var voteType: String? = null,
    var message: String? = null
)
