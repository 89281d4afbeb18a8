/*
 * Turns the result of an asset check into a flat map under the type assetValidation.
 */
package payload

import app.asset.AssetFile
import app.asset.Precondition

internal data class AssetValidationPayload(
    private val assetName: AssetFile,
    private val newPrecondition: Precondition?,
    private val cachedPrecondition: Precondition?,
    private val sameContents: Boolean
) : Payload {
    override val type = "assetValidation"

    /**
     * A null precondition keeps its key with a null value, and sameContents is always written as
     * "true" or "false".
     */
    override fun toMap() = mutableMapOf(
        "assetName" to assetName.altFileName,
        "newPrecondition" to newPrecondition?.lastModified,
        "cachedPrecondition" to cachedPrecondition?.lastModified,
        "sameContents" to sameContents.toString()
    )
}
