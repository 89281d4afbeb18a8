/*
 * Registers geofences around a user location with the Play services geofencing client and mirrors
 * the registered request IDs in a GeofenceStore. addGeofences checks permissions and
 * configuration. It then chains RemoveGeofenceIdsTask, which unregisters stored IDs no longer
 * wanted, before AddGeofencesTask, which builds and registers the new request; both share one
 * GeofenceState. Failures carrying a geofencing status code go through handleStatusCode, which may
 * remove every geofence and switch to periodic fused location updates. Geofence broadcasts go to
 * GeofenceReceiver through one PendingIntent.
 */
package app.location2;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.NonNull;

import com.ralrelix.internal.protocol.UserLocationGeofenceMode;
import com.ralrelix.protocol.LocationRequestPriority;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofenceStatusCodes;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.qsl.faar.protocol.Location;
import com.qsl.faar.service.location.sensors.playservices.GeofenceReceiver;

import compat.VersionUtils;
import core.ServiceLocator;
import geo.GeoPoint;
import logging.DeveloperLogger;
import logging.Logger;
import permissions.PermissionChecker;
import settings.Configuration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class GeofenceClient extends LocationProvider {
    public static GeofenceClient instance;
    public static final DeveloperLogger debugLog;
    public static final Logger log;
    /**
     * Loaded lazily from ServiceLocator on first use by addGeofences or by the remove-all
     * continuation.
     */
    public GeofenceStore geofenceStore;
    public final PendingIntent pendingIntent;

    /**
     * Synchronized and null-checked, so only the first call creates the instance and later calls
     * keep it.
     */
    public static synchronized void init(@NonNull Context context) {
        if (instance == null) {
            instance = new GeofenceClient(context);
        }
    }

    /**
     * Returns null if init has not run.
     */
    public static GeofenceClient getInstance() {
        if (instance == null) {
            log.getClass();
        }
        return instance;
    }

    public GeofenceClient(@NonNull Context context) {
        this.pendingIntent = createPendingIntent(context);
    }

    /**
     * Base for geofence calls; its handleError decides whether an ApiException is resolved by
     * status code or passed through.
     */
    public abstract class GeofenceTask extends LocationProvider.ProviderCall<Void, Void> {
        public final boolean resolveStatusCodes;

        @Override
        public final Task<Void> handleError(RuntimeExecutionException exception) {
            Exception fallback = exception;
            // RuntimeExecutionException wraps the real failure; only an ApiException carries a
            // geofencing status code to act on.
            if (exception.getCause() instanceof ApiException) {
                ApiException googleApiException = (ApiException) exception.getCause();
                if (this.resolveStatusCodes) {
                    return GeofenceClient.this.handleStatusCode(googleApiException.getStatusCode());
                }
                GeofenceClient.this.getClass();
                return Tasks.forException(googleApiException);
            }
            GeofenceClient.log.getClass();
            LocationProvider.locationEnabled = false;
            GeofenceClient.this.getClass();
            // Other failures also clear locationEnabled and unwrap the cause, falling back to the
            // wrapper when the cause is not an Exception.
            Exception cause = exception.getCause() instanceof Exception ? (Exception) exception.getCause() : fallback;
            return Tasks.forException(cause);
        }

        public GeofenceTask() {
            super();
            this.resolveStatusCodes = true;
        }

        /**
         * Both arguments are ignored: this constructor always turns off status-code resolution and
         * sets checkPermission to false.
         */
        public GeofenceTask(boolean flag, boolean otherFlag) {
            super(false);
            this.resolveStatusCodes = false;
        }
    }

    public final class StartFlpUpdatesTask extends GeofenceTask {
        @Override
        public final Task<Void> createTask() {
            long intervalMillis;
            int priorityValue;
            LocationRequestPriority locationRequestPriority;
            GeofenceClient.this.getClass();
            if (FusedLocationClient.instance == null) {
                FusedLocationClient.log.getClass();
            }
            FusedLocationClient fusedLocationClient = FusedLocationClient.instance;
            fusedLocationClient.getClass();
            Configuration configManager = ServiceLocator.getInstance().config;
            configManager.ensureLoaded();
            // The interval is the configured value or, failing that, the configuration default.
            intervalMillis = configManager.getLong(configManager.properties.getAndroidFlpUpdateIntervalMillis(), Configuration.DEFAULT_FLP_UPDATE_INTERVAL_MILLIS);
            Configuration priorityConfig = ServiceLocator.getInstance().config;
            priorityConfig.ensureLoaded();
            LocationRequestPriority androidLocationRequestPriority = priorityConfig.properties.getAndroidLocationRequestPriority();
            if (androidLocationRequestPriority == null) {
                locationRequestPriority = Configuration.DEFAULT_LOCATION_REQUEST_PRIORITY;
            } else {
                locationRequestPriority = androidLocationRequestPriority;
            }
            // Maps the configured priority to the numeric priority LocationRequest expects; any
            // other value yields 0.
            switch (locationRequestPriority) {
                case BALANCED_POWER_ACCURACY:
                    priorityValue = 102;
                    break;
                case HIGH_ACCURACY:
                    priorityValue = 100;
                    break;
                case LOW_POWER:
                    priorityValue = 104;
                    break;
                case NO_POWER:
                    priorityValue = 105;
                    break;
                default:
                    priorityValue = 0;
                    break;
            }
            LocationRequest locationRequest = new LocationRequest();
            locationRequest.setPriority(priorityValue);
            locationRequest.setInterval(intervalMillis);
            // The fastest interval is fixed at FusedLocationClient's one minute, whatever interval
            // is configured.
            locationRequest.setFastestInterval(FusedLocationClient.updateIntervalMillis);
            // The settings check runs first; RequestUpdatesTask, used as a continuation, requests
            // updates only if that check succeeded, since ProviderCall.then rethrows its failure.
            return fusedLocationClient.new LocationSettingsTask(locationRequest).call().continueWithTask(fusedLocationClient.new RequestUpdatesTask(locationRequest));
        }

        public StartFlpUpdatesTask() {
            super();
        }
    }

    /**
     * Unregisters every geofence tied to this client's PendingIntent and, on success, empties the
     * stored ID set.
     */
    public final class RemoveAllGeofencesTask extends GeofenceTask {
        @Override
        public final Task<Void> createTask() {
            GeofenceClient.log.getClass();
            return GeofenceClient.this.getClient().removeGeofences(GeofenceClient.this.pendingIntent).continueWith(new Continuation() {
                @Override
                public final Object then(@NonNull Task task) throws Exception {
                    // A failed removal is rethrown, so the stored IDs are cleared only after the
                    // geofencing client confirmed the removal.
                    task.getResult();
                    GeofenceClient geofenceClient = GeofenceClient.this;
                    if (geofenceClient.geofenceStore == null) {
                        geofenceClient.geofenceStore = ServiceLocator.getInstance().geofenceStore;
                    }
                    GeofenceStore store = geofenceClient.geofenceStore;
                    // Store writes hold the store's monitor, the same lock the add and remove
                    // continuations take.
                    synchronized (store) {
                        store.setGeofenceIds(Collections.emptySet());
                    }
                    return null;
                }
            });
        }

        public RemoveAllGeofencesTask() {
            // Without status-code resolution, a failed removal is returned as its ApiException
            // instead of re-entering handleStatusCode, where status 1000 would start another
            // removal. checkPermission false also makes a successful removal clear
            // locationEnabled.
            super(false, false);
        }
    }

    /**
     * Builds one GeofencingRequest from the shared GeofenceState, registers it, then records its
     * request IDs in the store.
     */
    public final class AddGeofencesTask extends GeofenceTask {
        public final GeofenceState geofenceState;

        public AddGeofencesTask(GeofenceState geofenceState) {
            super();
            this.geofenceState = geofenceState;
        }

        @Override
        public final Task<Void> createTask() {
            GeofencingRequest geofencingRequest;
            GeofenceState state = this.geofenceState;
            state.getClass();
            GeofencingRequest.Builder builder = new GeofencingRequest.Builder();
            builder.setInitialTrigger(3);
            GeoPoint point = state.point;
            Location location = new Location();
            location.setLatitude(point.latitude);
            location.setLongitude(point.longitude);
            boolean hasGeofences = true;
            // The mode picks the user-location geofences around the point: a 50 m tight one, a
            // 2250 m safety one, both, or none for OFF.
            switch (state.mode) {
                case OFF:
                    GeofenceState.log.getClass();
                    hasGeofences = false;
                    break;
                case SMALL_AND_LARGE:
                    builder.addGeofence(state.buildGeofence(location, 50, "tight_geofence", false));
                    builder.addGeofence(state.buildGeofence(location, 2250, "safety_geofence", false));
                    GeofenceState.log.getClass();
                    break;
                case SMALL:
                    builder.addGeofence(state.buildGeofence(location, 50, "tight_geofence", false));
                    GeofenceState.log.getClass();
                    break;
                case LARGE:
                    builder.addGeofence(state.buildGeofence(location, 2250, "safety_geofence", false));
                    GeofenceState.log.getClass();
                    break;
                default:
                    GeofenceState.log.getClass();
                    break;
            }
            // When reuseRequest is set, addNewGeofences is given the builder and registered, and a
            // true result counts as having content even in OFF mode.
            if (state.reuseRequest) {
                hasGeofences |= state.addNewGeofences(builder, state.registered);
            }
            if (hasGeofences) {
                try {
                    // The request is saved on the state because the success continuation reads its
                    // geofence IDs from there. build throws IllegalArgumentException when no
                    // geofence was added, which here ends in an immediately successful null
                    // result.
                    state.request = builder.build();
                    geofencingRequest = state.request;
                } catch (IllegalArgumentException e) {
                    GeofenceState.log.getClass();
                    geofencingRequest = null;
                }
            } else {
                // With nothing new to build, the request already held by the state is used, and
                // that may be null.
                geofencingRequest = state.request;
            }
            // A null request registers nothing and resolves at once with null.
            if (geofencingRequest == null) {
                GeofenceClient.this.getClass();
                return Tasks.forResult(null);
            }
            return GeofenceClient.this.getClient().addGeofences(geofencingRequest, GeofenceClient.this.pendingIntent).continueWith(new Continuation() {
                @Override
                public final Object then(@NonNull Task task) throws Exception {
                    GeofenceClient.log.getClass();
                    task.getResult();
                    GeofenceState geofenceState = AddGeofencesTask.this.geofenceState;
                    geofenceState.getClass();
                    // Sized to the request's geofence count; the set holds each request ID once.
                    HashSet<String> hashSet = new HashSet<>(geofenceState.request.getGeofences().size());
                    for (Geofence requestId : geofenceState.request.getGeofences()) {
                        hashSet.add(requestId.getRequestId());
                    }
                    GeofenceStore store = geofenceState.store;
                    synchronized (store) {
                        Set<String> ids = store.getGeofenceIds();
                        // addAll returns true only when some ID was new, so the store is written
                        // only on a real change.
                        if (ids.addAll(hashSet)) {
                            store.setGeofenceIds(ids);
                        }
                    }
                    return null;
                }
            });
        }
    }

    public final class RemoveGeofenceIdsTask extends GeofenceTask {
        public final GeofenceState geofenceState;

        public RemoveGeofenceIdsTask(GeofenceState geofenceState) {
            super();
            this.geofenceState = geofenceState;
        }

        @Override
        public final Task<Void> createTask() {
            GeofenceState state = this.geofenceState;
            // Any stored ID that is not a key of registered is scheduled for removal.
            HashMap map = state.registered;
            ArrayList<String> arrayList = new ArrayList<>();
            for (String str : state.store.getGeofenceIds()) {
                if (!map.containsKey(str)) {
                    arrayList.add(str);
                }
            }
            // Kept on the state so the continuation removes exactly the IDs that were sent for
            // removal.
            state.idsToRemove = arrayList;
            // With nothing to remove, the task succeeds immediately without calling the geofencing
            // client.
            if (arrayList.isEmpty()) {
                GeofenceClient.this.getClass();
                return Tasks.forResult(null);
            }
            return GeofenceClient.this.getClient().removeGeofences(arrayList).continueWith(new Continuation() {
                @Override
                public final Object then(@NonNull Task task) throws Exception {
                    task.getResult();
                    GeofenceState geofenceState = RemoveGeofenceIdsTask.this.geofenceState;
                    GeofenceStore store = geofenceState.store;
                    ArrayList idsToRemove = geofenceState.idsToRemove;
                    synchronized (store) {
                        Set<String> ids = store.getGeofenceIds();
                        // removeAll returns true only if some ID was present, so an unchanged set
                        // is not written back.
                        if (ids.removeAll(idsToRemove)) {
                            store.setGeofenceIds(ids);
                        }
                    }
                    return null;
                }
            });
        }
    }

    public final PendingIntent createPendingIntent(@NonNull Context context) {
        Logger receiverLog = GeofenceReceiver.log;
        Intent intent = new Intent(context, GeofenceReceiver.class);
        // The same request code and receiver on every call make the PendingIntent used for adding
        // match the one used for removal. The mutable flag on Android 12 and later lets the
        // geofencing service add event data to the intent.
        if (VersionUtils.isAtLeastS()) {
            return PendingIntent.getBroadcast(context, -2077066550, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        }
        return PendingIntent.getBroadcast(context, -2077066550, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Turns a geofencing status code into a recovery task. 1000 removes every geofence; 1001 and
     * 1002 warn, then clear geofences and start fused updates. Any other code fails with an
     * ApiException rebuilt from the code and its text.
     */
    public final Task<Void> handleStatusCode(int statusCode) {
        Logger logger = log;
        GeofenceStatusCodes.getStatusCodeString(statusCode);
        logger.getClass();
        switch (statusCode) {
            case 1000:
                return removeAllGeofences();
            case 1001:
                debugLog.logger.warn("Too many Geofences have been registered with the Geofencing Client.", new Object[0]);
                // A positive reserved-region count is added to the warning as a hint about how
                // many regions the app uses.
                int n = ServiceLocator.getInstance().regionConfig.getRegionsReservedForApp();
                if (n > 0) {
                    debugLog.logger.warn("Is the app respecting Regions_Reserved_For_App ({})?", new Object[]{Integer.valueOf(n)});
                }
                return clearGeofences();
            case 1002:
                debugLog.logger.warn("Too many PendingIntents have been registered with the Geofencing Client.", new Object[0]);
                return clearGeofences();
            default:
                return Tasks.forException(new ApiException(new Status(statusCode, GeofenceStatusCodes.getStatusCodeString(statusCode))));
        }
    }

    /**
     * Permission checks come first, in this order: background location (only on Android 10, Q, and
     * later), then fine location, then configuration. Failing any of them removes all geofences
     * instead of adding.
     */
    public final Task<Void> addGeofences(@NonNull GeoPoint point) {
        PermissionChecker permissionChecker = ServiceLocator.getInstance().permissionChecker;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !permissionChecker.hasPermission("android.permission.ACCESS_BACKGROUND_LOCATION")) {
            log.getClass();
            return removeAllGeofences();
        } else if (!permissionChecker.hasPermission("android.permission.ACCESS_FINE_LOCATION")) {
            log.getClass();
            return removeAllGeofences();
        } else if (isGeofencingEnabled()) {
            log.getClass();
            if (this.geofenceStore == null) {
                this.geofenceStore = ServiceLocator.getInstance().geofenceStore;
            }
            GeofenceStore store = this.geofenceStore;
            UserLocationGeofenceMode mode = ServiceLocator.getInstance().config.getUserLocationGeofenceMode();
            Configuration configManager = ServiceLocator.getInstance().config;
            configManager.ensureLoaded();
            boolean placeGeofencingEnabled = configManager.getBoolean(configManager.properties.isAndroidPlaceGeofencingEnabled(), true);
            GeofenceState geofenceState = new GeofenceState(store, point, mode, placeGeofencingEnabled);
            // Removal of stale IDs must finish before adding, because AddGeofencesTask runs only
            // through ProviderCall.then, which rethrows a failed removal and stops the chain.
            return new RemoveGeofenceIdsTask(geofenceState).call().continueWithTask(new AddGeofencesTask(geofenceState));
        } else {
            log.getClass();
            return removeAllGeofences();
        }
    }

    public final boolean isGeofencingEnabled() {
        Configuration configManager = ServiceLocator.getInstance().config;
        configManager.ensureLoaded();
        // True when place geofencing is enabled, with true as the default, or when the
        // user-location geofence mode is anything but OFF.
        return configManager.getBoolean(configManager.properties.isAndroidPlaceGeofencingEnabled(), true) || ServiceLocator.getInstance().config.getUserLocationGeofenceMode() != UserLocationGeofenceMode.OFF;
    }

    // Drops all geofences and falls back to periodic fused location updates.
    public final Task<Void> clearGeofences() {
        // StartFlpUpdatesTask runs only if the removal succeeded, as ProviderCall.then rethrows
        // its failure first.
        return removeAllGeofences().continueWithTask(new StartFlpUpdatesTask());
    }

    public final Task<Void> removeAllGeofences() {
        return new RemoveAllGeofencesTask().call();
    }

    static {
        Class<GeofenceClient> cls = GeofenceClient.class;
        log = new Logger(cls.getName());
        debugLog = new DeveloperLogger(cls.getName());
    }
}
