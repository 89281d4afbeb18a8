/*
 * Reads help articles and votes from relative faq paths. The calls cover the home category
 * listing, keyword search, articles for a category slug, the votes recorded for a visitor, and
 * posting a vote on an article.
 */
package com.vallario.data.api.services;

import com.vallario.domain.entities.faq.Article;
import com.vallario.domain.entities.faq.ArticleVote;
import com.vallario.domain.entities.faq.CategoriesArticles;
import com.vallario.domain.entities.faq.FAQ;
import com.vallario.domain.entities.faq.Vote;

import java.util.List;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface FAQService {
    @GET("faq/articles/home")
    Object getFAQCategoryList(Continuation<? super Response<List<FAQ>>> continuation);

    /**
     * keywords is marked encoded, so the caller must escape spaces and reserved characters before
     * the call.
     */
    @GET("faq/search")
    Object searchArticles(@Query(value = "keywords", encoded = true) String keywords,
                          Continuation<? super Response<List<Article>>> continuation);

    @GET("faq/articles/category/slug/{slugID}")
    Object getArticlesByCategoryID(@Path("slugID") String slugID,
                                   Continuation<? super Response<CategoriesArticles>> continuation);

    /**
     * The placeholder is named userId but the argument holds the visitor id; binding uses the
     * annotation name only.
     */
    @GET("faq/votes/user/{userId}")
    Object getArticlesVoteList(@Path("userId") String visitorID,
                               Continuation<? super Response<List<ArticleVote>>> continuation);

    /**
     * The header sets an explicit UTF-8 JSON content type for the vote body, and the response is
     * parsed as a Vote.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("faq/articles/{articleID}/vote")
    Object postVote(@Path("articleID") String uniqueID,
                    @Body Vote vote,
                    Continuation<? super Response<Vote>> continuation);
}
