package util

import com.google.gson.Gson

/**
 * The one Gson instance the payments SDK's converters share.
 */
object GsonProvider {
    val gson: Gson = Gson()

    fun toJson(model: Any): String = gson.toJson(model)
}
