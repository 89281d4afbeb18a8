/*
 * Reports debugging as on when a fixed package's application info carries the debuggable flag or a
 * debugger is attached.
 */
package app.debug

import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Debug
import app.log.Diagnostics

object DebugChecker {

    @JvmStatic
    fun isDebuggable(packageMager: PackageManager): Boolean {
        var debuggable = false
        try {
            debuggable = 0 != packageMager.getApplicationInfo("com.size", 0).flags and ApplicationInfo.FLAG_DEBUGGABLE
        } catch (e: Exception) {
            Diagnostics.recordException(
                e,
                true
            )
        }

        return debuggable || Debug.isDebuggerConnected()
    }

}
