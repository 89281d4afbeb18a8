/*
 * Makes each FAQ request through remoteCall on the given dispatcher, so offline gives
 * NoNetworkException and any failure an error result; only postVote and searchArticles change the
 * request or the result.
 */
package com.vallario.data.repositories.faq

import com.vallario.data.api.services.FAQService
import com.vallario.data.common.NetworkStatus
import com.vallario.data.repositories.remoteCall
import com.vallario.domain.common.Result
import com.vallario.domain.entities.faq.Article
import com.vallario.domain.entities.faq.ArticleVote
import com.vallario.domain.entities.faq.CategoriesArticles
import com.vallario.domain.entities.faq.FAQ
import com.vallario.domain.entities.faq.Vote
import java.net.URLEncoder
import kotlinx.coroutines.CoroutineDispatcher

class FAQDataSourceDefault(
    private val faqService: FAQService,
    private val networkStatus: NetworkStatus,
    private val dispatcher: CoroutineDispatcher
) : FAQDataSource {

    override suspend fun getFAQCategoryList(): Result<List<FAQ>> =
        remoteCall(networkStatus, dispatcher) { faqService.getFAQCategoryList() }

    override suspend fun getArticlesByCategoryID(categoryId: String): Result<CategoriesArticles> =
        remoteCall(networkStatus, dispatcher) { faqService.getArticlesByCategoryID(categoryId) }

    override suspend fun getArticlesVoteList(articleId: String): Result<List<ArticleVote>> =
        remoteCall(networkStatus, dispatcher) { faqService.getArticlesVoteList(articleId) }

    /**
     * The reply body is dropped and success becomes true; a 2xx reply without a body still counts
     * as an error, because remoteCall needs a body, and errors pass on as they are.
     */
    override suspend fun postVote(articleId: String, deviceId: String, vote: String): Result<Boolean> =
        when (val result = remoteCall(networkStatus, dispatcher) {
            // The article id is passed both on its own and inside the Vote.
            faqService.postVote(articleId, Vote(articleId, deviceId, vote))
        }) {
            is Result.Success -> Result.Success(true)
            is Result.Error -> result
        }

    /**
     * The service sends the keywords as they are, so they are percent-encoded here, a space as %20.
     */
    override suspend fun searchArticles(searchTerm: String): Result<List<Article>> =
        remoteCall(networkStatus, dispatcher) {
            // For "size guide+" the encoder gives size+guide%2B and the replace turns it into
            // size%20guide%2B, while a real plus stays %2B.
            faqService.searchArticles(URLEncoder.encode(searchTerm, "UTF-8").replace("+", "%20"))
        }
}
