/*
 * Describes the running device as a map. The factory fixes the system to "android" and reads the
 * model and OS version from BuildInfo.accessor on each call to create.
 */
package payload

import util.BuildInfo

internal data class DeviceInfoPayload(
    private val system: String?,
    private val model: String?,
    private val osVersion: String?
) : Payload {
    override val type = "device"

    override fun toMap() = mutableMapOf(
        "system" to system,
        "model" to model,
        "osVersion" to osVersion
    )

    companion object Factory {
        fun create(): DeviceInfoPayload {
            val buildInfo = BuildInfo.accessor
            return DeviceInfoPayload(
                "android",
                buildInfo.getModel(),
                buildInfo.getOsVersion()
            )
        }
    }
}
