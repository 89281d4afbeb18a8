/*
 * Pairs a loaded value, possibly null, with a string naming its source.
 */
package app.asset

data class AssetData<T>(
    val data: T?,
    val source: String?
)
