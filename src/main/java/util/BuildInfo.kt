package util

import android.os.Build
import provider.ApplicationProvider

/**
 * What the payments SDK reports of the build it runs in: the device's model and Android version, and the package,
 * version name and version code of the app it is built into (none while the SDK has no application).
 */
object BuildInfo {
    @JvmStatic
    val accessor: BuildInfo
        get() = this

    fun getModel(): String? = Build.MODEL

    fun getOsVersion(): String? = Build.VERSION.RELEASE

    fun getPackageName(): String? = ApplicationProvider.instance.application?.packageName

    fun getVersion(): String? = packageInfo()?.versionName

    @Suppress("DEPRECATION")
    fun getBuildNumber(): Long = packageInfo()?.versionCode?.toLong() ?: 0L

    private fun packageInfo() = ApplicationProvider.instance.application?.let { app ->
        try {
            app.packageManager.getPackageInfo(app.packageName, 0)
        } catch (e: Exception) {
            null
        }
    }
}
