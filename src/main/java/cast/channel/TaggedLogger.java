/*
 * Wraps android.util.Log with a fixed tag and an optional "[prefix] " added in front of each line.
 * Debug output goes through isLoggingEnabled, while info, warning and error are always written.
 * Every message passes through formatMessage, which applies String.format only when arguments are
 * given.
 */
package cast.channel;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import java.util.Locale;

/**
 * Utility class designed for logging with a tag.
 */
public class TaggedLogger {
    protected final @NonNull String tag;
    private final String prefix;
    private final boolean tagLoggable;

    private boolean enabled;

    public TaggedLogger(@NonNull String tag) {
        // Delegates with a null prefix, so messages are written without a bracketed prefix.
        this(tag, null);
    }

    protected TaggedLogger(@NonNull String tag, @NonNull String prefix) {
        // An empty or null tag stops construction here, before any field is set.
        com.google.android.gms.common.internal.Preconditions.checkNotEmpty(tag, "The log tag cannot be null or empty.");
        this.tag = tag;
        // Older Android releases reject tags longer than 23 characters in Log.isLoggable, so the
        // length is checked once here and longer tags skip that call. For example,
        // "MediaControlChannel" has 19 characters and qualifies.
        this.tagLoggable = tag.length() <= 23;
        // Until enabled becomes true, debug output depends only on Log.isLoggable.
        this.enabled = false;

        // A prefix of "abc" stores "[abc] ", and a null or empty prefix stores null.
        this.prefix = !TextUtils.isEmpty(prefix) ? String.format("[%s] ", new Object[]{prefix}) : null;
    }

    public void logDebug(@NonNull String message, @NonNull Object... args) {
        if (!isLoggingEnabled()) {
            return;
        }
        Log.d(tag, formatMessage(message, args));
    }

    public void logDebugWithThrowable(@NonNull Throwable throwable, @NonNull String message, @NonNull Object... args) {
        if (!isLoggingEnabled()) {
            return;
        }
        Log.d(tag, formatMessage(message, args), throwable);
    }

    public void logError(@NonNull String message, @NonNull Object... args) {
        // Error, info and warning calls skip the isLoggingEnabled check and always reach Log.
        Log.e(tag, formatMessage(message, args));
    }

    public void logErrorWithThrowable(@NonNull Throwable throwable, @NonNull String message, @NonNull Object... args) {
        Log.e(tag, formatMessage(message, args), throwable);
    }

    public void logInfo(@NonNull String message, @NonNull Object... args) {
        Log.i(tag, formatMessage(message, args));
    }

    public void logWarning(@NonNull String message, @NonNull Object... args) {
        Log.w(tag, formatMessage(message, args));
    }

    public void logWarningWithThrowable(@NonNull Throwable throwable, @NonNull String message, @NonNull Object... args) {
        Log.w(tag, formatMessage(message, args), throwable);
    }

    /**
     * Returns whether debug logging is allowed: always when enabled, otherwise only if the tag
     * is at most 23 characters long and Log.isLoggable(tag, Log.DEBUG) is true.
     */
    public final boolean isLoggingEnabled() {
        if (enabled || (tagLoggable && Log.isLoggable(tag, Log.DEBUG))) {
            return true;
        }
        return false;
    }

    protected final @NonNull String formatMessage(@NonNull String message, @NonNull Object... args) {
        // Without arguments the message is used verbatim, so a literal % is not parsed as a format
        // specifier. Locale.ROOT keeps number formatting the same on every device.
        if (args.length != 0) {
            message = String.format(Locale.ROOT, message, args);
        }
        // For example, prefix "[abc] " with message "hi %d" and argument 5 gives "[abc] hi 5".
        return !TextUtils.isEmpty(prefix) ? prefix + message : message;
    }
}
