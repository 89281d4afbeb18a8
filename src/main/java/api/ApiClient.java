/*
 * Wraps one lazily built TryonRequestService and queues try-on request calls on it, sending the
 * store from AppConfig with each call.
 */
package api;

import com.privirio.meshcommercesdk.retrofit.service.tryonrequest.TryonRequestService;

import config.AppConfig;
import network.ServiceFactory;
import retrofit2.Callback;
import tryon.TryonResponse;

/**
 * The try-on requests API of the shop, on the shop API base URL.
 */
public class ApiClient {

    private static ApiClient instance;

    private final TryonRequestService service;

    private ApiClient(TryonRequestService service) {
        this.service = service;
    }

    /**
     * Synchronized so that concurrent first calls build only one client; later calls get the same
     * one.
     */
    public static synchronized ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient(ServiceFactory.create(TryonRequestService.class));
        }
        return instance;
    }

    /**
     * The store comes from AppConfig and not from the caller, and the call runs asynchronously
     * with its outcome delivered to the callback.
     */
    public void getTryonRequests(String storeId, String userId, Callback<TryonResponse> callback) {
        service.getTryonRequests(AppConfig.getInstance().getStore(), storeId, userId).enqueue(callback);
    }
}
