/*
 * Fetches store lists and single stores from the store locator service. Every call sends the
 * config's channel as a query parameter and its store value as a path argument. Each public method
 * builds a fresh parameter map, enqueues an asynchronous Retrofit call and turns the outcome into
 * a callback: stores or a single store on success, and integer error codes on failure. The
 * instance and the service are created together on the first getInstance call, and every later
 * request reuses them.
 */
package app.storelocator;

import android.content.Context;

import androidx.annotation.NonNull;

import com.vallario.domain.entities.store.UserLocation;
import com.privirio.meshcommercesdk.retrofit.service.storelocator.StoreLocatorService;

import app.commerce.ConnectivityChecker;
import app.faq.callback.ResultCallback;
import app.unit.StoreListCallback;
import config.AppConfig;
import network.ServiceFactory;
import store.Store;
import store.StoreListResponse;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Issues store-locator requests for the channel and store read from the config given to the first
 * getInstance call. Results reach callers only through the callbacks.
 */
public class StoreLocatorRepository {

    /**
     * Shared by every caller; the first getInstance call fixes the channel and store values it
     * carries.
     */
    private static StoreLocatorRepository instance;
    /**
     * Static but set in the constructor, so it is null until the first getInstance call builds the
     * instance.
     */
    private static StoreLocatorService storeLocatorService;

    /**
     * Read from the config once and sent as the channel parameter of every request.
     */
    private String channel;
    private String locale;

    /**
     * The appConfig argument matters only on the first call. Later calls return the existing
     * instance and ignore their argument, so a changed config never reaches requests.
     */
    public static StoreLocatorRepository getInstance(AppConfig appConfig) {

        if (instance == null) {
            instance = new StoreLocatorRepository(appConfig);
        }
        return instance;
    }

    private StoreLocatorRepository(AppConfig appConfig) {

        channel = appConfig.getChannel();
        // Sent as the store name of every store location path.
        locale = appConfig.getStore();
        storeLocatorService = ServiceFactory.create(StoreLocatorService.class);
    }

    /**
     * Requests the store list with from=0, summary=true, titlecase=country, the channel and an
     * expansion of storeLocationMediaContents. The stores go to callback.onResult with its other
     * three arguments null.
     */
    public void loadStores(Context context,
                           ConnectivityChecker connectivityChecker,
                           boolean locationServicesFilter,
                           boolean storeSettingsFetsh,
                           UserLocation userLocation,
                           final StoreListCallback callback) {

        Map<String, String> params = new HashMap<>();
        // Query values must be strings, so 0 and true are sent as "0" and "true".
        params.put("from", Integer.toString(0));
        params.put("summary", Boolean.toString(true));
        params.put("titlecase", "country");
        params.put("channel", channel);

        params.put("expand", "storeLocationMediaContents");

        // enqueue returns at once; the callback methods below run later, when the response or
        // failure arrives.
        storeLocatorService.getAllStores(locale, params).enqueue(new Callback<StoreListResponse>() {
            @Override
            public void onResponse(@NonNull Call<StoreListResponse> call, @NonNull Response<StoreListResponse> response) {

                if (response.isSuccessful()) {
                    final StoreListResponse storeListResponse = response.body();
                    // A successful status with no body or no store list is reported as failure
                    // code 24, so onResult here never receives a null list.
                    if (storeListResponse != null && storeListResponse.getStores() != null) {
                        callback.onResult(storeListResponse.getStores(), null, null, null);
                    } else {
                        callback.onFailure(24);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<StoreListResponse> call, @NonNull Throwable t) {

                // Retrofit reports network problems such as no connection or a timeout as
                // IOExceptions, which become code 1; any other throwable becomes code 2.
                if (t instanceof IOException) {
                    callback.onFailure(1);
                } else {
                    callback.onFailure(2);
                }
            }
        });
    }

    /**
     * Searches stores by free text: the filter goes out as the query parameter alongside the
     * channel, and the matches go to callback.onResult.
     */
    public void searchStores(boolean isStoreLocator,
            Context context,
                             final String filter,
                             ConnectivityChecker connectivityChecker,
                             boolean locationServicesFilter,
                             UserLocation currentUserLocation,
                             final StoreListCallback callback) {

        Map<String, String> params = new HashMap<>();

        // A null or empty filter leaves out the query parameter, so the request carries only the
        // channel parameter.
        if (filter != null && !filter.equals("")) {
            params.put("query", filter);
        }

        params.put("channel", channel);

        storeLocatorService.getSearchStore(locale, params).enqueue(new Callback<StoreListResponse>() {
            @Override
            public void onResponse(@NonNull Call<StoreListResponse> call, @NonNull Response<StoreListResponse> response) {

                if (response.isSuccessful()) {
                    final StoreListResponse storeListResponse = response.body();
                    if (storeListResponse != null && storeListResponse.getStores() != null) {
                        callback.onResult(storeListResponse.getStores(), null, null, null);
                    } else {
                        callback.onFailure(24);
                    }
                } else {
                    // A non-2xx status gets the same code 24 as an empty body.
                    callback.onFailure(24);
                }
            }

            @Override
            public void onFailure(@NonNull Call<StoreListResponse> call, @NonNull Throwable t) {

                // Same mapping as the other methods: 1 for an IOException, 2 for anything else.
                callback.onFailure(t instanceof IOException ? 1 : 2);
            }
        });
    }

    /**
     * Fetches one store by id with location media expanded and passes it to onSuccess. An empty
     * body and a non-2xx status both map to onError(25).
     */
    public void loadStoreDetails(
                          Context context,
                          ConnectivityChecker connectivityChecker,
                          String id,
                          boolean asDelivery,
                          UserLocation currentUserLocation,
                          final ResultCallback<Store> storeResultCallback) {

        Map<String, String> params = new HashMap<>();
        params.put("channel", channel);
        params.put("expand", "storeLocationMediaContents");

        // Only channel and expand go in the query map; the store id travels separately as an
        // argument of getStoreDetails.
        storeLocatorService.getStoreDetails(locale, id, params).enqueue(new Callback<Store>() {
            @Override
            public void onResponse(@NonNull Call<Store> call, @NonNull Response<Store> response) {

                if (response.isSuccessful()) {
                    Store store = response.body();
                    if (store != null) {
                        storeResultCallback.onSuccess(store);
                    } else {
                        storeResultCallback.onError(25);
                    }
                } else {
                    storeResultCallback.onError(25);
                }
            }

            @Override
            public void onFailure(@NonNull Call<Store> call, @NonNull Throwable t) {
                // An IOException maps to 1 and other throwables to 2, as in the list requests.
                if (t instanceof IOException) {
                    storeResultCallback.onError(1);
                } else {
                    storeResultCallback.onError(2);
                }
            }
        });
    }

    /**
     * Follows the same flow as loadStoreDetails but looks the store up by a client id through
     * getStoreDetailsByClientID. The codes are the same: 25 for a missing body or failed status,
     * and 1 or 2 for thrown failures.
     */
    public void loadStoreDetailsByClientId(
            Context context,
            ConnectivityChecker connectivityChecker,
            String clientId,
            final ResultCallback<Store> storeResultCallback) {


        Map<String, String> params = new HashMap<>();
        params.put("channel", channel);
        params.put("expand", "storeLocationMediaContents");

        storeLocatorService.getStoreDetailsByClientID(locale, clientId, params).enqueue(new Callback<Store>() {
            @Override
            public void onResponse(@NonNull Call<Store> call, @NonNull Response<Store> response) {

                if (response.isSuccessful()) {
                    Store store = response.body();
                    // Only a non-null body reaches onSuccess, so callers get a Store they can use
                    // without a null check.
                    if (store != null) {
                        storeResultCallback.onSuccess(store);
                    } else {
                        storeResultCallback.onError(25);
                    }
                } else {
                    storeResultCallback.onError(25);
                }
            }

            @Override
            public void onFailure(@NonNull Call<Store> call, @NonNull Throwable t) {

                if (t instanceof IOException) {
                    storeResultCallback.onError(1);
                } else {
                    storeResultCallback.onError(2);
                }
            }
        });
    }
}
