/*
 * Drives the FAQ detail screen: it registers itself with the view, asks the FaqCache for a
 * category's articles or posts a vote, and forwards each outcome to the view. Callbacks run after
 * the request completes, so each one first checks the view reference, which detach() clears, and
 * results that arrive after detach are dropped. The loading indicator is toggled only around
 * article loads, not around votes.
 */
package com.jd.vallario.ui.faq.faqdetails;

import androidx.annotation.NonNull;

import java.util.List;

import app.commerce.ConnectivityChecker;
import app.config2.FasciaConfig;
import app.faq.FaqCache;
import app.faq.callback.ResultCallback;
import app.faq.model.Article2;
import app.faq.model.ArticleFeedback;
import app.faq.model.ArticleListResponse;

public class FAQDetailPresenter implements FAQDetailContract$Presenter {
    private FaqCache service;
    private FAQDetailContract$View view;

    public FAQDetailPresenter(@NonNull FAQDetailContract$View view,
                              @NonNull FaqCache service) {
        this.view = view;
        this.service = service;
        // Hands the view this presenter so the view can call back into it; this runs last, after
        // both fields are set.
        view.setPresenter(this);
    }

    public void loadArticles(@NonNull ConnectivityChecker connectivityChecker, @NonNull String category) {
        view.setLoading(true);
        service.loadArticles(connectivityChecker, category, new ResultCallback<ArticleListResponse>() {
            @Override
            public void onSuccess(ArticleListResponse result) {
                if (view == null) return;
                view.setLoading(false);
                view.showArticles(result.getArticles());
            }

            @Override
            public void onError(int errorCode) {
                if (view == null) return;
                view.setLoading(false);
                view.showError(errorCode);
            }
        });
    }

    /**
     * After this, pending callbacks return early instead of calling a view that has gone away.
     */
    public void detach() {
        this.view = null;
    }

    /**
     * Post the article vote
     */
    public void postVote(@NonNull ConnectivityChecker connectivityChecker, @NonNull ArticleFeedback articleFeedback, String userEnteredFeedback) {
        // The store is read from the FasciaConfig singleton at call time. The user's text and
        // false are passed through to the cache unchanged, and a success replaces the shown list
        // with the returned articles.
        service.postVote(connectivityChecker, FasciaConfig.getInstance().getStore(), articleFeedback, new ResultCallback<List<Article2>>() {
            @Override
            public void onSuccess(List<Article2> result) {
                if (view == null) return;
                view.showArticles(result);
            }

            @Override
            public void onError(int errorCode) {
                if (view == null) return;
                view.showError(errorCode);
            }
        }, userEnteredFeedback, false);
    }

    @Override
    public void start() {
        view.showInitial();
    }
}
