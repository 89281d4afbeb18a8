package com.jd.vallario.ui.storelocator;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * Permission checks of the screens that ask for location.
 */
public final class PermissionsUtils {

    private PermissionsUtils() {
    }

    /**
     * True only when every one of the permissions is granted.
     */
    public static boolean hasAllPermissions(Activity activity, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
