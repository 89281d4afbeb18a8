package com.jd.vallario.ui.faq;

/**
 * Opens a FAQ category's articles; articleId, when not null, is the article to show open.
 */
public interface OnSeeAllListener {
    void onSeeAll(String categoryName, String categorySlug, String articleId);
}
