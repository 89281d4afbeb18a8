package app.events;

import com.privirio.meshcommercesdk.retrofit.service.billingcountries.BillingCountriesService;

import java.io.IOException;

import app.commerce.ConnectivityChecker;
import app.faq.callback.ResultCallback;
import app.model2.CountryList2;
import config.AppConfig;
import network.ServiceFactory;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Logs the customer's events to its tracker; the screens are handed one shared logger.
 * It also serves the account and checkout screens the store's delivery and billing countries, each fetched
 * once and kept until reset. Errors: 1 for a network failure, 2 for any other failure.
 */
public class EventLogger {

    private static EventLogger instance;
    private final EventTracker tracker;
    private CountryList2 deliveryCountries;
    private CountryList2 billingCountries;

    private EventLogger(EventTracker tracker) {
        this.tracker = tracker;
    }

    /**
     * The tracker is used only when the first logger is made.
     */
    public static synchronized EventLogger getInstance(EventTracker tracker) {
        if (instance == null) instance = new EventLogger(tracker);
        return instance;
    }

    public void fetchCountries(ConnectivityChecker networkStatus, ResultCallback<CountryList2> callback) {
        if (deliveryCountries != null) {
            callback.onSuccess(deliveryCountries);
            return;
        }
        countries(service().getDeliveryCountries(AppConfig.getInstance().getStore(), AppConfig.getInstance().getChannel()), false, callback);
    }

    public void loadCountries(ConnectivityChecker networkStatus, ResultCallback<CountryList2> callback) {
        fetchCountries(networkStatus, callback);
    }

    public void fetchBillingCountries(ConnectivityChecker networkStatus, ResultCallback<CountryList2> callback) {
        if (billingCountries != null) {
            callback.onSuccess(billingCountries);
            return;
        }
        countries(service().getBillingCountries(AppConfig.getInstance().getStore(), AppConfig.getInstance().getChannel()), true, callback);
    }

    public CountryList2 getDeliveryCountries() {
        return deliveryCountries;
    }

    public CountryList2 getBillingCountries() {
        return billingCountries;
    }

    public boolean hasDeliveryCountries() {
        return deliveryCountries != null;
    }

    /**
     * Forgets the countries fetched so far, so the next request fetches them again.
     */
    public void reset() {
        deliveryCountries = null;
        billingCountries = null;
    }

    private BillingCountriesService service() {
        return ServiceFactory.create(BillingCountriesService.class);
    }

    private void countries(Call<CountryList2> call, final boolean billing, final ResultCallback<CountryList2> callback) {
        call.enqueue(new Callback<CountryList2>() {
            @Override
            public void onResponse(Call<CountryList2> call, Response<CountryList2> response) {
                if (!response.isSuccessful() || response.body() == null) {
                    callback.onError(2);
                    return;
                }
                if (billing) billingCountries = response.body();
                else deliveryCountries = response.body();
                callback.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<CountryList2> call, Throwable t) {
                callback.onError(t instanceof IOException ? 1 : 2);
            }
        });
    }
}
