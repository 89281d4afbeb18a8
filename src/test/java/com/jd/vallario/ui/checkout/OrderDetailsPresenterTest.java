package com.jd.vallario.ui.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.size.testing.ShopApi;
import com.vallario.data.di.NetworkModule;
import com.vallario.data.di.RemoteDataSourceModule;
import com.vallario.data.di.RepositoryModule;
import com.vallario.data.repositories.ShopClients;
import com.vallario.domain.repositories.CustomerRepository;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import app.address.AddressManager;
import app.commerce.RepositoryFactory;
import app.commerce.RequestContext;
import app.config2.FasciaConfig;
import app.config2.FeatureToggles2;
import app.faq.callback.ResultCallback;
import app.order.Cart2;
import cart.CartManager;
import cart.DeliveryClient;
import cart.DeliveryRepository;
import store.Store;
import config.AppConfig2;
import content.ContentRepository;
import delivery.DeliveryOption;

/**
 * The checkout's delivery step against the shop API stand-in, as a guest: the delivery countries,
 * a postcode's delivery options, and an option chosen goes on the cart before the delivery address
 * is asked for.
 */
@RunWith(ShopApi.Runner.class)
@Config(application = Application.class)
public class OrderDetailsPresenterTest {

    private final Map<String, List<Object[]>> calls = new HashMap<>();
    private Context context;
    private CartManager cart;
    private OrderDetailsPresenter presenter;

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The order details screen: records what it is asked to show, and hands back a resource's text. */
    private OrderDetailsContract$View view() {
        return (OrderDetailsContract$View) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{OrderDetailsContract$View.class},
                (proxy, method, args) -> {
                    synchronized (calls) {
                        calls.computeIfAbsent(method.getName(), k -> new ArrayList<>()).add(args);
                    }
                    if (method.getName().equals("getStringResource")) return context.getString((Integer) args[0]);
                    return method.getReturnType() == int.class ? 0 : method.getReturnType() == boolean.class ? false : null;
                });
    }

    private Object[] next(String name) throws InterruptedException {
        waitFor(() -> calls.containsKey(name));
        List<Object[]> made = calls.get(name);
        return made.get(made.size() - 1);
    }

    @Before
    public void guestCheckoutOfOnePair() throws Exception {
        context = RuntimeEnvironment.getApplication();
        FasciaConfig.getInstance().saveStoreCountryCode("GB", context);
        FasciaConfig.getInstance().loadConfig(context, null, null);
        ShopClients clients = new ShopClients(context);
        CustomerRepository customers = clients.customerRepository();
        cart = RepositoryFactory.createCartManager(clients.cartRepository());
        cart.reset(); // the app keeps one cart manager, and the cart of an earlier test, for the process
        AtomicBoolean added = new AtomicBoolean();
        cart.addProduct(context, new RequestContext(context), "100101.02", "1", null, null, "GB", new ResultCallback<Cart2>() {
            @Override
            public void onSuccess(Cart2 result) {
                added.set(true);
            }

            @Override
            public void onError(int errorCode) {
            }
        });
        waitFor(added::get);
        AddressManager addresses = AddressManager.create(RepositoryModule.INSTANCE.provideAddressRepository(
                RemoteDataSourceModule.INSTANCE.provideAddressDataSource(NetworkModule.INSTANCE.provideAddressService(clients.getRetrofit()),
                        clients.getNetworkStatus(), clients.getStore()),
                RemoteDataSourceModule.INSTANCE.provideAddressDataStore()));
        presenter = new OrderDetailsPresenter(view(), RepositoryFactory.createOrderManager(customers), cart,
                DeliveryRepository.getInstance(DeliveryClient.getInstance(context, customers)), RepositoryFactory.createEventLogger(),
                RepositoryFactory.createCustomerPrefs(customers), addresses, ContentRepository.getInstance(), FasciaConfig.getInstance(),
                AppConfig2.getInstance(), RepositoryFactory.createTrackingManager(), FeatureToggles2.getInstance());
    }

    /** The delivery countries' codes, in the order the country picker lists them. */
    private List<String> deliveryCountryCodes() {
        @SuppressWarnings("unchecked")
        Map<String, String> countries = (Map<String, String>) (calls.containsKey("showDeliveryCountries")
                ? calls.get("showDeliveryCountries").get(0)[1] : calls.get("showDeliveryCountryPicker").get(0)[0]);
        List<String> codes = new ArrayList<>();
        for (String code : countries.values()) {
            codes.add(code.toLowerCase());
        }
        return codes;
    }

    @Test
    public void aPostcodesDeliveryOptionGoesOnTheCartBeforeTheAddressIsAskedFor() throws Exception {
        presenter.loadDeliveryCountries(context);
        waitFor(() -> calls.containsKey("showDeliveryCountries") || calls.containsKey("showDeliveryCountryPicker"));
        presenter.onStoreCountrySelected(context, deliveryCountryCodes().indexOf("gb"));
        presenter.validatePostcode(context, "M1 1AA");
        @SuppressWarnings("unchecked")
        List<DeliveryOption> options = (List<DeliveryOption>) next("showDeliveryOptions")[0];
        DeliveryOption standard = options.stream().filter(o -> "STD".equals(o.getId())).findFirst().get();

        presenter.selectDeliveryOption(context, standard, options.indexOf(standard), null, null);
        next("showEmptyState");
        assertTrue(calls.containsKey("showDeliveryMethodSelected"));
        assertEquals("STD", cart.getPeekCartCopy().getDelivery().getDeliveryMethodID());
    }

    @Test
    public void aStoreChosenForCollectionGoesOnTheCart() throws Exception {
        presenter.loadDeliveryCountries(context);
        waitFor(() -> calls.containsKey("showDeliveryCountries") || calls.containsKey("showDeliveryCountryPicker"));
        presenter.onStoreCountrySelected(context, deliveryCountryCodes().indexOf("gb"));
        presenter.validatePostcode(context, "M1 1AA");
        @SuppressWarnings("unchecked")
        List<DeliveryOption> options = (List<DeliveryOption>) next("showDeliveryOptions")[0];
        DeliveryOption collect = options.stream().filter(DeliveryOption::isStore).findFirst().get();
        presenter.selectDeliveryOption(context, collect, options.indexOf(collect), null, null);
        assertTrue(calls.containsKey("showStoreSearch"));

        presenter.searchStores(new RequestContext(context), "M1 1AA");
        String option = (String) next("showStores")[0];
        Store store = DeliveryRepository.getInstance(null).getStores().get(0);
        // as the screen passes the store tapped in the list
        presenter.selectStore(context, option, store.getName());
        next("showSelectedStoreAddress");
        assertEquals(collect.getId(), cart.getPeekCartCopy().getDelivery().getDeliveryMethodID());
        assertEquals(store.getId(), cart.getPeekCartCopy().getDelivery().getStoreID());
    }

    @Test
    public void aPostcodeOfNoCountryIsRefusedWithoutALookup() throws Exception {
        presenter.validatePostcode(context, "NOT A POSTCODE");
        assertEquals(59, next("showDeliveryError")[0]);
        assertFalse(calls.containsKey("showDeliveryOptions"));
    }
}
