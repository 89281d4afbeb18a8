/*
 * Holds four optional string fields that Gson fills from JSON keys with matching names, so any key
 * missing from the JSON leaves its field null.
 */
package app.order

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PaymentServiceDetails(
        @SerializedName("baseURL")
        @Expose
        val baseURL: String? = null,

        @SerializedName("clientKey")
        @Expose
        val clientKey: String? = null,

        @SerializedName("method")
        @Expose
        val method: String? = null,

        @SerializedName("provider")
        @Expose
        val provider: String? = null
)
