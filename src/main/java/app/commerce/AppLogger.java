/*
 * Process-wide logging helper: getInstance lazily builds one shared logger whose loggingEnabled
 * flag gates API-call debug lines, while the static reportException forwards fatal exceptions to
 * an ErrorCallback installed through setErrorHandler.
 */
package app.commerce;

import android.util.Log;

import app.callback.ErrorCallback;

public class AppLogger {

    private static AppLogger instance;

    /**
     * Static, so one handler serves every caller; it stays null until setErrorHandler runs.
     */
    private static ErrorCallback errorHandler;

    private boolean debugEnabled = false;
    private boolean loggingEnabled = true;

    protected AppLogger() {
        // Do nothing
    }

    public static AppLogger getInstance(){
        if (instance == null)
            instance = new AppLogger();
        return instance;
    }

    /**
     * Non-fatal exceptions, and any reported before setErrorHandler is called, are dropped.
     */
    public static void reportException(Exception ex, boolean fatal) {
        if (fatal && errorHandler!=null){
            errorHandler.onError(ex, fatal);
        }
    }

    /**
     * Writes for example "cart.items.GET : 200" under tag LOG_API at debug level.
     */
    public void logCall(String service, String endpoint,
                        String method, String code) {
        if (isLoggingEnabled())
            Log.d("LOG_API", service+"."+endpoint + "."+method+" : "+code);
    }

    public static void setErrorHandler(ErrorCallback handler) {
        errorHandler = handler;
    }

    public boolean isLoggingEnabled() {
        return loggingEnabled;
    }

    public void setLoggingEnabled(boolean enabled) {
        this.loggingEnabled = enabled;
    }

    public void setDebugEnabled(boolean flag) {
        this.debugEnabled = flag;
    }
}
