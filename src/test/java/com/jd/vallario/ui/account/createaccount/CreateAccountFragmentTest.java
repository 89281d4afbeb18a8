package com.jd.vallario.ui.account.createaccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import com.jd.vallario.JDApplication;
import com.jd.vallario.ui.account.MyAccountActivity;
import com.jd.vallario.ui.account.customer.CustomerAccountFragment;
import com.size.R;
import com.size.testing.ShopApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import app.commerce.RepositoryFactory;
import app.config2.FasciaConfig;
import customer.CustomerRepositoryImpl;

/** Creating an account from the login screen of the account activity, against the shop API stand-in. */
@RunWith(ShopApi.Runner.class)
public class CreateAccountFragmentTest {

    @Before
    public void storeChosen() {
        FasciaConfig.getInstance().saveStoreCountryCode("GB", RuntimeEnvironment.getApplication());
        FasciaConfig.getInstance().loadConfig(RuntimeEnvironment.getApplication(), null, null);
        signOut();
    }

    @After
    public void signOut() {
        RepositoryFactory.createOrderManager(((JDApplication) RuntimeEnvironment.getApplication()).customerRepository)
                .logout(RuntimeEnvironment.getApplication());
    }

    private static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }

    private static void type(View form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    @Test
    public void aNewCustomerIsCreatedAndSignedIn() {
        MyAccountActivity activity = Robolectric.buildActivity(MyAccountActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.customer_create_account_button).performClick();
        waitFor(() -> activity.findViewById(R.id.delivery_address_view) != null);
        View delivery = activity.findViewById(R.id.delivery_address_view);
        Spinner countries = delivery.findViewById(R.id.address_country_spinner);
        waitFor(() -> countries.getAdapter() != null && countries.getAdapter().getCount() == 4);
        String email = "new" + System.nanoTime() + "@example.com";
        type(activity.getWindow().getDecorView(), R.id.customer_new_first_name, "Sam");
        type(activity.getWindow().getDecorView(), R.id.customer_new_last_name, "Jones");
        type(activity.getWindow().getDecorView(), R.id.customer_new_email_address, email);
        type(activity.getWindow().getDecorView(), R.id.customer_new_phone_number, "07700900123");
        type(activity.getWindow().getDecorView(), R.id.customer_new_password, "Password1!");
        type(activity.getWindow().getDecorView(), R.id.customer_new_password_verify, "Password1!");
        // the countries are sorted by name: France, Ireland, Netherlands, United Kingdom
        countries.setSelection(3);
        shadowOf(Looper.getMainLooper()).idle();
        type(delivery, R.id.address_input_address_1, "1 Test Road");
        type(delivery, R.id.address_input_town, "Manchester");
        type(delivery, R.id.address_input_postcode, "M1 2AB");
        delivery.findViewById(R.id.address_continue_button).performClick();
        View billing = activity.findViewById(R.id.billing_address_view);
        ((CheckBox) billing.findViewById(R.id.address_same_as_delivery)).setChecked(true);
        billing.findViewById(R.id.address_continue_button).performClick();
        activity.findViewById(R.id.customer_login_no_account_continue_button).performClick();
        CustomerRepositoryImpl customers = RepositoryFactory.createOrderManager(activity.customerRepository);
        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.myaccount_content_frame) instanceof CustomerAccountFragment);
        assertTrue(customers.isLoggedIn(activity));
        assertEquals(email, customers.getCustomerDto().getEmail());
        assertEquals("M1 2AB", customers.getCustomerDto().getAddresses().get(0).getPostcode());
    }
}
