/*
 * A closed set of asset descriptors, each pairing a primary file name with an alternate one.
 */
package app.asset

/**
 * The private constructor limits subclasses to the nested objects below. AssetLoader puts
 * altFileName in its failure reports.
 */
abstract class AssetFile private constructor(
    val fileName: String,
    val altFileName: String
) {
    object IndexHtml : AssetFile("index.html", "kp_index.html")
    object IndexPreconditions : AssetFile("index.preconditions", "kp_index.preconditions")
    /**
     * Some entries use the same name for both fields.
     */
    object InitPreconditions : AssetFile("init.preconditions", "init.preconditions")
    object MessageBridgeScript : AssetFile("MessageBridge.js", "MessageBridge.js")
    object MessageBridgePreconditions : AssetFile("MessageBridge.preconditions", "MessageBridge.preconditions")
    object ConfigPreconditions : AssetFile("config.preconditions", "config-v2.preconditions")
    object ConfigFile2 : AssetFile("config.json", "config-v2.json")
    object WrapperInitScript : AssetFile("WrapperInitScript.js", "WrapperInitScript.js")
}
