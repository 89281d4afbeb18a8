/*
 * Builds the FAQ home list out of four fixed rows whose kinds depend on two flags. Row 0 is always
 * the search box, row 3 the other ways to get help, and rows 1 and 2 switch between an article
 * list and the category carousel. When not searching, row 1 shows categories and row 2 frequently
 * asked questions. While searching with a submitted search, row 1 becomes the result list and row
 * 2 the categories. Search input, category taps and votes go to the one listener object passed to
 * the constructor, and nothing is bound until setCategories has supplied a list.
 */
package com.jd.vallario.ui.faq.faqhome;

import android.content.Context;
import android.database.MatrixCursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.vallario.ui.faq.CustomArticleView;
import com.jd.vallario.ui.faq.OnSearchListener;
import com.jd.vallario.ui.faq.OnSeeAllListener;
import com.jd.vallario.ui.faq.OnVotePostListener;
import com.size.R;

import java.util.List;

import app.faq.model.Article2;
import app.faq.model.CategoryArticles;

/**
 *  Adapter for the FAQ home screen: search, articles, categories and other ways to get help.
 */
public class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * ARTiCLE_VIEW (1) and CATEGORY_VIEW (2) are also compared with category type codes in
     * onBindViewHolder. The other values only need to differ from those two.
     */
    private static final int SEARCH_VIEW = 100;
    private static final int CUSTOM_ARTICLE_VIEW = 101;
    private static final int CATEGORY_VIEW = 2;
    private static final int ARTiCLE_VIEW = 1;
    private static final int OTHER_WAY_TO_HELP_VIEW = 104;

    private OnSeeAllListener seeAllListener;
    private OnSearchListener searchListener;
    private OnVotePostListener votePostListener;
    private OtherWayToHelpListener helpListener;
    private List<CategoryArticles> categoryList;
    private MatrixCursor matrixCursor;
    private Context context;
    private List<Article2> articles;
    private String query;
    private boolean searching;
    private boolean searchSubmitted;
    /**
     * When set, this is forwarded to the article view on bind; clearSearch resets it to null.
     */
    private String articleId;

    /**
     * Receives the two taps of the help row at position 3.
     */
    interface OtherWayToHelpListener{
        void onTwitterSupportClick();
        void onMessageClick();
    }

    /**
     * The second argument must implement OnSeeAllListener, OnSearchListener and
     * OnVotePostListener. Otherwise a cast throws ClassCastException here, at construction.
     */
    public HomeAdapter(Context context, Object object, OtherWayToHelpListener helpListener) {
        this.context = context;
        this.seeAllListener = (OnSeeAllListener) object;
        this.searchListener = (OnSearchListener) object;
        this.votePostListener = (OnVotePostListener) object;
        this.helpListener = helpListener;
    }

    /**
     * Example: with searching false, positions 0 to 3 give 100, 2, 1, 104. With searching true and
     * searchSubmitted false they give 100, 2, 2, 104. With both true they give 100, 101, 2, 104.
     */
    @Override
    public int getItemViewType(int position) {
        int viewType = -1;
        switch (position) {
            case 0:
                viewType = SEARCH_VIEW;
                break;
            case 1:
                if (searching && searchSubmitted) {
                    viewType = CUSTOM_ARTICLE_VIEW;
                }else {
                    viewType = CATEGORY_VIEW;
                }
                break;
            case 2:
                if (searching) {
                    viewType = CATEGORY_VIEW;
                } else {
                    viewType = ARTiCLE_VIEW;
                }
                break;
            case 3:
                viewType = OTHER_WAY_TO_HELP_VIEW;
                break;
            default:
                break;

        }
        return viewType;
    }

    @Override
    public int getItemCount() {
        // Fixed at four rows, so RecyclerView only asks for positions 0, 1, 2 and 3.
        return 4;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int pos) {
        // Until setCategories is called, every row is left unbound. The type is worked out again
        // here, and rows 1 and 2 also depend on category types. Row 1 needs categoryList.get(1) to
        // have type 2, and row 2 needs categoryList.get(0) to have type 1, so outside a submitted
        // search the list needs at least two entries.
        if (categoryList != null) {
            int viewType = -1;
            String title;
            // Row 0 binds the search box, and the checks below set no type for position 0.
            if (pos == 0) {
                viewType = SEARCH_VIEW;
                SearchViewHolder searchViewHolder = ((SearchViewHolder) holder);
                bindSearch(searchViewHolder);
            }
            if (pos == 1) {
                if (searching && searchSubmitted) {
                    viewType = CUSTOM_ARTICLE_VIEW;
                } else if (categoryList.get(1).getCategory().getType() == CATEGORY_VIEW) {
                    viewType = CATEGORY_VIEW;
                }
            } else if (categoryList.get(0).getCategory().getType() == 1 && !searching && pos == 2) {
                viewType = ARTiCLE_VIEW;
            } else if (searching && pos == 2) {
                viewType = CATEGORY_VIEW;
            } else if (pos == 3) {
                viewType = OTHER_WAY_TO_HELP_VIEW;
            }
            if (viewType == CATEGORY_VIEW) {
                CategoryViewHolder categoryHolder = ((CategoryViewHolder) holder);
                // A new CategoryAdapter and layout manager are made on every bind of this row, so
                // the carousel reflects the current categoryList. CategoryAdapter drops the first
                // entry of that list.
                CategoryAdapter categoryAdapter = new CategoryAdapter(seeAllListener);
                LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                categoryHolder.categoryRecycler.setLayoutManager(layoutManager);
                categoryHolder.categoryRecycler.setAdapter(categoryAdapter);
                categoryAdapter.setCategories(categoryList);
            } else if (viewType == ARTiCLE_VIEW || viewType == CUSTOM_ARTICLE_VIEW) {
                if (searching) {
                    // Example: searching with three articles for the query boots gives 3, a space,
                    // the result_for string, then boots in single quotes. A null article list
                    // counts as 0.
                    int articleSize = articles != null ? articles.size() : 0;
                    title = articleSize + " " + context.getResources().getString(R.string.result_for) + " '" + query + "'";
                } else {
                    title = context.getResources().getString(R.string.frequently_asked_question);
                }
                ArticleViewHolder articleHolder = (ArticleViewHolder) holder;
                articleHolder.articleView.bind(title, articles, votePostListener);
                if (articleId != null){
                    articleHolder.articleView.setArticleID(articleId);
                }

            } else if(viewType == OTHER_WAY_TO_HELP_VIEW){
                HelpViewHolder helpViewHolder1 = ((HelpViewHolder) holder);
                // The click listeners are set again on each bind, and the taps are forwarded to
                // the help listener given to the constructor.
                helpViewHolder1.twitterSupport.setOnClickListener(this::onTwitterSupportClick);
                helpViewHolder1.messageButton.setOnClickListener(this::onMessageClick);
            }
        }
    }

    private void onTwitterSupportClick(View view){
        helpListener.onTwitterSupportClick();
    }

    private void onMessageClick(View view){
        helpListener.onMessageClick();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both article types inflate the same layout and holder. Which of the two is built depends
        // on the searching flag at creation time.
        switch (viewType) {
            case SEARCH_VIEW:
                return createSearchViewHolder(parent);
            case CUSTOM_ARTICLE_VIEW:
                if (searching) {
                    return createArticleViewHolder(parent);
                }
                return null;
            case ARTiCLE_VIEW:
                if (!searching) {
                    return createArticleViewHolder(parent);
                }
                return null;
            case CATEGORY_VIEW:
                return createCategoryViewHolder(parent);
            case OTHER_WAY_TO_HELP_VIEW:
                return createHelpViewHolder(parent);
            default:
                return null;
        }
    }

    @NonNull
    private RecyclerView.ViewHolder createSearchViewHolder(@NonNull ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_layout, parent, false);
        return new SearchViewHolder(view, context);
    }

    @NonNull
    private RecyclerView.ViewHolder createArticleViewHolder(@NonNull ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_article_layout, parent, false);
        return new ArticleViewHolder(view);
    }

    @NonNull
    private RecyclerView.ViewHolder createCategoryViewHolder(@NonNull ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.faq_cagegory_layout, parent, false);
        return new CategoryViewHolder(view);
    }

    @NonNull
    private RecyclerView.ViewHolder createHelpViewHolder(@NonNull ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.faq_other_way_help, parent, false);
        return new HelpViewHolder(view);
    }

    /**
     * Resets the search state that the view types depend on, empties the query box and tells the
     * search listener. This method does not refresh the rows itself.
     */
    private void clearSearch(SearchViewHolder finalSearchViewHolder, View v) {
        searching = false;
        searchSubmitted = false;
        query = "";
        finalSearchViewHolder.searchText.setText("");
        finalSearchViewHolder.searchView.clearFocus();
        searchListener.onSearchCleared();
        articleId = null;
    }

    private void bindSearch(SearchViewHolder searchViewHolder) {
        final SearchViewHolder finalSearchViewHolder = searchViewHolder;
        // The listener is installed again on every bind of row 0, replacing the previous one.
        searchViewHolder.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String q) {
                searching = true;
                query = q;
                // Only queries of five or more characters are forwarded: for example, help is not,
                // yet searching is still set to true. Returning false lets SearchView carry out
                // its default submit action.
                if (query.length() > 4){
                    searchListener.onSearch(query);
                }
                return false;
            }
            @Override
            public boolean onQueryTextChange(String text) {
                return false;
            }
        });

        finalSearchViewHolder.closeButton.setOnClickListener(v -> clearSearch(finalSearchViewHolder, v));
    }

    public boolean isSearching() {
        return searching;
    }

    /**
     * With showViews false, only the list is stored and nothing is refreshed. Otherwise a cursor
     * is rebuilt with one row per article, or set to null for a null or empty list, and every row
     * is redrawn.
     */
    public void setArticles(List<Article2> articles, boolean showViews) {
        this.articles = articles;
        if (showViews) {
            if (this.articles != null && !articles.isEmpty()) {
                matrixCursor = new MatrixCursor(new String[]{"_id", "header", "articleID"});
                for (int i = 0; i < articles.size(); i++) {
                    matrixCursor.newRow().add("_id", articles.get(i).getPosition()).add("header", articles.get(i).getTitle()).add("articleID", articles.get(i).getIdentifier());
                }
            }else {
                matrixCursor = null;
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Stores the list and redraws all rows without touching the cursor.
     */
    public void updateArticles(List<Article2> articles){
        this.articles = articles;
        notifyDataSetChanged();
    }

    /**
     * Calls no notify method; the new list is used at the next bind.
     */
    public void setCategories(List<CategoryArticles> categories) {
        this.categoryList = categories;
    }

    /**
     * This setter and setSearching only store a flag. The row kinds change when the adapter is
     * next refreshed, for example by setArticles.
     */
    public void setSearchSubmitted(boolean isSearchSubmitted) {
        this.searchSubmitted = isSearchSubmitted;
    }

    public void setSearching(boolean isSearch) {
        this.searching = isSearch;
    }

    /**
     * This holder is distinct from the top-level ArticleViewHolder in this package. It wraps a
     * single CustomArticleView that receives the whole article list on bind.
     */
    public final class ArticleViewHolder extends RecyclerView.ViewHolder {
        private CustomArticleView articleView;

        private ArticleViewHolder(View view) {
            super(view);
            articleView = view.findViewById(R.id.custom_article_view);
        }
    }

    public final class CategoryViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView categoryRecycler;

        public CategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            categoryRecycler = itemView.findViewById(R.id.category_recyclerview);
        }
    }

    public class HelpViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout twitterSupport, messageButton;
        public HelpViewHolder(View v) {
            super(v);
            twitterSupport = v.findViewById(R.id.twitter_support);
            messageButton = v.findViewById(R.id.message);
        }
    }
}
