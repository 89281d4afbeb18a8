/*
 * Holds the last article list and the shopper's vote for each article id, so a vote can be marked
 * on that list.
 */
package com.vallario.data.repositories.faq

import com.vallario.domain.entities.faq.Article
import com.vallario.domain.entities.faq.ArticleVote

interface FAQDataStore {
    fun cacheArticles(articles: List<Article>)

    fun getCachedArticles(): List<Article>?

    fun cacheVotes(votes: List<ArticleVote>)

    fun saveVote(articleId: String, voteType: String)

    fun getVote(articleId: String): String
}
