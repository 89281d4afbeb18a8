package com.jd.vallario.ui.faq;

import app.faq.model.ArticleFeedback;

/**
 * A reader said whether an article helped: the article and the vote ("up" or "down").
 */
public interface OnVotePostListener {
    void onVotePost(ArticleFeedback feedback);
}
