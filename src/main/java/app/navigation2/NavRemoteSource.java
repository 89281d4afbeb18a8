/*
 * Wraps a Retrofit navigation-and-home service behind a lazily created singleton and passes each
 * result to a ResultCallback. Each request method reads the store and channel from the shared
 * store config at call time and enqueues the call asynchronously. On a successful HTTP status it
 * hands the response body to onSuccess; otherwise it passes an integer code to onError. Callers
 * get no return value, so the outcome arrives only through the callback. reset drops the
 * singleton, so the next getInstance builds a fresh client and a fresh service.
 */
package app.navigation2;

import com.privirio.meshcommercesdk.retrofit.service.navigation.NavAndHomeService;

import app.faq.callback.ResultCallback;
import app.config.PageContent;
import app.config.BannerSetGroup;
import app.config.AppConfig;
import app.config.PageList;
import app.config.Snippet;
import network.ServiceFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.commerce.ConnectivityChecker;

public class NavRemoteSource {
    private static NavRemoteSource instance;
    /**
     * Static, so every client instance uses whichever service was created most recently, including
     * an instance a caller kept after reset.
     */
    private static NavAndHomeService service;
    /**
     * Captured once when the client is constructed; the store code is still read on every call.
     */
    private config.AppConfig storeConfig = config.AppConfig.getInstance();

    private NavRemoteSource() {}

    /**
     * The client and the service are created together, on the first call only; later calls return
     * the same object and leave the service alone.
     */
    public static NavRemoteSource getInstance(String name) {
        if (instance == null) {
            instance = new NavRemoteSource();
            service = ServiceFactory.create(NavAndHomeService.class);
        }
        return instance;
    }

    public void getInfoPageBySlug(ConnectivityChecker networkStatus, String slug, ResultCallback<PageContent> callback) {
        // Arguments go to the service in the order store, slug, channel; a successful response
        // with no body passes null to onSuccess.
        service.getInfoPageBySlug(storeConfig.getStore(), slug, storeConfig.getChannel()).enqueue(new Callback<PageContent>() {
            @Override
            public void onResponse(Call<PageContent> call, Response<PageContent> response) {
                // isSuccessful covers HTTP 2xx only, so any other status, such as a 404 for an
                // unknown slug, is reported as code 2, the same code a transport failure gets.
                if (response.isSuccessful()) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onError(2);
                }
            }

            @Override
            public void onFailure(Call<PageContent> call, Throwable t) {
                // Retrofit sends network errors and body conversion failures here, so a malformed
                // payload also ends with code 2.
                callback.onError(2);
            }
        });
    }

    public void getNavPage(ConnectivityChecker networkStatus, String slug, ResultCallback<BannerSetGroup> callback) {
        // Same request pattern as getInfoPageBySlug, but the body is parsed as a BannerSetGroup.
        service.getNavPage(storeConfig.getStore(), slug, storeConfig.getChannel()).enqueue(new Callback<BannerSetGroup>() {
            @Override
            public void onResponse(Call<BannerSetGroup> call, Response<BannerSetGroup> response) {
                if (response.isSuccessful()) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onError(2);
                }
            }

            @Override
            public void onFailure(Call<BannerSetGroup> call, Throwable t) {
                callback.onError(2);
            }
        });
    }

    public void getPageForNavSlug(ConnectivityChecker networkStatus, String slug, ResultCallback<BannerSetGroup> callback) {
        // Differs from getNavPage only in the service endpoint it calls; both deliver a
        // BannerSetGroup.
        service.getPageForNavSlug(storeConfig.getStore(), slug, storeConfig.getChannel()).enqueue(new Callback<BannerSetGroup>() {
            @Override
            public void onResponse(Call<BannerSetGroup> call, Response<BannerSetGroup> response) {
                if (response.isSuccessful()) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onError(2);
                }
            }

            @Override
            public void onFailure(Call<BannerSetGroup> call, Throwable t) {
                callback.onError(2);
            }
        });
    }

    public void getInfoPage(ConnectivityChecker networkStatus, String slug, ResultCallback<PageContent> callback) {
        // Same store, slug, channel order as getInfoPageBySlug, against a different endpoint with
        // the same PageContent result.
        service.getInfoPage(storeConfig.getStore(), slug, storeConfig.getChannel()).enqueue(new Callback<PageContent>() {
            @Override
            public void onResponse(Call<PageContent> call, Response<PageContent> response) {
                if (response.isSuccessful()) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onError(2);
                }
            }

            @Override
            public void onFailure(Call<PageContent> call, Throwable t) {
                callback.onError(2);
            }
        });
    }

    public void getNav(ConnectivityChecker networkStatus, ResultCallback<AppConfig> callback) {
        // Takes no slug; only store and channel identify the navigation config.
        service.getNav(storeConfig.getStore(), storeConfig.getChannel()).enqueue(new Callback<AppConfig>() {
            @Override
            public void onResponse(Call<AppConfig> call, Response<AppConfig> response) {
                if (response.isSuccessful()) {
                    callback.onSuccess(response.body());
                } else {
                    // Unlike the other methods, a non-2xx status here yields 31 while a transport
                    // failure still yields 2, so getNav callers can tell the two cases apart.
                    callback.onError(31);
                }
            }

            @Override
            public void onFailure(Call<AppConfig> call, Throwable t) {
                callback.onError(2);
            }
        });
    }

    public void getPage(ConnectivityChecker networkStatus, ResultCallback<PageList> callback) {
        // Fetches the page list that NavRepository later searches in findValueForKey.
        service.getPage(storeConfig.getStore(), storeConfig.getChannel()).enqueue(new Callback<PageList>() {
            @Override
            public void onResponse(Call<PageList> call, Response<PageList> response) {
                if (response.isSuccessful()) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onError(2);
                }
            }

            @Override
            public void onFailure(Call<PageList> call, Throwable t) {
                callback.onError(2);
            }
        });
    }

    public void getSnippet(ConnectivityChecker networkStatus, ResultCallback<Snippet> callback) {
        // Same pattern with a Snippet result and the same error codes as getPage.
        service.getSnippet(storeConfig.getStore(), storeConfig.getChannel()).enqueue(new Callback<Snippet>() {
            @Override
            public void onResponse(Call<Snippet> call, Response<Snippet> response) {
                if (response.isSuccessful()) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onError(2);
                }
            }

            @Override
            public void onFailure(Call<Snippet> call, Throwable t) {
                callback.onError(2);
            }
        });
    }

    public void reset() {
        // Only the singleton reference is cleared, and the static service stays until the next
        // getInstance replaces it; any caller still holding the old instance can keep using it.
        instance = null;
    }
}
