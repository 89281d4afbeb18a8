// Stand-in for Urban Airship's UAirship (not served): the channel, push manager and deep-link listener, kept in memory.
package com.urbanairship;

import android.app.ActivityThread;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;

import com.urbanairship.actions.DeepLinkListener;
import com.urbanairship.channel.AirshipChannel;
import com.urbanairship.push.PushManager;

public class UAirship {

    static volatile UAirship instance;

    private final Context context;
    private final AirshipConfigOptions options;
    private final AirshipChannel channel = new AirshipChannel();
    private final PushManager pushManager = new PushManager(this);
    private DeepLinkListener deepLinkListener;

    UAirship(Context context, AirshipConfigOptions options) {
        this.context = context;
        this.options = options;
    }

    /** Takes off on first use in each application, as the library's start-up provider would have done before the app ran. */
    @NonNull
    public static synchronized UAirship shared() {
        Application application = ActivityThread.currentApplication();
        // The library's shared() waits for take-off and throws IllegalStateException if take-off
        // never happened; here a missing instance, or one made for another application, just takes
        // off again.
        if (instance == null || (application != null && instance.context != application)) {
            instance = null;
            Autopilot.automaticTakeOff(application);
        }
        return instance;
    }

    @NonNull
    public static Context getApplicationContext() {
        return shared().context;
    }

    @NonNull
    public static PackageManager getPackageManager() {
        return getApplicationContext().getPackageManager();
    }

    @NonNull
    public AirshipConfigOptions getAirshipConfigOptions() {
        return options;
    }

    @NonNull
    public PushManager getPushManager() {
        return pushManager;
    }

    @NonNull
    public AirshipChannel getChannel() {
        return channel;
    }

    public void setDeepLinkListener(DeepLinkListener listener) {
        this.deepLinkListener = listener;
    }

    public DeepLinkListener getDeepLinkListener() {
        return deepLinkListener;
    }
}
