package com.jd.vallario.ui.faq;

/**
 * The FAQ search box: a query submitted, or the search cleared.
 */
public interface OnSearchListener {
    void onSearch(String query);

    void onSearchCleared();
}
