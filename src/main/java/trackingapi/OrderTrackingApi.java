/*
 * Sits between the order screens and OrderTrackingRepository. Most methods hand their arguments
 * straight to the repository. Only the first fetchOrders stores its successful result in
 * cachedOrders, which getOrders reads and release clears. The shared instance is rebuilt whenever
 * a different repository is given, which drops the cache.
 */
package trackingapi;

import android.content.Context;

import com.privirio.meshcommercesdk.retrofit.service.ordertracking.OrderTrackingService;

import app.commerce.ConnectivityChecker;
import app.faq.callback.ResultCallback;
import app.ordertracking.OrderTrackingRepository;
import orders.ApplicationInjector;
import orders.OrdersResponse;
import orders.TrackingStatus2;

import java.util.ArrayList;
import java.util.List;

/**
 * The order screens' access to order tracking: hands each call on to the OrderTrackingRepository and keeps the
 * customer's last order list, which a screen shown again reuses until it is released.
 */
public class OrderTrackingApi {

    private static OrderTrackingApi instance;

    private final OrderTrackingRepository repository;
    /**
     * This stays null until a list fetch succeeds and again after release.
     */
    private OrdersResponse cachedOrders;

    private OrderTrackingApi(OrderTrackingRepository repository) {
        this.repository = repository;
    }

    public static synchronized OrderTrackingApi getInstance(OrderTrackingRepository repository) {
        // Repositories are compared by identity, so a new repository object, even an equal one,
        // brings a new instance with an empty cache.
        if (instance == null || instance.repository != repository) {
            instance = new OrderTrackingApi(repository);
        }
        return instance;
    }

    /** The customer's orders; useCached answers with the list fetched before, when there is one. */
    public void fetchOrders(ConnectivityChecker connectivity, OrderTrackingService service, String customerId,
                            boolean useCached, final ResultCallback<OrdersResponse> callback) {
        // Without useCached, or before any fetch has succeeded, the repository is asked, so
        // useCached set to true right after release still fetches.
        if (useCached && cachedOrders != null) {
            callback.onSuccess(cachedOrders);
            return;
        }
        // useCached is not passed on, and the repository always gets false here.
        repository.getReturningCustomerOrders(connectivity, service, customerId, false, new ResultCallback<OrdersResponse>() {
            @Override
            public void onSuccess(OrdersResponse response) {
                // Every success replaces the cache, so a forced reload also updates what later
                // cached reads and getOrders return.
                cachedOrders = response;
                callback.onSuccess(response);
            }

            @Override
            public void onError(int errorCode) {
                // A failure leaves the previous cache in place.
                callback.onError(errorCode);
            }
        });
    }

    /** The customer's orders ready to collect at a store. */
    public void fetchOrders(ConnectivityChecker connectivity, String customerId, String storeId,
                            ResultCallback<OrdersResponse> callback, Context context) {
        // Results of the collect-in-store lookup are not cached.
        repository.getReturningCustomerOrdersDeliveredToStore2(connectivity, customerId, storeId, callback, context);
    }

    public void release() {
        // Only the cache is cleared, and the instance and its repository stay.
        cachedOrders = null;
    }

    /** The customer's orders fetched last, or none. */
    public List<ApplicationInjector> getOrders() {
        // With nothing cached a new empty list comes back, and otherwise whatever the cached
        // response holds.
        return cachedOrders != null ? cachedOrders.getOrders() : new ArrayList<>();
    }

    public void fetchTrackedOrder(ConnectivityChecker connectivity, OrderTrackingService service, String customerId,
                                  boolean includeDelivered, String orderId, ResultCallback<ApplicationInjector> callback) {
        // Asks for the order with its tracking, unlike reloadTrackedOrder.
        repository.getReturningCustomerOrderByIdWithTracking(connectivity, service, customerId, includeDelivered, orderId, callback);
    }

    public void reloadTrackedOrder(ConnectivityChecker connectivity, OrderTrackingService service, String customerId,
                                   boolean includeDelivered, String orderId, ResultCallback<ApplicationInjector> callback) {
        // Asks for the order without tracking, through getReturningCustomerOrderById.
        repository.getReturningCustomerOrderById(connectivity, service, customerId, includeDelivered, orderId, callback);
    }

    public void getReturningCustomerOrderByIdWithTracking(ConnectivityChecker connectivity, OrderTrackingService service,
                                                          String customerId, boolean includeDelivered, String orderId,
                                                          ResultCallback<ApplicationInjector> callback) {
        // Makes the same repository call as fetchTrackedOrder, under the repository's own method
        // name.
        repository.getReturningCustomerOrderByIdWithTracking(connectivity, service, customerId, includeDelivered, orderId, callback);
    }

    /** A guest's order, found by its number and the email address or postcode given with it. */
    public void fetchOrder(Context context, ConnectivityChecker connectivity, String orderId, String email,
                           String postcode, ResultCallback<ApplicationInjector> callback) {
        repository.getGuestOrder(context, connectivity, orderId, email, postcode, callback);
    }

    /** The tracking of a guest's order. */
    public void fetchTrackingStatus(ConnectivityChecker connectivity, String orderId, String email, String postcode,
                                    ResultCallback<TrackingStatus2> callback) {
        // Makes the same repository call as getGuestOrderTracking below.
        repository.getGuestOrderTracking(connectivity, orderId, email, postcode, callback);
    }

    public void getGuestOrderTracking(ConnectivityChecker connectivity, String orderId, String email, String postcode,
                                      ResultCallback<TrackingStatus2> callback) {
        repository.getGuestOrderTracking(connectivity, orderId, email, postcode, callback);
    }

    /** The tracking of a signed-in customer's order. */
    public void fetchOrderTrackingStatus(Context context, ConnectivityChecker connectivity, String orderId,
                                         String customerId, ResultCallback<TrackingStatus2> callback) {
        // The context goes through to the repository, which the guest tracking call does not take.
        repository.getOrderTrackingForReturningCustomer2(context, connectivity, orderId, customerId, callback);
    }
}
