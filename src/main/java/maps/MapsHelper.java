/*
 * Asks the package manager for the maps package's info: if it is found the result is true, while a
 * NameNotFoundException or a null context gives false.
 */
package maps;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Whether the maps app that gives directions is on the device.
 */
public final class MapsHelper {

    private static final String MAPS_PACKAGE = "com.google.android.apps.maps";

    private MapsHelper() {
    }

    public static boolean isMapsAvailable(Context context) {
        if (context == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(MAPS_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
