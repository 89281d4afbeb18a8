/*
 * Opens push notifications through the push manager and checks which activity each deep link
 * starts, read from the application's record of started activities. A push link goes to the
 * deep-link entry screen, carrying the link. The message-centre link goes to the main activity
 * with a dedicated action.
 */
package com.jd.vallario.util.pushnotifications;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.jd.vallario.ui.MainActivity;
import com.jd.vallario.ui.deeplink.DeepLinkEntryActivity;
import com.size.testing.ShopApi;
import com.urbanairship.UAirship;
import com.urbanairship.push.PushMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** An opened push's deep link goes to the message centre or, for a push link, through the deep-link entry screen. */
@RunWith(ShopApi.Runner.class)
public class SampleAutopilotTest {

    /**
     * Builds a push whose actions extra is a JSON object with a single ^d action carrying the
     * link. The link is pasted in unescaped, so it must not contain quotes.
     */
    private static PushMessage push(String deepLink) {
        Bundle bundle = new Bundle();
        bundle.putString(PushMessage.EXTRA_ACTIONS, "{\"^d\":\"" + deepLink + "\"}");
        return new PushMessage(bundle);
    }

    @Test
    public void routesThePushDeepLink() {
        Application application = RuntimeEnvironment.getApplication();
        UAirship.shared().getPushManager().openNotification(push("app://deeplink/push/product/100101"));
        Intent entry = shadowOf(application).getNextStartedActivity();
        assertEquals(DeepLinkEntryActivity.class.getName(), entry.getComponent().getClassName());
        // The entry screen receives the link unchanged in its jdLink extra.
        assertEquals("app://deeplink/push/product/100101", entry.getStringExtra("jdLink"));

        UAirship.shared().getPushManager().openNotification(push("app://deeplink/messagecentre"));
        // getNextStartedActivity removes each intent as it returns it, so this call sees the
        // second push's activity, not the first.
        Intent main = shadowOf(application).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("action_message_centre", main.getAction());
    }
}
