/*
 * Hooks the app into Airship once the SDK is ready. onAirshipReady adds a PushMessageHandler as
 * push listener, routes every deep link to handleDeepLink and installs a notification listener.
 * handleDeepLink sorts a link by the type PushTracker parses from it. For "messagecentre" it opens
 * the message centre through Navigator, and for "push" it starts DeepLinkEntryActivity in a fresh
 * task. The notification listener acts only when a notification is opened, and Airship config
 * options come from the base implementation.
 */
package com.jd.vallario.util.pushnotifications;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.jd.vallario.ui.deeplink.DeepLinkEntryActivity;
import com.urbanairship.AirshipConfigOptions;
import com.urbanairship.Autopilot;
import com.urbanairship.UAirship;
import com.urbanairship.actions.ActionValue;
import com.urbanairship.push.NotificationActionButtonInfo;
import com.urbanairship.push.NotificationInfo;
import com.urbanairship.push.NotificationListener;

import analytics.PushTracker;

import java.util.Map;

import app.navigation.Navigator;

import messaging.PushMessageHandler;

public class SampleAutopilot extends Autopilot {

    /**
     * Returns true for every link, so Airship treats links of any other type as handled even
     * though nothing opens.
     */
    private static boolean handleDeepLink(@NonNull String deepLink) {
        String type = PushTracker.parseType(deepLink);
        if (type.equals("messagecentre")) {
            Navigator.getInstance().openMessageCentre(UAirship.getApplicationContext(), deepLink, null, null);
        } else if (type.equals("push")) {
            // NEW_TASK is needed because the activity starts from the application context;
            // CLEAR_TASK makes it the only activity in that task.
            Intent intent = new Intent(UAirship.getApplicationContext(), DeepLinkEntryActivity.class)
                    .setData(Uri.parse(deepLink))
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // Navigator receives the intent before it is started.
            Navigator.getInstance().openIntent(intent, Uri.parse(deepLink));
            UAirship.getApplicationContext().startActivity(intent);
        }
        return true;
    }

    @Override
    public void onAirshipReady(@NonNull UAirship airship) {
        // The handler gets the application context and this Airship instance's config options.
        PushMessageHandler pushMessageHandler = new PushMessageHandler(
                UAirship.getApplicationContext(), airship.getAirshipConfigOptions());
        airship.getPushManager().addPushListener(pushMessageHandler);

        // Deep links are routed through handleDeepLink
        airship.setDeepLinkListener(SampleAutopilot::handleDeepLink);

        // Only the opened callback inspects the message; the others do nothing and the foreground
        // action always returns false.
        airship.getPushManager().setNotificationListener(new NotificationListener() {
            @Override
            public void onNotificationBackgroundAction(@NonNull NotificationInfo message,
                          @NonNull NotificationActionButtonInfo actionArgs) {
            }

            @Override
            public boolean onNotificationForegroundAction(@NonNull NotificationInfo message,
                             @NonNull NotificationActionButtonInfo actionArgs) {
                return false;
            }

            @Override
            public void onNotificationPosted(@NonNull NotificationInfo message) {
            }

            @Override
            public void onNotificationDismissed(@NonNull NotificationInfo message) {
            }

            @Override
            public boolean onNotificationOpened(@NonNull NotificationInfo message) {
                Map<String, ActionValue> actions = message.getMessage().getActions();

                // Returning false leaves the open to Airship's default handling.
                if (actions.isEmpty()) {
                    return false;
                }

                // Messages carrying the "^d" action are reported as handled
                if (actions.containsKey("^d")) {
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public AirshipConfigOptions createAirshipConfigOptions(@NonNull Context context) {
        return super.createAirshipConfigOptions(context);
    }
}
