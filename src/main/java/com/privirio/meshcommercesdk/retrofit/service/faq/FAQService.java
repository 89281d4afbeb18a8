/*
 * Declares Retrofit calls for FAQ content: the category home list, articles per category slug,
 * keyword search, a user's votes and posting a vote. These paths have no leading slash, so they
 * resolve under the base URL's path, not the host root like the store services.
 */
package com.privirio.meshcommercesdk.retrofit.service.faq;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import app.faq.model.Article2;
import app.faq.model.ArticleVote2;
import app.faq.model.ArticleListResponse;
import app.faq.model.CategoryArticles;
import app.faq.model.ArticleFeedback;

public interface FAQService {

    @GET("faq/articles/home")
    Call<List<CategoryArticles>> getCategoryList();

    @GET("faq/articles/category/slug/{slugID}")
    Call<ArticleListResponse> getArticlesByCategoryID(
            @Path("slugID") String slugID);

    /**
     * keywords are sent unencoded, so the caller must percent-encode them before calling.
     */
    @GET("faq/search")
    Call<List<Article2>> searchArticles(
            @Query(value = "keywords", encoded = true) String keywords);

    @GET("faq/votes/user/{customerID}")
    Call<List<ArticleVote2>> getArticlesVoteStatus(
            @Path("customerID") String customerID);

    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("faq/articles/{articleID}/vote")
    Call<ArticleFeedback> postVote(
            @Path("articleID") String articleID,
            @Body ArticleFeedback feedbackRequest);

}
