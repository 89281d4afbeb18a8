/*
 * Fetches live search suggestions and trending phrases through Retrofit and reports through a
 * ResultCallback, with error 1 for an IOException failure and 2 for anything else. The singleton's
 * constructor builds a default service and, only when a live search URL is configured, a second
 * service on that base URL. siteId and locale are captured once from the config given on first
 * use. searchLive uses only the custom service, getTrending only the default one, and both run
 * asynchronously through enqueue.
 */
package search;

import android.text.TextUtils;

import com.privirio.meshcommercesdk.retrofit.service.LiveSearch.LiveSearchService;

import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.faq.callback.ResultCallback;
import app.search.Phrase;
import app.search.PhraseList;
import app.search.SearchSuggestions;

import config.AppConfig;

import app.commerce.ConnectivityChecker;

import network.ServiceFactory;

public class LiveSearchRepository2 {
    private static LiveSearchRepository2 instance;

    /**
     * Static, yet assigned only in the constructor, so both stay null until getInstance first
     * creates the instance.
     */
    private static LiveSearchService liveSearchService;
    private static LiveSearchService customLiveSearchService;

    private String siteId;
    private String locale;

    private LiveSearchRepository2(AppConfig appConfig){
        liveSearchService = ServiceFactory.create(LiveSearchService.class);
        // The base URL comes from AppConfig.getInstance(), while locale and siteId come from the
        // argument.
        String url = AppConfig.getInstance().getLiveSearchUrl();
        if (!TextUtils.isEmpty(url))
            customLiveSearchService = ServiceFactory.createWithBaseUrl(LiveSearchService.class, url);
        locale = appConfig.getLocale();
        siteId = appConfig.getSiteId();
    }

    /**
     * Only the first call's appConfig is used; later arguments are ignored once the instance
     * exists.
     */
    public static LiveSearchRepository2 getInstance(AppConfig appConfig){
        if (instance==null)
            instance = new LiveSearchRepository2(appConfig);
        return instance;
    }

    public void searchLive(ConnectivityChecker checker, String searchTerm, final ResultCallback<SearchSuggestions> callback) {
        // With no custom service, no request is sent and neither callback method is called.
        if (customLiveSearchService !=null) {
            customLiveSearchService.getLiveSearch(siteId, searchTerm).enqueue(new Callback<SearchSuggestions>() {
                @Override
                public void onResponse(Call<SearchSuggestions> call, Response<SearchSuggestions> response) {
                    // A successful status with an empty body still reports error 2.
                    if (response.isSuccessful() && response.body() != null){
                        callback.onSuccess(response.body());
                    } else {
                        callback.onError(2);
                    }
                }

                @Override
                public void onFailure(Call<SearchSuggestions> call, Throwable t) {
                    // 1 signals a network failure, 2 any other error
                    callback.onError(t instanceof IOException?1:2);
                }
            });
        }
    }

    public void getTrending(ConnectivityChecker checker, final ResultCallback<List<Phrase>> callback) {
        liveSearchService.getTrendingItems(siteId, locale).enqueue(new Callback<PhraseList>() {
            @Override
            public void onResponse(Call<PhraseList> call, Response<PhraseList> response) {
                if (response.isSuccessful()) {
                            // A missing body, null phrase list or empty list all become error 2,
                            // so onSuccess receives at least one phrase.
                            List<Phrase> items = response.body() != null ? response.body().getPhrases() : null;
                            if (items != null && items.size() >0)
                                callback.onSuccess(items);
                            else
                                callback.onError(2);
                    } else {
                        callback.onError(2);
                    }
            }

            @Override
            public void onFailure(Call<PhraseList> call, Throwable t) {
                callback.onError(t instanceof IOException?1:2);
            }
        });
    }
}
