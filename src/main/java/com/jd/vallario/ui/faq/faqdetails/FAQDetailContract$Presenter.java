/*
 * The calls the FAQ detail screen makes: loading one category's articles and posting a vote, each
 * with a connectivity checker.
 */
package com.jd.vallario.ui.faq.faqdetails;

import androidx.annotation.NonNull;

import com.jd.vallario.ui.BasePresenter;

import app.commerce.ConnectivityChecker;
import app.faq.model.ArticleFeedback;

public interface FAQDetailContract$Presenter extends BasePresenter {
    void loadArticles(@NonNull ConnectivityChecker connectivityChecker, @NonNull String category);

    void postVote(@NonNull ConnectivityChecker connectivityChecker, @NonNull ArticleFeedback articleFeedback, String userEnteredFeedback);
}
