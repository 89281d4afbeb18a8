/*
 * Declares the screen updates the FAQ home presenter pushes: a loading flag, categories, freshly
 * loaded, searched or cached articles, an initial state, and an integer error code.
 */
package com.jd.vallario.ui.faq.faqhome;

import com.jd.vallario.ui.BaseView;

import java.util.List;

import app.faq.model.Article2;
import app.faq.model.CategoryArticles;

/**
 * used to pass the view data back to the View implementation
 */
public interface FAQContract$View extends BaseView<FAQContract$Presenter> {
    void setLoading(boolean loading);

    void showCategories(List<CategoryArticles> categories, boolean searchSubmitted);

    void showArticles(List<Article2> articles);

    void showSearchResults(List<Article2> articles);

    void showInitial();

    void showCachedArticles(List<Article2> articles);

    void showError(int errorCode);
}
