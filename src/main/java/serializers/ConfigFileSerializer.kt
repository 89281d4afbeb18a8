/*
 * Converts ConfigFile models to and from JSON through the shared GsonProvider, returning null
 * instead of throwing when the input is null or conversion fails. Parse failures are logged and
 * also reported to ErrorTracker as a "failedToParseConfig" event, while serialization failures are
 * only logged.
 */
package serializers

import app.asset.AssetFile
import com.selviren.mobile.sdk.core.io.configuration.model.ConfigFile
import com.newrelic.agent.android.instrumentation.Instrumented
import logging.Log
import delegates.ComponentDelegate
import util.GsonProvider
import di.ErrorTracker
import di.SdkComponent

@Instrumented
internal class ConfigFileSerializer(sdkComponent: SdkComponent) : JsonConverter<ConfigFile> {

    override var parentComponent by ComponentDelegate(sdkComponent)

    override fun toJson(model: ConfigFile?): String? {
        try {
            return model?.let { GsonProvider.toJson(model) }
        } catch (error: Throwable) {
            Log.error(this, "Failed to convert ${AssetFile.ConfigFile2.altFileName} to json, error: ${error.message}")
        }

        return null
    }

    override fun fromJson(dataString: String?): ConfigFile? {
        try {
            return dataString?.let {
                GsonProvider.gson.fromJson(dataString, ConfigFile::class.java)
            }
        } catch (error: Throwable) {
            Log.error(this, "Failed to parse ${AssetFile.ConfigFile2.altFileName}, error: ${error.message}")
            // Only parse failures reach the error tracker, so a malformed config string becomes a
            // tracked event while the caller just receives null.
            ErrorTracker.logEvent(
                this,
                ErrorTracker.createErrorEvent(this, "failedToParseConfig", "Failed to parse ${AssetFile.ConfigFile2.altFileName}, error: ${error.message}")
            )
        }

        return null
    }
}
