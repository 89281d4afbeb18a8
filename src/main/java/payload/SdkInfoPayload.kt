/*
 * Describes the SDK build and the integration in use. The factory reads the package name, version
 * and build number from BuildInfo.accessor and the feature set from NativeFeatures. It takes the
 * integration's name and deprecation flag from its argument, and both are null when that argument
 * is null.
 */
package payload

import com.newrelic.agent.android.instrumentation.Instrumented
import controller.Integration
import util.BuildInfo
import text.normalize
import util.toJsonArray
import com.selviren.mobile.sdk.core.natives.NativeFeatures

@Instrumented
internal data class SdkInfoPayload(
    private val packageName: String?,
    private val version: String?,
    private val variant: String?,
    private val buildNumber: String?,
    private var integration: String?,
    private val deprecated: Boolean?,
    private val featureSet: List<String>?
) : Payload {
    override val type = "sdk"

    /**
     * Non-string values become strings here: deprecated through toString, and the feature list as
     * JSON array text. The key is the lowercase "featureset", unlike the property name.
     */
    override fun toMap() = mutableMapOf(
        "packageName" to packageName,
        "version" to version,
        "variant" to variant,
        "buildNumber" to buildNumber,
        "integration" to integration,
        "deprecated" to deprecated?.toString(),
        "featureset" to featureSet?.toJsonArray()?.toString()
    )

    companion object Factory {
        fun fromIntegration(integration: Integration?): SdkInfoPayload {
            val buildInfo = BuildInfo.accessor
            return SdkInfoPayload(
                buildInfo.getPackageName(),
                BuildInfo.accessor.getVersion(),
                "full".normalize(),
                BuildInfo.accessor.getBuildNumber().toString(),
                integration?.name,
                integration?.isDeprecated,
                NativeFeatures.getFeatureSet()
            )
        }
    }
}
