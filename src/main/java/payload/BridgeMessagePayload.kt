/*
 * Reports a web-view bridge message as a map of seven keys. The factory fills only action and
 * receiverName from the message. It always leaves the version and the four endpoint fields null,
 * so payloads built that way carry null under those keys.
 */
package payload

import com.selviren.mobile.sdk.core.webview.WebViewBridgeMessage

internal data class BridgeMessagePayload(
    private val action: String?,
    private val receiverName: String?,
    private val bridgeVersion: String?,
    private val bridgeEndpointsAnalyticEndpointStaging: String?,
    private val bridgeEndpointsAnalyticEndpointProduction: String?,
    private val bridgeEndpointsDeviceInfoStaging: String?,
    private val bridgeEndpointsDeviceInfoProduction: String?
) : Payload {
    override val type = "bridgeMessage"

    /**
     * Every key matches its property name, and all seven keys are present even when their values
     * are null.
     */
    override fun toMap() = mutableMapOf(
        "action" to action,
        "receiverName" to receiverName,
        "bridgeVersion" to bridgeVersion,
        "bridgeEndpointsAnalyticEndpointStaging" to bridgeEndpointsAnalyticEndpointStaging,
        "bridgeEndpointsAnalyticEndpointProduction" to bridgeEndpointsAnalyticEndpointProduction,
        "bridgeEndpointsDeviceInfoStaging" to bridgeEndpointsDeviceInfoStaging,
        "bridgeEndpointsDeviceInfoProduction" to bridgeEndpointsDeviceInfoProduction
    )

    companion object Factory {
        // A null message still yields a payload, with every value null.
        fun fromMessage(message: WebViewBridgeMessage?) = BridgeMessagePayload(
            action = message?.action,
            receiverName = message?.receiverName,
            bridgeVersion = null,
            bridgeEndpointsAnalyticEndpointStaging = null,
            bridgeEndpointsAnalyticEndpointProduction = null,
            bridgeEndpointsDeviceInfoStaging = null,
            bridgeEndpointsDeviceInfoProduction = null
        )
    }
}
