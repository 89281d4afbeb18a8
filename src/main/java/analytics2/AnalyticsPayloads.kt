package analytics2

import analytics.Level
import di.SdkComponent
import payload.CommonSdkControllerPayload
import payload.DeviceInfoPayload
import payload.Payload
import controller.SdkController

/**
 * The standard payloads of an analytics event: the device, the SDK controller of the component that sends it when
 * it is one, and those the event's builder adds, one per type, the last one added winning; the texts added to it
 * travel under "strings". Values that are null are left out of the event.
 */
class AnalyticsPayloads internal constructor(parentComponent: SdkComponent?, val name: String, val level: Level) {
    private val payloads = linkedMapOf<String, Payload>()
    val strings: MutableList<String?> = mutableListOf()

    init {
        addPayload(DeviceInfoPayload.create())
        (parentComponent as? SdkController)?.let { addPayload(CommonSdkControllerPayload.fromController(it)) }
    }

    fun addPayload(payload: Payload?) {
        payload?.let { payloads[it.type] = it }
    }

    fun addBridge(payload: Payload) = addPayload(payload)

    fun addBridgeMessage(payload: Payload) = addPayload(payload)

    fun addWebViewWrapper(payload: Payload) = addPayload(payload)

    fun addWebView(payload: Payload) = addPayload(payload)

    fun addWebViewMessage(payload: Payload) = addPayload(payload)

    fun addCommunication(payload: Payload) = addPayload(payload)

    fun addSdkInfo(payload: Payload) = addPayload(payload)

    fun addEvent(payload: Payload?) = addPayload(payload)

    fun addError(payload: Payload) = addPayload(payload)

    fun toMap(): Map<String, Map<String, String>> {
        val data = mutableMapOf<String, Map<String, String>>()
        payloads.values.forEach { payload ->
            data[payload.type] = payload.toMap().filterValues { it != null }.mapValues { it.value!! }
        }
        strings.filterNotNull().takeIf { it.isNotEmpty() }?.let { texts ->
            data["strings"] = texts.withIndex().associate { it.index.toString() to it.value }
        }
        return data
    }
}
