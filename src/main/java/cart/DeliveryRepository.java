/*
 * Singleton repository over DeliveryClient that checks connectivity before each request, failing
 * with 1 when offline, and forwards results to the caller. It keeps the last delivery methods and
 * store locations in fields. clear resets these fields, the client and the singleton together.
 */
package cart;

import android.content.Context;

import app.commerce.ConnectivityChecker;
import app.faq.callback.ResultCallback;
import app.order.DeliveryMethodAvailability;
import delivery.DeliveryOption;
import delivery.DeliveryOptions;
import store.Store;
import stores.StoreLocations;

import java.util.ArrayList;
import java.util.List;

public class DeliveryRepository {
    private static DeliveryRepository instance;
    private final DeliveryClient client;
    private List<DeliveryOption> deliveryMethods;
    private List<Store> stores;

    /**
     * The client argument is used only when no instance exists.
     */
    public static DeliveryRepository getInstance(DeliveryClient client) {
        if (instance==null) {
            instance = new DeliveryRepository(client);
        }
        return instance;
    }

    private DeliveryRepository(DeliveryClient client) {
        this.client = client;
    }

    /**
     * The raw callback receives the cached List<DeliveryOption>, not the DeliveryOptions response.
     * A null or empty method list fails with 105 and leaves any earlier list in place, so isLoaded
     * can stay true.
     */
    public void loadDeliveryOptions(final Context context, final ConnectivityChecker connectivityChecker, final String state, final String clientId, final String locationKey, final ResultCallback callback) {
        if (connectivityChecker.isOnline()) {
            client.getDeliveryOptions(context, connectivityChecker, state, clientId, locationKey, new ResultCallback<DeliveryOptions>() {
                @Override
                public void onSuccess(DeliveryOptions result) {
                    if (result.getDeliveryMethods()==null || result.getDeliveryMethods().size()==0) {
                        callback.onError(105);
                    }
                    else {
                        if (deliveryMethods==null) {
                            deliveryMethods = new ArrayList<DeliveryOption>();
                        }
                        // The same list object is cleared and refilled, so a caller holding it
                        // from an earlier success sees the new methods.
                        deliveryMethods.clear();
                        deliveryMethods.addAll(result.getDeliveryMethods());
                        callback.onSuccess(deliveryMethods);
                    }
                }

                @Override
                public void onError(int err) {
                    callback.onError(err);
                }
            });
        }
        else {
            callback.onError(1);
        }
    }

    /**
     * callback may be null, in which case only the stores cache is refreshed. On success the
     * caller gets the full StoreLocations response, while stores keeps its locations.
     */
    public void loadStores(final ConnectivityChecker connectivityChecker, final String state, final String clientId, final ResultCallback<StoreLocations> callback) {
        if (connectivityChecker.isOnline()) {
            client.getStores(connectivityChecker, state, clientId, new ResultCallback<StoreLocations>() {
                @Override
                public void onSuccess(StoreLocations result) {
                    if (stores==null) {
                        stores = new ArrayList<Store>();
                    }
                    stores.clear();
                    stores.addAll(result.getLocations());
                    if (callback!=null) {
                        callback.onSuccess(result);
                    }
                }

                @Override
                public void onError(int err) {
                    if (callback!=null) {
                        callback.onError(err);
                    }
                }

            });
        }
        else if (callback!=null) {
            callback.onError(1);
        }
    }

    /**
     * Passes the request through after the offline check; nothing is cached.
     */
    public void checkAvailability(final ConnectivityChecker connectivityChecker, final String state, final String clientId, final String locationKey, final ResultCallback<DeliveryMethodAvailability> callback) {
        if (connectivityChecker.isOnline()) {
            client.checkAvailability(connectivityChecker, state, clientId, locationKey, new ResultCallback<DeliveryMethodAvailability>() {
                @Override
                public void onSuccess(DeliveryMethodAvailability result) {
                    callback.onSuccess(result);
                }

                @Override
                public void onError(int err) {
                    callback.onError(err);
                }
            });
        }
        else {
            callback.onError(1);
        }
    }

    /**
     * Also resets the shared DeliveryClient, so a new repository needs a client from
     * DeliveryClient.getInstance.
     */
    public void clear() {
        client.reset();
        deliveryMethods = null;
        stores = null;
        instance = null;
    }

    /**
     * True from the first non-empty delivery-options result until clear.
     */
    public boolean isLoaded() {
        return deliveryMethods != null;
    }

    /**
     * Both getters return null before the first successful load and after clear.
     */
    public List<DeliveryOption> getDeliveryMethods() {
        return deliveryMethods;
    }

    public List<Store> getStores() {
        return stores;
    }

}
