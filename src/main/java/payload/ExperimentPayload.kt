/*
 * Records an experiment's reference and variate under the type setExperiment.
 */
package payload

import com.selviren.mobile.sdk.core.natives.experiments.Experiment

internal data class ExperimentPayload(
    private val reference: String?,
    private val variate: String?
) : Payload {
    override val type = "setExperiment"

    override fun toMap() = mutableMapOf(
        "reference" to reference,
        "variate" to variate
    )

    companion object Factory {
        // A null experiment gives a payload whose two values are both null.
        fun fromExperiment(experiment: Experiment?) =
            ExperimentPayload(experiment?.reference, experiment?.variate)
    }
}
