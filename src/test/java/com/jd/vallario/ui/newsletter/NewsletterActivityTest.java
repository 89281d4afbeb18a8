/*
 * Opens NewsletterActivity, types an address and taps done. A valid address must end with the
 * success toast and the activity finishing, while an invalid one sets an error on the field.
 * Before each test the GB store code is saved and the configuration is reloaded. settle polls the
 * main looper because the sign-up's outcome can arrive only after a real delay.
 */
package com.jd.vallario.ui.newsletter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.size.R;
import com.size.testing.ShopApi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.config2.FasciaConfig;

/** Signing up to the newsletter, against the shop API stand-in. */
@RunWith(ShopApi.Runner.class)
public class NewsletterActivityTest {

    @Before
    public void storeChosen() {
        // the customer chose the UK store when the app was first started
        FasciaConfig.getInstance().saveStoreCountryCode("GB", RuntimeEnvironment.getApplication());
        // Runs after the store code is saved so the configuration it loads is the GB store's.
        FasciaConfig.getInstance().loadConfig(RuntimeEnvironment.getApplication(), null, null);
    }

    private static void settle(NewsletterActivity activity) {
        // Polls at most 250 times with 20 ms sleeps (about 5 s in all) and stops early once the
        // activity is finishing or any toast has appeared.
        for (int i = 0; i < 250 && !activity.isFinishing() && ShadowToast.getLatestToast() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupted wait becomes a test failure rather than being swallowed.
                throw new AssertionError(e);
            }
        }
    }

    @Test
    public void aValidEmailIsSignedUp() {
        NewsletterActivity activity = Robolectric.buildActivity(NewsletterActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.newsletter_email_input)).setText(" new.reader@example.com ");
        // The address was typed with spaces around it, so success here shows those spaces are
        // accepted.
        activity.findViewById(R.id.newsletter_done_button).performClick();
        settle(activity);
        assertEquals(activity.getString(R.string.newsletter_success_text), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anInvalidEmailIsNotSent() {
        NewsletterActivity activity = Robolectric.buildActivity(NewsletterActivity.class).setup().get();
        EditText email = activity.findViewById(R.id.newsletter_email_input);
        email.setText("not-an-email");
        activity.findViewById(R.id.newsletter_done_button).performClick();
        // No settle is needed: the field's error is set synchronously on the tap, before anything
        // is sent.
        assertEquals(activity.getString(R.string.dialog_customer_details_invalid_email_message), email.getError().toString());
    }
}
