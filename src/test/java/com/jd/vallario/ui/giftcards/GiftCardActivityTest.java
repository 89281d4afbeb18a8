/*
 * Checks two gift card screens against the shop API runner, after saving the UK store and loading
 * the config before each test. The balance test fills a card number and PIN, taps check balance,
 * waits for "25.00" to appear and then compares the card type and the expiry line with strings
 * built from the app's resources. The e-gift test opens the customisation screen with a SKU and
 * size, fills the delivery fields, taps add to bag, and checks that the screen finishes with
 * RESULT_OK and hands back the SKU and a JSON customisation.
 */
package com.jd.vallario.ui.giftcards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jd.vallario.ui.giftcards.activity.GiftCardActivity;
import com.jd.vallario.ui.giftcards.activity.GiftCardCustomisationActivity;
import com.size.R;
import com.size.testing.ShopApi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.text.DateFormat;
import java.time.Instant;
import java.util.Date;
import java.util.function.BooleanSupplier;

import app.config2.FasciaConfig;
import app.giftcard.GiftOptions;

/** Gift cards: a card's balance checked on the shop API, and an e-gift card's delivery handed back to the screen that opened it. */
@RunWith(ShopApi.Runner.class)
public class GiftCardActivityTest {

    @Before
    public void storeChosen() {
        // the customer chose the UK store when the app was first started
        FasciaConfig.getInstance().saveStoreCountryCode("GB", RuntimeEnvironment.getApplication());
        FasciaConfig.getInstance().loadConfig(RuntimeEnvironment.getApplication(), null, null);
    }

    /**
     * Polls up to 250 times, idling the main looper and sleeping 20 ms each round, about 5
     * seconds, and fails if the condition never holds.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void checksACardsBalance() throws InterruptedException {
        Activity activity = Robolectric.buildActivity(GiftCardActivity.class).setup().get();
        // Runs work the screen posted during setup before its fields are filled.
        shadowOf(Looper.getMainLooper()).idle();
        ((TextView) activity.findViewById(R.id.gift_card_number)).setText("6330000000000001");
        ((TextView) activity.findViewById(R.id.gift_card_pin)).setText("1234");
        activity.findViewById(R.id.gift_card_check_balance).performClick();

        TextView balance = activity.findViewById(R.id.gift_card_balance);
        // The balance arrives from the shop API, so the test waits for it; matching by containment
        // ignores any currency text around the amount.
        waitFor(() -> balance.getText().toString().contains("25.00"));
        // The expected expiry formats the same instant with the JVM's default locale and time
        // zone, so in a zone ahead of UTC both sides show 1 January 2031, and the check passes
        // only if the screen formats it the same way.
        assertEquals(activity.getString(R.string.online_card), ((TextView) activity.findViewById(R.id.gift_card_type)).getText().toString());
        // the card expires at the end of 31 December 2030
        assertEquals(activity.getString(R.string.gift_card_expiry_value, DateFormat.getDateInstance().format(Date.from(Instant.parse("2030-12-31T23:59:59Z")))),
                ((TextView) activity.findViewById(R.id.gift_card_expiry)).getText().toString());
    }

    @Test
    public void handsBackAnEGiftCardsDelivery() {
        // The screen is opened with the SKU it must hand back and a size of "25".
        Intent intent = new Intent().putExtra("sku", "GC1.01").putExtra("size", "25");
        Activity activity = Robolectric.buildActivity(GiftCardCustomisationActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((TextView) activity.findViewById(R.id.gift_card_sender)).setText("Alex");
        ((TextView) activity.findViewById(R.id.gift_card_recipient)).setText("Sam");
        ((TextView) activity.findViewById(R.id.gift_card_email)).setText("sam@example.com");
        ((TextView) activity.findViewById(R.id.gift_card_email_message)).setText("Happy birthday");
        // No looper idle or wait follows, so finishing and setting the result must happen within
        // the click itself.
        activity.findViewById(R.id.gift_card_add_to_bag).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("GC1.01", result.getStringExtra("sku"));
        // The JSON is parsed into GiftOptions and written out again, so the checks see Gson's own
        // field names rather than the screen's raw string.
        GiftOptions options = new Gson().fromJson(result.getStringExtra("gift_card_customisation"), GiftOptions.class);
        String json = new Gson().toJson(options);
        // The JSON goes in as the failure message; the check needs both the "EMAIL" value and the
        // entered address.
        assertTrue(json, json.contains("\"EMAIL\"") && json.contains("sam@example.com"));
    }
}
