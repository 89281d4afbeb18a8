package com.vallario.domain.entities.faq

/** A home category of the FAQ with its articles. */
data class FAQ(var category: Category? = null, var articles: List<Article>? = null)
