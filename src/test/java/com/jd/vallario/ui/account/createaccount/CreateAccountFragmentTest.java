package com.jd.vallario.ui.account.createaccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.jd.vallario.JDApplication;
import com.jd.vallario.ui.MainActivity;
import com.jd.vallario.util.CustomAutoCompleteTextView;
import com.size.R;
import com.size.testing.MainScreen;
import com.size.testing.ShopApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import app.commerce.RepositoryFactory;
import app.model2.Customer2;
import customer.CustomerRepositoryImpl;

/** Creating an account from the login screen of the account tab, against the shop API stand-in. */
@RunWith(ShopApi.Runner.class)
public class CreateAccountFragmentTest {

    @Before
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

    /**
     * The account tab's form to create an account, with the customer's details given and the first card's address
     * looked up and saved (12 Sample, LS1 4AP); the second card then shows.
     */
    private static MainActivity accountFormWithFirstAddress(String email) {
        MainActivity activity = MainScreen.launch();
        activity.selectMenuItem(R.id.menu_account);
        MainScreen.settle();
        activity.findViewById(R.id.customer_create_account_button).performClick();
        waitFor(() -> activity.findViewById(R.id.delivery_address_view) != null);
        View delivery = activity.findViewById(R.id.delivery_address_view);
        Spinner countries = delivery.findViewById(R.id.address_country_spinner);
        CustomAutoCompleteTextView lookup = delivery.findViewById(R.id.delivery_address_predictive_input);
        // the countries are sorted by name: France, Ireland, Netherlands, United Kingdom; the store's is
        // chosen, whose predictive lookup is offered
        waitFor(() -> countries.getSelectedItemPosition() == 3 && lookup.getAdapter() != null && lookup.isShown());
        // the second card comes once the first card's address is saved
        assertEquals(View.GONE, activity.findViewById(R.id.create_account_billing_address_container).getVisibility());
        View form = activity.getWindow().getDecorView();
        type(form, R.id.customer_new_first_name, "Sam");
        type(form, R.id.customer_new_last_name, "Jones");
        type(form, R.id.customer_new_email_address, email);
        type(form, R.id.customer_new_phone_number, "07700900123");
        type(form, R.id.customer_new_password, "Password1!");
        type(form, R.id.customer_new_password_verify, "Password1!");
        // the lookup fills the address
        lookup.setText("12 Sample");
        waitFor(() -> lookup.getAdapter().getCount() == 1);
        ListView suggestions = new ListView(activity);
        suggestions.setAdapter(lookup.getAdapter());
        lookup.getOnItemClickListener().onItemClick(suggestions, null, 0, 0);
        waitFor(() -> "LS1 4AP".equals(((EditText) delivery.findViewById(R.id.address_input_postcode)).getText().toString()));
        delivery.findViewById(R.id.address_continue_button).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.create_account_billing_address_container).getVisibility());
        return activity;
    }

    /** Creates the account with the form's submit and waits for the new customer to be signed in. */
    private static Customer2 submit(MainActivity activity) {
        activity.findViewById(R.id.customer_login_no_account_continue_button).performClick();
        CustomerRepositoryImpl customers = RepositoryFactory.createOrderManager(activity.customerRepository);
        waitFor(() -> customers.isLoggedIn(activity) && activity.findViewById(R.id.address_card_edit) != null);
        return customers.getCustomerDto();
    }

    @Test
    public void aNewCustomerIsCreatedAndSignedIn() {
        String email = "new" + System.nanoTime() + "@example.com";
        MainActivity activity = accountFormWithFirstAddress(email);
        View billing = activity.findViewById(R.id.billing_address_view);
        // one address for both, as the box starts ticked
        assertTrue(((CheckBox) billing.findViewById(R.id.address_same_as_delivery)).isChecked());
        billing.findViewById(R.id.address_continue_button).performClick();
        Customer2 customer = submit(activity);
        assertEquals(email, customer.getEmail());
        assertEquals("LS1 4AP", customer.getAddresses().get(0).getPostcode());
    }

    @Test
    public void aNewCustomerGivesASeparateBillingAddress() {
        MainActivity activity = accountFormWithFirstAddress("two" + System.nanoTime() + "@example.com");
        View second = activity.findViewById(R.id.billing_address_view);
        second.findViewById(R.id.address_same_as_delivery).performClick();
        // the second card's own lookup, and its fields to enter the address by hand
        View manual = second.findViewById(R.id.billing_address_predictive_input_manual_button);
        waitFor(manual::isShown);
        manual.performClick();
        assertTrue(second.findViewById(R.id.address_input_address_1).isShown() && second.findViewById(R.id.address_input_address_1).isEnabled());
        type(second, R.id.address_input_address_1, "9 Minster Yard");
        type(second, R.id.address_input_town, "York");
        type(second, R.id.address_input_postcode, "YO1 7HH");
        second.findViewById(R.id.address_continue_button).performClick();
        // saved under the roles that the cards are labelled with: the first billing, the second delivery
        Customer2 customer = submit(activity);
        assertEquals("LS1 4AP", customer.getPrimaryBillingAddress().getPostcode());
        assertEquals("YO1 7HH", customer.getPrimaryAddress().getPostcode());
    }
}
