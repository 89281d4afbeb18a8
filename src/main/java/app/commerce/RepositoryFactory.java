/*
 * Static wiring that hands out repositories built over their data sources, mostly through
 * getInstance or obtain on the collaborating classes. Go by return types, not method names:
 * createSessionManager returns a delivery repository, createAccountManager a product repository,
 * createCustomerPrefs a payment repository and createLoyaltyManager an order-tracking API. Callers
 * get whatever instance those factories give back.
 */
package app.commerce;

import android.content.Context;

import app.catalog.ProductRepository2;
import app.catalog.ProductSearchState;
import app.checkout.CheckoutPayments;
import app.checkout.PaymentPersistRepository;
import app.checkout.PaymentRepository2;
import app.checkout.PaymentPersistStore;
import app.events.EventLogger;
import app.events.EventTracker;
import trackingapi.OrderTrackingApi;
import app.ordertracking.OrderTrackingRepository;
import cart.CartManager;
import cart.DeliveryClient;
import cart.DeliveryRepository;
import customer.CustomerRepositoryImpl;
import klarna.counties.CountiesRepository2;
import remote.CountiesRemoteDataSource;

import com.vallario.domain.repositories.CustomerRepository;

public class RepositoryFactory {
    /**
     * reset runs on the delivery client before the repository is obtained, so every call to this
     * method resets that client, even one made only to fetch the repository.
     */
    public static cart.DeliveryRepository createSessionManager(Context context, com.vallario.domain.repositories.CustomerRepository oauthClient) {
        DeliveryClient.getInstance(context, oauthClient).reset();
        return DeliveryRepository.getInstance(DeliveryClient.getInstance(context, oauthClient));
    }

    public static PaymentRepository2 createCustomerPrefs(CustomerRepository client) {
        return PaymentRepository2.getInstance(CheckoutPayments.getInstance(client), PaymentPersistRepository.getInstance(PaymentPersistStore.getInstance()));
    }

    public static ProductRepository2 createAccountManager(Context context, boolean debug, CustomerRepository oauthClient) {
        // The fully qualified name separates the ProductRepository2 in package products from the
        // imported app.catalog one.
        return ProductRepository2.getInstance(products.ProductRepository2.getInstance(context, oauthClient), ProductSearchState.getInstance());
    }

    public static CartManager createCartManager(com.vallario.domain.repositories.CartRepository client) {
        return CartManager.obtain(client);
    }

    public static CountiesRepository2 createTrackingManager() {
        // Unlike the other methods, builds a new CountiesRepository2 on each call.
        return new CountiesRepository2(CountiesRemoteDataSource.getInstance());
    }

    public static EventLogger createEventLogger() {
        return EventLogger.getInstance(EventTracker.getInstance());
    }

    public static CustomerRepositoryImpl createOrderManager(com.vallario.domain.repositories.CustomerRepository client) {
        return CustomerRepositoryImpl.getInstance(client);
    }

    public static OrderTrackingApi createLoyaltyManager(com.vallario.domain.repositories.CustomerRepository remoteDataSource) {
        return OrderTrackingApi.getInstance(OrderTrackingRepository.getInstance(remoteDataSource));
    }
}
