/*
 * Checks FasciaConfig against the ShopApi runner's data. Saving a country and loading applies that
 * country's store and settings, and loading with no country applies no store. Switching to another
 * country removes values stored under the previous one, in FasciaConfig's own preferences and in
 * the payment repository.
 */
package app.config2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.checkout.PaymentPersistRepository;
import app.checkout.PaymentPersistStore;

import com.size.testing.ShopApi;
import com.vallario.data.repositories.ShopClients;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The app's configuration comes from fascia_properties, for the store of the country the user chose. */
@RunWith(ShopApi.Runner.class)
@Config(application = android.app.Application.class)
public class FasciaConfigTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void theChosenCountrysStoreIsApplied() {
        FasciaConfig config = FasciaConfig.getInstance();
        // The country is saved first because loadConfig reads it back to choose the store.
        config.saveStoreCountryCode("GB", context);

        // Both trailing arguments are null. The getters are read straight after the call, so the
        // configuration must already be applied when loadConfig returns.
        config.loadConfig(context, null, null);

        assertEquals("GB", config.getCountryCode());
        assertEquals("shopgb", config.getStore());
        assertEquals("android-app-phone", config.getDepartmentChannel(false));
        // The mobile site URL equals the test server's base URL, which shows that the
        // configuration values come from that server's data.
        assertEquals(ShopApi.baseUrl(), config.getMobileSiteUrl());
        assertTrue(config.hasWishlistOnAccount());
        assertTrue(config.getCustomerAccountsAvailable());
        assertNotNull(config.getPasswordConfig());
    }

    @Test
    public void withNoCountryChosenNoStoreIsApplied() {
        // A fresh instance rather than the shared singleton, so it starts with no store applied.
        FasciaConfig config = new FasciaConfig();

        config.loadConfig(context, null, null);

        // With no country saved, the stored code reads as an empty string and no store is chosen.
        // The list of selectable countries is still loaded, with two entries in this data.
        assertEquals("", config.getStoreCountryCode(context));
        assertNull(config.getStore());
        assertEquals(2, config.getStoreCountries().size());
    }

    @Test
    public void switchingCountryWipesTheStoreLeft() {
        FasciaConfig config = FasciaConfig.getInstance();
        config.saveStoreCountryCode("GB", context);
        config.loadConfig(context, null, null);
        // A GA id and a pending payment are stored under GB so that the switch has something to
        // remove.
        config.saveGaId("GA-1", context);
        PaymentPersistRepository payments = PaymentPersistRepository.getInstance(PaymentPersistStore.getInstance());
        payments.savePayment(context, "PAY1", "CARD");
        ShopClients shop = new ShopClients(context);

        config.switchStore("IE", context, false, shop.customerRepository(), shop.cartRepository());

        assertEquals("IE", config.getStoreCountryCode(context));
        // The GA id is read straight from the FasciaConfigPrefsFile preferences under ga_id, which
        // shows that the switch removed it there. The saved payment id is gone too.
        assertNull(context.getSharedPreferences("FasciaConfigPrefsFile", 0).getString("ga_id", null));
        assertNull(payments.getPaymentId(context));
    }
}
