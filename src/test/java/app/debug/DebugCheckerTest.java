/*
 * Installs a package with chosen application flags into Robolectric's package manager and checks
 * DebugChecker.isDebuggable against it.
 */
package app.debug;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/** The debuggable check that closes the app and checkout: only the debuggable flag of the app's package counts. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DebugCheckerTest {

    /**
     * Every call installs under the same package name, com.size, and returns the application's own
     * package manager.
     */
    private static PackageManager withFlags(int flags) {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        PackageInfo info = new PackageInfo();
        info.packageName = "com.size";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = "com.size";
        info.applicationInfo.flags = flags;
        Shadows.shadowOf(pm).installPackage(info);
        return pm;
    }

    @Test
    public void onlyTheDebuggableFlagCounts() {
        // FLAG_HAS_CODE alone gives false, and adding FLAG_DEBUGGABLE gives true. The result
        // therefore depends on the debuggable bit, not merely on the flags being non-zero.
        assertTrue(DebugChecker.isDebuggable(withFlags(ApplicationInfo.FLAG_DEBUGGABLE | ApplicationInfo.FLAG_HAS_CODE)));
        assertFalse(DebugChecker.isDebuggable(withFlags(ApplicationInfo.FLAG_HAS_CODE)));
    }
}
