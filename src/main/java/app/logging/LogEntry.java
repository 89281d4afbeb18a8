package app.logging;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * One line of the log file: time, level, tag and message, then the stack trace when there is one.
 */
public class LogEntry {
    final String level;
    final String tag;
    final String message;
    final Throwable throwable;

    public LogEntry(String level, String tag, String message, Throwable throwable) {
        this.level = level;
        this.tag = tag;
        this.message = message;
        this.throwable = throwable;
    }

    /**
     * An informational entry without a throwable, such as a location fix.
     */
    public LogEntry(String message, String tag) {
        this("I", tag, message, null);
    }

    String format(long timeMillis) {
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date(timeMillis));
        String line = time + " " + level + "/" + tag + ": " + message + "\n";
        return throwable == null ? line : line + Log.getStackTraceString(throwable) + "\n";
    }
}
