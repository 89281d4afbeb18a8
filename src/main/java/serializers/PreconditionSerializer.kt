/*
 * Converts Precondition models to and from JSON through GsonProvider, turning null input or any
 * thrown error into a null result. Failures in either direction are logged together with the model
 * or JSON text involved.
 */
package serializers

import app.asset.Precondition
import com.newrelic.agent.android.instrumentation.Instrumented
import logging.Log
import delegates.ComponentDelegate
import util.GsonProvider
import di.SdkComponent

@Instrumented
internal class PreconditionSerializer(sdkComponent: SdkComponent) : JsonConverter<Precondition> {

    override var parentComponent by ComponentDelegate(sdkComponent)

    override fun toJson(model: Precondition?): String? {
        try {
            return model?.let { GsonProvider.toJson(model) }
        } catch (error: Throwable) {
            Log.error(this, "Failed to convert precondition to json. Error: ${error.message}.\nContents: $model")
        }
        return null
    }

    override fun fromJson(dataString: String?): Precondition? {
        try {
            return dataString?.let {
                // This return exits fromJson straight from the lambda; a null dataString skips the
                // lambda and falls through to the final null.
                return GsonProvider.gson.fromJson(dataString, Precondition::class.java)
            }
        } catch (error: Throwable) {
            Log.error(this, "Failed to convert json to precondition object. Error: ${error.message}.\nContents: $dataString")
        }
        return null
    }
}
