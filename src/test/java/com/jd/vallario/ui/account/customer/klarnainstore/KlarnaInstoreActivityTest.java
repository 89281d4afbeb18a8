/*
 * Robolectric tests of signing up to pay in store. The first signs the customer in through the
 * repository of an activity that is only created, then sets up a second activity, which opens on
 * the welcome fragment, and walks from apply to the sign-up fragment, whose continue button must
 * stay enabled while no in-store token is stored on the customer. The second signs in from the
 * main screen's account tab, follows its in-store card and apply button, and finds the sign-up
 * fragment, which can be nested in child fragment managers, by a recursive search; its arguments
 * must hold the session values.
 */
package com.jd.vallario.ui.account.customer.klarnainstore;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.jd.vallario.JDApplication;
import com.jd.vallario.ui.MainActivity;
import com.size.R;
import com.size.testing.MainScreen;
import com.size.testing.ShopApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.function.BooleanSupplier;

import app.commerce.RepositoryFactory;
import app.commerce.RequestContext;
import app.config2.FasciaConfig;
import app.faq.callback.ResultCallback;
import app.model2.Customer2;
import customer.CustomerRepositoryImpl;

/**
 * Signing up to pay in store, from the account screen's card: the welcome screen's apply leads to
 * the payment provider's sign-up with the customer's own session, whose stand-in never authorises,
 * so the customer can try again and nothing is signed up.
 */
@RunWith(ShopApi.Runner.class)
public class KlarnaInstoreActivityTest {

    @Before
    public void storeChosen() {
        // the customer chose the UK store when the app was first started
        FasciaConfig.getInstance().saveStoreCountryCode("GB", RuntimeEnvironment.getApplication());
        // The country code is saved first and the configuration loaded afterwards; the two null
        // arguments are passed as they stand.
        FasciaConfig.getInstance().loadConfig(RuntimeEnvironment.getApplication(), null, null);
        // Logging out before each test as well as after means the test starts signed out even when
        // an earlier test left a session.
        signOut();
    }

    @After
    public void signOut() {
        // no customer stays signed in, here or in the next test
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

    private static Fragment top(KlarnaInstoreActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.klarna_instore_container_layout);
    }

    @Test
    public void anUnauthorisedSignUpCanBeTriedAgain() {
        // Only created, not shown: this activity serves to reach its repository so the customer
        // can be signed in first.
        KlarnaInstoreActivity activity = Robolectric.buildActivity(KlarnaInstoreActivity.class).create().get();
        CustomerRepositoryImpl customers = RepositoryFactory.createOrderManager(activity.customerRepositoryClean);
        // A one-element array lets the callback record success, since captured locals must be
        // effectively final.
        boolean[] signedIn = new boolean[1];
        customers.loginAndGetUserDetails(new RequestContext(activity), activity, "alex@example.com", "Password1!", new ResultCallback<Customer2>() {
            @Override
            public void onSuccess(Customer2 customer) {
                signedIn[0] = true;
            }

            @Override
            public void onError(int errorCode) {
            }
        });
        waitFor(() -> signedIn[0]);
        // A second, fully set-up activity, built once the customer is signed in, so it opens on
        // the welcome fragment.
        activity = Robolectric.buildActivity(KlarnaInstoreActivity.class).setup().get();
        // The lambdas below need an effectively final variable, and activity has been reassigned.
        KlarnaInstoreActivity screen = activity;
        assertTrue(top(screen) instanceof KlarnaInstoreWelcomeFragment);
        screen.findViewById(R.id.apply_now_button).performClick();
        // Waits for the fragment's view too, because the continue button is inside it.
        waitFor(() -> top(screen) instanceof KlarnaInstoreSignUpFragment && top(screen).getView() != null);
        View continueButton = screen.findViewById(R.id.klarna_continue_button);
        continueButton.performClick();
        // Runs the work posted by the click before the button's state is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(continueButton.isEnabled());
        // No token on the customer means the attempt did not sign anything up.
        assertTrue(customers.getCustomerDto().getKlarnaInstoreToken() == null);
    }

    private static KlarnaInstoreSignUpFragment signUp(List<Fragment> fragments) {
        // Depth-first search: each fragment is checked, then the children of added fragments,
        // since a fragment without a host has no child fragment manager to ask.
        for (Fragment fragment : fragments) {
            if (fragment instanceof KlarnaInstoreSignUpFragment) return (KlarnaInstoreSignUpFragment) fragment;
            KlarnaInstoreSignUpFragment inside = fragment.isAdded() ? signUp(fragment.getChildFragmentManager().getFragments()) : null;
            if (inside != null) return inside;
        }
        // Null when no sign-up fragment is found at any depth.
        return null;
    }

    @Test
    public void theAccountsCardSignsUpWithTheCustomersOwnSession() {
        MainActivity main = MainScreen.launch();
        main.selectMenuItem(R.id.menu_account);
        MainScreen.settle();
        ((EditText) main.findViewById(R.id.customer_login_email_address_value)).setText("alex@example.com");
        ((EditText) main.findViewById(R.id.customer_login_password_value)).setText("Password1!");
        main.findViewById(R.id.customer_login_login_button).performClick();
        // The card must exist and be shown, as it appears only after the signed-in account has
        // loaded.
        waitFor(() -> main.findViewById(R.id.klarna_instore_card) != null && main.findViewById(R.id.klarna_instore_card).isShown());
        main.findViewById(R.id.klarna_instore_button).performClick();
        waitFor(() -> main.findViewById(R.id.apply_now_button) != null);
        main.findViewById(R.id.apply_now_button).performClick();
        // Polls because the sign-up fragment can sit inside another fragment and arrives
        // asynchronously.
        waitFor(() -> signUp(main.getSupportFragmentManager().getFragments()) != null);
        // the sign-up starts the Klarna session that the shop opened for this customer
        Bundle session = signUp(main.getSupportFragmentManager().getFragments()).getArguments();
        // Checks only the prefixes of the values, enough to show the arguments hold a session the
        // shop opened rather than being empty.
        assertTrue(session.getString("KEY_SESSION_ID").startsWith("KS"));
        assertTrue(session.getString("KEY_CLIENT_TOKEN").startsWith("KCT"));
    }
}
