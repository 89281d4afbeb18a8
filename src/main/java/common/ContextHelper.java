package common;

import android.content.Context;

/**
 * Long-lived helpers keep the application context, so an activity passed in is not leaked.
 */
public final class ContextHelper {

    private ContextHelper() {
    }

    public static Context resolve(Context context) {
        Context app = context.getApplicationContext();
        return app != null ? app : context;
    }
}
