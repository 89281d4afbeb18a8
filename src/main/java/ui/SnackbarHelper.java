package ui;

import android.content.Context;

/**
 * Shows messages for a screen; it keeps the application context it is given.
 */
public class SnackbarHelper {
    private final Context context;

    public SnackbarHelper(Context context) {
        this.context = context;
    }
}
