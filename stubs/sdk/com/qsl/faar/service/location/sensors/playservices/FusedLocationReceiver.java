// Stand-in for the Gimbal SDK's FusedLocationReceiver (not served): receives fused location updates; the SDK part that used them is not here, so it only logs them.
package com.qsl.faar.service.location.sensors.playservices;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import logging.Logger;

public class FusedLocationReceiver extends BroadcastReceiver {

    public static final Logger log = new Logger(FusedLocationReceiver.class.getName());

    @Override
    public void onReceive(Context context, Intent intent) {
        log.info("Location update: {}", intent.getExtras());
    }
}
