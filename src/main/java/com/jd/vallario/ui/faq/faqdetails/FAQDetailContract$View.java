package com.jd.vallario.ui.faq.faqdetails;

import com.jd.vallario.ui.BaseView;

import java.util.List;

import app.faq.model.Article2;

/**
 * used to pass the view data back to the View implementation
 */
public interface FAQDetailContract$View extends BaseView<FAQDetailContract$Presenter> {
    void setLoading(boolean loading);

    void showArticles(List<Article2> articles);

    void showInitial();

    /**
     * Receives the error code from the presenter's failure callbacks unchanged.
     */
    void showError(int errorCode);
}
