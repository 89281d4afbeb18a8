package com.vallario.data.common

import android.util.Base64
import java.net.URLEncoder
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/** Percent-encoding and the Hawk request MAC (HMAC-SHA256 of the normalized request string). */
object HawkUtils {

    /** Percent-encodes a query key the way Hawk normalizes it, with spaces as %20. */
    fun encodeString(value: String): String = URLEncoder.encode(value, "UTF-8").replace("+", "%20")

    fun mac(key: String, ts: Long, nonce: String, method: String, resource: String, host: String, port: Int): String {
        val normalized = "hawk.1.header\n$ts\n$nonce\n${method.uppercase()}\n$resource\n${host.lowercase()}\n$port\n\n\n"
        val hmac = Mac.getInstance("HmacSHA256")
        hmac.init(SecretKeySpec(key.toByteArray(), "HmacSHA256"))
        return Base64.encodeToString(hmac.doFinal(normalized.toByteArray()), Base64.NO_WRAP)
    }
}
