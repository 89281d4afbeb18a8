/*
 * Groups articles with their categories.
 */
package com.vallario.domain.entities.faq

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * categories binds the JSON key category, and both lists default to null.
 */
data class CategoriesArticles(
    @Expose
    @SerializedName("articles")
    var articles: List<Article>? = null,
    @Expose
    @SerializedName("category")
    var categories: List<Category>? = null
)
