/*
 * Checks AppUtils against the app's string resources. Code 50 is prefixed with the missing-field
 * text, code 1 maps plainly, a string passes through unchanged, and an unlisted code falls back to
 * the API version error. The password hint is built from a PasswordConfig parsed by Gson.
 */
package app.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.size.R;
import com.vallario.domain.entities.config.password.PasswordConfig;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Messages from codes, with the prefix some codes take, and the password hint built from the store's rules. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AppUtilsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void addressCodesTakeTheirFieldPrefix() {
        assertEquals(context.getString(R.string.dialog_customer_create_field_missing) + ": "
                + context.getString(R.string.customer_create_step2_billing_address_town_label_text), AppUtils.getMessageText(context, 50));
        assertEquals(context.getString(R.string.check_internet), AppUtils.getMessageText(context, 1));
        assertEquals("as given", AppUtils.getMessageText(context, "as given"));
        // 12345 has no message of its own, so both the resource id and the text fall back to the
        // API version error.
        assertEquals(R.string.api_version_error, AppUtils.getMessageResId(12345));
        assertEquals(AppUtils.getApiVersionError(context), AppUtils.getMessageText(context, 12345));
    }

    @Test
    public void passwordHintJoinsTheRequiredParts() {
        PasswordConfig config = new Gson().fromJson("{\"length\":{\"minCount\":8},"
                + "\"lowerCaseAlphabetical\":{\"required\":\"YES\"},\"alphabetical\":{\"required\":\"NO\"},"
                + "\"upperCaseAlphabetical\":{\"required\":\"YES\"},\"specialCharacters\":{\"required\":\"NO\"},"
                + "\"numerical\":{\"required\":\"YES\"}}", PasswordConfig.class);
        // A minimum of 8 and the three parts marked YES make up the hint; parts marked NO are left
        // out, and the last part is joined with and.
        assertEquals("At least 8 characters, with lower case letters, upper case letters and a number",
                AppUtils.buildPasswordHint(context, config));
    }
}
