package customer;

import android.content.Context;

import com.privirio.meshcommercesdk.retrofit.service.giftcards.GiftCardService;
import com.vallario.domain.repositories.CustomerRepository;

import config.AppConfig;
import network.ServiceFactory;

/**
 * The shop API's gift card service, its calls sent with the signed-in customer's token.
 */
public final class CustomerDataSourceFactory {

    private CustomerDataSourceFactory() {
    }

    public static GiftCardService create(Context context, CustomerRepository customerRepository) {
        return ServiceFactory.createAuthenticated(context, GiftCardService.class, AppConfig.getInstance().getBaseUrl(),
                CustomerRepositoryImpl.getInstance(customerRepository));
    }
}
