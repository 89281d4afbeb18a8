/*
 * Runs a local-store stock search from coordinates or a postcode and hands the callback a
 * StockStore. Both entry points check connectivity and then give a prepared call to search, which
 * enqueues it. On success, each store's stock entries are stamped with the store id and grouped by
 * SKU in the order first met. A refused request is turned into a result carrying the server's
 * message or into an error code.
 */
package storesearch;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

import app.commerce.ConnectivityChecker;
import app.faq.callback.ResultCallback;
import localstores.LocalStoresResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import stock.StockEntry;
import stock.StockStore;
import stock.StoreInfo;
import stores.StoreService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Finds the stores near a place or a postcode that stock a product, and groups their stock by SKU.
 * A refused request gives a result with the server's message, or, without one, its HTTP status as
 * the error code; 1 is offline or an I/O failure, 2 any other failure.
 */
public class StoreSearchUseCase {
    private static StoreSearchUseCase instance;
    private final StoreService storeService;

    private StoreSearchUseCase(StoreService storeService) {
        this.storeService = storeService;
    }

    /**
     * The service given to the first call is kept, and the arguments of later calls are ignored.
     */
    public static synchronized StoreSearchUseCase getInstance(StoreService storeService) {
        if (instance == null) {
            instance = new StoreSearchUseCase(storeService);
        }
        return instance;
    }

    public void searchByLocation(ConnectivityChecker connectivityChecker, String plu, String latitude, String longitude, Integer limit, ResultCallback<StockStore> callback) {
        if (!connectivityChecker.isOnline()) {
            callback.onError(1);
            return;
        }
        // No postcode goes along, so results of a coordinate search carry a null postcode.
        search(storeService.getLocalStoresByLocation(plu, latitude, longitude, limit), null, callback);
    }

    public void searchByPostcode(ConnectivityChecker connectivityChecker, String plu, String postcode, Integer limit, ResultCallback<StockStore> callback) {
        if (!connectivityChecker.isOnline()) {
            callback.onError(1);
            return;
        }
        // The postcode goes into the result as it was passed in, without reformatting.
        search(storeService.getLocalStoresByTownOrPostCode(plu, postcode, limit), postcode, callback);
    }

    private void search(Call<LocalStoresResponse> call, final String postcode, final ResultCallback<StockStore> callback) {
        call.enqueue(new Callback<LocalStoresResponse>() {
            @Override
            public void onResponse(@NonNull Call<LocalStoresResponse> call, @NonNull Response<LocalStoresResponse> response) {
                // A 2xx answer with no body takes this path too, so it ends in either a message or
                // its own status code.
                if (!response.isSuccessful() || response.body() == null) {
                    LocalStoresResponse error = null;
                    try {
                        // The error body is parsed as a LocalStoresResponse only to look for a
                        // message, and a body that Gson cannot parse throws a RuntimeException.
                        error = response.errorBody() == null ? null : new Gson().fromJson(response.errorBody().charStream(), LocalStoresResponse.class);
                    } catch (RuntimeException unreadable) {
                        // not JSON: reported by its status alone
                    }
                    if (error != null && error.getMessage() != null) {
                        // The message arrives through onSuccess with null stores and an empty
                        // stock map, so callers tell it apart from real results by the message
                        // argument.
                        callback.onSuccess(new StockStore(null, new LinkedHashMap<String, List<StockEntry>>(), postcode, error.getMessage()));
                    } else {
                        callback.onError(response.code());
                    }
                    return;
                }
                List<StoreInfo> stores = response.body().getStores();
                Map<String, List<StockEntry>> stockByVariant = new LinkedHashMap<>();
                // A body without a store list counts as no stores, so a successful result never
                // holds null stores.
                if (stores == null) {
                    stores = new ArrayList<>();
                }
                for (StoreInfo store : stores) {
                    // A store without stock stays in the store list but adds nothing to the map.
                    if (store.getStock() == null) {
                        continue;
                    }
                    for (StockEntry entry : store.getStock()) {
                        entry.setStoreId(store.getId());
                        // Entries are grouped in a LinkedHashMap by SKU in the order first met, so
                        // SKU A in store 12 and again in store 15 gives A mapped to [entry of 12,
                        // entry of 15].
                        List<StockEntry> entries = stockByVariant.get(entry.getSku());
                        if (entries == null) {
                            entries = new ArrayList<>();
                            stockByVariant.put(entry.getSku(), entries);
                        }
                        entries.add(entry);
                    }
                }
                callback.onSuccess(new StockStore(stores, stockByVariant, postcode, null));
            }

            @Override
            public void onFailure(@NonNull Call<LocalStoresResponse> call, @NonNull Throwable t) {
                callback.onError(t instanceof IOException ? 1 : 2);
            }
        });
    }
}
