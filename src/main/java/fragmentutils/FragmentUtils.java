package fragmentutils;

import androidx.fragment.app.FragmentManager;

/**
 * Checks on a fragment manager before a screen changes its back stack.
 */
public final class FragmentUtils {

    private FragmentUtils() {
    }

    /** True while the manager can still change its fragments: not destroyed and its state not saved. */
    public static boolean isActive(FragmentManager fragmentManager) {
        return fragmentManager != null && !fragmentManager.isDestroyed() && !fragmentManager.isStateSaved();
    }
}
