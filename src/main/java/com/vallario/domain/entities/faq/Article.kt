/*
 * Models one help article as Gson maps it from JSON, with each property bound to the key named in
 * its SerializedName.
 */
package com.vallario.domain.entities.faq

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every property but voted has a default, and outdated defaults to false rather than null; since
 * voted has none, the class has no no-argument constructor and callers must supply it.
 */
data class Article(
    @Expose
    @SerializedName("ID")
    var iD: String? = null,
    @Expose
    @SerializedName("position")
    var position: Int? = null,
    @Expose
    @SerializedName("voteUpCount")
    var voteUpCount: Int? = null,
    @Expose
    @SerializedName("voteDownCount")
    var voteDownCount: Int? = null,
    @Expose
    @SerializedName("categories")
    var categories: List<Category>? = null,
    @Expose
    @SerializedName("keywords")
    var keywords: List<String>? = null,
    @Expose
    @SerializedName("title")
    var title: String? = null,
    @Expose
    @SerializedName("body")
    var body: String? = null,
    @Expose
    @SerializedName("outdated")
    var outdated: Boolean = false,
    @Expose
    @SerializedName("slug")
    var slug: String? = null,
    @Expose
    @SerializedName("views")
    var views: Int? = null,
    @Expose
    @SerializedName("locale")
    var locale: String? = null,
    @Expose
    @SerializedName("voted")
    var voted: String
)
