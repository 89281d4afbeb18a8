/*
 * Records which controller instance and integration an event came from, reading both from the
 * controller at the moment the factory is called.
 */
package payload

import controller.Integration
import controller.SdkController

internal data class CommonSdkControllerPayload(
    private val instanceId: String?,
    private val integration: Integration?
) : Payload {
    override val type = "commonSdkController"

    /**
     * The integration is stored by its name, so a null integration gives a null value here.
     */
    override fun toMap() = mutableMapOf(
        "instanceId" to instanceId,
        "integration" to integration?.name
    )

    companion object Factory {
        fun fromController(
            controller: SdkController
        ) = CommonSdkControllerPayload(
            instanceId = controller.getInstanceId(),
            integration = controller.optionsController?.integration
        )
    }
}
