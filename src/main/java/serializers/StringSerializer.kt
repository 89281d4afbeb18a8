package serializers

import delegates.ComponentDelegate
import di.SdkComponent

/**
 * JsonConverter implementation that passes a String through as is, with no serialisation.
 */
internal class StringSerializer(sdkComponent: SdkComponent) : JsonConverter<String> {

    override var parentComponent: SdkComponent? by ComponentDelegate(sdkComponent)

    override fun toJson(model: String?): String? {
        return model
    }

    /**
     * Null stays null, and the text is not checked for valid JSON, so malformed input passes
     * through unchanged.
     */
    override fun fromJson(dataString: String?): String? {
        return dataString
    }
}
