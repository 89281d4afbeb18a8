/*
 * Base for location providers whose Play services operations are wrapped as ProviderCall tasks.
 * call() checks location permission, starts the task from createTask and chains a
 * CallContinuation, turning each failure into a failed Task instead of a thrown exception. then()
 * lets one call follow another in a continueWithTask chain. All providers share the static
 * locationEnabled flag, which these paths set after each outcome.
 */
package app.location2;

import androidx.annotation.NonNull;

import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import core.ServiceLocator;
import logging.Logger;

import java.util.concurrent.Callable;

public abstract class LocationProvider {
    public static boolean locationEnabled;
    public static final Logger log;

    static {
        log = new Logger(LocationProvider.class.getName());
    }

    public final GeofencingClient getClient() {
        return LocationServices.getGeofencingClient(ServiceLocator.getInstance().contextHolder.context);
    }

    /**
     * Forces the shared flag to false when location permission is missing; otherwise it returns
     * the value last recorded by a call.
     */
    public final synchronized boolean isLocationEnabled() {
        if (!ServiceLocator.getInstance().permissionChecker.hasLocationPermission()) {
            locationEnabled = false;
        }
        return locationEnabled;
    }

    public abstract class ProviderCall<I, O> implements Callable<Task<O>>, Continuation {
        /**
         * CallContinuation writes this value into locationEnabled when the task succeeds.
         */
        public final boolean checkPermission;

        public abstract Task<O> createTask();

        public ProviderCall() {
            this(true);
        }

        /**
         * The default error path unwraps the task's cause so callers see the original exception.
         */
        public Task<O> handleError(RuntimeExecutionException exception) {
            Exception cause = exception;
            if (exception.getCause() instanceof Exception) {
                cause = (Exception) exception.getCause();
            }
            return Tasks.forException(cause);
        }

        @Override
        public final Task<O> call() {
            LocationProvider.this.getClass();
            // Without permission, createTask is never run and the call fails at once with
            // IllegalStateException.
            if (!ServiceLocator.getInstance().permissionChecker.hasLocationPermission()) {
                LocationProvider.log.getClass();
                LocationProvider.locationEnabled = false;
                LocationProvider locationProvider = LocationProvider.this;
                IllegalStateException illegalStateException = new IllegalStateException("Location permission not granted");
                locationProvider.getClass();
                return Tasks.forException(illegalStateException);
            }
            try {
                return createTask().continueWithTask(new CallContinuation(this));
            } catch (SecurityException e) {
                LocationProvider.log.getClass();
                LocationProvider.locationEnabled = false;
                LocationProvider.this.getClass();
                return Tasks.forException(e);
            } catch (Exception e2) {
                LocationProvider.log.getClass();
                LocationProvider.locationEnabled = false;
                LocationProvider.this.getClass();
                return Tasks.forException(e2);
            }
        }

        @Override
        public final Object then(@NonNull Task tasks) throws Exception {
            // The previous task's failure is rethrown so the chain stops there; otherwise its
            // result is ignored and this call starts.
            tasks.getResult();
            return call();
        }

        public ProviderCall(boolean checkPermission) {
            this.checkPermission = checkPermission;
        }
    }
}
