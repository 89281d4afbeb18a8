// Stand-in for the Gimbal SDK's GeofenceReceiver (not served): receives geofence transitions; the SDK part that used them is not here, so it only logs them.
package com.qsl.faar.service.location.sensors.playservices;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import logging.Logger;

public class GeofenceReceiver extends BroadcastReceiver {

    public static final Logger log = new Logger(GeofenceReceiver.class.getName());

    @Override
    public void onReceive(Context context, Intent intent) {
        log.info("Geofence event: {}", intent.getExtras());
    }
}
