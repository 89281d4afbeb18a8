package com.jd.vallario.ui.navigationcontainers;

import com.jd.vallario.ui.MainActivity;

public interface ActionBarProperties {
    MainActivity.ActionBarType getActionBarType();

    int getActionBarFlags();

    String getTitle();

    /**
     * When a screen does not override this, the result is true, the same as the holders give for
     * screens without this interface.
     */
    default boolean handleBackPressed() {
        return true;
    }

    /**
     * The logo visibility that a holder hands to the host, the same value as the flags.
     */
    default int getActionBarTitleResId() {
        return getActionBarFlags();
    }

    default boolean isActionBarHidden() {
        return false;
    }

    /**
     * Told when the screen is shown or hidden in its tab.
     */
    default void onVisibilityChanged(boolean visible) {
    }
}
