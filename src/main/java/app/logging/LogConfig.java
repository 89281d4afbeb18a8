package app.logging;

/**
 * Logging is on once LogWriteManager has been initialised with its settings.
 */
public final class LogConfig {

    private static volatile boolean logEnabled;

    private LogConfig() {
    }

    public static boolean isLogEnabled() {
        return logEnabled;
    }

    static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }
}
