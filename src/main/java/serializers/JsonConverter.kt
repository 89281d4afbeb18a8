package serializers

import di.SdkComponent

/**
 * Turns an asset of the payments SDK into JSON text and back; null stands for what could not be converted.
 */
interface JsonConverter<T> : SdkComponent {
    fun toJson(model: T?): String?

    fun fromJson(dataString: String?): T?
}
