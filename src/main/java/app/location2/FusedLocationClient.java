/*
 * Wraps the fused location provider as ProviderCall tasks that share one broadcast PendingIntent
 * aimed at FusedLocationReceiver. When the update request is chained after the settings check,
 * ProviderCall.then lets it run only if the check succeeded. Removal uses the same PendingIntent,
 * so it cancels that same registration. A single instance is kept in a static field set by init.
 */
package app.location2;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;
import com.qsl.faar.service.location.sensors.playservices.FusedLocationReceiver;

import compat.VersionUtils;
import core.ServiceLocator;
import logging.Logger;

import java.util.concurrent.TimeUnit;

public final class FusedLocationClient extends LocationProvider {
    public static final Logger log;
    public final PendingIntent pendingIntent;
    /**
     * One minute (60000 ms); GeofenceClient uses it as the fastest interval for fused updates.
     */
    public static final long updateIntervalMillis;
    public static FusedLocationClient instance;

    /**
     * Asks the settings client whether the device's location settings satisfy the request; its
     * response type is the input type RequestUpdatesTask takes.
     */
    public final class LocationSettingsTask extends LocationProvider.ProviderCall<Void, LocationSettingsResponse> {
        public final LocationRequest request;

        public LocationSettingsTask(LocationRequest locationRequest) {
            super();
            this.request = locationRequest;
        }

        @Override
        public final Task<LocationSettingsResponse> createTask() {
            Logger logger = FusedLocationClient.log;
            this.request.getPriority();
            logger.getClass();
            LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
            builder.addLocationRequest(this.request);
            LocationSettingsRequest settingsRequest = builder.build();
            FusedLocationClient.this.getClass();
            return LocationServices.getSettingsClient(ServiceLocator.getInstance().contextHolder.context).checkLocationSettings(settingsRequest);
        }
    }

    public final class RequestUpdatesTask extends LocationProvider.ProviderCall<LocationSettingsResponse, Void> {
        public final LocationRequest request;

        public RequestUpdatesTask(LocationRequest locationRequest) {
            super();
            this.request = locationRequest;
        }

        @Override
        public final Task<Void> createTask() {
            FusedLocationClient.log.getClass();
            FusedLocationClient.this.getClass();
            // Updates arrive as broadcasts through the shared PendingIntent instead of through a
            // callback object.
            return LocationServices.getFusedLocationProviderClient(ServiceLocator.getInstance().contextHolder.context).requestLocationUpdates(this.request, FusedLocationClient.this.pendingIntent);
        }
    }

    public final class RemoveUpdatesTask extends LocationProvider.ProviderCall<Void, Void> {
        public RemoveUpdatesTask() {
            // Passing false makes CallContinuation set locationEnabled to false once removal
            // succeeds.
            super(false);
        }

        @Override
        public final Task<Void> createTask() {
            FusedLocationClient.log.getClass();
            FusedLocationClient.this.getClass();
            return LocationServices.getFusedLocationProviderClient(ServiceLocator.getInstance().contextHolder.context).removeLocationUpdates(FusedLocationClient.this.pendingIntent);
        }
    }

    /**
     * Each call replaces the current instance and its PendingIntent.
     */
    public static void init(@NonNull Context context) {
        instance = new FusedLocationClient(context);
    }

    public FusedLocationClient(@NonNull Context context) {
        this.pendingIntent = createPendingIntent(context);
    }

    public final PendingIntent createPendingIntent(@NonNull Context context) {
        Logger receiverLog = FusedLocationReceiver.log;
        Intent intent = new Intent(context, FusedLocationReceiver.class);
        // Android 12 (S) and later require an explicit mutability flag; mutable lets the location
        // service attach its results to the intent. The fixed request code and target make
        // repeated calls resolve to the same PendingIntent, which FLAG_UPDATE_CURRENT refreshes.
        if (VersionUtils.isAtLeastS()) {
            return PendingIntent.getBroadcast(context, 108666251, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        }
        return PendingIntent.getBroadcast(context, 108666251, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    static {
        log = new Logger(FusedLocationClient.class.getName());
        updateIntervalMillis = TimeUnit.MINUTES.toMillis(1);
    }
}
