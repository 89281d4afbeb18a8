/*
 * Displays the FAQ home through HomeAdapter and routes its events (see-all, search, vote and help
 * links) to the presenter or the activity. The presenter must be set before onViewCreated, which
 * starts it. showInitial then asks for this installation's votes and for the categories. The
 * presenter's results come back through the show methods, and each one does nothing once the
 * fragment is detached. The search state lives in the adapter: showArticles marks it as searching
 * and submitted, and a vote tells the presenter whether a search is showing.
 */
package com.jd.vallario.ui.faq.faqhome;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.vallario.ui.faq.FAQActivity;
import com.jd.vallario.ui.faq.OnSearchListener;
import com.jd.vallario.ui.faq.OnSeeAllListener;
import com.jd.vallario.ui.faq.OnVotePostListener;
import com.size.R;

import java.util.List;

import app.commerce.RequestContext;
import app.faq.callback.ResultCallback;
import app.faq.model.Article2;
import app.faq.model.ArticleFeedback;
import app.faq.model.ArticleVote2;
import app.faq.model.CategoryArticles;
import app.navigation.Navigator;
import app.util.AppUtils;

/**
 * The FAQ home: a search box, the frequently asked questions, the categories and other ways to get
 * help, as HomeAdapter lays them out.
 */
public class FAQHomeFragment extends Fragment implements FAQContract$View, OnSeeAllListener, OnSearchListener,
        OnVotePostListener, HomeAdapter.OtherWayToHelpListener {

    private FAQContract$Presenter presenter;
    private HomeAdapter adapter;
    private ProgressBar loadingView;

    @Override
    public void setPresenter(FAQContract$Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_faq_home, container, false);
        loadingView = view.findViewById(R.id.faq_loading);
        RecyclerView recyclerView = view.findViewById(R.id.faq_home_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new HomeAdapter(requireContext(), this, this);
        recyclerView.setAdapter(adapter);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter.start();
    }

    @Override
    public void showInitial() {
        RequestContext requestContext = new RequestContext(requireContext());
        // Votes are looked up under the same id that onVotePost stamps on feedback.
        presenter.setQueryAndLoadVotes(requestContext, FAQActivity.getVoterId(requireContext()), new ResultCallback<List<ArticleVote2>>() {
            @Override
            public void onSuccess(List<ArticleVote2> votes) {
            }

            @Override
            public void onError(int errorCode) {
            }
        });
        presenter.loadCategories(requestContext);
    }

    @Override
    public void setLoading(boolean loading) {
        if (isAdded()) {
            loadingView.setVisibility(loading ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void showCategories(List<CategoryArticles> categories, boolean searchSubmitted) {
        // An empty result leaves the adapter unchanged and avoids get(0) on an empty list.
        if (!isAdded() || categories.isEmpty()) {
            return;
        }
        adapter.setCategories(categories);
        adapter.setSearchSubmitted(searchSubmitted);
        // The first category's articles fill the article list.
        adapter.setArticles(categories.get(0).getArticles(), true);
    }

    @Override
    public void showArticles(List<Article2> articles) {
        if (isAdded()) {
            adapter.setSearching(true);
            adapter.setSearchSubmitted(true);
            adapter.setArticles(articles, true);
        }
    }

    @Override
    public void showSearchResults(List<Article2> articles) {
        if (isAdded()) {
            // Passes the results on without touching the adapter's searching flags.
            adapter.updateArticles(articles);
        }
    }

    @Override
    public void showCachedArticles(List<Article2> articles) {
        if (isAdded()) {
            adapter.setArticles(articles, true);
        }
    }

    @Override
    public void showError(int errorCode) {
        if (isAdded()) {
            Toast.makeText(requireContext(), AppUtils.getString8(requireContext(), AppUtils.getMessageResId(errorCode)), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onSeeAll(String categoryName, String categorySlug, String articleId) {
        // Only an FAQActivity host can open a category; under any other host the tap is ignored.
        if (getActivity() instanceof FAQActivity) {
            ((FAQActivity) getActivity()).openCategory(categoryName, categorySlug, articleId);
        }
    }

    @Override
    public void onSearch(String query) {
        presenter.searchArticles(requireContext(), query);
    }

    @Override
    public void onSearchCleared() {
        presenter.loadCachedArticles();
    }

    @Override
    public void onVotePost(ArticleFeedback feedback) {
        feedback.setUserId(FAQActivity.getVoterId(requireContext()));
        // Tells the presenter whether search results were on show when the vote was cast.
        presenter.postVote(new RequestContext(requireContext()), feedback, adapter.isSearching());
    }

    @Override
    public void onTwitterSupportClick() {
        // Both the Twitter link and the message link open the same help screen.
        Navigator.getInstance().openHelp(requireActivity());
    }

    @Override
    public void onMessageClick() {
        Navigator.getInstance().openHelp(requireActivity());
    }
}
