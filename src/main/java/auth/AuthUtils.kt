package auth

import android.content.Context
import com.paypal.android.platform.authsdk.authinterface.AuthenticationError
import com.paypal.android.platform.authsdk.authinterface.AuthenticationState
import com.paypal.openid.AuthorizationException
import org.json.JSONObject
import java.net.MalformedURLException
import java.net.URL
import java.util.UUID

/**
 * Extracts a String representation of an app GUID from a client metadata ID, or provides a
 * new GUID if the client metadata ID cannot be parsed.
 * @receiver The [String] representation of the client metadata ID to retrieve the GUID from.
 * @return The app GUID for this device.
 */
fun String.extractAppGuid(): String {
    return try {
        val clientMetaData = JSONObject(this)
        // optString returns an empty string when "app_guid" is absent, so a new GUID is generated
        // only when the text is not valid JSON.
        clientMetaData.optString("app_guid")
    } catch (e: Exception) {
        UUID.randomUUID().toString()
    }
}

/**
 * Extracts the app ID from the client metadata ID, falling back to the package name if the
 * client metadata ID cannot be parsed.
 * @receiver The [String] representation of the client metadata ID to retrieve the app ID from.
 * @return The token for the app making the request.
 */
fun String.extractAppId(context: Context): String {
    return try {
        val clientMetaData = JSONObject(this)
        // A missing "app_id" key yields an empty string, not the package name.
        clientMetaData.optString("app_id")
    } catch (e: Exception) {
        context.packageName
    }
}

/**
 * Converts the internal [AuthState] state to the Authentication SDK [AuthenticationState]
 * state.
 */
fun AuthState.toAuthenticationState(): AuthenticationState {
    // Every state other than LoggedIn, including any future one, maps to Remembered.
    return if (this == AuthState.LoggedIn) {
        AuthenticationState.LoggedIn
    } else {
        AuthenticationState.Remembered
    }
}

/**
 * Converts an [AuthorizationException] error into an instance of [AuthenticationError].
 */
fun AuthorizationException.toAuthenticationError(): AuthenticationError =
    AuthenticationError.Auth(
        message,
        message,
        "",
        message,
        AuthenticationError.AuthError.AuthenticationFailure,
        null
    )

/**
 * Extracts the base URL (protocol and host) from this URL, or returns the default API URL
 * if this URL is malformed.
 */
fun String.extractBaseUrl(): String {
    return try {
        val redirectUri = URL(this)
        "${redirectUri.protocol}://${redirectUri.host}"
    } catch (mue: MalformedURLException) {
        "https://api.paypal.com"
    }
}
