/*
 * Looks up a fixed, unmodifiable table of names for error codes, and builds a fallback text for
 * any code not listed.
 */
package app.error;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ErrorCodes {

    private static final Map<Integer, String> messages;

    static {
        final Map<Integer, String> map = new HashMap<>();
        map.put(0, "SUCCESS");
        map.put(10000, "INTERNAL_ERROR");
        map.put(10100, "ARGUMENTS_EMPTY");
        map.put(10806, "NOT_YET_SUPPORTED");
        map.put(10808, "AGC_CHECK_FAIL");
        messages = Collections.unmodifiableMap(map);
    }

    public static String getErrorMessage(int errorCode) {
        String errorMessage = messages.get(errorCode);
        if(errorMessage == null) {
            // For example, 12345 gives "unknown error code:12345", so the result is never null.
            errorMessage = "unknown error code:" + errorCode;
        }
        return errorMessage;
    }
}
