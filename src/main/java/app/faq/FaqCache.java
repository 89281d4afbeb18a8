/*
 * Keeps the latest FAQ categories, article lists, search results and per-article votes in memory
 * as one shared instance, filling each field from the asynchronous callbacks of FaqRemote. Each
 * load method first checks connectivity and reports error code 1 when offline, without calling the
 * remote. Otherwise it stores the result in a field and then forwards it to the caller's callback.
 * loadArticles reads the cached categories, so loadCategories must succeed first. postVote answers
 * with whichever cached article list fits the caller's context, and getVoteValue reads the map
 * that loadVoteStatus builds and postVote extends.
 */
package app.faq;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.faq.callback.ResultCallback;
import app.faq.model.Article2;
import app.faq.model.ArticleFeedback;
import app.faq.model.ArticleListResponse;
import app.faq.model.ArticleVote2;
import app.faq.model.CategoryArticles;

import app.commerce.ConnectivityChecker;

/**
 *  FaqCache keeps a local cache of retrieve features data
 */
public class FaqCache {

    /**
     * The single shared instance, created lazily by getInstance.
     */
    private static FaqCache instance;

    /**
     * Categories from the last successful loadCategories, or null until then. The first entry
     * serves as the default selection.
     */
    private List<CategoryArticles> categories;
    /**
     * Response from the last successful loadArticles. postVote returns its articles when it is
     * given a category id.
     */
    private ArticleListResponse articlesResponse;
    /**
     * Articles of the first cached category, rebuilt by loadCategories and loadArticles. postVote
     * falls back to it when it has neither a category id nor the search flag.
     */
    private ArticleListResponse selectedArticles;
    /**
     * Results of the last successful searchArticles, used by postVote when isSearchList is true.
     */
    private List<Article2> articleList;
    /**
     * Maps an article id to its vote type. It starts empty so that getVoteValue works before any
     * load.
     */
    private HashMap<String, String> voteStatus = new HashMap<>();
    private FaqRemote remote;
    /**
     * Query stored by setQueryAndLoadVotes. While it is null, postVote does not record votes in
     * voteStatus.
     */
    private String lastQuery;

    private FaqCache(FaqRemote remote) {
        this.remote = remote;
    }

    /**
     * Builds a fresh map from the vote list. When two votes share an article id, the later one
     * wins because put replaces the earlier value. An empty list gives an empty map.
     */
    private HashMap<String, String> toVoteMap(List<ArticleVote2> votes) {
        HashMap<String, String> voteMap = new HashMap<>();
        for(ArticleVote2 vote : votes) {
            voteMap.put(vote.getArticleId(), vote.getVoteType());
        }
        return voteMap;
    }

    /**
     * Gets instance to singleton reference for FaqCache
     *
     * @param remote
     * @return the instance reference
     */
    public static FaqCache getInstance(FaqRemote remote) {
        // Only the first call creates the instance, so the remote passed then is kept and the
        // remote argument of every later call is ignored.
        if(instance == null) {
            instance = new FaqCache(remote);
        }
        return instance;
    }

    /**
     * Returns the vote value for an article
     *
     * @param articleId Unique article id
     * @return vote type as a string value
     */
    public String getVoteValue(String articleId) {
        if(voteStatus != null) {
            if (voteStatus.containsKey(articleId)) {
                return voteStatus.get(articleId);
            }
        }
        // An article with no entry in the map reports the string NONE.
        return "NONE";
    }

    /**
     * Performs remote operation to load the articles into the cache for a given category
     *
     * @param connectivityChecker
     * @param categoryId
     * @param callback
     */
    public void loadArticles(ConnectivityChecker connectivityChecker, String categoryId,
                             final ResultCallback<ArticleListResponse> callback) {
        // An offline request fails at once with code 1 and never reaches the remote.
        if(connectivityChecker.isOnline()) {
            remote.getArticlesByCategory(connectivityChecker, categoryId, new ResultCallback<ArticleListResponse>() {
                @Override
                public void onSuccess(ArticleListResponse result) {
                    // selectedArticles is rebuilt from categories.get(0), not from the fetched
                    // result, so this callback needs loadCategories to have cached at least one
                    // category before it runs. The fetched response itself is kept in
                    // articlesResponse.
                    selectedArticles = new ArticleListResponse();
                    selectedArticles.setArticles(categories.get(0).getArticles());
                    articlesResponse = result;
                    callback.onSuccess(result);
                }

                @Override
                public void onError(int error) {
                    callback.onError(error);
                }
            });

        }
        else{
            callback.onError(1);
        }
    }

    /**
     * Performs remote operation to load the vote status into the cache fort given category
     *
     * @param connectivityChecker
     * @param categoryId
     * @param callback
     */
    public void loadVoteStatus(ConnectivityChecker connectivityChecker, final String categoryId,
                             final ResultCallback<List<ArticleVote2>> callback) {
        if(connectivityChecker.isOnline()) {
            remote.getVoteStatus(connectivityChecker, categoryId, new ResultCallback<List<ArticleVote2>>() {
                @Override
                public void onSuccess(List<ArticleVote2> result) {
                    // The old map is emptied before the field points to a new map built from the
                    // result, so votes that postVote recorded earlier are dropped.
                    voteStatus.clear();
                    voteStatus = toVoteMap(result);
                    callback.onSuccess(result);
                }

                @Override
                public void onError(int error) {
                    // Every remote error, whatever its code (for example 75 on a 404), reaches the
                    // caller as code 1.
                    callback.onError(1);
                }
            });

        }
        else{
            callback.onError(1);
        }
    }

    /**
     * Performs remote operation to load the categories into the local cache
     *
     * @param connectivityChecker
     * @param callback
     */
    public void loadCategories(ConnectivityChecker connectivityChecker,
                               final ResultCallback<List<CategoryArticles>> callback) {
        if (connectivityChecker.isOnline()) {
            remote.getCategories(connectivityChecker, new ResultCallback<List<CategoryArticles>>() {
                @Override
                public void onSuccess(List<CategoryArticles> result) {
                    // The list is created once and then refilled in place. A caller that kept the
                    // list from an earlier onSuccess therefore sees the contents of the next load.
                    if(categories == null) {
                        categories = new ArrayList<>();
                    }
                    categories.clear();
                    categories.addAll(result);
                    // selectedArticles is replaced even when the result is empty. In that case no
                    // articles are set on it.
                    selectedArticles = new ArticleListResponse();
                    // When the result has at least one category, the first category becomes
                    // the default selection.
                    if(!categories.isEmpty()) {
                        selectedArticles.setArticles(categories.get(0).getArticles());
                    }
                    callback.onSuccess(categories);
                }

                @Override
                public void onError(int error) {
                    callback.onError(error);
                }
            });
        }
        else{
            callback.onError(1);
        }
    }

    /**
     * returns list of articles from cache
     *
     * @return list of articles
     */
    public List<Article2> getArticles() {
        // Returns the first category's articles, or null when categories were never loaded or the
        // last load returned none.
        return (categories == null || categories.isEmpty()) ? null : categories.get(0).getArticles();
    }

    /**
     * Stores the query before the vote request is sent. postVote therefore starts recording votes
     * locally even if this load then fails. The query is also what getVoteStatus receives as its
     * id.
     */
    public void setQueryAndLoadVotes(ConnectivityChecker connectivityChecker, String q, ResultCallback<List<ArticleVote2>> callback) {
        this.lastQuery = q;
        loadVoteStatus(connectivityChecker,q,callback);
    }

    /**
     * Posts the vote into the cache
     *
     * @param connectivityChecker
     * @param q
     * @param feedback
     * @param callback
     * @param categoryId
     * @param isSearchList
     */
    public void postVote(ConnectivityChecker connectivityChecker, final String q, final ArticleFeedback feedback,
                         final ResultCallback<List<Article2>> callback, final String categoryId, final boolean isSearchList) {
        if(connectivityChecker.isOnline()) {
            remote.postVote(feedback, new ResultCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean result) {
                    // A vote is copied into voteStatus only once a query has been set through
                    // setQueryAndLoadVotes. The Boolean result is not read, so a false result from
                    // FaqRemote.postVote still takes this path.
                    if(lastQuery != null){
                        voteStatus.put(feedback.getArticleId(), feedback.getVoteType());
                    }
                    ArticleListResponse cachedResponse;
                    // The list to return is chosen in this order: a given category id picks
                    // articlesResponse, then the search flag picks the last search results, and
                    // otherwise selectedArticles is used. For example, categoryId "c1" with
                    // isSearchList true still returns articlesResponse.
                    if(categoryId != null){
                        cachedResponse = articlesResponse;
                    }
                    else if (isSearchList){
                        cachedResponse = new ArticleListResponse();
                        cachedResponse.setArticles(articleList);
                    }
                    else{
                        cachedResponse = selectedArticles;
                    }
                    // When the chosen source is null or gives no article list, the caller gets
                    // code 2 instead of a list.
                    if(cachedResponse != null && cachedResponse.getArticles() != null) {
                        callback.onSuccess(cachedResponse.getArticles());
                    }
                    else {
                        callback.onError(2);
                    }
                }

                @Override
                public void onError(int error) {
                    callback.onError(error);
                }
            });
        }
        else{
            callback.onError(1);
        }
    }

    /**
     * performs search on articles list with q parameters
     *
     * @param connectivityChecker
     * @param q
     * @param callback
     */
    public void searchArticles(ConnectivityChecker connectivityChecker, String q, final ResultCallback<List<Article2>> callback){
        if(connectivityChecker.isOnline()) {
            remote.searchArticles(connectivityChecker, q, new ResultCallback<List<Article2>>() {
                @Override
                public void onSuccess(List<Article2> result) {
                    // The search results replace the previous ones and become the list that
                    // postVote returns for search-list votes.
                    articleList = result;
                    callback.onSuccess(articleList);
                }

                @Override
                public void onError(int error) {
                    callback.onError(error);
                }
            });
        }
        else{
            callback.onError(1);
        }
    }

}
