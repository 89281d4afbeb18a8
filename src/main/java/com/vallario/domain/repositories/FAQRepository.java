/*
 * Declares help-article access. Suspending calls fetch FAQ categories, articles by category id,
 * search results for a query, and an article's votes, and also post a vote. Each suspending call
 * yields a Result through the continuation passed last, while getArticleStatus returns a String
 * directly.
 */
package com.vallario.domain.repositories;

import com.vallario.domain.common.Result;
import com.vallario.domain.entities.faq.Article;
import com.vallario.domain.entities.faq.ArticleVote;
import com.vallario.domain.entities.faq.CategoriesArticles;
import com.vallario.domain.entities.faq.FAQ;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface FAQRepository {
    Object getFAQCategoryList(Continuation<? super Result<? extends List<FAQ>>> continuation);

    Object getArticlesByCategoryID(String categoryId, Continuation<? super Result<CategoriesArticles>> continuation);

    Object searchArticles(String query, Continuation<? super Result<? extends List<Article>>> continuation);

    Object getArticlesVoteList(String articleId, Continuation<? super Result<? extends List<ArticleVote>>> continuation);

    /**
     * Posting a vote yields a list of Article, not of ArticleVote, and takes the helpful flag as a
     * plain boolean.
     */
    Object postVote(String articleId, String voteId, String userId, String source, boolean helpful, Continuation<? super Result<? extends List<Article>>> continuation);

    String getArticleStatus(String articleId);
}
