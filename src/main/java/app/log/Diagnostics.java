/*
 * Static helpers that report handled exceptions to New Relic and Firebase Crashlytics, compare the
 * configured environment with the store build, and write debug log lines.
 */
package app.log;

import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.newrelic.agent.android.NewRelic;

import app.config2.FasciaConfig;

public class Diagnostics {
    /**
     * Reports to both services only when log is true; recordException and logException just
     * delegate here.
     */
    public static void recordException2(Exception e, boolean log) {
        if (log) {
            NewRelic.recordHandledException(e);
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    public static void recordException(Exception e, boolean log) {
        recordException2(e, log);
    }

    public static void logException(Exception e, boolean log) {
        recordException2(e, log);
    }

    public static boolean isNotStoreBuild() {
        return FasciaConfig.getInstance().getEnvironment() != FasciaConfig.Environment.STORE;
    }

    public static void log(String message) {
        Log.d("Log",message);
    }

}
