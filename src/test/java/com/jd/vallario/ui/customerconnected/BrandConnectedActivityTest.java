package com.jd.vallario.ui.customerconnected;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jd.vallario.JDApplication;
import com.jd.vallario.ui.account.MyAccountActivity;
import com.size.R;
import com.size.testing.ShopApi;
import com.size.testing.ShopOrders;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.commerce.RepositoryFactory;
import app.commerce.RequestContext;
import app.config2.FasciaConfig;
import app.faq.callback.ResultCallback;
import app.model2.Customer2;
import app.navigation.Navigator;
import customer.CustomerRepositoryImpl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Connecting the brand account: a shopper who is not signed in is asked to sign in first; a connected
 * account shows its unlink link, which unlinks it, and its benefits button, which opens the brand's page.
 */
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
        // no customer stays signed in, nor connected to the brand on the shop API stand-in, here or in the next test
        CustomerRepositoryImpl customers = RepositoryFactory.createOrderManager(((JDApplication) RuntimeEnvironment.getApplication()).customerRepository);
        Customer2 customer = customers.getCustomerDto();
        if (customer != null && customer.getNikeConnectDetails() != null && customer.getNikeConnectDetails().isConnected()) {
            boolean[] done = {false};
            customers.nikeDisconnect(RuntimeEnvironment.getApplication(), customer.getID(), new ResultCallback<Customer2>() {
                @Override
                public void onSuccess(Customer2 response) {
                    done[0] = true;
                }

                @Override
                public void onError(int errorCode) {
                    done[0] = true;
                }
            }, new RequestContext(RuntimeEnvironment.getApplication()));
            ShopOrders.INSTANCE.waitUntil(() -> done[0]);
        }
        customers.logout(RuntimeEnvironment.getApplication());
    }

    @Test
    public void connectingWithoutAnAccountAsksForSignIn() {
        BrandConnectedActivity activity = openConnectedAccounts();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.connected_secondary_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyAccountActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("ACTION_REQUEST_CUSTOMER_LOGIN", login.getAction());
    }

    @Test
    public void theBenefitsButtonOpensTheBrandsPage() throws Exception {
        BrandConnectedActivity activity = connectedAccount();
        activity.findViewById(R.id.connected_primary_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View page = activity.getSupportFragmentManager().findFragmentByTag("nike_hub").requireView();
        assertTrue(page.isShown());
        // the page's call is answered here: the app's one page loader takes no other page while it waits
        RecyclerView banners = page.findViewById(R.id.recyclerview_banner);
        waitFor(() -> banners.findViewHolderForAdapterPosition(0) != null);
        ViewGroup row = banners.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.linearlayout_banner);
        // the page's one banner, an HTML one, once though the page redraws on the signed-in customer's profile: its
        // web view and the row's spacer
        assertEquals(2, row.getChildCount());
        WebView html = (WebView) row.getChildAt(0);
        assertTrue(html.isShown());
        assertTrue(shadowOf(html).getLastLoadData().data.contains("Member benefits"));

        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(page.isShown());
        assertTrue(activity.findViewById(R.id.connected_primary_button).isShown());
    }

    /** The connected accounts screen as the account hub opens it. */
    private static BrandConnectedActivity openConnectedAccounts() {
        Navigator.getInstance().openConnectedAccounts(RuntimeEnvironment.getApplication(), "MyAccount");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(BrandConnectedActivity.class, intent).setup().get();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            // the screen's bindings follow its view model on the next frame
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The screen of a signed-in customer who connects the brand's account there, through the brand's sign-in page. */
    private static BrandConnectedActivity connectedAccount() throws Exception {
        ShopOrders.INSTANCE.signIn(RuntimeEnvironment.getApplication());
        BrandConnectedActivity activity = openConnectedAccounts();
        View unlink = activity.findViewById(R.id.text_unlink);
        waitFor(() -> activity.findViewById(R.id.connected_secondary_button).isShown() && !unlink.isShown());
        activity.findViewById(R.id.connected_secondary_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // the brand's sign-in page sends the app back to its redirect with a code
        Intent signInPage = shadowOf(activity).getNextStartedActivity();
        Request page = new Request.Builder().url(signInPage.getStringExtra("AUTHORIZATION_URL")).build();
        String code;
        try (Response redirect = new OkHttpClient.Builder().followRedirects(false).build().newCall(page).execute()) {
            code = Uri.parse(redirect.header("Location")).getQueryParameter("code");
        }
        shadowOf(activity).receiveResult(signInPage, Activity.RESULT_OK, new Intent().putExtra("AuthCode", code));
        waitFor(unlink::isShown);
        return activity;
    }

    @Test
    public void aConnectedAccountIsUnlinkedFromItsLink() throws Exception {
        BrandConnectedActivity activity = connectedAccount();
        View unlink = activity.findViewById(R.id.text_unlink);

        unlink.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextView unlinkButton = ShadowDialog.getLatestDialog().findViewById(R.id.cancel_button);
        assertEquals(activity.getString(R.string.unlink_dialog_unlink), unlinkButton.getText().toString());
        unlinkButton.performClick();
        CustomerRepositoryImpl customers = RepositoryFactory.createOrderManager(((JDApplication) RuntimeEnvironment.getApplication()).customerRepository);
        waitFor(() -> !customers.getCustomerDto().getNikeConnectDetails().isConnected() && activity.findViewById(R.id.connected_secondary_button).isShown());
        assertFalse(unlink.isShown());
    }
}
