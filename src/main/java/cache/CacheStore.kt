package cache

import android.content.Context
import app.asset.AssetFile
import di.SdkComponent
import java.io.File

/**
 * The SDK's asset cache in the app's files: an asset fetched or copied from the app's bundled
 * assets lives in sdk_assets under its file name.
 */
object CacheStore {
    private const val DIRECTORY = "sdk_assets"

    @JvmStatic
    fun getInstance(): CacheStore = this

    fun fileFor(context: Context, asset: AssetFile): File = File(File(context.filesDir, DIRECTORY), asset.fileName)

    fun clear(context: Context) {
        File(context.filesDir, DIRECTORY).deleteRecursively()
    }

    /**
     * The asset and its precondition file are copied as a pair, so a missing precondition file
     * means the component's asset has never been cached.
     */
    fun isCopyRequired(component: SdkComponent, context: Context, precondition: AssetFile?): Boolean {
        return precondition != null && !fileFor(context, precondition).exists()
    }

    /**
     * Copies the bundled asset of that name into the cache; an asset the app does not bundle is
     * left out.
     */
    fun copyDefaultAsset(context: Context, from: AssetFile?) {
        from ?: return
        val target = fileFor(context, from)
        target.parentFile?.mkdirs()
        runCatching { context.assets.open(from.fileName) }.getOrNull()?.use { input ->
            target.outputStream().use { input.copyTo(it) }
        }
    }
}
