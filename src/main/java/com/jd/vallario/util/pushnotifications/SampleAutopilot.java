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
import com.urbanairship.push.d_2;
import com.urbanairship.push.e_2;

import dv.b_2;

import tracking.PushTracker;

import java.util.Map;

import app.navigation.Navigator;

import messaging.PushMessageHandler;

public class SampleAutopilot extends Autopilot {

    /**
     * Always returns true, so every deep link counts as handled; types other than "messagecentre"
     * and "push" are ignored.
     */
    private static boolean handleDeepLink(@NonNull String deepLink) {
        String type = PushTracker.parseType(deepLink);
        if (type.equals("messagecentre")) {
            Navigator.getInstance().openMessageCentre(UAirship.getApplicationContext(), deepLink, null, null);
        } else if (type.equals("push")) {
            // NEW_TASK is required to start an activity from the application context; CLEAR_TASK
            // drops the existing back stack.
            Intent intent = new Intent(UAirship.getApplicationContext(), DeepLinkEntryActivity.class)
                    .setData(Uri.parse(deepLink))
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // Navigator gets the intent and link before the activity is started.
            Navigator.getInstance().openIntent(intent, Uri.parse(deepLink));
            UAirship.getApplicationContext().startActivity(intent);
        }
        return true;
    }

    @Override
    public void onAirshipReady(@NonNull UAirship airship) {
        // Built with the application context, since it outlives any single activity.
        PushMessageHandler pushMessageHandler = new PushMessageHandler(
                UAirship.getApplicationContext(), airship.f());
        airship.C().i0(pushMessageHandler);

        // Deep links are routed through handleDeepLink
        airship.M(SampleAutopilot::handleDeepLink);

        // Only d inspects the message; a, c and e do nothing and b always returns false.
        airship.C().h0(new b_2() {
            @Override
            public void a(@NonNull e_2 message,
                          @NonNull d_2 actionArgs) {
            }

            @Override
            public boolean b(@NonNull e_2 message,
                             @NonNull d_2 actionArgs) {
                return false;
            }

            @Override
            public void c(@NonNull e_2 message) {
            }

            @Override
            public void e(@NonNull e_2 message) {
            }

            @Override
            public boolean d(@NonNull e_2 message) {
                Map<String, ActionValue> actions = message.b().d();

                // A message with no actions is never reported as handled.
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
        // Returns the base options unchanged.
        AirshipConfigOptions configOptions = super.createAirshipConfigOptions(context);
        return configOptions;
    }
}
