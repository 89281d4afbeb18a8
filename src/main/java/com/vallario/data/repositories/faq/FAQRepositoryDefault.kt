package com.vallario.data.repositories.faq

import com.vallario.domain.common.Result
import com.vallario.domain.entities.faq.Article
import com.vallario.domain.entities.faq.ArticleVote
import com.vallario.domain.entities.faq.CategoriesArticles
import com.vallario.domain.entities.faq.FAQ
import com.vallario.domain.exception.UnKnownException
import com.vallario.domain.repositories.FAQRepository

/**
 * Keeps the last list of articles and the shopper's votes, so that a vote can hand back the list it
 * was cast on with the vote marked.
 */
class FAQRepositoryDefault(
    private val faqDataSource: FAQDataSource,
    private val faqDataStore: FAQDataStore
) : FAQRepository {

    override suspend fun getFAQCategoryList(): Result<List<FAQ>> = faqDataSource.getFAQCategoryList()

    override suspend fun getArticlesByCategoryID(categoryId: String): Result<CategoriesArticles> =
        faqDataSource.getArticlesByCategoryID(categoryId).also {
            if (it is Result.Success) faqDataStore.cacheArticles(it.data.articles ?: emptyList())
        }

    override suspend fun searchArticles(query: String): Result<List<Article>> =
        faqDataSource.searchArticles(query).also {
            if (it is Result.Success) faqDataStore.cacheArticles(it.data)
        }

    override suspend fun getArticlesVoteList(articleId: String): Result<List<ArticleVote>> =
        faqDataSource.getArticlesVoteList(articleId).also {
            if (it is Result.Success) faqDataStore.cacheVotes(it.data)
        }

    /**
     * voteId is the vote cast; the articles of the last category or search come back with it marked.
     */
    override suspend fun postVote(
        articleId: String,
        voteId: String,
        userId: String,
        source: String,
        helpful: Boolean
    ): Result<List<Article>> {
        val result = faqDataSource.postVote(articleId, userId, voteId)
        if (result is Result.Error) return result
        faqDataStore.saveVote(articleId, voteId)
        val articles = faqDataStore.getCachedArticles() ?: return Result.Error(UnKnownException())
        articles.filter { it.iD == articleId }.forEach { it.voted = voteId }
        return Result.Success(articles)
    }

    override fun getArticleStatus(articleId: String): String = faqDataStore.getVote(articleId)
}
