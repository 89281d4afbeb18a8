/*
 * Sends app log lines to LogWriteManager after it has been set up by init. debug, info, warning
 * and error each check LogConfig.isLogEnabled(), then build a LogEntry from a one-letter level, a
 * tag prefixed with the process and thread ids, the message and an optional throwable. logLocation
 * writes location entries through the same manager, and only when the caller also passes
 * isLocation as true.
 */
package app.logging;

import android.util.Log;

public class AppLog {

    /**
     * A null parameter only logs an error to logcat, so LogWriteManager is left uninitialised.
     */
    public static void init(LogWriteParam logWriteParam) {
        if (logWriteParam != null) {
            LogWriteManager.getInstance().init(logWriteParam);
        } else {
            Log.e("LogWriteApi", "logWriteParam is null stop init LogWriteManager");
        }
    }

    public static void debug(String tag, String message, Throwable throwable) {
        if (LogConfig.isLogEnabled()) {
            LogWriteManager.getInstance().write(new LogEntry("D", formatMessage(tag, android.os.Process.myPid(), android.os.Process.myTid()), message, throwable));
        }
    }

    public static void warning(String tag, String message, Throwable throwable) {
        if (LogConfig.isLogEnabled()) {
            LogWriteManager.getInstance().write(new LogEntry("W", formatMessage(tag, android.os.Process.myPid(), android.os.Process.myTid()), message, throwable));
        }
    }

    public static void info(String tag, String message, Throwable throwable) {
        if (LogConfig.isLogEnabled()) {
            LogWriteManager.getInstance().write(new LogEntry("I", formatMessage(tag, android.os.Process.myPid(), android.os.Process.myTid()), message, throwable));
        }
    }

    public static void error(String tag, String message, Throwable throwable) {
        if (LogConfig.isLogEnabled()) {
            LogWriteManager.getInstance().write(new LogEntry("E", formatMessage(tag, android.os.Process.myPid(), android.os.Process.myTid()), message, throwable));
        }
    }

    /**
     * Puts the caller's ids in front of the tag, so pid 1234, tid 5678 and tag "Net" give
     * "(1234|5678)Net".
     */
    private static String formatMessage(String tag, int pid, int tid) {
        return "(" + pid + "|" + tid + ")" + tag;
    }

    /**
     * Uses the two-argument LogEntry, which gets no level, tag or throwable.
     */
    public static void logLocation(String location, boolean isLocation) {
        if (LogConfig.isLogEnabled() && isLocation) {
            LogWriteManager.getInstance().write(new LogEntry(location, "location"));
        }
    }
}
