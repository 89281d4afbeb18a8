package com.vallario.data.repositories.faq

import com.vallario.domain.entities.faq.Article
import com.vallario.domain.entities.faq.ArticleVote

/**
 * In memory: the articles of the last category or search, and the shopper's vote on each article.
 */
class FAQDataStoreDefault : FAQDataStore {

    private var articles: List<Article>? = null
    private val votes = HashMap<String, String>()

    override fun cacheArticles(articles: List<Article>) {
        this.articles = articles
    }

    override fun getCachedArticles(): List<Article>? = articles

    override fun cacheVotes(votes: List<ArticleVote>) {
        votes.forEach { this.votes[it.articleId] = it.voteType }
    }

    override fun saveVote(articleId: String, voteType: String) {
        votes[articleId] = voteType
    }

    /**
     * "NONE" for an article the shopper has not voted on.
     */
    override fun getVote(articleId: String): String = votes[articleId] ?: "NONE"
}
