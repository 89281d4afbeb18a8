/*
 * Drives the FAQ home screen by forwarding each request to the FaqCache and turning its results
 * into view calls. Search and category loads call setLoading(true) before the request and
 * setLoading(false) on either outcome. Cached articles are read synchronously, and vote loading
 * hands its callback straight to the cache. The view reference is set once in the constructor and
 * never cleared.
 */
package com.jd.vallario.ui.faq.faqhome;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.List;

import app.commerce.ConnectivityChecker;
import app.commerce.RequestContext;
import app.config2.FasciaConfig;
import app.faq.FaqCache;
import app.faq.callback.ResultCallback;
import app.faq.model.Article2;
import app.faq.model.ArticleFeedback;
import app.faq.model.ArticleVote2;
import app.faq.model.CategoryArticles;

public class FAQHomePresenter implements FAQContract$Presenter {
    private FaqCache service;
    private FAQContract$View view;

    public FAQHomePresenter(@NonNull FAQContract$View view,
                            @NonNull FaqCache service) {
        this.view = view;
        this.service = service;
        view.setPresenter(this);
    }

    @Override
    public void searchArticles(@NonNull Context context, @NonNull String query) {
        view.setLoading(true);
        // Search results go to showArticles; showSearchResults is used here only for vote results.
        service.searchArticles(new RequestContext(context), query, new ResultCallback<List<Article2>>() {
            @Override
            public void onSuccess(List<Article2> result) {
                view.setLoading(false);
                view.showArticles(result);
            }

            @Override
            public void onError(int errorCode) {
                view.setLoading(false);
                view.showError(errorCode);
            }
        });
    }

    @Override
    public void loadCategories(@NonNull ConnectivityChecker connectivityChecker) {
        view.setLoading(true);
        service.loadCategories(connectivityChecker, new ResultCallback<List<CategoryArticles>>() {
            @Override
            public void onSuccess(List<CategoryArticles> result) {
                view.setLoading(false);
                // Passes false for the view's searchSubmitted argument.
                view.showCategories(result, false);
            }

            @Override
            public void onError(int errorCode) {
                view.setLoading(false);
                view.showError(errorCode);
            }
        });
    }

    @Override
    public void loadCachedArticles() {
        // Reads whatever the cache holds right now. Null means the view is left as it is, and no
        // error is shown.
        List<Article2> items = service.getArticles();
        if(items != null){
            view.showCachedArticles(items);
        }
    }

    @Override
    public void setQueryAndLoadVotes(@NonNull ConnectivityChecker connectivityChecker, @NonNull String query, @NonNull ResultCallback<List<ArticleVote2>> callback) {
        service.setQueryAndLoadVotes(connectivityChecker, query, callback);
    }

    /**
     * Post the article vote
     */
    @Override
    public void postVote(@NonNull ConnectivityChecker connectivityChecker, @NonNull ArticleFeedback articleFeedback, boolean searchSubmitted) {
        // No feedback text is sent from the home screen (null is passed), and the caller's
        // searchSubmitted flag is passed through. A success shows the returned list as search
        // results, and no loading indicator is toggled for votes.
        service.postVote(connectivityChecker, FasciaConfig.getInstance().getStore(), articleFeedback, new ResultCallback<List<Article2>>() {
            @Override
            public void onSuccess(List<Article2> result) {
                view.showSearchResults(result);
            }

            @Override
            public void onError(int errorCode) {
                view.showError(errorCode);
            }
        }, null, searchSubmitted);
    }

    @Override
    public void start() {
        view.showInitial();
    }
}
