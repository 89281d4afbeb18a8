/*
 * Declares the Retrofit endpoints that fetch store navigation content: info pages by id or slug,
 * the navigation tree, navigation pages by id or by URL slug, the page list and snippets. Each
 * method takes a Kotlin Continuation last and returns Object, the suspending shape Retrofit
 * supports, so a caller resumes with a Response that holds the parsed body on success and a null
 * body on an HTTP error status.
 */
package com.vallario.data.api.services;

import com.vallario.domain.navigation.InfoPage;
import com.vallario.domain.navigation.Navigation;
import com.vallario.domain.navigation.NavigationPage;
import com.vallario.domain.navigation.Pages;
import com.vallario.domain.navigation.Snippets;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface NavigationService {

    @GET("/stores/{storeName}/pages/{targetId}")
    Object getInfoPage(@Path("storeName") String storeName,
                       @Path("targetId") String targetId,
                       @Query("channel") String channel,
                       Continuation<? super Response<InfoPage>> continuation);

    @GET("/stores/{storeName}/pages/slug/{slugId}")
    Object getInfoPageBySlug(@Path("storeName") String storeName,
                             @Path("slugId") String slugId,
                             @Query("channel") String channel,
                             Continuation<? super Response<InfoPage>> continuation);

    @GET("/stores/{storeName}/nav")
    Object getNav(@Path("storeName") String storeName,
                  @Query("channel") String channel,
                  Continuation<? super Response<Navigation>> continuation);

    /**
     * The fixed expand=bannersets query stays in place and the channel argument is appended after
     * it, giving ?expand=bannersets&channel=app when channel is "app"; a null channel is left out
     * of the URL.
     */
    @GET("/stores/{storeName}/navigationpages/{targetId}?expand=bannersets")
    Object getNavPage(@Path("storeName") String storeName,
                      @Path("targetId") String targetId,
                      @Query("channel") String channel,
                      Continuation<? super Response<NavigationPage>> continuation);

    @GET("/stores/{storeName}/navigationpagesbyurl/{slugId}")
    Object getPageForNavSlug(@Path("storeName") String storeName,
                             @Path("slugId") String slugId,
                             @Query("channel") String channel,
                             Continuation<? super Response<NavigationPage>> continuation);

    @GET("/stores/{storeName}/pages")
    Object getPages(@Path("storeName") String storeName,
                    @Query("channel") String channel,
                    Continuation<? super Response<Pages>> continuation);

    /**
     * Here channel is a path segment, not a query, so it must not be null, and the fixed
     * expand=content is the only query sent.
     */
    @GET("/stores/{storeName}/snippets/{channel}?expand=content")
    Object getSnippets(@Path("storeName") String storeName,
                       @Path("channel") String channel,
                       Continuation<? super Response<Snippets>> continuation);
}
