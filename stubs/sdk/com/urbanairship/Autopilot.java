// Stand-in for Urban Airship's Autopilot (not served): takes off with the autopilot that the manifest names ("com.urbanairship.autopilot").
package com.urbanairship;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;

public abstract class Autopilot {

    /** Takes off once; an autopilot that is missing or cannot be made leaves the default options and no listeners. */
    public static synchronized void automaticTakeOff(@NonNull Context context) {
        if (UAirship.instance != null) {
            return;
        }
        Context app = context.getApplicationContext();
        Autopilot autopilot = null;
        try {
            Bundle metaData = app.getPackageManager()
                    .getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA).metaData;
            String className = metaData == null ? null : metaData.getString("com.urbanairship.autopilot");
            if (className != null) {
                autopilot = (Autopilot) Class.forName(className).getDeclaredConstructor().newInstance();
            }
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            Log.e("Autopilot", "Unable to load the autopilot", e);
        }
        AirshipConfigOptions options = autopilot == null ? null : autopilot.createAirshipConfigOptions(app);
        UAirship.instance = new UAirship(app, options != null ? options : new AirshipConfigOptions());
        if (autopilot != null) {
            autopilot.onAirshipReady(UAirship.instance);
        }
    }

    public void onAirshipReady(@NonNull UAirship airship) {
    }

    public AirshipConfigOptions createAirshipConfigOptions(@NonNull Context context) {
        return null;
    }
}
