package app.navigation2;

import com.privirio.meshcommercesdk.retrofit.service.navigation.NavAndHomeService;

import app.faq.callback.ResultCallback;
import config.ApiConfig;
import config.StoreConfig;
import model.InfoPage;
import model.NavPage;
import model.Navigation;
import model.PageResponse;
import model.SnippetResponse;
import network.ServiceFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.NetworkStatus;

/**
 * Singleton wrapper over NavAndHomeService. Each call sends the store code and API key read at
 * call time, so a change to either applies to the next request. A 2xx body is passed on, and other
 * statuses or transport failures report error 2, except in getNav.
 */
public class NavApiClient {
    private static NavApiClient instance;
    private static NavAndHomeService service;
    /**
     * Captured once when the client is constructed; getStoreCode is still read on every call.
     */
    private StoreConfig storeConfig = StoreConfig.getInstance();

    private NavApiClient() {}

    /**
     * The name argument is not used; every caller shares one client. The service is built only
     * together with the client, so after reset the next call builds both again.
     */
    public static NavApiClient getInstance(String name) {
        if (instance == null) {
            instance = new NavApiClient();
            service = ServiceFactory.create(NavAndHomeService.class);
        }
        return instance;
    }

    public void getInfoPageBySlug(NetworkStatus networkStatus, String slug, ResultCallback<InfoPage> callback) {
        service.getInfoPageBySlug(storeConfig.getStoreCode(), slug, ApiConfig.getInstance().getApiKey()).enqueue(new Callback<InfoPage>() {
            @Override
            public void onResponse(Call<InfoPage> call, Response<InfoPage> response) {
                // isSuccessful covers any 2xx status; the body can still be null, for example on
                // 204, and is handed to onSuccess as is.
                if (response.isSuccessful()) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onError(2);
                }
            }

            @Override
            public void onFailure(Call<InfoPage> call, Throwable t) {
                callback.onError(2);
            }
        });
    }

    public void getNavPage(NetworkStatus networkStatus, String slug, ResultCallback<NavPage> callback) {
        service.getNavPage(storeConfig.getStoreCode(), slug, ApiConfig.getInstance().getApiKey()).enqueue(new Callback<NavPage>() {
            @Override
            public void onResponse(Call<NavPage> call, Response<NavPage> response) {
                if (response.isSuccessful()) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onError(2);
                }
            }

            @Override
            public void onFailure(Call<NavPage> call, Throwable t) {
                callback.onError(2);
            }
        });
    }

    public void getPageForNavSlug(NetworkStatus networkStatus, String slug, ResultCallback<NavPage> callback) {
        service.getPageForNavSlug(storeConfig.getStoreCode(), slug, ApiConfig.getInstance().getApiKey()).enqueue(new Callback<NavPage>() {
            @Override
            public void onResponse(Call<NavPage> call, Response<NavPage> response) {
                if (response.isSuccessful()) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onError(2);
                }
            }

            @Override
            public void onFailure(Call<NavPage> call, Throwable t) {
                callback.onError(2);
            }
        });
    }

    public void getInfoPage(NetworkStatus networkStatus, String slug, ResultCallback<InfoPage> callback) {
        service.getInfoPage(storeConfig.getStoreCode(), slug, ApiConfig.getInstance().getApiKey()).enqueue(new Callback<InfoPage>() {
            @Override
            public void onResponse(Call<InfoPage> call, Response<InfoPage> response) {
                if (response.isSuccessful()) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onError(2);
                }
            }

            @Override
            public void onFailure(Call<InfoPage> call, Throwable t) {
                callback.onError(2);
            }
        });
    }

    /**
     * A non-2xx status reports 31 here, unlike the other calls; a transport failure still reports
     * 2.
     */
    public void getNav(NetworkStatus networkStatus, ResultCallback<Navigation> callback) {
        service.getNav(storeConfig.getStoreCode(), ApiConfig.getInstance().getApiKey()).enqueue(new Callback<Navigation>() {
            @Override
            public void onResponse(Call<Navigation> call, Response<Navigation> response) {
                if (response.isSuccessful()) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onError(31);
                }
            }

            @Override
            public void onFailure(Call<Navigation> call, Throwable t) {
                callback.onError(2);
            }
        });
    }

    public void getPage(NetworkStatus networkStatus, ResultCallback<PageResponse> callback) {
        service.getPage(storeConfig.getStoreCode(), ApiConfig.getInstance().getApiKey()).enqueue(new Callback<PageResponse>() {
            @Override
            public void onResponse(Call<PageResponse> call, Response<PageResponse> response) {
                if (response.isSuccessful()) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onError(2);
                }
            }

            @Override
            public void onFailure(Call<PageResponse> call, Throwable t) {
                callback.onError(2);
            }
        });
    }

    public void getSnippet(NetworkStatus networkStatus, ResultCallback<SnippetResponse> callback) {
        service.getSnippet(storeConfig.getStoreCode(), ApiConfig.getInstance().getApiKey()).enqueue(new Callback<SnippetResponse>() {
            @Override
            public void onResponse(Call<SnippetResponse> call, Response<SnippetResponse> response) {
                if (response.isSuccessful()) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onError(2);
                }
            }

            @Override
            public void onFailure(Call<SnippetResponse> call, Throwable t) {
                callback.onError(2);
            }
        });
    }

    /**
     * Only drops the shared reference; code holding the old client keeps using the old service.
     */
    public void reset() {
        instance = null;
    }
}
