package serializers

import app.asset.AssetFile
import com.selviren.mobile.sdk.core.io.configuration.model.ConfigFile
import com.newrelic.agent.android.instrumentation.Instrumented
import logging.Log
import util.ComponentDelegate
import util.GsonProvider
import core.ErrorTracker
import core.SdkComponent

@Instrumented
internal class ConfigFileSerializer(sdkComponent: SdkComponent) : JsonConverter<ConfigFile> {

    override var parentComponent by ComponentDelegate(sdkComponent)

    /**
     * A null model gives null. Conversion failures are only logged, unlike parse failures, and
     * also return null.
     */
    override fun toJson(model: ConfigFile?): String? {
        try {
            return model?.let { GsonProvider.toJson(model) }
        } catch (error: Throwable) {
            Log.error(this, "Failed to convert ${AssetFile.ConfigFile.altFileName} to json, error: ${error.message}")
        }

        return null
    }

    /**
     * A null string returns null without parsing. Any Throwable from Gson is caught, logged and
     * reported as failedToParseConfig, and null is returned instead of throwing.
     */
    override fun fromJson(dataString: String?): ConfigFile? {
        try {
            return dataString?.let {
                GsonProvider.gson.fromJson(dataString, ConfigFile::class.java)
            }
        } catch (error: Throwable) {
            Log.error(this, "Failed to parse ${AssetFile.ConfigFile.altFileName}, error: ${error.message}")
            ErrorTracker.sendError(
                this,
                ErrorTracker.createError(this, "failedToParseConfig", "Failed to parse ${AssetFile.ConfigFile.altFileName}, error: ${error.message}")
            )
        }

        return null
    }
}
