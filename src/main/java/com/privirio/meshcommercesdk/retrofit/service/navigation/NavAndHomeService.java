/*
 * Declares read-only calls for a store's navigation tree, page list, single pages by id or slug,
 * banner-set navigation pages and channel snippets. Each is a GET rooted at /stores/{storeName} on
 * the host.
 */
package com.privirio.meshcommercesdk.retrofit.service.navigation;

import app.config.PageContent;
import app.config.AppConfig;
import app.config.BannerSetGroup;
import app.config.PageList;
import app.config.Snippet;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface NavAndHomeService {

    @GET("/stores/{storeName}/nav")
    Call<AppConfig> getNav(
            @Path("storeName") String storeName,
            @Query("channel") String channel);

    @GET("/stores/{storeName}/pages")
    Call<PageList> getPage(
            @Path("storeName") String storeName,
            @Query("channel") String channel);

    @GET("/stores/{storeName}/pages/{targetId}")
    Call<PageContent> getInfoPage(
            @Path("storeName") String storeName,
            @Path("targetId") String targetId,
            @Query("channel") String channel);

    @GET("/stores/{storeName}/pages/slug/{targetId}")
    Call<PageContent> getInfoPageBySlug(
            @Path("storeName") String storeName,
            @Path(value = "targetId") String slug,
            @Query("channel") String channel);

    /**
     * The fixed expand=bannersets stays in the URL, and Retrofit appends channelName after it.
     * This call names the channel query channelName, not channel.
     */
    @GET("/stores/{storeName}/navigationpages/{targetId}?expand=bannersets")
    Call<BannerSetGroup> getNavPage(
            @Path("storeName") String storeName,
            @Path("targetId") String targetId,
            @Query("channelName") String channelName);

    /**
     * Here the channel is a path segment, not a query parameter, and expand=content is fixed in
     * the URL.
     */
    @GET("/stores/{storeName}/snippets/{channelName}?expand=content")
    Call<Snippet> getSnippet(
            @Path("storeName") String storeName,
            @Path("channelName") String channelName);

    /**
     * Resolves a navigation page by URL slug and returns the same BannerSetGroup type as
     * getNavPage, but without the fixed bannersets expansion.
     */
    @GET("/stores/{storeName}/navigationpagesbyurl/{targetId}")
    Call<BannerSetGroup> getPageForNavSlug(
            @Path("storeName") String storeName,
            @Path(value = "targetId") String slug,
            @Query("channel") String channel);




}
