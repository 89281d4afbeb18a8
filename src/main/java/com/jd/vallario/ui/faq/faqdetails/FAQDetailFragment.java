/*
 * Shows one category's articles in a CustomArticleView and acts as its vote listener. newInstance
 * stores the category name, the slug and the article to open in the arguments, which later calls
 * read back. The presenter must be set before the view is created, because onViewCreated starts
 * it. showInitial loads the articles by slug, and showArticles binds them. Votes are stamped with
 * the installation's voter id and posted together with the slug.
 */
package com.jd.vallario.ui.faq.faqdetails;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.jd.vallario.ui.faq.CustomArticleView;
import com.jd.vallario.ui.faq.FAQActivity;
import com.jd.vallario.ui.faq.OnVotePostListener;
import com.size.R;

import java.util.List;

import app.commerce.RequestContext;
import app.faq.model.Article2;
import app.faq.model.ArticleFeedback;
import app.util.AppUtils;

/**
 * The articles of one FAQ category, with the one that was tapped shown open.
 */
public class FAQDetailFragment extends Fragment implements FAQDetailContract$View, OnVotePostListener {

    private static final String ARG_NAME = "categoryName";
    private static final String ARG_SLUG = "categorySlug";
    private static final String ARG_ARTICLE = "articleId";

    private FAQDetailContract$Presenter presenter;
    private CustomArticleView articleView;
    private ProgressBar loadingView;

    /**
     * A null articleId means no article opens.
     */
    public static FAQDetailFragment newInstance(String categoryName, String categorySlug, String articleId) {
        FAQDetailFragment fragment = new FAQDetailFragment();
        Bundle arguments = new Bundle();
        arguments.putString(ARG_NAME, categoryName);
        arguments.putString(ARG_SLUG, categorySlug);
        arguments.putString(ARG_ARTICLE, articleId);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void setPresenter(FAQDetailContract$Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_faq_detail, container, false);
        articleView = view.findViewById(R.id.custom_article_view);
        loadingView = view.findViewById(R.id.faq_loading);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Throws a NullPointerException if setPresenter has not run yet.
        presenter.start();
    }

    @Override
    public void showInitial() {
        presenter.loadArticles(new RequestContext(requireContext()), requireArguments().getString(ARG_SLUG));
    }

    @Override
    public void setLoading(boolean loading) {
        // Results can arrive after the fragment is detached; the views are then left alone.
        if (isAdded()) {
            loadingView.setVisibility(loading ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void showArticles(List<Article2> articles) {
        if (isAdded()) {
            articleView.bind(requireArguments().getString(ARG_NAME), articles, this);
            // bind replaces the list first, then the argument's article is opened; each call
            // refreshes the rows.
            articleView.setArticleID(requireArguments().getString(ARG_ARTICLE));
        }
    }

    @Override
    public void showError(int errorCode) {
        if (isAdded()) {
            // Maps the error code to a message resource and shows it as a long toast.
            Toast.makeText(requireContext(), AppUtils.getString8(requireContext(), AppUtils.getMessageResId(errorCode)), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onVotePost(ArticleFeedback feedback) {
        // The adapter sets only the article and the vote type, so the voter id is added here.
        feedback.setUserId(FAQActivity.getVoterId(requireContext()));
        // the category the article came from, whose articles the screen lists again
        presenter.postVote(new RequestContext(requireContext()), feedback, requireArguments().getString(ARG_SLUG));
    }
}
