/*
 * Declares what the FAQ home view may ask of its presenter: searching, loading categories, showing
 * cached articles, loading votes for a query and posting a vote, plus start from BasePresenter.
 */
package com.jd.vallario.ui.faq.faqhome;

import android.content.Context;

import androidx.annotation.NonNull;

import com.jd.vallario.ui.BasePresenter;

import java.util.List;

import app.commerce.ConnectivityChecker;
import app.faq.callback.ResultCallback;
import app.faq.model.ArticleFeedback;
import app.faq.model.ArticleVote2;

/**
 * To pass data to the view.
 */
public interface FAQContract$Presenter extends BasePresenter {
    void searchArticles(@NonNull Context context, @NonNull String query);

    void loadCategories(@NonNull ConnectivityChecker connectivityChecker);

    void loadCachedArticles();

    /**
     * In the home presenter the results go to the given callback, not to the view.
     */
    void setQueryAndLoadVotes(@NonNull ConnectivityChecker connectivityChecker, @NonNull String query, @NonNull ResultCallback<List<ArticleVote2>> callback);

    void postVote(@NonNull ConnectivityChecker connectivityChecker, @NonNull ArticleFeedback articleFeedback, boolean searchSubmitted);
}
