package com.jd.vallario.ui.wishlist;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.vallario.JDApplication;
import com.size.R;
import com.size.testing.ShopApi;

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

/** The wishlist home, as the navigator opens it: the list kept on the device, and a new list of a signed-in customer. */
@RunWith(ShopApi.Runner.class)
public class WishListHomeFragmentTest {

    @Before
    public void storeChosen() {
        // the customer chose the UK store when the app was first started
        FasciaConfig.getInstance().saveStoreCountryCode("GB", RuntimeEnvironment.getApplication());
        FasciaConfig.getInstance().loadConfig(RuntimeEnvironment.getApplication(), null, null);
        signOut();
    }

    @After
    public void signOut() {
        customers().logout(RuntimeEnvironment.getApplication());
    }

    private static CustomerRepositoryImpl customers() {
        return RepositoryFactory.createOrderManager(((JDApplication) RuntimeEnvironment.getApplication()).customerRepository);
    }

    private static Activity open() {
        Navigator.getInstance().openWishlist(RuntimeEnvironment.getApplication(), true, null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(WishListActivity.class, intent).setup().get();
    }

    /** Waits until a row of the list shows the name. */
    private static void waitForRow(Activity activity, String name) throws InterruptedException {
        boolean shown = false;
        for (int i = 0; i < 250 && !shown; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView list = activity.findViewById(R.id.wishlist_home_recycler);
            for (int row = 0; list != null && row < list.getChildCount(); row++) {
                TextView rowName = list.getChildAt(row).findViewById(R.id.wishlist_home_item_name);
                shown |= rowName != null && name.equals(rowName.getText().toString());
            }
            Thread.sleep(20);
        }
        assertTrue(name, shown);
    }

    @Test
    public void showsTheOnDeviceWishlist() throws InterruptedException {
        Activity activity = open();
        waitForRow(activity, activity.getString(R.string.wish_list_on_device_name));
    }

    @Test
    public void aSignedInCustomerCreatesAWishlist() throws InterruptedException {
        boolean[] signedIn = new boolean[1];
        customers().loginAndGetUserDetails(new RequestContext(RuntimeEnvironment.getApplication()), RuntimeEnvironment.getApplication(),
                "alex@example.com", "Password1!", new ResultCallback<Customer2>() {
                    @Override
                    public void onSuccess(Customer2 customer) {
                        signedIn[0] = true;
                    }

                    @Override
                    public void onError(int errorCode) {
                    }
                });
        for (int i = 0; i < 250 && !signedIn[0]; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        Activity activity = open();
        waitForRow(activity, activity.getString(R.string.wish_list_on_device_name));

        activity.findViewById(R.id.wishlist_list_add_fab).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.wishlist_list_new_name_text)).setText("Birthday");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForRow(activity, "Birthday");
    }
}
