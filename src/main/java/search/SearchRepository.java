/*
 * Gives search screens one singleton over live search, trending phrases and the recent-terms
 * store. Connectivity is checked here before any network call, and error 1 is reported at once
 * when offline. Trending phrases are cached in memory after a successful fetch and served from
 * that cache on later calls. Recent terms are read and cleared straight through
 * RecentlyViewedStore.
 */
package search;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import app.faq.callback.ResultCallback;
import app.search.Phrase;
import app.search.SearchKeyword;
import app.search.SearchSuggestions;

import app.commerce.ConnectivityChecker;

public class SearchRepository {
    private static SearchRepository instance;
    private RecentlyViewedStore recentStore;
    private LiveSearchRepository2 liveSearch;
    private List<Phrase> trendingItems;
    private boolean trendingLoaded = false;

    private SearchRepository(LiveSearchRepository2 liveSearch, RecentlyViewedStore recentStore){
        this.liveSearch = liveSearch;
        this.recentStore = recentStore;
    }

    /**
     * Only the first call's dependencies are kept; later arguments are ignored.
     */
    public static SearchRepository getInstance(LiveSearchRepository2 liveSearch, RecentlyViewedStore recentStore){
        if (instance==null)
            instance = new SearchRepository(liveSearch, recentStore);
        return instance;
    }

    public void search(ConnectivityChecker checker, String searchText, final ResultCallback<SearchSuggestions> callback) {
        // Online searches pass results and error codes through unchanged.
        if (checker.isOnline()) {
            liveSearch.searchLive(checker, searchText, new ResultCallback<SearchSuggestions>() {
                @Override
                public void onSuccess(SearchSuggestions items) {
                    callback.onSuccess(items);
                }

                @Override
                public void onError(int errorCode) {
                    callback.onError(errorCode);
                }
            });
        } else {
            // 1 signals a network failure
            callback.onError(1);
        }
    }

    public void loadTrending(ConnectivityChecker checker, final ResultCallback<List<Phrase>> callback){
        // A non-empty cache answers synchronously before any connectivity check, so cached trends
        // are returned even offline.
        if (trendingItems != null && trendingItems.size()>0)
            callback.onSuccess(trendingItems);
        else {
            if (checker.isOnline()) {
                // When trendingLoaded is true, the call returns without invoking the callback.
                if (!trendingLoaded) {
                    liveSearch.getTrending(checker, new ResultCallback<List<Phrase>>() {
                        @Override
                        public void onSuccess(List<Phrase> items) {
                            // Callers receive the cached list itself rather than a copy, so
                            // changing it changes the cache.
                            if (trendingItems == null)
                                trendingItems = new ArrayList<>();
                            else
                                trendingItems.clear();
                            trendingItems.addAll(items);
                            callback.onSuccess(trendingItems);
                        }

                        @Override
                        public void onError(int errorCode) {
                            // Errors leave the cache empty, so the next call fetches again.
                            callback.onError(errorCode);
                        }
                    });
                }
            } else {
                callback.onError(1);
            }
        }
    }

    public void clearRecent(Context context) {
        recentStore.clear2(context);
    }

    /**
     * Each call parses preferences into a new list, so edits to the result are not saved.
     */
    public List<SearchKeyword> getRecent(Context context) {
        return recentStore.load(context);
    }

}
