package logging;

import android.util.Log;

/**
 * Writes to the Android log under the simple name of the class it is made for. Messages take
 * "{}" placeholders, filled in order from the arguments.
 */
public class Logger {

    public final Level level;
    private final String tag;

    public Logger(String className) {
        this.tag = className.substring(className.lastIndexOf('.') + 1);
        this.level = new Level(tag);
    }

    public void info(String format, Object... args) {
        Log.i(tag, format(format, args));
    }

    public void warn(String format, Object... args) {
        Log.w(tag, format(format, args));
    }

    public void error(String format, Object... args) {
        Log.e(tag, format(format, args));
    }

    /**
     * Placeholders without an argument stay as they are; extra arguments are dropped.
     */
    static String format(String format, Object[] args) {
        StringBuilder out = new StringBuilder();
        int from = 0;
        for (Object arg : args) {
            int at = format.indexOf("{}", from);
            if (at < 0) {
                break;
            }
            out.append(format, from, at).append(arg);
            from = at + 2;
        }
        return out.append(format.substring(from)).toString();
    }

    public static final class Level {
        private final String tag;

        Level(String tag) {
            this.tag = tag;
        }

        public boolean isDebugEnabled() {
            return Log.isLoggable(tag, Log.DEBUG);
        }
    }
}
