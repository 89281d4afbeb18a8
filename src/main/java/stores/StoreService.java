/*
 * Wraps the stock checker service so that callers look up local stores without passing the store
 * and channel. The constructor reads both once from the config, and each lookup adds them to the
 * Retrofit call it returns, which runs only when the caller executes or enqueues it.
 */
package stores;

import com.privirio.meshcommercesdk.retrofit.service.stockchecker.StockCheckerService;

import config.AppConfig;
import localstores.LocalStoresResponse;
import network.ServiceFactory;
import retrofit2.Call;

/**
 * The stock checker of the legacy API on the store and channel of the config given to the first
 * getInstance call.
 */
public class StoreService {
    private static StoreService instance;
    private final StockCheckerService service;
    private final String store;
    private final String channel;

    private StoreService(AppConfig appConfig) {
        service = ServiceFactory.create(StockCheckerService.class);
        store = appConfig.getStore();
        channel = appConfig.getChannel();
    }

    public static synchronized StoreService getInstance(AppConfig appConfig) {
        // Later calls get the first instance back whatever config they pass, so the store and
        // channel never change once it exists.
        if (instance == null) {
            instance = new StoreService(appConfig);
        }
        return instance;
    }

    public Call<LocalStoresResponse> getLocalStoresByLocation(String plu, String latitude, String longitude, Integer limit) {
        return service.getLocalStoresByLocation(store, plu, latitude, longitude, limit, channel);
    }

    public Call<LocalStoresResponse> getLocalStoresByTownOrPostCode(String plu, String location, Integer limit) {
        return service.getLocalStoresByTownOrPostCode(store, plu, location, limit, channel);
    }
}
