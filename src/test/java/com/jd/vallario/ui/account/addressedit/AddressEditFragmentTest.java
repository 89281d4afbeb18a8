/*
 * Robolectric tests of the add-address form reached from the main screen's account tab. addAddress
 * signs in, opens the address book and then the add-address form, and returns only once the
 * country spinner holds its four countries; each step waits for its view to appear, because each
 * screen loads asynchronously. One test picks a predictive lookup suggestion and checks the
 * address saved on the customer, and the other switches the form to the second country, enters an
 * address by hand and checks the county and locale saved.
 */
package com.jd.vallario.ui.account.addressedit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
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

import java.util.List;
import java.util.function.BooleanSupplier;

import app.commerce.RepositoryFactory;
import app.model2.Address2;
import customer.CustomerRepositoryImpl;

/** Adding an address from the address book with the predictive lookup, against the shop API stand-in. */
@RunWith(ShopApi.Runner.class)
public class AddressEditFragmentTest {

    /**
     * Placed under both annotations, so every test starts and ends with no customer logged in.
     */
    @Before
    @After
    public void signOut() {
        RepositoryFactory.createOrderManager(((JDApplication) RuntimeEnvironment.getApplication()).customerRepository)
                .logout(RuntimeEnvironment.getApplication());
    }

    /**
     * Polls up to 250 times, idling the main looper and sleeping 20 ms each pass, and then
     * asserts, so a timeout fails the test.
     */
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

    /** The UK store's address book, its add-address form open with the countries fetched. */
    private static MainActivity addAddress() {
        MainActivity activity = MainScreen.launch();
        activity.selectMenuItem(R.id.menu_account);
        MainScreen.settle();
        ((EditText) activity.findViewById(R.id.customer_login_email_address_value)).setText("alex@example.com");
        ((EditText) activity.findViewById(R.id.customer_login_password_value)).setText("Password1!");
        activity.findViewById(R.id.customer_login_login_button).performClick();
        // Each click only starts loading the next screen, so the next view is waited for before it
        // is used.
        waitFor(() -> activity.findViewById(R.id.address_card_edit) != null);
        activity.findViewById(R.id.address_card_edit).performClick();
        waitFor(() -> activity.findViewById(R.id.addresses_add_button) != null);
        activity.findViewById(R.id.addresses_add_button).performClick();
        waitFor(() -> activity.findViewById(R.id.delivery_address_view) != null);
        Spinner countries = activity.findViewById(R.id.address_country_spinner);
        // The form counts as ready only when all four countries are in the spinner.
        waitFor(() -> countries.getAdapter() != null && countries.getAdapter().getCount() == 4);
        return activity;
    }

    @Test
    public void anAddressFoundByTheLookupIsSavedOnTheCustomer() {
        // the app's start reads from the UK store's navigation that it offers the predictive lookup
        MainActivity activity = addAddress();
        CustomAutoCompleteTextView lookup = activity.findViewById(R.id.delivery_address_predictive_input);
        assertTrue(lookup.isShown());
        lookup.setText("12 Sample");
        // Waits until the lookup returns exactly one suggestion for the typed text.
        waitFor(() -> lookup.getAdapter().getCount() == 1);
        // No suggestion popup is shown, so a throwaway ListView on the lookup's adapter lets the
        // item listener be called directly with position 0, the one suggestion.
        ListView suggestions = new ListView(activity);
        suggestions.setAdapter(lookup.getAdapter());
        lookup.getOnItemClickListener().onItemClick(suggestions, null, 0, 0);
        // The chosen suggestion fills the first address line asynchronously.
        waitFor(() -> "12 Sample Street".equals(((EditText) activity.findViewById(R.id.address_input_address_1)).getText().toString()));
        activity.findViewById(R.id.address_continue_button).performClick();
        CustomerRepositoryImpl customers = RepositoryFactory.createOrderManager(activity.customerRepository);
        // The wait needs the form gone, the address book back and the postcode on the customer, so
        // it ends only after the save has finished.
        waitFor(() -> activity.findViewById(R.id.delivery_address_view) == null && activity.findViewById(R.id.addresses_add_button) != null
                && customers.getCustomerDto().getAddresses().stream().anyMatch(a -> "LS1 4AP".equals(a.getPostcode())));
        // The preceding wait guarantees a matching address, so get() finds one.
        Address2 saved = customers.getCustomerDto().getAddresses().stream().filter(a -> "LS1 4AP".equals(a.getPostcode())).findFirst().get();
        assertEquals("Leeds", saved.getTown());
        // the new address is the customer's one primary address
        assertEquals(List.of("LS1 4AP"), customers.getCustomerDto().getAddresses().stream().filter(Address2::isPrimaryAddress).map(Address2::getPostcode).toList());
    }

    @Test
    public void anIrishAddressInTheUkStoreOffersIrelandsCounties() {
        MainActivity activity = addAddress();
        Spinner countries = activity.findViewById(R.id.address_country_spinner);
        // Index 1 is the second country in the sorted list, the one whose counties are then
        // checked.
        countries.setSelection(1);
        // Lets the selection listener run before the manual entry button is used.
        MainScreen.settle();
        activity.findViewById(R.id.delivery_address_predictive_input_manual_button).performClick();
        Spinner counties = activity.findViewById(R.id.address_input_county_spinner);
        // Waits for more than one county so that entry 1 exists when it is read next.
        waitFor(() -> counties.isShown() && counties.getAdapter() != null && counties.getAdapter().getCount() > 1);
        assertEquals("Dublin", counties.getAdapter().getItem(1).toString());
        // the form stays Irish: it saves an Eircode with the county picked from the list
        assertEquals(1, countries.getSelectedItemPosition());
        ((EditText) activity.findViewById(R.id.address_input_address_1)).setText("14 Grand Parade");
        ((EditText) activity.findViewById(R.id.address_input_town)).setText("Cork");
        ((EditText) activity.findViewById(R.id.address_input_postcode)).setText("T12 XF62");
        // Index 2 is the county that the saved address is expected to carry.
        counties.setSelection(2);
        MainScreen.settle();
        activity.findViewById(R.id.address_continue_button).performClick();
        CustomerRepositoryImpl customers = RepositoryFactory.createOrderManager(activity.customerRepository);
        waitFor(() -> activity.findViewById(R.id.addresses_add_button) != null
                && customers.getCustomerDto().getAddresses().stream().anyMatch(a -> "T12 XF62".equals(a.getPostcode())));
        Address2 saved = customers.getCustomerDto().getAddresses().stream().filter(a -> "T12 XF62".equals(a.getPostcode())).findFirst().get();
        assertEquals("Cork", saved.getCounty());
        // The locale saved reflects the country chosen on the form, not the UK store the app runs
        // in.
        assertEquals("ie", saved.getLocale());
    }
}
