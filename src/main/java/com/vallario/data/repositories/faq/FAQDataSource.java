/*
 * Declares the asynchronous FAQ lookups and the article vote submission. Each method takes a
 * Kotlin Continuation, so from Java it matches a suspending function that hands back its Result
 * through that continuation.
 */
package com.vallario.data.repositories.faq;

import com.vallario.domain.common.Result;
import com.vallario.domain.entities.faq.Article;
import com.vallario.domain.entities.faq.ArticleVote;
import com.vallario.domain.entities.faq.CategoriesArticles;
import com.vallario.domain.entities.faq.FAQ;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface FAQDataSource {

    Object getFAQCategoryList(Continuation<? super Result<? extends List<FAQ>>> continuation);

    Object getArticlesByCategoryID(String categoryId, Continuation<? super Result<CategoriesArticles>> continuation);

    Object getArticlesVoteList(String articleId, Continuation<? super Result<? extends List<ArticleVote>>> continuation);

    /**
     * Takes the article id, device id and vote as plain strings, and reports the outcome as a
     * Result wrapping a Boolean.
     */
    Object postVote(String articleId, String deviceId, String vote, Continuation<? super Result<Boolean>> continuation);

    Object searchArticles(String searchTerm, Continuation<? super Result<? extends List<Article>>> continuation);
}
