package app.location2;

import androidx.annotation.NonNull;

import core.ServiceLocator;
import db.l_2;
import logging.Logger;

import java.util.concurrent.Callable;

public abstract class LocationProvider {
    /**
     * Shared by every provider and call. It is cleared on any failure and set again only by a
     * successful call whose checkPermission is true.
     */
    public static boolean locationEnabled;
    public static final Logger log;

    static {
        Class<LocationProvider> cls = LocationProvider.class;
        log = new Logger(cls.getName());
    }

    public final sa.f_2 getClient() {
        return sa.i_2.b(ServiceLocator.getInstance().contextHolder.context);
    }

    /**
     * Losing permission forces the flag false, but regaining permission does not set it back.
     */
    public final synchronized boolean isLocationEnabled() {
        if (!ServiceLocator.getInstance().permissionChecker.hasLocationPermission()) {
            locationEnabled = false;
        }
        return locationEnabled;
    }

    public abstract class ProviderCall<I, O> implements Callable<db.i_2<O>>, db.a_2 {
        public final boolean checkPermission;

        public abstract db.i_2<O> createTask();

        public ProviderCall() {
            this(true);
        }

        /**
         * Unwraps the cause when it is an Exception; otherwise the wrapper itself fails the task.
         */
        public db.i_2<O> handleError(db.g_2 exception) {
            Exception cause = exception;
            if (exception.getCause() instanceof Exception) {
                cause = (Exception) exception.getCause();
            }
            return l_2.d(cause);
        }

        /**
         * Permission is checked here for every call, whatever checkPermission says. Without it,
         * createTask is never reached, and anything createTask throws becomes a failed task.
         */
        @Override
        public final db.i_2<O> call() {
            LocationProvider.this.getClass();
            if (!ServiceLocator.getInstance().permissionChecker.hasLocationPermission()) {
                LocationProvider.log.getClass();
                LocationProvider.locationEnabled = false;
                LocationProvider locationProvider = LocationProvider.this;
                IllegalStateException illegalStateException = new IllegalStateException("Location permission not granted");
                locationProvider.getClass();
                return l_2.d(illegalStateException);
            }
            try {
                return createTask().m(new CallContinuation(this));
            } catch (SecurityException e) {
                LocationProvider.log.getClass();
                LocationProvider.locationEnabled = false;
                LocationProvider.this.getClass();
                return l_2.d(e);
            } catch (Exception e2) {
                LocationProvider.log.getClass();
                LocationProvider.locationEnabled = false;
                LocationProvider.this.getClass();
                return l_2.d(e2);
            }
        }

        @Override
        public final Object then(@NonNull db.i_2 tasks) throws Exception {
            tasks.p();
            return call();
        }

        public ProviderCall(boolean checkPermission) {
            this.checkPermission = checkPermission;
        }
    }
}
