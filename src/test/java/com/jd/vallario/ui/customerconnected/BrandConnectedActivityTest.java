package com.jd.vallario.ui.customerconnected;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.jd.vallario.JDApplication;
import com.jd.vallario.ui.account.MyAccountActivity;
import com.size.R;
import com.size.testing.ShopApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.commerce.RepositoryFactory;
import app.config2.FasciaConfig;
import app.navigation.Navigator;

/** Connecting the brand account: a shopper who is not signed in is asked to sign in first. */
@RunWith(ShopApi.Runner.class)
public class BrandConnectedActivityTest {

    @Before
    public void storeChosen() {
        // the customer chose the UK store when the app was first started
        FasciaConfig.getInstance().saveStoreCountryCode("GB", RuntimeEnvironment.getApplication());
        FasciaConfig.getInstance().loadConfig(RuntimeEnvironment.getApplication(), null, null);
        signOut();
    }

    @After
    public void signOut() {
        // no customer stays signed in, here or in the next test
        RepositoryFactory.createOrderManager(((JDApplication) RuntimeEnvironment.getApplication()).customerRepository)
                .logout(RuntimeEnvironment.getApplication());
    }

    @Test
    public void connectingWithoutAnAccountAsksForSignIn() {
        Navigator.getInstance().openConnectedAccounts(RuntimeEnvironment.getApplication(), "MyAccount");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        BrandConnectedActivity activity = Robolectric.buildActivity(BrandConnectedActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.connected_secondary_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyAccountActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("ACTION_REQUEST_CUSTOMER_LOGIN", login.getAction());
    }
}
