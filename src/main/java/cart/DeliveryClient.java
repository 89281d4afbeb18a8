/*
 * Singleton Retrofit client for delivery options, store locations and delivery-method
 * availability. The service is created on the first getInstance, and is authenticated with the API
 * key and customer repository if the customer is logged in at that moment. It is kept in a static
 * field along with AppConfig. Each request is enqueued asynchronously and mapped to a
 * ResultCallback: a successful response passes its body, an HTTP error becomes 2 (or 59 for two
 * specific 409 errors on delivery options), and a transport failure goes through errorCode. reset
 * clears all static state so the next getInstance rebuilds the service.
 */
package cart;

import android.content.Context;

import app.commerce.ConnectivityChecker;
import app.commerce.ResponseConverter;
import app.faq.callback.ResultCallback;
import app.order.DeliveryMethodAvailability;
import config.AppConfig;
import customer.CustomerRepositoryImpl;
import delivery.DeliveryOptions;
import network.ServiceFactory;
import app.response.ErrorResponse;
import stores.StoreLocations;

import com.vallario.domain.repositories.CustomerRepository;
import com.privirio.meshcommercesdk.retrofit.service.cart.DeliveryMethodsService;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DeliveryClient {
    private static DeliveryClient instance;
    private static AppConfig session;
    private static DeliveryMethodsService service;

    /**
     * Only caches AppConfig; getInstance builds the service.
     */
    private DeliveryClient(Context context) {
        session = AppConfig.getInstance();
    }

    /**
     * Login state is read only when the instance is created, so a login or logout needs reset
     * before the service matches it.
     */
    public static DeliveryClient getInstance(Context context, CustomerRepository customerRepository) {
        if (instance==null) {
            instance = new DeliveryClient(context);
            if (customerRepository.isLoggedIn()) {
                service = ServiceFactory.createAuthenticated(context, DeliveryMethodsService.class, session.getApiKey(), CustomerRepositoryImpl.getInstance(customerRepository));
            }
            else {
                service = ServiceFactory.create(DeliveryMethodsService.class);
            }
        }
        return instance;
    }

    public void getDeliveryOptions(final Context context, ConnectivityChecker connectivityChecker, final String state, final String clientId, final String locationKey, final ResultCallback<DeliveryOptions> callback) {
        // The API key and channel come from the AppConfig captured at creation.
        Call<DeliveryOptions> call = service.getDeliveryOptionsForPostCode(session.getApiKey(), state, clientId, "stores", locationKey, session.getChannel());
        call.enqueue(new Callback<DeliveryOptions>() {
            @Override
            public void onResponse(Call<DeliveryOptions> call, Response<DeliveryOptions> response) {
                if (response.isSuccessful()) {
                    callback.onSuccess(response.body());
                } else {
                    ErrorResponse errorResponse = ResponseConverter.parseErrorResponse(response, ErrorResponse.class);
                    // hasErrors is checked before getError() is dereferenced. Example: a 409 with
                    // CART_DELIVERY_OPTIONS_GET_2 gives 59, a 409 with any other code gives 2, and
                    // a 500 gives 2.
                    if (response.code()==409 && ResponseConverter.hasErrors(errorResponse)) {
                        if (errorResponse.getError().getCode().equals("CART_DELIVERY_OPTIONS_GET_3") || errorResponse.getError().getCode().equals("CART_DELIVERY_OPTIONS_GET_2")) {
                            callback.onError(59);
                        }
                        else {
                            callback.onError(2);
                        }
                    }
                    else {
                        callback.onError(2);
                    }

                }
            }

            @Override
            public void onFailure(Call<DeliveryOptions> call, Throwable t) {
                callback.onError(errorCode(t));
            }
        });
    }

    public void getStores(final ConnectivityChecker connectivityChecker, final String clientId, final String state, final ResultCallback<StoreLocations> callback) {
        // Unlike getDeliveryOptions, every unsuccessful status maps to 2 here without reading the
        // error body.
        Call<StoreLocations> call = service.getStoresForPostCode(session.getApiKey(), state, clientId, session.getChannel());
        call.enqueue(new Callback<StoreLocations>() {
            @Override
            public void onResponse(Call<StoreLocations> call, Response<StoreLocations> response) {
                if (response.isSuccessful()) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onError(2);
                }
            }

            @Override
            public void onFailure(Call<StoreLocations> call, Throwable t) {
                callback.onError(errorCode(t));
            }
        });
    }

    public void checkAvailability(final ConnectivityChecker connectivityChecker, final String state, final String clientId, final String locationKey, final ResultCallback<DeliveryMethodAvailability> callback) {
        Call<DeliveryMethodAvailability> call = service.checkDeliveryMethodAvailability(session.getApiKey(), state, clientId, session.getChannel(), locationKey);
        call.enqueue(new Callback<DeliveryMethodAvailability>() {
            @Override
            public void onResponse(Call<DeliveryMethodAvailability> call, Response<DeliveryMethodAvailability> response) {
                if (response.isSuccessful()) {
                    callback.onSuccess(response.body());
                }
                else {
                    callback.onError(2);
                }
            }

            @Override
            public void onFailure(Call<DeliveryMethodAvailability> call, Throwable t) {
                callback.onError(errorCode(t));
            }
        });
    }

    /**
     * After reset, a previously returned instance has no service; fetch a new one through
     * getInstance.
     */
    public void reset() {
        service = null;
        session = null;
        instance = null;
    }

    /**
     * Retrofit reports network failures as IOException, which maps to 1, the code the repositories
     * use when offline. Any other throwable, such as a conversion error, maps to 2.
     */
    private static int errorCode(Throwable t) {
        return t instanceof IOException ? 1 : 2;
    }
}
